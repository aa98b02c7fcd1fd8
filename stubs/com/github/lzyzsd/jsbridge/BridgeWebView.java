/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: a WebView whose page
 * calls Java handlers registered by name. The page calls
 * WebViewJavascriptBridge.callHandler(name, jsonData, callbackId) (a JavaScript interface); the
 * handler runs on the main thread and its answer goes back to the page's
 * WebViewJavascriptBridge._handleMessageFromNative(callbackId, data).
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    /** Called by the page: runs the handler registered under that name on the main thread. */
    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        mainHandler.post(() -> {
            BridgeHandler handler = handlers.get(name);
            if (handler == null) return;
            JSONObject json = TextUtils.isEmpty(data) ? null : JSON.parseObject(data);
            handler.handler(json, answer -> {
                if (!TextUtils.isEmpty(callbackId)) {
                    evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                            + JSON.toJSONString(callbackId) + "," + JSON.toJSONString(answer) + ")", null);
                }
            });
        });
    }
}
