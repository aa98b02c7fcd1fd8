package com.renrebex.video.util;

import android.util.Log;

/**
 * 日志管理工具
 */
public class Logger {

    private static int logLevel = Log.WARN;

    public static void debug(String tag, String msg) {
        // WARN (5) is above DEBUG (3), so this check fails and debug output is suppressed.
        if (logLevel <= Log.DEBUG) {
            if (msg == null)
                msg = "msg is Null";
            Log.d(tag, msg);
        }
    }
}
