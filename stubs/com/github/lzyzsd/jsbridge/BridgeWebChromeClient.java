/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge, a fork): the bridge's WebChromeClient.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebChromeClient;

public class BridgeWebChromeClient extends WebChromeClient {
    protected final BridgeWebView webView;

    public BridgeWebChromeClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
