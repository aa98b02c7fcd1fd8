/*
 * Collects an SMS verification code for a phone number and uses it either to log in or to bind the
 * number to the current tourist account, chosen by the "from" tag in the starting intent. The user
 * requests a code through user/sendSms; on success a one-second countdown replaces the send button
 * until it runs out. Entering a full code in the PayPasswordView posts to user/login or
 * user/bingPhone. A successful reply rewrites the user info in AppSharedPreferences, sends a
 * "finish" intent to the originating screen and closes this one. The send callback, each countdown
 * tick, finish and onDestroy all work on the same Timer and task fields, and each of them that
 * stops the countdown cancels both and sets them to null.
 */
package com.android.dongqiudi.library.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.http.NetRequest;
import com.android.dongqiudi.library.model.BaseDataModel;
import com.android.dongqiudi.library.model.LoginResModel;
import com.android.dongqiudi.library.model.QuickLoginModel;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.android.dongqiudi.library.utils.SdkUtils;
import com.android.dongqiudi.library.view.PayPasswordView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

/**
 * describe:验证码页面
 */
public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    /**
     * The caller's tag. Only "LoginActivity", "UserCenterForTouristActivity" and
     * "TouristAccountUpdateActivity" change behaviour; with any other value, entering a code and
     * pressing close do nothing.
     */
    private String mFromActivity;

    private PayPasswordView mPayPasswordView;

    /**
     * The "phone" extra. It is shown on screen, sent with every request and stored when a request
     * succeeds.
     */
    private String mPhoneNumber;

    private TextView mSend;
    private TextView mTime;

    //从登录页进入时，为true则显示密码登录选项
    private boolean status;

    /**
     * Created up front, but set to null when a countdown ends and when the activity finishes. A
     * cancelled Timer cannot schedule again, so the send success path makes a new one when this is
     * null.
     */
    private Timer timer = new Timer();
    private MyTimerTask task;
    /**
     * Seconds left in the countdown. It is reset to 60 each time a code is sent and drops by one
     * on each tick.
     */
    private int time = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);

        setWidthAndHeight();

        mContext = this;
        mFromActivity = getIntent().getStringExtra("from");
        mPhoneNumber = getIntent().getStringExtra("phone");
        // Defaults to false when the extra is absent, which hides the password login option for a
        // login start.
        status = getIntent().getBooleanExtra("status",false);

        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mSend = (TextView) findViewById(R.id.tv_send);
        mTime = (TextView) findViewById(R.id.tv_count_down);
        TextView tvPwdLogin = (TextView) findViewById(R.id.tv_pwd_login);
        mPayPasswordView = (PayPasswordView) findViewById(R.id.ppv_verify_code);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        mSend.setOnClickListener(this);
        tvPwdLogin.setOnClickListener(this);

        tvPhoneNumber.setText(mPhoneNumber);

        mSend.setVisibility(View.VISIBLE);
        mTime.setVisibility(View.GONE);

        // For tags other than the three handled, the password login option keeps the visibility
        // set in the layout.
        if ("LoginActivity".equals(mFromActivity)) {
            if (status) {
                tvPwdLogin.setVisibility(View.VISIBLE);
            } else {
                tvPwdLogin.setVisibility(View.GONE);
            }
        } else if ("UserCenterForTouristActivity".equals(mFromActivity)
            || "TouristAccountUpdateActivity".equals(mFromActivity)) {
            tvPwdLogin.setVisibility(View.GONE);
        }

        // The finished code becomes the "code" field, sent as a login for LoginActivity and as a
        // binding for either tourist screen.
        mPayPasswordView.setInputListener(new PayPasswordView.OnInputListener() {
            @Override
            public void inputFinished(String psd) {
                if ("LoginActivity".equals(mFromActivity)) {
                    login(psd);
                } else if ("UserCenterForTouristActivity".equals(mFromActivity)
                        || "TouristAccountUpdateActivity".equals(mFromActivity)) {
                    touristBindPhone(psd);
                }
            }

            @Override
            public void inputUnFinished(String psd) {

            }
        });
    }

    /**
     * 登录
     */
    private void login(String psd) {

        // Every branch of both callbacks that gets past the mContext check calls dialogDismiss to
        // match this dialogShow.
        dialogShow();
        String url = DqdConstants.PATH_API + "user/login";
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("phone_number", mPhoneNumber);
        requestParams.put("code",psd);
        NetRequest.postFormRequest(QuickLoginModel.class, url, requestParams, new NetRequest.DataCallBack<QuickLoginModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {

                if (null == mContext) {
                    return;
                }

                dialogDismiss();
                // A non-empty exception message is shown as it is, otherwise the generic login
                // failure text; the entered code is then cleared so the user can type it again.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT);
                }

                mPayPasswordView.cleanPsd();
            }

            @Override
            public void requestSuccess(QuickLoginModel result) {
                if (null == mContext) {
                    return;
                }

                dialogDismiss();

                if (null != result) {
                    // On code 0 the response fills two models: a LoginResModel for the SDK login
                    // callback, and a UserInfoModel for storage that is marked as a
                    // verification-code login and also holds the phone number and the real-name
                    // flag.
                    if (result.code == 0) {
                        SdkUtils.toastMessage(VerificationCodeActivity.this , result.data.game_avatar, String.format(mContext.getString(R.string.login_sucess_toast),result.data.game_nick_name));
                        LoginResModel loginResModel = new LoginResModel();
                        loginResModel.open_id = result.data.game_open_id;
                        loginResModel.name = result.data.game_nick_name;
                        loginResModel.avatar = result.data.game_avatar;
                        UserInfoModel userInfoModel = new UserInfoModel();
                        userInfoModel.headUrl = result.data.game_avatar;
                        userInfoModel.name = result.data.game_nick_name;
                        userInfoModel.openId = result.data.game_open_id;
                        userInfoModel.platform = DqdConstants.PHONE_VERIFICATION_CODE_LOGIN;
                        userInfoModel.accessToken = result.data.game_access_token;
                        userInfoModel.phoneNumber = mPhoneNumber;
                        userInfoModel.game_realname_exist = result.data.game_realname_exist;
                        AppSharedPreferences.saveUserInfo(mContext,userInfoModel);
                        if (DQDSDKManager.getInstance().getLoginCallback() != null) {
                            DQDSDKManager.getInstance().getLoginCallback().onSuccess(loginResModel);
                        }
                        // Starts LoginActivity with the "finish" extra, the same signal
                        // UserCenterForTouristActivity handles in onNewIntent, and then closes
                        // this screen.
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        mIntent.putExtra("finish", true);
                        startActivity(mIntent);
                        finish();
                    } else {
                        // A non-zero code shows the server message when there is one, otherwise
                        // the generic failure, and clears the input; a null result shows the
                        // generic failure and clears the input too.
                        if (!TextUtils.isEmpty(result.message)) {
                            SdkUtils.myToast(mContext, result.message, Toast.LENGTH_SHORT);
                        } else {
                            SdkUtils.myToast(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT);
                        }

                        mPayPasswordView.cleanPsd();
                    }
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT);
                    mPayPasswordView.cleanPsd();
                }
            }
        });
    }

    /**
     * 请求验证码
     */
    private void requestVerificationCode() {

        dialogShow();
        String url = DqdConstants.PATH_API + "user/sendSms";
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("phone_number", mPhoneNumber);
        NetRequest.postFormRequest(BaseDataModel.class, url, requestParams, new NetRequest.DataCallBack<BaseDataModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {

                if (null == mContext) {
                    return;
                }

                dialogDismiss();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.send_fail), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSuccess(BaseDataModel result) {
                if (null == mContext) {
                    return;
                }

                dialogDismiss();

                if (null != result) {
                    if (result.code == 0) {
                        // Swaps the send button for the countdown label. The task is scheduled
                        // with no delay, so the first tick shows 60S straight away.
                        mSend.setVisibility(View.GONE);
                        mTime.setVisibility(View.VISIBLE);
                        time = 60;
                        // The timer is null after an earlier countdown has finished, and a
                        // cancelled Timer cannot be reused.
                        if(timer == null){
                            timer = new Timer();
                        }
                        task = new MyTimerTask();
                        timer.schedule(task, 0, 1000);
                    } else {
                        if (!TextUtils.isEmpty(result.message)) {
                            SdkUtils.myToast(mContext, result.message, Toast.LENGTH_SHORT);
                        } else {
                            SdkUtils.myToast(mContext, getString(R.string.send_fail), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.send_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 游客绑定手机号
     */
    private void touristBindPhone(String psd) {

        dialogShow();
        // Sends the same fields as login, but on success it updates the stored tourist record
        // rather than building a new one.
        String url = DqdConstants.PATH_API + "user/bingPhone";
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("phone_number", mPhoneNumber);
        requestParams.put("code",psd);
        NetRequest.postFormRequest(QuickLoginModel.class, url, requestParams, new NetRequest.DataCallBack<QuickLoginModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {

                if (null == mContext) {
                    return;
                }

                dialogDismiss();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.bind_fail), Toast.LENGTH_SHORT);
                }

                mPayPasswordView.cleanPsd();
            }

            @Override
            public void requestSuccess(QuickLoginModel result) {
                if (null == mContext) {
                    return;
                }

                dialogDismiss();

                if (null != result) {
                    if (result.code == 0) {
                        SdkUtils.toastMessage(VerificationCodeActivity.this , result.data.game_avatar, String.format(mContext.getString(R.string.bind_success),mPhoneNumber));
                        // Only an existing saved user is updated: it keeps its open id and avatar,
                        // and gets the new token, name, phone number and the verification-code
                        // login platform. With no saved user, nothing is stored.
                        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(mContext);
                        if (userInfoModel != null) {
                            userInfoModel.accessToken = result.data.game_access_token;
                            userInfoModel.name = result.data.game_nick_name;
                            userInfoModel.phoneNumber = mPhoneNumber;
                            userInfoModel.platform = DqdConstants.PHONE_VERIFICATION_CODE_LOGIN;

                            AppSharedPreferences.saveUserInfo(mContext,userInfoModel);
                        }
                        // Sends the "finish" signal back to whichever tourist screen started the
                        // flow before this one closes.
                        if ("UserCenterForTouristActivity".equals(mFromActivity)) {
                            Intent mIntent = new Intent(mContext, UserCenterForTouristActivity.class);
                            mIntent.putExtra("finish", true);
                            startActivity(mIntent);
                        } else if ("TouristAccountUpdateActivity".equals(mFromActivity)) {
                            Intent mIntent = new Intent(mContext, TouristAccountUpdateActivity.class);
                            mIntent.putExtra("finish", true);
                            startActivity(mIntent);
                        }

                        finish();
                    } else {
                        if (!TextUtils.isEmpty(result.message)) {
                            SdkUtils.myToast(mContext, result.message, Toast.LENGTH_SHORT);
                        } else {
                            SdkUtils.myToast(mContext, getString(R.string.bind_fail), Toast.LENGTH_SHORT);
                        }

                        mPayPasswordView.cleanPsd();
                    }
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.bind_fail), Toast.LENGTH_SHORT);
                    mPayPasswordView.cleanPsd();
                }
            }
        });
    }

    /**
     * Stops the countdown as soon as the activity finishes, so no more ticks post UI updates.
     * onDestroy repeats these steps, and the null checks make the second pass do nothing.
     */
    @Override
    public void finish() {
        super.finish();

        if(task != null){
            task.cancel();
            task = null;
        }

        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        if(task != null){
            task.cancel();
            task = null;
        }

        if(timer != null){
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back closes only this screen; close instead starts the originating screen with the
        // "finish" extra.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            if ("LoginActivity".equals(mFromActivity)) {
                Intent mIntent = new Intent(mContext, LoginActivity.class);
                mIntent.putExtra("finish", true);
                startActivity(mIntent);
            } else if ("UserCenterForTouristActivity".equals(mFromActivity)) {
                Intent mIntent = new Intent(mContext, UserCenterForTouristActivity.class);
                mIntent.putExtra("finish", true);
                startActivity(mIntent);
            } else if ("TouristAccountUpdateActivity".equals(mFromActivity)) {
                Intent mIntent = new Intent(mContext, TouristAccountUpdateActivity.class);
                mIntent.putExtra("finish", true);
                startActivity(mIntent);
            }
        } else if (id == R.id.tv_send) {

            requestVerificationCode();

        } else if (id == R.id.tv_pwd_login) {
            // The phone number is passed on as the "phone" extra.
            Intent intent = new Intent(mContext, PhonePasswordLoginActivity.class);
            intent.putExtra("phone", mPhoneNumber);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Runs on the Timer's background thread, so every view change and every use of the shared
     * time, task and timer fields happens inside runOnUiThread.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTime.setText(String.valueOf(time)+"S");
                    // Trace: time counts 60, 59, down to 0, giving 61 ticks about a second apart.
                    // On the tick that shows 0S, the task and timer are cancelled and set to null,
                    // the send button comes back with the resend text, and time ends at -1 until
                    // the next send resets it.
                    if(time <= 0){

                        if(task != null){
                            task.cancel();
                            task = null;
                        }

                        if(timer != null){
                            timer.cancel();
                            timer = null;
                        }

                        mSend.setVisibility(View.VISIBLE);
                        mSend.setText(getString(R.string.resend_to));
                        mTime.setVisibility(View.GONE);
                    }
                    time--;
                }
            });

        }
    }

}
