/*
 * Helpers that set the status bar's color, its icon shade and whether content is laid out beneath
 * it.
 */
package com.ralvador.framework.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarHelper {

    /** 透明状态栏，内容延伸到状态栏下面 */
    public static void setTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would override the color set below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces all earlier visibility flags, so light mode must be added after this.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** 状态栏用深色的文字和图标 */
    public static void setStatusBarLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // ORing keeps the flags already set; the light flag takes effect from API 23.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** 白色状态栏，深色文字 */
    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // Set last so it adds to, rather than replaces, any existing visibility flags.
        setStatusBarLightMode(activity);
    }

    public static void init(Activity activity) {
        // This order matters: the translucent step overwrites visibility flags, so running light
        // mode first would lose its flag.
        setTranslucentStatusBar(activity);
        setStatusBarLightMode(activity);
    }
}
