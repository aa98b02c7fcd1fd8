/*
 * Account management screen that shows entries based on how the stored user logged in and opens
 * child screens for setting a password, changing the phone number and real-name verification.
 * onCreate must set mContext before initView, which reads the stored user with it and finishes the
 * screen if there is none. Child screens are started with request code 1. When the activity is
 * brought back through onNewIntent, it sets mResult to 2, shows an optional message for two
 * seconds and refreshes the real-name row from the stored user. The back button returns mResult to
 * the caller.
 */
package com.android.dongqiudi.library.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;

/**
 * 账号管理
 */
public class AccountManagetActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView mShadow;
    private TextView mMessage;
    /**
     * Returned by setResult on back; it holds -1, the value of Activity.RESULT_OK, until
     * onNewIntent sets it to 2.
     */
    private int mResult = -1;
    private LinearLayout llRealNameInformation;
    private TextView tvRealNameInformation;
    private ImageView ivReadNameInformation;

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        LinearLayout llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        LinearLayout llSetPwd = (LinearLayout) findViewById(R.id.ll_set_pwd);
        LinearLayout llChangePhone = (LinearLayout) findViewById(R.id.ll_change_phone);
        llRealNameInformation = (LinearLayout) findViewById(R.id.ll_real_name_information);
        tvRealNameInformation = (TextView) findViewById(R.id.tv_real_name_information);
        ivReadNameInformation = (ImageView) findViewById(R.id.iv_read_name_information);
        LinearLayout llFeedBack = (LinearLayout) findViewById(R.id.ll_feed_back);
        mShadow = (ImageView) findViewById(R.id.iv_shadow);
        mMessage = (TextView) findViewById(R.id.tv_msg);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.account_management));

        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        llSetPwd.setOnClickListener(this);
        llChangePhone.setOnClickListener(this);
        llRealNameInformation.setOnClickListener(this);
        llFeedBack.setOnClickListener(this);

        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(mContext);
        if (userInfoModel != null) {
            // Phone-based logins show the phone row and third-party logins hide it; any other
            // platform value leaves the layout's default visibility.
            switch (userInfoModel.platform) {
                case DqdConstants.PHONE_VERIFICATION_CODE_LOGIN:
                case DqdConstants.PHONE_PASSWORD_LOGIN:
                case DqdConstants.QUICK_LOGIN:
                    llPhone.setVisibility(View.VISIBLE);
                    break;
                case DqdConstants.DQD_LOGIN:
                case DqdConstants.QQ_LOGIN:
                case DqdConstants.WEICHAT_LOGIN:
                    llPhone.setVisibility(View.GONE);
                    break;
            }

            // Once real-name data exists, the row becomes unclickable and greyed out, so
            // verification cannot be started again from here.
            if (userInfoModel.game_realname_exist) {
                llRealNameInformation.setClickable(false);
                tvRealNameInformation.setText(getString(R.string.authenticated_real_name));
                tvRealNameInformation.setTextColor(getResources().getColor(R.color.text_gray));
                ivReadNameInformation.setImageResource(R.drawable.dqd_icon_real_name_information_gray);
            }

        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            setResult(mResult);
            finish();
        } else if (id == R.id.iv_close) {
            // Starts UserCenterAcitivity with finish=true rather than finishing directly; this
            // activity does not call finish itself here.
            Intent refIntent = new Intent(mContext, UserCenterAcitivity.class);
            refIntent.putExtra("finish", true);
            startActivity(refIntent);
        } else if (id == R.id.ll_set_pwd) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("from", "AccountManagetActivity");
            // All three child screens share request code 1.
            startActivityForResult(intent, 1);
        } else if (id == R.id.ll_change_phone) {
            startActivityForResult(new Intent(this, ReplacingBindingPhoneAcitivty.class), 1);
        } else if (id == R.id.ll_real_name_information) {
            startActivityForResult(new Intent(this, SettingRealNameInformationActivity.class), 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        setWidthAndHeight();
        // Must be set before initView, which passes it to AppSharedPreferences.
        mContext = this;
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {

            // Any new intent sets the result to 2, even one without a message, so a later back
            // press reports 2.
            mResult = 2;

            String msg = intent.getStringExtra("message");

            if (!TextUtils.isEmpty(msg)) {
                mShadow.setVisibility(View.VISIBLE);
                mMessage.setVisibility(View.VISIBLE);
                mMessage.setText(msg);

                // Hides the overlay after 2000 ms. The Handler binds to the current thread's
                // looper, which is the main thread inside onNewIntent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext != null) {
                            mShadow.setVisibility(View.GONE);
                            mMessage.setVisibility(View.GONE);
                        }
                    }
                }, 2000);
            }

            // Re-read from preferences so a verification completed in a child screen greys out the
            // row without recreating the activity; nothing here re-enables it.
            UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(mContext);
            if (userInfoModel != null && userInfoModel.game_realname_exist) {
                llRealNameInformation.setClickable(false);
                tvRealNameInformation.setText(getString(R.string.authenticated_real_name));
                tvRealNameInformation.setTextColor(getResources().getColor(R.color.text_gray));
                ivReadNameInformation.setImageResource(R.drawable.dqd_icon_real_name_information_gray);
            }
        }
    }
}
