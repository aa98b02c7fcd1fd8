/*
 * Signs in through QQ or WeChat via WeChatQQUtils, with this activity passed as the
 * WeChatQQCallBack. When the third-party side calls onLoginSuccess, requestLogin sends the tokens
 * and profile to user/snslogin. On a code of 0 the server's game identity overwrites the same
 * UserInfoModel, which is saved, reported through the SDK login callback, and followed by a
 * "finish" intent to LoginActivity. onActivityResult hands results to WeChatQQUtils so QQ can
 * finish its flow, and each failure path ends in a toast.
 */
package com.android.dongqiudi.library.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.http.NetRequest;
import com.android.dongqiudi.library.login.callback.WeChatQQCallBack;
import com.android.dongqiudi.library.login.utils.WeChatQQUtils;
import com.android.dongqiudi.library.model.LoginResModel;
import com.android.dongqiudi.library.model.QuickLoginModel;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.android.dongqiudi.library.utils.SdkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class OtherAccountActivity extends BaseActivity implements View.OnClickListener, WeChatQQCallBack {
    /**
     * Set to this activity in onCreate; used for toasts, intents and the WeChatQQUtils calls.
     */
    private Context mContext;

    private void initView() {
        ImageView mBack = (ImageView) findViewById(R.id.iv_back);
        ImageView mClose = (ImageView) findViewById(R.id.iv_close);
        LinearLayout mQQ = (LinearLayout) findViewById(R.id.ll_qq);
        LinearLayout mWechat = (LinearLayout) findViewById(R.id.ll_wechat);
        mBack.setVisibility(View.VISIBLE);

        mBack.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mWechat.setOnClickListener(this);
    }

    /**
     * info is the object built by the third-party login; this method overwrites it with the server
     * identity on success, so the caller's object changes too.
     */
    private void requestLogin(final UserInfoModel info) {
        String url = DqdConstants.PATH_API + "user/snslogin";
        Map<String, String> params = new HashMap<>();
        params.put("open_id", info.openId);
        params.put("access_token", info.accessToken);
        params.put("refresh_access_token", info.refreshToken);
        params.put("nickname", info.name);
        params.put("avatar", info.headUrl);
        // QQ_LOGIN maps to "qq"; any other platform value, WeChat included, is sent as "wx".
        if (DqdConstants.QQ_LOGIN == info.platform) {
            params.put("platform", "qq");
        } else {
            params.put("platform", "wx");
        }
        // 有unionid时才传
        if (!TextUtils.isEmpty(info.unionid)) {
            params.put("union_id", info.unionid);
        }
        NetRequest.postFormRequest(QuickLoginModel.class, url, params, new NetRequest.DataCallBack<QuickLoginModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // When mContext is null the callback returns without any UI work.
                if (mContext == null) {
                    return;
                }
                dialogDismiss();
                // Uses the exception text, or the generic login-failure string when that text is
                // empty.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSuccess(QuickLoginModel quickLoginModel) {
                if (mContext == null) {
                    return;
                }
                dialogDismiss();
                if (quickLoginModel != null) {
                    // A code of 0 means success; any other code shows the server message, or the
                    // generic text when it is empty.
                    if (quickLoginModel.code == 0) {
                        SdkUtils.toastMessage(OtherAccountActivity.this, quickLoginModel.data.game_avatar,
                                String.format(mContext.getString(R.string.login_sucess_toast), quickLoginModel.data.game_nick_name));

                        LoginResModel loginRes = new LoginResModel();
                        loginRes.open_id = quickLoginModel.data.game_open_id;
                        loginRes.name = quickLoginModel.data.game_nick_name;
                        loginRes.avatar = quickLoginModel.data.game_avatar;
                        // The stored user gets the server identity and token in place of the
                        // third-party ones, while platform and unionid keep their third-party
                        // values.
                        info.headUrl = loginRes.avatar;
                        info.name = loginRes.name;
                        info.openId = loginRes.open_id;
                        info.accessToken = quickLoginModel.data.game_access_token;
                        info.game_realname_exist = quickLoginModel.data.game_realname_exist;
                        AppSharedPreferences.saveUserInfo(mContext, info);
                        AppSharedPreferences.saveUserInfo(mContext, info);

                        if (DQDSDKManager.getInstance().getLoginCallback() != null) {
                            DQDSDKManager.getInstance().getLoginCallback().onSuccess(loginRes);
                        }

                        // Sends "finish" to LoginActivity, whose onNewIntent closes it when the
                        // intent reaches an existing instance.
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        loginIntent.putExtra("finish", true);
                        startActivity(loginIntent);
                    } else {
                        if (!TextUtils.isEmpty(quickLoginModel.message)) {
                            SdkUtils.myToast(mContext, quickLoginModel.message, Toast.LENGTH_SHORT);
                        } else {
                            SdkUtils.myToast(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to WeChatQQUtils before the default handling, which lets the QQ
        // login flow return its result.
        WeChatQQUtils.getDefault().tryToGetQQCallback(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            // Closing asks LoginActivity to finish instead of finishing only this screen.
            Intent closeIntent = new Intent(mContext, LoginActivity.class);
            closeIntent.putExtra("finish", true);
            startActivity(closeIntent);
        } else if (id == R.id.ll_qq) {
            // This activity receives the outcome through the WeChatQQCallBack methods below.
            WeChatQQUtils.getDefault().loginQQ(mContext, this);
        } else if (id == R.id.ll_wechat) {
            WeChatQQUtils.getDefault().loginWeChat(mContext, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_account);
        setWidthAndHeight();
        mContext = this;
        initView();
    }

    /**
     * Does nothing; only onLoginSuccess and onFail act on the third-party result.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFail(@Nullable Exception e, String message) {
        // Shows the message passed in, or the generic login-failure text when it is null or empty;
        // e is not used.
        if (!TextUtils.isEmpty(message)) {
            SdkUtils.myToast(mContext, message, Toast.LENGTH_SHORT);
        } else {
            SdkUtils.myToast(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoginSuccess(final UserInfoModel userInfo) {
        // Hands the third-party profile to the server exchange; nothing is saved until that
        // request succeeds.
        requestLogin(userInfo);
    }
}
