/*
 * Checks the phone already stored in user info by SMS code, then branches on the "from" extra.
 * From the account screen it passes the phone and code to SetNewPasswordActivity; from the
 * replace-phone flow it verifies the code at user/oldValidate and then opens
 * SetNewPhoneNumberActivity with that phone as "oldPhone". Without a stored phone it shows a toast
 * and finishes. The get-code countdown shares the timer, task and time fields across the send
 * callback, MyTimerTask, finish and onDestroy, in the same way as SetNewPhoneNumberActivity.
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
import com.android.dongqiudi.library.model.BaseDataModel;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.android.dongqiudi.library.utils.SdkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only "AccountManagetActivity" and "ReplacingBindingPhoneAcitivty" are recognised. With any
     * other value, or null, the title and tip keep their layout text and the next button does
     * nothing after the code check.
     */
    private String mFromActivity;
    /**
     * Taken from stored user info rather than typed by the user, so no number field or format
     * check exists on this screen.
     */
    private String mPhoneNumber;

    private EditText mCode;
    private TextView mGetCode;

    private Context mContext;
    /**
     * Nulled when a countdown ends or the activity finishes, and recreated on the next successful
     * send.
     */
    private Timer timer = new Timer();
    /**
     * Seconds remaining in the get-code countdown; reset to 60 on each successful send.
     */
    private int time = 60;
    private MyTimerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        setWidthAndHeight();
        mContext = this;
        mFromActivity = getIntent().getStringExtra("from");
        initView();
    }

    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        ImageView close = (ImageView) findViewById(R.id.iv_close);
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView tip = (TextView) findViewById(R.id.tv_tip);
        mCode = (EditText) findViewById(R.id.et_code);
        mGetCode = (TextView) findViewById(R.id.tv_get_code);
        Button next = (Button) findViewById(R.id.btn_next);

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);

        back.setOnClickListener(this);
        close.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        next.setOnClickListener(this);

        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(mContext);
        // A missing user record or an empty phone ends the screen. finish() does not return from
        // initView, so the title setup below still runs.
        if (userInfoModel != null && !TextUtils.isEmpty(userInfoModel.phoneNumber)) {
            mPhoneNumber = userInfoModel.phoneNumber;
        } else {
            SdkUtils.myToast(mContext, getString(R.string.request_fail), Toast.LENGTH_SHORT);
            finish();
        }

        // Comparing against the literal keeps a null extra from throwing; it simply matches
        // neither branch.
        if ("AccountManagetActivity".equals(mFromActivity)) {
            title.setText(getString(R.string.set_password_title));
            // The stored phone is inserted into the localized tip template through String.format.
            tip.setText(String.format(getString(R.string.set_password), mPhoneNumber));
        } else if ("ReplacingBindingPhoneAcitivty".equals(mFromActivity)) {
            title.setText(getString(R.string.replace_phone));
            tip.setText(String.format(getString(R.string.replace_phone_new), mPhoneNumber));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            Intent intent = new Intent(mContext, UserCenterAcitivity.class);
            intent.putExtra("finish", true);
            startActivity(intent);
        } else if (id == R.id.tv_get_code) {
            // No local validation is needed before sending, since the number comes from storage
            // and passed the emptiness check in initView.
            requestVerificationCode();
        } else if (id == R.id.btn_next) {
            String code = String.valueOf(mCode.getText());
            // Same rule as the new-number screen: at least six characters, with no upper bound
            // checked here.
            if (TextUtils.isEmpty(code) || code.length() < 6) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_correct_verification_code), Toast.LENGTH_SHORT);
                mCode.setFocusable(true);
                mCode.requestFocus();
                mCode.setFocusableInTouchMode(true);
                mCode.requestFocusFromTouch();
                return;
            }
            // On the password path this screen does not check the code with the server; it
            // forwards phone and code to SetNewPasswordActivity under request code 1.
            if ("AccountManagetActivity".equals(mFromActivity)) {
                Intent intent = new Intent(this, SetNewPasswordActivity.class);
                intent.putExtra("phone", mPhoneNumber);
                intent.putExtra("code", code);
                startActivityForResult(intent, 1);

            } else if ("ReplacingBindingPhoneAcitivty".equals(mFromActivity)) {
                // The replace-phone path proves ownership of the old number with the server before
                // letting the user enter a new one.
                verificationPhone(code);
            }
        }
    }

    private void requestVerificationCode() {
        dialogShow();
        String url = DqdConstants.PATH_API + "user/sendSms";
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone_number", mPhoneNumber);
        NetRequest.postFormRequest(BaseDataModel.class, url, map, new NetRequest.DataCallBack<BaseDataModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if(mContext==null){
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
            public void requestSuccess(BaseDataModel dataModel) {
                if(mContext==null){
                    return;
                }
                dialogDismiss();
                if (dataModel != null) {
                    if (dataModel.code == 0) {
                        mGetCode.setEnabled(false);
                        time = 60;
                        if (timer == null) {
                            timer = new Timer();
                        }
                        task = new MyTimerTask();
                        timer.schedule(task, 0, 1000);
                    } else {
                        if (!TextUtils.isEmpty(dataModel.message)) {
                            SdkUtils.myToast(mContext, dataModel.message, Toast.LENGTH_SHORT);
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
     * Posts the stored phone and the entered code to user/oldValidate. A reply with code 0 is the
     * only way to reach SetNewPhoneNumberActivity from here.
     */
    private void verificationPhone(String code) {
        dialogShow();
        String url = DqdConstants.PATH_API + "user/oldValidate";
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone_number", mPhoneNumber);
        map.put("code", code);
        NetRequest.postFormRequest(BaseDataModel.class, url, map, new NetRequest.DataCallBack<BaseDataModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if(mContext==null){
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
            public void requestSuccess(BaseDataModel dataModel) {
                if(mContext==null){
                    return;
                }
                dialogDismiss();
                if (dataModel != null) {
                    if (dataModel.code == 0) {
                        // "oldPhone" lets the next screen reject the same number and send it as
                        // "old_number" when binding the new one.
                        Intent intent = new Intent(SetPasswordActivity.this, SetNewPhoneNumberActivity.class);
                        intent.putExtra("oldPhone", mPhoneNumber);
                        startActivityForResult(intent, 1);
                    } else {
                        // A non-zero code shows the server's message, or request_fail when that
                        // message is empty.
                        if (!TextUtils.isEmpty(dataModel.message)) {
                            SdkUtils.myToast(mContext, dataModel.message, Toast.LENGTH_SHORT);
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
     * Runs on the Timer thread and posts each tick to the UI thread. It shows 60S down to 0S, then
     * restores the label and re-enables the view, cancels and nulls task and timer, and leaves
     * time at -1.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    mGetCode.setText(String.valueOf(time) + "S");
                    if (time <= 0) {
                        if (task != null) {
                            task.cancel();
                            task = null;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        mGetCode.setEnabled(true);
                        mGetCode.setText(getString(R.string.get_verification_code));
                    }
                    time--;
                }
            });
        }
    }

    /**
     * Cancels any running countdown as the screen closes, including the early finish from
     * initView.
     */
    @Override
    public void finish() {
        super.finish();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Same cleanup for destruction that does not pass through finish; the null checks make a
     * second run harmless.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.onDestroy();
    }
}
