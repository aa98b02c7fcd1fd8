/*
 * Collects a new password twice and submits it with the phone number and verification code
 * received in the "phone" and "code" intent extras. onClick runs its checks in order and stops at
 * the first failure, showing a toast and focusing the offending field. First the new password must
 * be present and at least six characters, then the confirmation must be too, and finally the two
 * must match. setNewPassword posts phone_number, code and password to user/changePassword. On a
 * zero code it replaces the access token in any stored user info, then opens
 * AccountManagetActivity with a success message and finishes.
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

import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.http.NetRequest;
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
 * SetNewPasswordActivity 设置新密码页面
 */
public class SetNewPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate; used for toasts, intents and preference access, including
     * inside the request callbacks.
     */
    private Context mContext;
    private EditText mNewPwd;
    private EditText mConfirmPwd;

    /**
     * Phone number and verification code from the launching intent, read in initView. Both are
     * sent unchanged with the change-password request and are null if the extras were absent.
     */
    private String mPhoneNumber;
    private String mCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        setWidthAndHeight();
        mContext = this;

        initView();
    }

    private void initView() {
        ImageView mBack = findViewById(R.id.iv_back);
        ImageView mClose = findViewById(R.id.iv_close);
        TextView mTitle = findViewById(R.id.tv_title);
        mNewPwd = findViewById(R.id.et_new_pwd);
        mConfirmPwd = findViewById(R.id.et_confirm_pwd);
        Button mFinish = findViewById(R.id.btn_finish);
        mBack.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.set_new_password));
        mBack.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mFinish.setOnClickListener(this);

        mPhoneNumber = getIntent().getStringExtra("phone");
        mCode = getIntent().getStringExtra("code");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            // Unlike back, close both starts UserCenterAcitivity with a "finish" flag and finishes
            // this screen.
            Intent intent = new Intent(mContext, UserCenterAcitivity.class);
            intent.putExtra("finish", true);
            startActivity(intent);
            finish();
        } else if (id == R.id.btn_finish) {
            String pwd = String.valueOf(mNewPwd.getText());
            String cPwd = String.valueOf(mConfirmPwd.getText());
            // The checks run in a fixed order, so the user sees only the first problem. For
            // example, a new password "abc" fails the length check and the confirmation is never
            // examined.
            if (TextUtils.isEmpty(pwd)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_password), Toast.LENGTH_SHORT);
                // Moves focus, including touch-mode focus, back to the field so the user can
                // retype at once.
                mNewPwd.setFocusable(true);
                mNewPwd.requestFocus();
                mNewPwd.setFocusableInTouchMode(true);
                mNewPwd.requestFocusFromTouch();
                return;
            }
            if (pwd.length() < 6) {
                SdkUtils.myToast(mContext, getString(R.string.password_length), Toast.LENGTH_SHORT);
                mNewPwd.setFocusable(true);
                mNewPwd.requestFocus();
                mNewPwd.setFocusableInTouchMode(true);
                mNewPwd.requestFocusFromTouch();
                return;
            }
            if (TextUtils.isEmpty(cPwd)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_confirm_password), Toast.LENGTH_SHORT);
                mConfirmPwd.setFocusable(true);
                mConfirmPwd.requestFocus();
                mConfirmPwd.setFocusableInTouchMode(true);
                mConfirmPwd.requestFocusFromTouch();
                return;
            }
            // The confirmation gets its own length check, so a short confirmation is reported as a
            // length problem rather than as a mismatch.
            if (cPwd.length() < 6) {
                SdkUtils.myToast(mContext, getString(R.string.password_length), Toast.LENGTH_SHORT);
                mConfirmPwd.setFocusable(true);
                mConfirmPwd.requestFocus();
                mConfirmPwd.setFocusableInTouchMode(true);
                mConfirmPwd.requestFocusFromTouch();
                return;
            }
            // Only reached when both entries have at least six characters. For example, "123456"
            // and "1234567" fail here and focus goes to the confirmation field.
            if (!pwd.equals(cPwd)) {
                SdkUtils.myToast(mContext, getString(R.string.password_inconsistent), Toast.LENGTH_SHORT);
                mConfirmPwd.setFocusable(true);
                mConfirmPwd.requestFocus();
                mConfirmPwd.setFocusableInTouchMode(true);
                mConfirmPwd.requestFocusFromTouch();
                return;
            }
            setNewPassword(pwd);
        }
    }

    /**
     * 新密码设置
     */
    private void setNewPassword(String pwd) {
        // Dismissed by whichever callback runs.
        dialogShow();
        String url = DqdConstants.PATH_API + "user/changePassword";
        Map<String, String> map = new HashMap<>();
        map.put("phone_number", mPhoneNumber);
        map.put("code", mCode);
        map.put("password", pwd);
        NetRequest.postFormRequest(QuickLoginModel.class, url, map, new NetRequest.DataCallBack<QuickLoginModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (mContext == null) return;
                dialogDismiss();
                // Prefers the exception message, otherwise request_fail from resources.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSuccess(QuickLoginModel result) {
                if (mContext == null) return;
                dialogDismiss();
                if (result != null) {
                    // 密码设置成功 更新保存的 accessToken
                    if (result.code == 0) {
                        // Only the token is replaced; the other stored fields, such as phone
                        // number and name, stay as they were. When no user info is stored, nothing
                        // is saved, but the flow still moves on.
                        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(mContext);
                        if (userInfoModel != null) {
                            userInfoModel.accessToken = result.data.game_access_token;
                            AppSharedPreferences.saveUserInfo(mContext, userInfoModel);
                        }
                        // The success text is passed in the "message" extra, and this screen
                        // finishes so back navigation does not return to it.
                        Intent intent = new Intent(mContext, AccountManagetActivity.class);
                        intent.putExtra("message", getString(R.string.set_password_success));
                        startActivity(intent);
                        finish();
                    } else {
                        // Non-zero codes show the server message when it has text, otherwise
                        // request_fail.
                        if (!TextUtils.isEmpty(result.message)) {
                            SdkUtils.myToast(mContext, result.message, Toast.LENGTH_SHORT);
                        } else {
                            SdkUtils.myToast(mContext, getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    SdkUtils.myToast(mContext, getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
