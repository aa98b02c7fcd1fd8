/*
 * Stand-in for the serenegiant common library's UI-thread helper (com.serenegiant.utils), which no
 * registry serves.
 */
package com.serenegiant.utils;

import android.os.Handler;
import android.os.Looper;

public final class UIThreadHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }
}
