/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the answer a Java handler gives back to the page.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
