package com.ralvador.videolib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ActivityUtils {

    /**
     * null, finishing or destroyed activities are not alive.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 屏幕宽度 (px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕短边 (px): portrait width, landscape height.
     */
    public static int getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
