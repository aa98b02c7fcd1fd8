/*
 * Displays the user agreement page bundled in the app's assets in a WebView with zoom enabled, and
 * closes when the confirm button is tapped. The WebView is destroyed and released in onDestroy.
 */
package com.android.dongqiudi.library.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;

public class UserAgreementActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebView;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        mContext = this;
        initView();
    }

    private void initView() {
        View confirm = findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(this);
        mWebView = findViewById(R.id.wv_agreement);
        String url = "file:///android_asset/web/userAgreement.html";
        mWebView.loadUrl(url);
        WebSettings webSettings = mWebView.getSettings();
        // LOAD_NO_CACHE makes the WebView skip its cache and load the page from its source each
        // time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        // With built-in controls on, pinch zoom still works; only the on-screen zoom buttons are
        // hidden.
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after super.onDestroy and then nulled so that no later call reaches the
        // destroyed view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
