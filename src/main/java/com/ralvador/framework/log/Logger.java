/*
 * Thin wrappers over android.util.Log. Each message goes through String.valueOf, so a null message
 * logs as the text "null". log writes at info level; d and debug both write at debug level.
 */
package com.ralvador.framework.log;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
