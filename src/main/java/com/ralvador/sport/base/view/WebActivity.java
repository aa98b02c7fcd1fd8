/*
 * Hosts a web page in a JS-bridge WebView reached through the router path "/base/web". onCreate
 * reads the url, bannerModel and isCreate extras, binds the layout and calls initView. initView
 * configures the WebView, loads the start page with the stored token and UUID as request headers,
 * and registers page-callable handlers for payment and customer service. BridgeWebClient decides
 * how each link the page follows is handled and records main-frame load failure, which
 * BridgeChromeClient reads to keep the error title in place. isTrustedUrl limits which followed
 * links receive the credential headers.
 */
package com.ralvador.sport.base.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.callback.DqdPayCallBack;
import com.android.dongqiudi.library.model.PayReqModel;
import com.android.dongqiudi.library.model.PayResModel;
import com.ralvador.framework.log.Logger;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.R;
import com.ralvador.sport.base.binding.WebBaseBinding;
import com.ralvador.sport.base.event.PaySuccessEvent;
import com.ralvador.sport.base.io.model.BannerModel;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.Const;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebChromeClient;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/base/web")
public class WebActivity extends BaseActivity {

    /**
     * Fallback source of the page address, used when the url extra is empty.
     */
    private BannerModel bannerModel;
    private WebBaseBinding binding;
    /**
     * Start address from the url extra; it takes priority over bannerModel in both initView and
     * isTrustedUrl.
     */
    private String url;
    /**
     * From the isCreate extra, false when absent; when true, the match-create link only sets the
     * result instead of opening that screen.
     */
    private boolean isCreate;
    /**
     * Set on a main-frame HTTP error and not cleared afterwards, so titles of later pages are not
     * shown.
     */
    private boolean isFailed;


