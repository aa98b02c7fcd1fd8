/*
 * Holds the SDK's shared state in one eagerly created singleton. init stores the application
 * context and parameters, picks the API base URL and passes the WeChat and QQ ids on. login and
 * payManager save the host's callback and then start the matching page. The SDK's own pages read
 * the context, parameters, debug flag and callbacks back through the getters. Until init or
 * payManager has run, app() returns null, and getInitModel() stays null until init succeeds.
 */
package com.android.dongqiudi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.dongqiudi.library.callback.DqdInitCallBack;
import com.android.dongqiudi.library.callback.DqdLoginCallBack;
import com.android.dongqiudi.library.callback.DqdLogoutCallBack;
import com.android.dongqiudi.library.callback.DqdPayCallBack;
import com.android.dongqiudi.library.login.activity.LoginActivity;
import com.android.dongqiudi.library.login.activity.UserCenterAcitivity;
import com.android.dongqiudi.library.login.activity.UserCenterForTouristActivity;
import com.android.dongqiudi.library.login.utils.WeChatQQUtils;
import com.android.dongqiudi.library.model.InitReqModel;
import com.android.dongqiudi.library.model.PayReqModel;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.pay.activity.PayActivity;
import com.android.dongqiudi.library.pay.utils.PayUtils;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.android.dongqiudi.library.view.FloatBallHelper;

/**
 * SDK 入口：宿主调用 init、login、payManager；SDK 内部页面从这里取应用、初始化参数和宿主的回调
 */
public class DQDSDKManager {
    /**
     * Created at class load, so every caller, host or SDK page, sees the same fields.
     */
    private static final DQDSDKManager instance = new DQDSDKManager();

    /**
     * Set by init and replaced again by payManager, each time with an application context, so the
     * singleton holds no activity.
     */
    private Context mApp;
    private InitReqModel mInitModel;
    private boolean mDebug;
    /**
     * Each callback keeps only the latest one passed in; a second login call replaces the first
     * callback.
     */
    private DqdLoginCallBack mLoginCallBack;
    private DqdLogoutCallBack mLogoutCallBack;
    private DqdPayCallBack mPayCallBack;

    private DQDSDKManager() {
    }

    public static DQDSDKManager getInstance() {
        return instance;
    }

    /**
     * 初始化：保存应用和参数，按 debug 选择接口域名，把微信/QQ 的 id 交给 WeChatQQUtils
     */
    public void init(Context context, InitReqModel initModel, DqdInitCallBack callBack) {
        // On a null context or model the error is reported and all earlier state is left as it
        // was.
        if (context == null || initModel == null) {
            if (callBack != null) {
                callBack.onFail(DqdConstants.ErrorCode.CODE_PARAM_ERROR);
            }
            return;
        }
        mApp = context.getApplicationContext();
        mInitModel = initModel;
        mDebug = initModel.debug;
        // PATH_API is a static field shared by the whole SDK, so each successful init resets it.
        DqdConstants.PATH_API = mDebug ? DqdConstants.PATH_TEST_API_URL : DqdConstants.PATH_API_URL;
        // 设置 sport.server（如 http://127.0.0.1:PORT/）时指向本机的替身服务器
        String server = System.getProperty("sport.server");
        if (!TextUtils.isEmpty(server)) {
            DqdConstants.PATH_API = server + DqdConstants.PATH_API.substring("http://".length());
        }
        WeChatQQUtils.getDefault().setAppIdWx(initModel.appIdWx);
        WeChatQQUtils.getDefault().setAppIdQQ(initModel.appIdQQ);
        WeChatQQUtils.getDefault().setPlatformInfoWx(initModel.wxSecret, initModel.wxState, initModel.wxScope);
        // Success is reported only after the URL and all WeChat and QQ values are set.
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * 登录：未登录打开登录页，已登录打开用户中心（游客进游客中心）
     */
    public void login(Activity activity, DqdLoginCallBack callBack) {
        // Stored before the page starts, so the opened page can fetch it through getLoginCallback.
        mLoginCallBack = callBack;
        UserInfoModel userInfo = AppSharedPreferences.getUserInfo(activity);
        Class<?> target = LoginActivity.class;
        // With no saved user the login page opens; a saved QUICK_LOGIN user goes to the tourist
        // center and any other platform to the full user center.
        if (userInfo != null) {
            target = userInfo.platform == DqdConstants.QUICK_LOGIN ? UserCenterForTouristActivity.class : UserCenterAcitivity.class;
        }
        activity.startActivity(new Intent(activity, target));
    }

    public void setLogoutCallBack(DqdLogoutCallBack callBack) {
        mLogoutCallBack = callBack;
    }

    /**
     * 显示悬浮球（菜单：关闭、用户中心）
     */
    public void showFloatBall(Activity activity) {
        FloatBallHelper helper = FloatBallHelper.getInstance(activity);
        helper.mFloatBallIsShow = true;
        helper.show();
    }

    /**
     * 支付：打开支付页，结果回调给宿主
     */
    public void payManager(Activity activity, PayReqModel payReqModel, DqdPayCallBack callBack) {
        // Refreshing the context here lets app() return a value for pay pages even when init was
        // never called.
        mApp = activity.getApplicationContext();
        mPayCallBack = callBack;
        // The same callback is kept both here and in PayUtils, so either side can report the
        // result.
        PayUtils.getDefault().setDqdPayCallBack(callBack);
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderInfo", payReqModel);
        activity.startActivity(intent);
    }

    public Context app() {
        return mApp;
    }

    public InitReqModel getInitModel() {
        return mInitModel;
    }

    public boolean getDebug() {
        return mDebug;
    }

    public DqdLoginCallBack getLoginCallback() {
        return mLoginCallBack;
    }

    public DqdLogoutCallBack getLogoutCallBack() {
        return mLogoutCallBack;
    }

    public DqdPayCallBack getPayCallBack() {
        return mPayCallBack;
    }
}
