/*
 * Collects a phone number for account binding and passes it to VerificationCodeActivity, along
 * with the incoming "from" extra, once it is non-empty and accepted by SdkUtils.legalPhone.
 * initView attaches every button to the shared onClick dispatcher and adds a TextWatcher that
 * shows the clear icon only while the field holds text. onCreate must call setContentView before
 * initView, because every findViewById lookup depends on that layout; mContext is set first so the
 * handlers can use it.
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
import android.widget.Toast;

import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.utils.SdkUtils;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initView, so both views stay null until onCreate has run; onClick and the
     * watcher rely on them.
     */
    private EditText mPhoneNumber;
    private ImageView mClear;

    /**
     * Set to this activity in onCreate and used as the Context for toasts and intents.
     */
    private Context mContext;

    private void initView() {
        ImageView mBack = (ImageView) findViewById(R.id.iv_back);
        ImageView mClose = (ImageView) findViewById(R.id.iv_close);
        mPhoneNumber = (EditText) findViewById(R.id.et_phone);
        mClear = (ImageView) findViewById(R.id.iv_clear);
        Button mNext = (Button) findViewById(R.id.btn_next);
        mBack.setVisibility(View.VISIBLE);

        mBack.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mClear.setOnClickListener(this);

        // Without this watcher the clear icon never changes from its layout visibility.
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
            // Typing "1" shows the icon; deleting that last character leaves "", so the icon is
            // hidden.
            String content = mPhoneNumber.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                mClear.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // as the icon toggles.
                mClear.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            Intent closeIntent = new Intent(mContext, UserCenterForTouristActivity.class);
            // The target activity is started with this flag instead of this screen finishing
            // itself.
            closeIntent.putExtra("finish", true);
            startActivity(closeIntent);
        } else if (id == R.id.btn_next) {
            String phoneNumber = mPhoneNumber.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                Toast.makeText(mContext, getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT).show();
                // Focus is requested both ways, so the field regains focus whether or not the
                // device is in touch mode.
                mPhoneNumber.setFocusable(true);
                mPhoneNumber.requestFocus();
                // 触摸模式下才能获取焦点，重新获取焦点
                mPhoneNumber.setFocusableInTouchMode(true);
                mPhoneNumber.requestFocusFromTouch();
            } else if (!SdkUtils.legalPhone(phoneNumber)) {
                Toast.makeText(mContext, getString(R.string.please_input_correct_phone_number), Toast.LENGTH_SHORT).show();
                mPhoneNumber.setFocusable(true);
                mPhoneNumber.requestFocus();
                // 触摸模式下才能获取焦点，重新获取焦点
                mPhoneNumber.setFocusableInTouchMode(true);
                mPhoneNumber.requestFocusFromTouch();
            } else {
                Intent intent = new Intent(mContext, VerificationCodeActivity.class);
                intent.putExtra("phone", phoneNumber);
                // Forwards whatever "from" this screen was started with, or null when the extra is
                // absent.
                intent.putExtra("from", getIntent().getStringExtra("from"));
                startActivityForResult(intent, 1);
            }
        } else if (id == R.id.iv_clear) {
            // Setting "" fires afterTextChanged, which hides the clear icon.
            mPhoneNumber.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        setWidthAndHeight();
        mContext = this;
        initView();
    }
}
