/*
 * Initializes the AppLog analytics library with a fixed app id and the given key, turns its
 * logging off, and applies optional header info and a user id. The header map must be a HashMap
 * because it is cast, and the user id is set only after init.
 */
package com.ralvador.sport.base.util;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import java.util.HashMap;
import java.util.Map;

public class TTRangersAppLog {
    public static final String TAG = "TTRangersAppLog";

    public static void init(Application app, String appKey, Map<String, Object> headerInfo, String userID) {
        InitConfig config = new InitConfig("YOUR_APP_ID", appKey);
        config.setUriConfig(0);
        AppLog.setEnableLog(false);
        if (headerInfo != null) {
            AppLog.setHeaderInfo((HashMap<String, Object>) headerInfo);
        }
        AppLog.init(app, config);
        if (!TextUtils.isEmpty(userID)) {
            AppLog.setUserUniqueID(userID);
        }
    }
}
