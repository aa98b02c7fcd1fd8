/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge, a fork whose handlers receive a fastjson
 * JSONObject), which no registry serves: a handler the page calls by name.
 */
package com.github.lzyzsd.jsbridge;

import com.alibaba.fastjson.JSONObject;

public interface BridgeHandler {
    void handler(JSONObject data, CallBackFunction function);
}
