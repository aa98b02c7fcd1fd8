/*
 * Shows the currently bound phone number from stored user info and, on request, asks the server
 * whether that binding may be changed. initView loads the number from AppSharedPreferences. If no
 * user or number is stored, it shows a toast and finishes the screen. The replace button calls
 * canReplacingBindingPhone, which sends a GET to user/getChangeLimit. A zero code opens
 * SetPasswordActivity for a result, with a "from" extra naming this screen, and any other outcome
 * only shows a toast.
 */
package com.android.dongqiudi.library.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.http.NetRequest;
import com.android.dongqiudi.library.model.BaseDataModel;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.android.dongqiudi.library.utils.SdkUtils;

import java.io.IOException;

import okhttp3.Request;

/**
 * ReplacingBindingPhoneAcitivty 更换绑定手机号页面
 */
public class ReplacingBindingPhoneAcitivty extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Taken from the stored user info in initView, not from the launching intent.
     */
    private String mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repaceing_binding_phone);
        setWidthAndHeight();
        mContext = this;

        initView();
    }

    private void initView() {
        ImageView mBack = findViewById(R.id.iv_back);
        ImageView mClose = findViewById(R.id.iv_close);
        TextView mTitle = findViewById(R.id.tv_title);
        TextView mPhone = findViewById(R.id.tv_phone);
        Button mReplace = findViewById(R.id.btn_replace);
        mBack.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.replace_bind_phone));
        mBack.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mReplace.setOnClickListener(this);
        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(mContext);
        // A missing user record and an empty phone number are both reported as a failed request.
        if (userInfoModel == null || TextUtils.isEmpty(userInfoModel.phoneNumber)) {
            SdkUtils.myToast(mContext, getString(R.string.request_fail), Toast.LENGTH_SHORT);
            finish();
        } else {
            mPhoneNumber = userInfoModel.phoneNumber;
        }
        mPhone.setText(mPhoneNumber);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            // Close goes to UserCenterAcitivity with "finish" set to true; this screen is not
            // finished here.
            Intent intent = new Intent(mContext, UserCenterAcitivity.class);
            intent.putExtra("finish", true);
            startActivity(intent);
        } else if (id == R.id.btn_replace) {
            canReplacingBindingPhone();
        }
    }

    /**
     * 判断是否可以更换绑定手机
     */
    private void canReplacingBindingPhone() {
        // The dialog stays up until one of the callbacks dismisses it.
        dialogShow();
        String url = DqdConstants.PATH_API;
        // A plain GET with nothing beyond the path; the response code alone decides whether the
        // change may go ahead.
        NetRequest.getFormRequest(BaseDataModel.class, url + "user/getChangeLimit", new NetRequest.DataCallBack<BaseDataModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (mContext == null) return;
                dialogDismiss();
                // Shows the exception message if it has text, else request_fail.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.request_fail), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSuccess(BaseDataModel result) {
                if (mContext == null) return;
                dialogDismiss();
                if (result != null) {
                    if (result.code == 0) {
                        // The "from" extra tells SetPasswordActivity which screen started it, and
                        // the activity is started for a result with request code 1.
                        Intent intent = new Intent(ReplacingBindingPhoneAcitivty.this, SetPasswordActivity.class);
                        intent.putExtra("from", "ReplacingBindingPhoneAcitivty");
                        startActivityForResult(intent, 1);
                    } else {
                        // Non-zero codes show the server's message when present, falling back to
                        // request_fail.
                        if (!TextUtils.isEmpty(result.message)) {
                            SdkUtils.myToast(mContext, result.message, Toast.LENGTH_SHORT);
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
}
