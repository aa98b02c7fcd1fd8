/*
 * Lets a user replace their phone number: they enter a new number, ask the server for an SMS code,
 * then submit the number and code along with the old number passed in the "oldPhone" extra.
 * Tapping get-code checks the number and posts to user/sendSms. On success, MyTimerTask counts
 * down 60 seconds on the UI thread while the get-code view is disabled. Submitting checks the
 * number and the code, posts to user/newValidate, and on success writes the new phone, nick name
 * and access token into stored user info before opening AccountManagetActivity. The timer, task
 * and time fields are shared by the send callback, the countdown, finish and onDestroy, and the
 * last three cancel and null them.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.http.NetRequest;
import com.android.dongqiudi.library.model.BaseDataModel;
import com.android.dongqiudi.library.model.QuickLoginModel;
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

public class SetNewPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPhoneNumber;
    private EditText mCode;
    private ImageView mClear;
    private TextView mGetCode;
    private String mOldPhone;
    private Context mContext;
    /**
     * Created up front, set to null when a countdown ends or the activity finishes, and recreated
     * in the send callback when null, because a cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left on the get-code view; reset to 60 on each successful send and decremented once
     * per tick.
     */
    private int time = 60;
    /**
     * The countdown task currently scheduled; null when no countdown is running.
     */
    private MyTimerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_phone_number);
        setWidthAndHeight();
        mContext = this;
        // Used both to reject an unchanged number before sending a code and as the "old_number"
        // field in setNewPhone.
        mOldPhone = getIntent().getStringExtra("oldPhone");
        initView();
    }

    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        ImageView close = (ImageView) findViewById(R.id.iv_close);
        TextView title = (TextView) findViewById(R.id.tv_title);
        mPhoneNumber = (EditText) findViewById(R.id.et_phone);
        mCode = (EditText) findViewById(R.id.et_code);
        mClear = (ImageView) findViewById(R.id.iv_clear);
        mGetCode = (TextView) findViewById(R.id.tv_get_code);
        Button submission = (Button) findViewById(R.id.btn_submission);

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.set_new_phone_number));

        back.setOnClickListener(this);
        close.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mPhoneNumber.addTextChangedListener(editclick);

        submission.setOnClickListener(this);
    }

    /**
     * Only afterTextChanged acts: it reads the field directly and shows the clear icon while the
     * field is non-empty. Clearing through iv_clear sets the text to "", which fires this watcher
     * and hides the icon again.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            // This does not finish the current screen; it hands a finish=true flag to
            // UserCenterAcitivity.
            Intent intent = new Intent(mContext, UserCenterAcitivity.class);
            intent.putExtra("finish", true);
            startActivity(intent);
        } else if (id == R.id.iv_clear) {
            mPhoneNumber.setText("");
        } else if (id == R.id.tv_get_code) {
            String phoneNumber = String.valueOf(mPhoneNumber.getText());
            // A code is requested only for a non-empty, legal number that differs from mOldPhone;
            // typing the old number again gives the same toast as a malformed one.
            if (TextUtils.isEmpty(phoneNumber) || !SdkUtils.legalPhone(phoneNumber) || phoneNumber.equals(mOldPhone)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_correct_phone_number), Toast.LENGTH_SHORT);
                // Requesting focus in both normal and touch mode puts the cursor back in the phone
                // field after the toast.
                mPhoneNumber.setFocusable(true);
                mPhoneNumber.requestFocus();
                mPhoneNumber.setFocusableInTouchMode(true);
                mPhoneNumber.requestFocusFromTouch();
                return;
            }
            requestVerificationCode(phoneNumber);
        } else if (id == R.id.btn_submission) {
            String code = String.valueOf(mCode.getText());
            String phone = String.valueOf(mPhoneNumber.getText());
            // Submission rechecks emptiness and format but does not compare the number with
            // mOldPhone; that comparison is made only before a code is sent.
            if (TextUtils.isEmpty(phone) || !SdkUtils.legalPhone(phone)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_correct_phone_number), Toast.LENGTH_SHORT);
                mPhoneNumber.setFocusable(true);
                mPhoneNumber.requestFocus();
                mPhoneNumber.setFocusableInTouchMode(true);
                mPhoneNumber.requestFocusFromTouch();
                return;
            } else if (TextUtils.isEmpty(code) || code.length() < 6) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_correct_verification_code), Toast.LENGTH_SHORT);
                mCode.setFocusable(true);
                mCode.requestFocus();
                mCode.setFocusableInTouchMode(true);
                mCode.requestFocusFromTouch();
                return;
            }
            setNewPhone(phone, code);
        }
    }

    /**
     * Shows the progress dialog, posts the number as a form to user/sendSms, and lets the
     * callbacks dismiss the dialog and report the outcome.
     */
    private void requestVerificationCode(String phone) {
        dialogShow();
        String url = DqdConstants.PATH_API + "user/sendSms";
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone_number", phone);
        NetRequest.postFormRequest(BaseDataModel.class, url, map, new NetRequest.DataCallBack<BaseDataModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if(mContext==null){
                    return;
                }
                dialogDismiss();
                // A transport failure shows the exception's own message when it has one, otherwise
                // the generic send_fail text.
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
                    // Code 0 means the SMS was sent. The view is disabled, time is reset, and the
                    // timer is rebuilt if an earlier countdown or finish nulled it. A delay of 0
                    // with a 1000 ms period makes the first tick show "60S" at once.
                    if (dataModel.code == 0) {
                        mGetCode.setEnabled(false);
                        time = 60;
                        if (timer == null) {
                            timer = new Timer();
                        }
                        task = new MyTimerTask();
                        timer.schedule(task, 0, 1000);
                    } else {
                        // Any non-zero code shows the server's message, falling back to send_fail
                        // when it is empty.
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
     * TimerTask.run executes on the Timer's thread, so each tick posts its work to the UI thread,
     * where time is both read and decremented. Trace: ticks show 60S, 59S, … 1S, then at 0 the
     * label is restored, the view is re-enabled and task and timer are cancelled and nulled. That
     * is 61 ticks, after which time is -1 until the next successful send resets it.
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
     * Posts the new number, the code and the old number to user/newValidate, parsing the reply as
     * QuickLoginModel so the success branch can read the refreshed login data.
     */
    private void setNewPhone(final String phone, String code) {
        dialogShow();
        String url = DqdConstants.PATH_API + "user/newValidate";
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone_number", phone);
        map.put("code", code);
        map.put("old_number", mOldPhone);
        NetRequest.postFormRequest(QuickLoginModel.class, url, map, new NetRequest.DataCallBack<QuickLoginModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if(mContext==null){
                    return;
                }
                dialogDismiss();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    SdkUtils.myToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.bind_fail), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void requestSuccess(QuickLoginModel dataModel) {
                if(mContext==null){
                    return;
                }
                dialogDismiss();
                if (dataModel != null) {
                    if (dataModel.code == 0) {
                        // Stored user info is updated only if some exists; the new phone is taken
                        // from the submitted value, and the name and token come from the server
                        // reply.
                        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(mContext);
                        if (userInfoModel != null) {
                            userInfoModel.phoneNumber = phone;
                            QuickLoginModel.QuickLoginData loginData = dataModel.data;
                            userInfoModel.name = loginData.game_nick_name;
                            userInfoModel.accessToken = loginData.game_access_token;
                            AppSharedPreferences.saveUserInfo(mContext, userInfoModel);
                        }
                        // Navigation to the account screen happens on code 0 even when there was
                        // no stored user info to update.
                        Intent intent = new Intent(mContext, AccountManagetActivity.class);
                        intent.putExtra("message", getString(R.string.replace_phone_success));
                        startActivity(intent);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(dataModel.message)) {
                            SdkUtils.myToast(mContext, dataModel.message, Toast.LENGTH_SHORT);
                        } else {
                            SdkUtils.myToast(mContext, getString(R.string.bind_fail), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    SdkUtils.myToast(mContext, getString(R.string.bind_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Stops any running countdown when the screen is left, so no tick touches the views after this
     * point.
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

    @Override
    protected void onDestroy() {
        // Repeats the cleanup from finish for destruction by other routes; the null checks make it
        // a no-op when finish already ran.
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
