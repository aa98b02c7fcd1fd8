/*
 * Writes info-level Android log lines only while the global enabled flag is true, which is false
 * by default.
 */
package com.ralvador.library.perseus.log

import android.util.Log

/**
 * 描述： 日志工具类
 */
class Logger {
    companion object {

        /**
         * 是否打开log
         */
        var enabled = false

        fun log(tag: String, info: String) {
            if (enabled) {
                Log.i(tag, info)
            }
        }

    }
}
