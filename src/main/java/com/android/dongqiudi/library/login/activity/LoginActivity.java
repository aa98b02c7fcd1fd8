/*
 * Entry screen of the login flow, offering phone-number, quick, host-app and third-party sign-in.
 * A valid phone number goes through requestPasswordExist, which opens VerificationCodeActivity
 * with the server's existence status. The quick-login dialog calls quickLogin, which stores the
 * returned identity with AppSharedPreferences, reports it through the SDK login callback and
 * closes the screen. The host-app option starts an activity in another package, and "other
 * account" opens OtherAccountActivity. Network callbacks share the progress dialog: dialogShow is
 * called before each request and dialogDismiss in both outcomes. onNewIntent closes the screen
 * when another step sends the "finish" extra.
 */
package com.android.dongqiudi.library.login.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initView; read by onClick and by the watcher.
     */
    private EditText mPhoneNumber;
    private ImageView mClear;

    /**
     * Set to this activity in onCreate; each network callback returns early when it is null.
     */
    private Context mContext;

    private void initView() {
        mPhoneNumber = (EditText) findViewById(R.id.et_phone);
        Button mNext = (Button) findViewById(R.id.btn_next);
        TextView mTip = (TextView) findViewById(R.id.tv_tip);
        LinearLayout mQuickLogin = (LinearLayout) findViewById(R.id.ll_quick_login);
        LinearLayout mDqd = (LinearLayout) findViewById(R.id.ll_dqd_account);
        LinearLayout mOther = (LinearLayout) findViewById(R.id.ll_other_account);
        mClear = (ImageView) findViewById(R.id.iv_clear);

        mNext.setOnClickListener(this);
        mTip.setOnClickListener(this);
        mQuickLogin.setOnClickListener(this);
        mDqd.setOnClickListener(this);
        mOther.setOnClickListener(this);
        mClear.setOnClickListener(this);

        // Shows the clear icon only while the phone field holds text.
        mPhoneNumber.addTextChangedListener(editclick);
    }

    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field instead of s, which holds the same text after the change.
            String content = mPhoneNumber.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                mClear.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's layout space, so the input does not move.
                mClear.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 快速登录
     */
    private void quickLogin() {
        // The progress dialog is dismissed in each callback branch that runs past the mContext
        // check.
        dialogShow();
        String url = DqdConstants.PATH_API;
        // Passes null as params, so the quick-login request carries no form fields of its own.
        NetRequest.postFormRequest(QuickLoginModel.class, url + "user/quickLogin", null,
                new NetRequest.DataCallBack<QuickLoginModel>() {

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // Returns before touching the UI when mContext is null; the progress
                        // dialog then stays up.
                        if (mContext == null) {
                            return;
                        }
                        dialogDismiss();
                        // Prefers the exception text and falls back to the generic login-failure
                        // string when the message is null or empty.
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
                            // A code of 0 is the only success case; any other code shows the
                            // server message or the generic failure text.
                            if (quickLoginModel.code == 0) {
                                SdkUtils.toastMessage(LoginActivity.this, quickLoginModel.data.game_avatar,
                                        String.format(mContext.getString(R.string.login_sucess_toast), quickLoginModel.data.game_nick_name));

                                // loginRes goes to the host's callback, while userInfo, which also
                                // carries the access token and platform tag, is saved locally.
                                LoginResModel loginRes = new LoginResModel();
                                loginRes.open_id = quickLoginModel.data.game_open_id;
                                loginRes.name = quickLoginModel.data.game_nick_name;
                                loginRes.avatar = quickLoginModel.data.game_avatar;

                                UserInfoModel userInfo = new UserInfoModel();
                                userInfo.headUrl = quickLoginModel.data.game_avatar;
                                userInfo.name = quickLoginModel.data.game_nick_name;
                                userInfo.openId = quickLoginModel.data.game_open_id;
                                // Tags the stored user so later code can tell a quick login from
                                // QQ or WeChat logins.
                                userInfo.platform = DqdConstants.QUICK_LOGIN;
                                userInfo.accessToken = quickLoginModel.data.game_access_token;
                                // The user is saved before the callback fires, so a host reading
                                // stored info inside onSuccess already sees it.
                                AppSharedPreferences.saveUserInfo(mContext, userInfo);

                                // The callback is optional; with none registered the login is
                                // still saved and the screen closes.
                                if (DQDSDKManager.getInstance().getLoginCallback() != null) {
                                    DQDSDKManager.getInstance().getLoginCallback().onSuccess(loginRes);
                                }

                                // Closes only on success; on failure the screen stays open for
                                // another attempt.
                                finish();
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

    /**
     * 判断手机号是否有帐号
     *
     * @param phoneNumber
     */
    private void requestPasswordExist(String phoneNumber) {
        dialogShow();
        // Asks the server whether the number has an account; a success result always moves on to
        // code verification.
        String url = DqdConstants.PATH_API + "user/passwordExist";
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        NetRequest.postFormRequest(QuickLoginModel.class, url, params, new NetRequest.DataCallBack<QuickLoginModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (mContext == null) {
                    return;
                }
                dialogDismiss();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.request_fail), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSuccess(QuickLoginModel quickLoginModel) {
                if (mContext == null) {
                    return;
                }
                dialogDismiss();
                if (quickLoginModel != null) {
                    if (quickLoginModel.code == 0) {
                        Intent intent = new Intent(LoginActivity.this, VerificationCodeActivity.class);
                        intent.putExtra("phone", phoneNumber);
                        // game_exist tells the verification screen whether the number already has
                        // an account.
                        intent.putExtra("status", quickLoginModel.data.game_exist);
                        // Marks the origin so the verification screen knows which entry point
                        // opened it.
                        intent.putExtra("from", "LoginActivity");
                        // Request code 1, the same code this screen uses for OtherAccountActivity.
                        startActivityForResult(intent, 1);
                    } else {
                        if (!TextUtils.isEmpty(quickLoginModel.message)) {
                            SdkUtils.myToast(mContext, quickLoginModel.message, Toast.LENGTH_SHORT);
                        } else {
                            SdkUtils.myToast(mContext, getString(R.string.request_fail), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.request_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 展示快速登录弹框
     */
    private void showQuickLoginDialog() {
        // The dialog uses its own style and a fixed 300 x 150 dp window, converted to pixels by
        // SdkUtils.dp2px.
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle);
        View loginView = View.inflate(this, R.layout.dialog_quick_login, null);
        //将布局设置给Dialog
        dialog.setContentView(loginView);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // The window attributes are changed in place and written back with setAttributes so the
        // new size applies.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = SdkUtils.dp2px(mContext, 300);
        layoutParams.height = SdkUtils.dp2px(mContext, 150);
        //将属性设置给窗体
        dialogWindow.setAttributes(layoutParams);

        TextView cancel = (TextView) loginView.findViewById(R.id.tv_cancel);
        TextView ok = (TextView) loginView.findViewById(R.id.tv_login);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before quickLogin shows the progress dialog, so the two
                // never overlap.
                dialog.dismiss();

                // 快速登录
                quickLogin();
            }
        });

        dialog.show();
        // Touches outside the dialog no longer close it; the back key still can, since it stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reports a cancel to the host, if a callback is registered, before closing.
        if (id == R.id.iv_close) {
            //直接关闭
            if (DQDSDKManager.getInstance().getLoginCallback() != null) {
                DQDSDKManager.getInstance().getLoginCallback().onCancel();
            }
            finish();
        } else if (id == R.id.btn_next) {
            String phoneNumber = mPhoneNumber.getText().toString();
            // Empty input and malformed input differ only in the toast text; both return focus to
            // the field and send no request.
            if (TextUtils.isEmpty(phoneNumber)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT);
                mPhoneNumber.setFocusable(true);
                mPhoneNumber.requestFocus();
                // 触摸模式下才能获取焦点，重新获取焦点
                mPhoneNumber.setFocusableInTouchMode(true);
                mPhoneNumber.requestFocusFromTouch();
            } else if (!SdkUtils.legalPhone(phoneNumber)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_correct_phone_number), Toast.LENGTH_SHORT);
                mPhoneNumber.setFocusable(true);
                mPhoneNumber.requestFocus();
                // 触摸模式下才能获取焦点，重新获取焦点
                mPhoneNumber.setFocusableInTouchMode(true);
                mPhoneNumber.requestFocusFromTouch();
            } else {
                // Only a number that passes SdkUtils.legalPhone reaches the server.
                requestPasswordExist(phoneNumber);
            }
        } else if (id == R.id.iv_clear) {
            mPhoneNumber.setText("");
        } else if (id == R.id.tv_tip) {
            Intent agreement = new Intent(mContext, UserAgreementActivity.class);
            startActivity(agreement);
        } else if (id == R.id.ll_quick_login) {
            // 打开快速登录弹框
            showQuickLoginDialog();
        } else if (id == R.id.ll_dqd_account) {
            // 打开懂球帝登录
            if (!SdkUtils.isDqdLatest(mContext)) {
                SdkUtils.myToast(mContext, getString(R.string.dqd_install), Toast.LENGTH_SHORT);
                return;
            }

            Intent dqd = new Intent();
            // An explicit component in another package; the extras below identify this app to that
            // login screen.
            dqd.setComponent(new ComponentName("com.ralvador.news", "com.ralvador.news.DqdLoginActivity"));
            dqd.putExtra(DqdConstants.KEY_PACKAGE_NAME, mContext.getPackageName());
            // Reads app name, icon path and key from the model given to DQDSDKManager at setup.
            dqd.putExtra(DqdConstants.KEY_APP_NAME, DQDSDKManager.getInstance().getInitModel().appName);
            dqd.putExtra(DqdConstants.KEY_APP_ICON, DQDSDKManager.getInstance().getInitModel().appIconPath);
            dqd.putExtra(DqdConstants.KEY_APP_ID, DQDSDKManager.getInstance().getInitModel().appKey);
            startActivity(dqd);
        } else if (id == R.id.ll_other_account) {
            // 打开其他方式登录
            Intent otherAccount = new Intent(this, OtherAccountActivity.class);
            // Uses request code 1, like the verification screen.
            startActivityForResult(otherAccount, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dqd_activity_login);
        setWidthAndHeight();
        mContext = this;
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "finish" extra of true closes this screen; an intent without it leaves the screen
        // open.
        if (intent != null) {
            if (intent.getBooleanExtra("finish", false)) {
                finish();
            }
        }
    }
}
