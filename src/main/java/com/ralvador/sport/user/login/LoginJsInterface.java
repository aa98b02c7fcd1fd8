/*
 * Lets a WebView page's JavaScript call native code. getSlideData logs what it receives and passes
 * it on only when the data is non-null and a SlideDataListener is set.
 */
package com.ralvador.sport.user.login;

import android.webkit.JavascriptInterface;

import com.ralvador.framework.log.Logger;

public class LoginJsInterface {
    private SlideDataListener listener;

    public void setListener(SlideDataListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void getSlideData(String callData) {
        Logger.log("LoginJsInterface","callData========= "+ callData);
        if (callData != null && listener != null){
            listener.onSlideData(callData);
        }
    }
}
