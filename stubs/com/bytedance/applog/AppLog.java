// Stand-in for ByteDance AppLog (com.bytedance.applog), an analytics service that can't be had here:
// init keeps the application for the SDK's parts (AppContextHolder); the configuration, header and
// user id are only logged; nothing is reported anywhere.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.core.AppContextHolder;

import java.util.HashMap;

public class AppLog {

    private static final String TAG = "AppLog";
    private static boolean sEnableLog;

    public static void setEnableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }

    public static void setHeaderInfo(HashMap<String, Object> headerInfo) {
        log("header " + headerInfo);
    }

    public static void init(Context context, InitConfig config) {
        AppContextHolder.getInstance().application = (android.app.Application) context.getApplicationContext();
        log("init app " + config.getAppId() + " channel " + config.getChannel());
    }

    public static void setUserUniqueID(String userUniqueId) {
        log("user " + userUniqueId);
    }

    private static void log(String message) {
        if (sEnableLog) {
            Log.d(TAG, message);
        }
    }
}
