/*
 * Stand-in for the SopCast SDK's log switch (com.laifeng.sopcastsdk), which no registry serves.
 */
package com.laifeng.sopcastsdk.utils;

import android.util.Log;

public class SopCastLog {
    private static boolean open;

    public static void isOpen(boolean isOpen) {
        open = isOpen;
    }

    public static void d(String tag, String msg) {
        if (open) Log.d(tag, msg);
    }
}
