/*
 * Logs in with a phone number and an SMS verification code. Asking for a code first shows a web
 * view with a slider check. That page calls back through LoginJsInterface with its session data,
 * and the activity turns this into a query string for sendVerifyCode. A successful send starts a
 * countdown through VerifyCodeTimer and SwitchLineListener, and a successful login routes to the
 * main screen. onCreate skips all of this when SpUtils already records a login, and shows the
 * privacy policy dialog until the user has accepted it once.
 */
package com.ralvador.sport.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.dongqiudi.library.utils.SdkUtils;
import com.ralvador.framework.log.Logger;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.user.R;
import com.ralvador.sport.user.binding.ActivityLoginBinding;
import com.ralvador.sport.user.login.LoginJsInterface;
import com.ralvador.sport.user.login.SlideDataListener;
import com.ralvador.sport.user.login.VerifyCodeTimer;
import com.ralvador.sport.user.viewmodel.UserLoginViewModel;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/user/login")
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLoginBinding binding;
    private UserLoginViewModel viewModel;
    /**
     * Kept so that onDestroy can cancel a running countdown.
     */
    private VerifyCodeTimer timerUtils;
    /**
     * Set in onCreate and used as the context for the SdkUtils toasts.
     */
    private Context mContext;
    private LoginJsInterface loginJsInterface;

    /**
     * Receives the countdown from VerifyCodeTimer. Each tick shows the value followed by "s", and
     * finish makes the send button clickable and highlighted again.
     */
    private SwitchLineListener listener = new SwitchLineListener() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onSwitchLine(int progress) {
            binding.sendVerifyCodeTv.setText(progress + "s");
        }

        @Override
        public void finish() {
            binding.sendVerifyCodeTv.setText("重新发送");
            binding.sendVerifyCodeTv.setClickable(true);
            binding.sendVerifyCodeTv.setBackgroundResource(R.drawable.match_create_shape2);
            binding.sendVerifyCodeTv.setTextColor(getResources().getColor(R.color.white));
        }
    };

    /**
     * Only afterTextChanged acts. It highlights the send button when the phone field holds exactly
     * 11 characters; with 10 or 12 the button turns grey. It changes colours only, not
     * clickability, so onClick still checks the number.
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
            String phoneText = binding.edtPhone.getText().toString();
            if (!TextUtils.isEmpty(phoneText) && phoneText.length() == 11) {
                binding.sendVerifyCodeTv.setBackgroundResource(R.drawable.match_create_shape2);
                binding.sendVerifyCodeTv.setTextColor(getResources().getColor(R.color.white));
            } else {
                binding.sendVerifyCodeTv.setBackgroundResource(R.drawable.user_verify_code_shape);
                binding.sendVerifyCodeTv.setTextColor(getResources().getColor(R.color.login_txt));
            }
        }
    };

    private void countDown() {
        // The timer gets the current time and a 1000 ms step; its length is decided inside
        // VerifyCodeTimer.
        timerUtils = new VerifyCodeTimer(System.currentTimeMillis(), 1000);
        timerUtils.setView(listener);
        timerUtils.start();
    }

    /**
     * Connects clicks, the phone watcher and the web view, then observes the login and send-code
     * results from the view model.
     */
    private void initView() {
        binding.sendVerifyCodeTv.setOnClickListener(this);
        binding.loginBtn.setOnClickListener(this);
        binding.tvProtocol.setOnClickListener(this);
        binding.tvPrivate.setOnClickListener(this);
        binding.edtPhone.setOnClickListener(this);
        binding.testImage.setOnClickListener(this);
        binding.edtPhone.addTextChangedListener(editclick);
        initWebView();
        viewModel.getLoginResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null or false result leaves the user here. The progress bar is hidden in every
                // case so that login can be retried.
                if (aBoolean != null && aBoolean) {
                    SystemUtils.closeSoftKeyboard(LoginActivity.this);
                    ARouter.getInstance().build("/app/main").navigation();
                    finish();
                }
                binding.loginProgress.setVisibility(View.GONE);
            }
        });

        viewModel.getSendCodeResult().observe(this, new Observer<Boolean>() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onChanged(Boolean aBoolean) {
                // On success the button is disabled and greyed until the timer's finish callback
                // enables it again, and focus moves to the code field. On failure the button is
                // reset at once so the user can retry.
                if (aBoolean) {
                    binding.sendVerifyCodeTv.setClickable(false);
                    binding.sendVerifyCodeTv.setBackgroundResource(R.drawable.user_verify_code_shape);
                    binding.sendVerifyCodeTv.setTextColor(getResources().getColor(R.color.login_txt));
                    countDown();
                    binding.edtVerifyCode.setFocusable(true);
                    binding.edtVerifyCode.requestFocus();
                    binding.edtVerifyCode.setFocusableInTouchMode(true);
                    binding.edtVerifyCode.requestFocusFromTouch();
                } else {
                    binding.sendVerifyCodeTv.setText("重新发送");
                    binding.sendVerifyCodeTv.setClickable(true);
                    binding.sendVerifyCodeTv.setBackgroundResource(R.drawable.match_create_shape2);
                    binding.sendVerifyCodeTv.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Prepares the slider-check page: no cache, wide viewport, and JavaScript on, with the bridge
     * registered under the name "testInterface", which the page uses to report its result.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        binding.webviewClose.setOnClickListener(this);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        binding.webview.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        binding.webview.getSettings().setLoadWithOverviewMode(true);//屏幕自适应网页,如果no-wap的话就不需要设置自适应
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loading the URL here and returning true keeps navigation inside this web view.
                webView.loadUrl(s);
                return true;
            }
        });
        loginJsInterface = new LoginJsInterface();
        loginJsInterface.setListener(new SlideDataListener() {
            @Override
            public void onSlideData(String json) {
                // The bridge calls in on its own thread; views are touched on the UI thread.
                runOnUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The string starts with "?" and carries the typed phone number plus
                    // sessionid, nc_token and sig from the page's JSON, with a fixed scene. A
                    // missing key throws JSONException, which is only printed, so no code is sent
                    // and the web view stays open.
                    String url = "?phone_number=" + binding.edtPhone.getText().toString() + "&sessionId="
                            + jsonObject.get("sessionid") + "&token=" + jsonObject.get("nc_token")
                            + "&sig=" + jsonObject.get("sig") + "&scene=nc_login_h5";
                    viewModel.sendVerifyCode(url);
                    // The overlay closes only after the request has been issued.
                    binding.webviewLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                });
            }
        });

        binding.webview.getSettings().setJavaScriptEnabled(true);
        // The bridge is registered here, before onClick loads any page into the web view.
        binding.webview.addJavascriptInterface(loginJsInterface, "testInterface");

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.login_btn == i) {
            // The agreement checkbox is checked before any field, so while it is unchecked no
            // other message appears.
            if (!binding.cbCheck.isChecked()) {
                ToastHelper.show("请先阅读并同意用户协议和隐私政策");
                return;
            }

            String phone = binding.edtPhone.getText().toString();
            String code = binding.edtVerifyCode.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT);
                binding.edtPhone.setFocusable(true);
                binding.edtPhone.requestFocus();
                binding.edtPhone.setFocusableInTouchMode(true);
                binding.edtPhone.requestFocusFromTouch();
                return;
            }
            if (!SdkUtils.legalPhone(phone)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_correct_phone_number), Toast.LENGTH_SHORT);
                binding.edtPhone.setFocusable(true);
                binding.edtPhone.requestFocus();
                binding.edtPhone.setFocusableInTouchMode(true);
                binding.edtPhone.requestFocusFromTouch();
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastHelper.show("请输入验证码");
                return;
            }
            // The progress bar stays visible until the login observer fires.
            binding.loginProgress.setVisibility(View.VISIBLE);
            viewModel.login(phone, code);

        } else if (R.id.send_verify_code_tv == i) {
            String phone = binding.edtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT);
                binding.edtPhone.setFocusable(true);
                binding.edtPhone.requestFocus();
                binding.edtPhone.setFocusableInTouchMode(true);
                binding.edtPhone.requestFocusFromTouch();
                return;
            }
            if (!SdkUtils.legalPhone(phone)) {
                SdkUtils.myToast(mContext, getString(R.string.please_input_correct_phone_number), Toast.LENGTH_SHORT);
                binding.edtPhone.setFocusable(true);
                binding.edtPhone.requestFocus();
                binding.edtPhone.setFocusableInTouchMode(true);
                binding.edtPhone.requestFocusFromTouch();
                return;
            }
            // Asking for a code opens the slider page instead of sending the request; the request
            // goes out from the bridge callback.
            SystemUtils.hideSoftInput(this, binding.edtPhone);
            binding.webviewLayout.setVisibility(View.VISIBLE);
            binding.webview.loadUrl("https://static1.sportapp.example/live/sms/acs-android.html");
        } else if (R.id.webview_close == i) {
            binding.webviewLayout.setVisibility(View.GONE);

        } else if (R.id.tv_protocol == i) {
            String url = ApiUrls.host + ApiUrls.userAgreementUrl;
            ARouter.getInstance().build("/base/web")
                    .withString("url", url)
                    .navigation();
        } else if (R.id.tv_private == i) {
            String url = ApiUrls.host + ApiUrls.privacyUrl;
            ARouter.getInstance().build("/base/web")
                    .withString("url", url)
                    .navigation();
        } else if (R.id.test_img == i) {
            // Only logs the stored network line.
            Logger.log("LoginActivity", "netLine = " + SpUtils.getInstance().getNetLine());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an existing login the user goes straight to the main screen. Returning here skips
        // the layout, the view model and the policy dialog.
        if (SpUtils.getInstance().getLoginStatus()) {
            ARouter.getInstance().build("/app/main").navigation();
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.user_activity_login);
        StatusBarHelper.setTranslucentStatusBar(this);
        mContext = this;
        // viewModel must exist before initView, which observes its results.
        viewModel = new UserLoginViewModel();
        initView();
        // A new install agrees to the policy before it logs in; disagreeing leaves the app.
        if (!SpUtils.getInstance().getBoolean("private_policy_allow")) {
            PrivatePolicyDialog policyDialog = new PrivatePolicyDialog(this);
            // onAgree does nothing here because the dialog itself stores the agreement. Cancel
            // closes the login screen.
            policyDialog.setAgreePolicyListener(new AgreePolicyListener() {
                @Override
                public void onAgree() {
                }

                @Override
                public void cancel() {
                    finish();
                }
            });
            policyDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from calling the listener once the screen is gone.
        if (timerUtils != null) {
            timerUtils.cancel();
            timerUtils = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //关闭除登录页外的其他页面
        for (int i = 0; i < BaseActivity.activityList.size(); i++) {
            BaseActivity item = BaseActivity.activityList.get(i);
            if (item != null) {
                if (!(item instanceof LoginActivity)) {
                    item.finish();
                }
            }
        }
        activityList.clear();
    }

}
