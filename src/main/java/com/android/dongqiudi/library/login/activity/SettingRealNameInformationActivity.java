/*
 * Collects a real name and ID number, plus a phone number and SMS code for some login types,
 * checks them on the form, and posts them to the real-name endpoint. initView reads the saved user
 * model, and its platform decides whether the phone and code rows are shown; the same platform
 * check in onClick decides whether those fields are checked and sent. Tapping the get-code control
 * posts the phone to the SMS endpoint, and on success a MyTimerTask ticks once a second on timer,
 * counting the shared time field down and re-enabling the control at zero. finish and onDestroy
 * both cancel task and timer so no tick outlives the screen. On a successful save the cached model
 * is flagged and saved, and the account management screen is opened.
 */
package com.android.dongqiudi.library.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class SettingRealNameInformationActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private EditText mName;
    private EditText mIdNumber;
    private EditText mPhoneNumber;
    private EditText mCode;
    private ImageView mClear;
    private TextView mGetCode;
    private UserInfoModel model;
    /**
     * Copied from model.platform in initView; it stays at the int default of 0 only when there is
     * no saved user, and then the screen finishes at once.
     */
    private int mLoginType;
    /**
     * Cancelled and set to null when the countdown ends or the screen finishes or is destroyed. requestSuccess
     * builds a new one because a cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * The task currently scheduled on timer, or null once the countdown has ended or the screen
     * has finished or been destroyed.
     */
    private MyTimerTask task;
    /**
     * Seconds left in the SMS countdown, shown on mGetCode and decremented on the UI thread by
     * MyTimerTask; it is reset to 60 each time a code is sent.
     */
    private int time = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_real_name_information);
        setWidthAndHeight();
        mContext = this;
        initView();
    }

    private void initView() {
        View back = findViewById(R.id.iv_back);
        View close = findViewById(R.id.iv_close);
        TextView tip = findViewById(R.id.tv_tip);
        mName = findViewById(R.id.et_name);
        mIdNumber = findViewById(R.id.et_id_number);
        mPhoneNumber = findViewById(R.id.et_phone);
        mCode = findViewById(R.id.et_code);
        mClear = findViewById(R.id.iv_clear);
        LinearLayout phoneLayout = findViewById(R.id.ll_phone);
        LinearLayout codeLayout = findViewById(R.id.ll_code);
        mGetCode = findViewById(R.id.tv_get_code);
        Button submission = findViewById(R.id.btn_submission);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        close.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        submission.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mPhoneNumber.addTextChangedListener(editclick);
        model = AppSharedPreferences.getUserInfo(mContext);
        if (model != null) {
            mLoginType = model.platform;
            // For phone-based login types the phone and code rows are hidden and the tip gets a
            // 40dp top margin; the matching check in onClick skips those fields for these types.
            if (mLoginType == DqdConstants.PHONE_VERIFICATION_CODE_LOGIN || mLoginType == DqdConstants.PHONE_PASSWORD_LOGIN || mLoginType == DqdConstants.QUICK_LOGIN) {
                tip.setText(getString(R.string.please_input_real_information2));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tip.getLayoutParams();
                lp.topMargin = SdkUtils.dp2px(mContext, 40.0F);
                tip.setLayoutParams(lp);
                phoneLayout.setVisibility(View.GONE);
                codeLayout.setVisibility(View.GONE);
            } else if (mLoginType == DqdConstants.DQD_LOGIN || mLoginType == DqdConstants.QQ_LOGIN || mLoginType == DqdConstants.WEICHAT_LOGIN) {
                tip.setText(getString(R.string.please_input_real_information));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tip.getLayoutParams();
                lp.topMargin = SdkUtils.dp2px(mContext, 8.0F);
                tip.setLayoutParams(lp);
                phoneLayout.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With no saved user there is no model to flag after saving, so the screen closes at
            // once.
            finish();
        }
    }

    /**
     * Posts the phone as phone_number to user/sendSms behind the progress dialog. Only a response
     * with code 0 starts the countdown; any other outcome shows the server message or a generic
     * send-failure toast.
     */
    private void requestVerificationCode(String phoneNumber) {
        dialogShow();
        String requestUrl = DqdConstants.PATH_API + "user/sendSms";
        HashMap<String, String> map = new HashMap<>();
        map.put("phone_number", phoneNumber);
        NetRequest.postFormRequest(BaseDataModel.class, requestUrl, map, new NetRequest.DataCallBack<BaseDataModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (mContext == null) {
                    return;
                }
                dialogDismiss();
                // The IOException message is shown as it is when present; otherwise a generic
                // send-failure text is used.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.send_fail), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSuccess(BaseDataModel result) {
                if (mContext == null) {
                    return;
                }
                dialogDismiss();
                if (result != null) {
                    if (result.code == 0) {// 请求成功,开始计时
                        // The control stays disabled until MyTimerTask reaches zero, so no second
                        // request can start mid-countdown.
                        mGetCode.setEnabled(false);
                        time = 60;
                        if (timer == null) {
                            timer = new Timer();
                        }
                        task = new MyTimerTask();
                        // Zero delay makes the first tick show 60S at once, and ticks then run
                        // every 1000 ms. With time reset to 60, ticks 1 to 61 show 60S down to 0S,
                        // and tick 61 re-enables the control about 60 seconds after the send.
                        timer.schedule(task, 0, 1000);
                    } else if (!TextUtils.isEmpty(result.message)) {
                        SdkUtils.myToast(mContext, result.message, Toast.LENGTH_SHORT);
                    } else {
                        SdkUtils.myToast(mContext, getString(R.string.send_fail), Toast.LENGTH_SHORT);
                    }
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.send_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Posts realname and idcard to user/realnameSave. phone_number and code are added only when
     * non-empty, and onClick fills them only for the login types that show those rows.
     */
    private void setRealInformation(String name, String idNumber, String phoneNumber, String code) {
        dialogShow();
        String requestUrl = DqdConstants.PATH_API + "user/realnameSave";
        HashMap<String, String> map = new HashMap<>();
        map.put("realname", name);
        map.put("idcard", idNumber);
        if (!TextUtils.isEmpty(phoneNumber)) {
            map.put("phone_number", phoneNumber);
        }
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        NetRequest.postFormRequest(BaseDataModel.class, requestUrl, map, new NetRequest.DataCallBack<BaseDataModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (mContext == null) {
                    return;
                }
                dialogDismiss();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.submission_fail), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSuccess(BaseDataModel result) {
                if (mContext == null) {
                    return;
                }
                dialogDismiss();
                if (result != null) {
                    if (result.code == 0) {// 修改成功
                        // Marks the cached user as having a real name and persists it before
                        // leaving, so later reads of the saved user see the flag.
                        model.game_realname_exist = true;
                        AppSharedPreferences.saveUserInfo(mContext, model);
                        // Opens the account screen with a success message extra and closes this
                        // one; finish also cancels any running countdown.
                        Intent intent = new Intent(mContext, AccountManagetActivity.class);
                        intent.putExtra("message", getString(R.string.real_information_success));
                        startActivity(intent);
                        finish();
                    } else if (!TextUtils.isEmpty(result.message)) {
                        SdkUtils.myToast(mContext, result.message, Toast.LENGTH_SHORT);
                    } else {
                        SdkUtils.myToast(mContext, getString(R.string.submission_fail), Toast.LENGTH_SHORT);
                    }
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.submission_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * TimerTask.run executes on the Timer's own background thread, so each tick hops to the UI
     * thread before touching the view and the shared time field.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGetCode.setText(String.valueOf(time) + "S");
                    // At zero the task and timer are cancelled and nulled so the next successful
                    // send builds a fresh Timer. time still drops to -1 right after this and is
                    // reset to 60 before the next schedule.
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

    @Override
    public void finish() {
        super.finish();
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            Intent intent = new Intent(mContext, UserCenterAcitivity.class);
            intent.putExtra("finish", true);
            startActivity(intent);
            finish();
        } else if (id == R.id.iv_clear) {
            // Emptying the field fires editclick, which hides the clear icon again.
            mPhoneNumber.setText("");
        } else if (id == R.id.tv_get_code) {
            String phone = String.valueOf(mPhoneNumber.getText());
            // Only a phone that passes SdkUtils.legalPhone triggers the SMS request; otherwise a
            // toast is shown and focus moves to the phone field.
            if (!TextUtils.isEmpty(phone) && SdkUtils.legalPhone(phone)) {
                requestVerificationCode(phone);
            } else {// 手机号输入错误
                SdkUtils.myToast(mContext, getString(R.string.please_input_correct_phone_number), Toast.LENGTH_SHORT);
                // Each focusable flag is set before its requestFocus call so the field can take
                // focus in both keypad and touch mode; the same four-call pattern is repeated for
                // every failing field below.
                mPhoneNumber.setFocusable(true);
                mPhoneNumber.requestFocus();
                mPhoneNumber.setFocusableInTouchMode(true);
                mPhoneNumber.requestFocusFromTouch();
            }
        } else if (id == R.id.btn_submission) {
            // Fields are checked in the order name, ID, then phone and code, stopping at the first
            // failure so only one toast shows and focus lands on that field.
            String name = String.valueOf(mName.getText());
            String idNumber = String.valueOf(mIdNumber.getText());
            if (TextUtils.isEmpty(name)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_name), Toast.LENGTH_SHORT);
                mName.setFocusable(true);
                mName.requestFocus();
                mName.setFocusableInTouchMode(true);
                mName.requestFocusFromTouch();
                return;
            }
            // A name must pass SdkUtils.legalName and be at least two characters long, so a
            // one-character name is rejected even if it passes legalName.
            if (!SdkUtils.legalName(name) || name.length() < 2) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_legal_name), Toast.LENGTH_SHORT);
                mName.setFocusable(true);
                mName.requestFocus();
                mName.setFocusableInTouchMode(true);
                mName.requestFocusFromTouch();
                return;
            }
            if (TextUtils.isEmpty(idNumber)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_id_number), Toast.LENGTH_SHORT);
                mIdNumber.setFocusable(true);
                mIdNumber.requestFocus();
                mIdNumber.setFocusableInTouchMode(true);
                mIdNumber.requestFocusFromTouch();
                return;
            }
            if (!SdkUtils.legalCardNo(idNumber)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_id_legal_number), Toast.LENGTH_SHORT);
                mIdNumber.setFocusable(true);
                mIdNumber.requestFocus();
                mIdNumber.setFocusableInTouchMode(true);
                mIdNumber.requestFocusFromTouch();
                return;
            }
            // Empty defaults let setRealInformation leave phone_number and code out of the request
            // for phone-based login types.
            String phoneNumber = "";
            String code = "";
            if (mLoginType == DqdConstants.DQD_LOGIN || mLoginType == DqdConstants.QQ_LOGIN || mLoginType == DqdConstants.WEICHAT_LOGIN) {
                phoneNumber = String.valueOf(mPhoneNumber.getText());
                code = String.valueOf(mCode.getText());
                if (TextUtils.isEmpty(phoneNumber) || !SdkUtils.legalPhone(phoneNumber)) {
                    SdkUtils.myToast(mContext, getString(R.string.please_input_correct_phone_number), Toast.LENGTH_SHORT);
                    mPhoneNumber.setFocusable(true);
                    mPhoneNumber.requestFocus();
                    mPhoneNumber.setFocusableInTouchMode(true);
                    mPhoneNumber.requestFocusFromTouch();
                    return;
                }
                // Only the length of the code is checked, and it must be exactly six characters;
                // for example, "12345" and "1234567" are both rejected.
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    SdkUtils.myToast(mContext, getString(R.string.please_input_correct_verification_code), Toast.LENGTH_SHORT);
                    mCode.setFocusable(true);
                    mCode.requestFocus();
                    mCode.setFocusableInTouchMode(true);
                    mCode.requestFocusFromTouch();
                    return;
                }
            }
            setRealInformation(name, idNumber, phoneNumber, code);
        }
    }

    /**
     * Keeps the clear icon visible only while the phone field holds text. INVISIBLE keeps the
     * icon's space in the layout, so the field does not shift.
     */
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                mClear.setVisibility(View.INVISIBLE);
            } else {
                mClear.setVisibility(View.VISIBLE);
            }
        }
    };
}