    /**
     * Must run after the binding exists, since every step goes through binding.bridgeWebView.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        BridgeWebClient bridgeWebClient = new BridgeWebClient(binding.bridgeWebView);
        BridgeChromeClient bridgeChromeClient = new BridgeChromeClient(binding.bridgeWebView);
        binding.bridgeWebView.setWebViewClient(bridgeWebClient);
        binding.bridgeWebView.setWebChromeClient(bridgeChromeClient);
        WebSettings settings = binding.bridgeWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        // Replaces the whole default user agent with this fixed string.
        settings.setUserAgentString("MatchLive");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        Map<String, String> map = new HashMap<>();
        String token = SpUtils.getInstance().getToken();
        String uuid = SpUtils.getInstance().getUUID();
        // The initial load always carries both headers; followed links get them only when
        // isTrustedUrl passes.
        map.put("Authorization", token);
        map.put("UUID", uuid);
        // An empty url falls back to the banner address; otherwise url is passed as it is.
        if (TextUtils.isEmpty(url) && bannerModel != null) {
            binding.bridgeWebView.loadUrl(bannerModel.url, map);
        } else {
            binding.bridgeWebView.loadUrl(url, map);
        }
        // Called from page script with a JSON object holding price and pid; it starts the payment
        // SDK with an empty extra field.
        binding.bridgeWebView.registerHandler("payMoney", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction function) {
                if(data == null)return;
                try {
                    String price = data.getString("price");
                    String pid = data.getString("pid");
                    PayReqModel payReqModel = new PayReqModel();
                    payReqModel.pid = pid;
                    payReqModel.price = price;
                    payReqModel.extra = "";
                    Logger.log("WebActivity", "pid= " + pid + " price= " + price);
                    DQDSDKManager.getInstance().payManager(WebActivity.this, payReqModel, new DqdPayCallBack() {
                        // On success, other parts of the app are told through a PaySuccessEvent on
                        // the default EventBus and this page closes; failure and cancel only show
                        // a toast and leave the page open.
                        @Override
                        public void onSuccess(PayReqModel payReqModel) {
                            ToastHelper.show("支付成功");
                            EventBus.getDefault().post(new PaySuccessEvent());
                            finish();
                        }

                        @Override
                        public void onFail(PayResModel payResModel) {
                            ToastHelper.show("支付失败");
                        }

                        @Override
                        public void onCancel() {
                            ToastHelper.show("支付取消");
                        }
                    });
                } catch (Exception e) {
                    // Any exception while reading the data or starting payment is only printed,
                    // and the handler returns normally.
                    e.printStackTrace();
                }
            }
        });

        // Ignores the data sent by the page and opens the customer service screen through the
        // router.
        binding.bridgeWebView.registerHandler("toCustomerService", new BridgeHandler() {
            @Override
            public void handler(JSONObject data, CallBackFunction function) {
                ARouter.getInstance().build("/user/customer").navigation();
            }
        });

        binding.webBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A successful result from a launched activity hides the loading indicator if it is still
     * shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (binding.progressView != null && binding.progressView.getVisibility() != View.GONE) {
                binding.progressView.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent() != null && getIntent().getParcelableExtra("bannerModel") != null) {
            bannerModel = getIntent().getParcelableExtra("bannerModel");
        }
        if (getIntent() != null) {
            isCreate = getIntent().getBooleanExtra("isCreate", false);
        }
        SystemUtils.setDisplayInNotch(this, getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        StatusBarHelper.setupStatusBar(this);
        setFullScreenWithStatusBar();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean isTrustedUrl(String target) {
        String base = TextUtils.isEmpty(url) && bannerModel != null ? bannerModel.url : url;
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(target)) return false;
        Uri baseUri = Uri.parse(base);
        Uri targetUri = Uri.parse(target);
        if (baseUri.getHost() == null || !baseUri.getHost().equalsIgnoreCase(targetUri.getHost())) return false;
        return "https".equalsIgnoreCase(targetUri.getScheme()) || !"https".equalsIgnoreCase(baseUri.getScheme());
    }

    class BridgeWebClient extends BridgeWebViewClient {
        public BridgeWebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (binding.progressView != null && binding.progressView.getVisibility() == View.VISIBLE) {
                binding.progressView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= 23) {
                // Only main-frame responses count: a 404 on an image leaves the page alone, while
                // a non-200 main document switches the header to a fixed error text and sets
                // isFailed.
                if (request.isForMainFrame() && errorResponse.getStatusCode() != 200) {
                    binding.webTitleTextView.setText("访问错误");
                    isFailed = true;
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate cannot be verified
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Every navigation is handled here and true is always returned, so the WebView never loads
         * a link on its own; links matching none of the three prefixes are dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url) && url.startsWith("https://item")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                Map<String, String> map = new HashMap<>();
                String token = SpUtils.getInstance().getToken();
                String uuid = SpUtils.getInstance().getUUID();
                if (isTrustedUrl(url)) {
                    map.put("Authorization", token);
                    map.put("UUID", uuid);
                }
                view.loadUrl(url, map);
            } else if (!TextUtils.isEmpty(url) && url.startsWith("zhibojun://v3/sportsvideo")) {
                String substring = url.substring("zhibojun://v3/sportsvideo".length());
                // The match-create path opens that screen with todqd set to 1 only when isCreate
                // is false; either way CREATE_MATCH_RESULT_CODE3 is set as the result before
                // finishing.
                if (TextUtils.equals("/match/create", substring)) {
                    if (!isCreate) {
                        ARouter.getInstance().build(substring).withInt("todqd", 1).navigation();
                    }
                    WebActivity.this.setResult(Const.CREATE_MATCH_RESULT_CODE3);
                } else {
                    ARouter.getInstance().build(substring).navigation();
                }
                finish();
            }
            return true;
        }
    }


    class BridgeChromeClient extends BridgeWebChromeClient {

        public BridgeChromeClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Titles are ignored when empty or after a main-frame HTTP error, so the error text set by
         * BridgeWebClient stays in place.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(title) && !isFailed) {
                binding.webTitleTextView.setText(title);
            }
        }
    }



}
