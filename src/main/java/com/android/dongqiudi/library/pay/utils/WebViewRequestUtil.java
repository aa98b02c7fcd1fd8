/*
 * Drives a hidden WebView with JavaScript enabled through an H5 payment page and routes each
 * navigation it attempts. request stores the Referer and loads the first URL. Every later
 * navigation goes to MyWebviewClient, which opens weixin pay links in an external app, offers the
 * rest to the Alipay SDK for native payment, and reloads whatever the SDK declines in the same
 * WebView with the stored Referer. Alipay results reach the AliPayCallback given to getInstance.
 */
package com.android.dongqiudi.library.pay.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.android.dongqiudi.library.pay.callback.AliPayCallback;

import java.util.HashMap;

/****
 * 建立一个webview 拦截支付宝请求
 */
public class WebViewRequestUtil {
    public static final String TAG = "WebViewRequestUtil";
    private Activity mContext;
    private AliPayCallback callback;
    /**
     * Created per instance; getInstance never reuses objects, so each call gets a fresh WebView.
     */
    private WebView webView;
    /**
     * Set only by request; after requestData alone it is still null when later navigations reuse
     * it as the Referer value.
     */
    private String refer;


    private WebViewRequestUtil(Activity mContext, AliPayCallback callback) {
        this.mContext = mContext;
        webView = new WebView(mContext);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebviewClient());
        this.callback = callback;
    }


    public static WebViewRequestUtil getInstance(Activity mContext, AliPayCallback callback) {
        return new WebViewRequestUtil(mContext, callback);
    }

    public void request(String url, String refer) {
        this.refer = refer;
        HashMap<String, String> extraHeaders = new HashMap<>();
        // The header name differs only when the release string is exactly 4.4.3 or 4.4.4; every
        // other version sends the plain Referer key.
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            extraHeaders.put(" Referer", refer);
        } else {
            extraHeaders.put("Referer", refer);
        }
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * The argument is rendered as HTML markup rather than fetched as a URL, and refer is left
     * untouched.
     */
    public void requestData(String url) {
        webView.loadData(url, "text/html", "UTF-8");
    }


    /**
     * Without a callback, payment results the SDK reports are dropped, since every dispatch checks
     * callback for null.
     */
    public static WebViewRequestUtil getInstance(Activity mContext) {
        return new WebViewRequestUtil(mContext);
    }

    private WebViewRequestUtil(Activity mContext) {
        this.mContext = mContext;
        webView = new WebView(mContext);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebviewClient());
    }




    /**
     * 拦截所有之后跳转请求的client
     */
    private class MyWebviewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webview,
                                       SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abort any page whose certificate check fails instead of
            // proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // WeChat pay links go to whatever app handles the weixin scheme; startActivity throws
            // if no activity can handle the intent.
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
                return true;
            }
            PayTask task = new PayTask(mContext);
            // The SDK decides whether the URL is an Alipay payment; if it takes it, the outcome
            // arrives later in onPayResult.
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(H5PayResultModel result) {
                    final String code = result.getResultCode();
                    // Unlike AliPayTask, 6002 and any unknown code are reported here as FAILED,
                    // not NET_ERROR or DEALING.
                    if (code.contains("9000")) {
                        //成功
                        if (callback != null) {
                            callback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_SUCCESS);
                        }
                    } else if (code.contains("8000")) {
                        if (callback != null) {
                            //正在处理中
                            callback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_DEALING);
                        }

                    } else if (code.contains("4000")) {
                        if (callback != null) {
                            //失败
                            callback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_FAILED);
                        }
                    } else if (code.contains("6001")) {
                        //用户取消
                        if (callback != null) {
                            callback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_CANCELED);
                        }
                    } else {
                        //其他结果按失败处理
                        if (callback != null) {
                            callback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_FAILED);
                        }
                    }
                }
            });
            if (!isIntercepted) {
                HashMap<String, String> extraHeaders = new HashMap<>();
                if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                    extraHeaders.put("Referer ", refer);
                } else {
                    extraHeaders.put("Referer", refer);
                }
                view.loadUrl(url, extraHeaders);
            }

            // Returning true for every URL stops the WebView from loading anything on its own, so
            // a page loads only through the explicit loadUrl above.
            return true;
        }

    }
}
