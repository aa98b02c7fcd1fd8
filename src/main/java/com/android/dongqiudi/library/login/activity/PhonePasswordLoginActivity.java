/*
 * Logs a user in with the phone number passed in the "phone" extra and a typed password. onCreate
 * reads the number and wires the buttons, and the login button checks the password length before
 * login posts phone_number and password as a form to user/passwordLogin. On a zero response code,
 * the returned game fields are saved as the stored user info and handed to the registered login
 * callback as a LoginResModel. LoginActivity is then started with a "finish" flag. Any other
 * outcome shows a toast and leaves this screen open.
 */
package com.android.dongqiudi.library.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.http.NetRequest;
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

/**
 * PhonePasswordLoginActivity 手机号密码登录界面
 */
public class PhonePasswordLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used as the context for toasts, intents and preference
     * access, including inside the network callbacks.
     */
    private Context mContext;

    private EditText mPwd;
    /**
     * Phone number from the launching intent's "phone" extra, or null if the extra was absent; it
     * is shown in the header, sent with the login request and stored with the user info.
     */
    private String mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_password_login);
        setWidthAndHeight();
        mContext = this;

        mPhoneNumber = getIntent().getStringExtra("phone");

        initView();
    }

    private void initView() {
        ImageView mBack = findViewById(R.id.iv_back);
        ImageView mClose = findViewById(R.id.iv_close);
        TextView mTitle = findViewById(R.id.tv_title);
        TextView mPhone = findViewById(R.id.tv_phone);
        mPwd = findViewById(R.id.et_password);
        TextView mLoginSmsCode = findViewById(R.id.tv_verification_code_login);
        Button mLogin = findViewById(R.id.btn_login);

        mBack.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.phone_password_login));
        mBack.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mLoginSmsCode.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        // The about_to_log_in string is a format pattern that receives the phone number as its
        // argument.
        mPhone.setText(String.format(getString(R.string.about_to_log_in), mPhoneNumber));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            // Closing starts LoginActivity with "finish" set to true rather than just finishing;
            // this screen itself is not finished here.
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("finish", true);
            startActivity(intent);
        } else if (id == R.id.btn_login) {
            String pwd = String.valueOf(mPwd.getText());
            // Passwords shorter than six characters are rejected before any request; for example
            // "abc12", length 5, shows the password_length toast. The calls below move both normal
            // and touch-mode focus back to the password field.
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                Toast.makeText(mContext, getString(R.string.password_length), Toast.LENGTH_SHORT).show();
                mPwd.setFocusable(true);
                mPwd.requestFocus();
                mPwd.setFocusableInTouchMode(true);
                mPwd.requestFocusFromTouch();
                return;
            }
            login(pwd);
        } else if (id == R.id.tv_verification_code_login) {
            // Switching to verification-code login just finishes this screen, returning to the
            // activity that launched it.
            finish();
        }
    }

    /**
     * 登录
     */
    private void login(String pwd) {
        // The progress dialog shown here is dismissed in each callback before any other work.
        dialogShow();
        String url = DqdConstants.PATH_API + "user/passwordLogin";
        Map<String, String> map = new HashMap<>();
        map.put("phone_number", mPhoneNumber);
        map.put("password", pwd);
        NetRequest.postFormRequest(QuickLoginModel.class, url, map, new NetRequest.DataCallBack<QuickLoginModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (mContext == null) return;
                dialogDismiss();
                // Prefers the exception's own message and falls back to the generic login_fail
                // string when it is null or empty.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestSuccess(QuickLoginModel result) {
                if (mContext == null) return;
                dialogDismiss();
                if (result != null) {
                    // A code of 0 means success; every other code goes to the message branch
                    // below.
                    if (result.code == 0) {
                        // 登录成功 保存用户信息
                        SdkUtils.toastMessage(PhonePasswordLoginActivity.this, result.data.game_avatar, String.format(mContext.getString(R.string.login_sucess_toast), result.data.game_nick_name));

                        // Two models are built from the same response fields. LoginResModel
                        // carries open id, name and avatar to the host callback. UserInfoModel
                        // adds the access token, real-name flag, platform marker and phone number
                        // for persistence.
                        LoginResModel loginResModel = new LoginResModel();
                        loginResModel.open_id = result.data.game_open_id;
                        loginResModel.name = result.data.game_nick_name;
                        loginResModel.avatar = result.data.game_avatar;
                        UserInfoModel userInfoModel = new UserInfoModel();
                        userInfoModel.headUrl = result.data.game_avatar;
                        userInfoModel.name = result.data.game_nick_name;
                        userInfoModel.openId = result.data.game_open_id;
                        userInfoModel.platform = DqdConstants.PHONE_PASSWORD_LOGIN;
                        userInfoModel.accessToken = result.data.game_access_token;
                        userInfoModel.phoneNumber = mPhoneNumber;
                        userInfoModel.game_realname_exist = result.data.game_realname_exist;
                        AppSharedPreferences.saveUserInfo(mContext, userInfoModel);

                        // The callback is optional; without one the user info is still saved and
                        // the flow continues.
                        if (DQDSDKManager.getInstance().getLoginCallback() != null) {
                            DQDSDKManager.getInstance().getLoginCallback().onSuccess(loginResModel);
                        }

                        // As with the close button, LoginActivity is started with "finish" set to
                        // true.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("finish", true);
                        startActivity(intent);
                    } else {
                        // Non-zero codes show the server's message when it has text, otherwise
                        // login_fail.
                        if (!TextUtils.isEmpty(result.message)) {
                            Toast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
