/*
 * Base page that keeps a static list of live pages and offers two window modes: content beneath a
 * translucent status bar, and immersive fullscreen.
 */
package com.ralvador.framework.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面基类，记录打开着的页面
 */
public class BaseActivity extends AppCompatActivity {
    /** 当前打开着的页面，按打开的顺序 */
    public static List<BaseActivity> activityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate and removed in onDestroy, so the list holds each page from
        // creation to destruction in creation order.
        activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Until this runs the list keeps a strong reference to the page.
        activityList.remove(this);
    }

    /** 内容延伸到透明的状态栏下面 */
    protected void setFullScreenWithStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final ViewGroup contentView = findViewById(android.R.id.content);
        // The first child of the content frame is the layout from setContentView, so call this
        // after setContentView; with no child it only sets the flag.
        final ViewGroup contentChild = (ViewGroup) contentView.getChildAt(0);
        if (contentChild != null) {
            // Without the system-window padding the layout extends under the status bar.
            contentChild.setFitsSystemWindows(false);
            contentChild.setClipToPadding(true);
        }
    }

    /** 隐藏状态栏和导航栏（沉浸模式） */
    protected void hideSystemUI() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Plain IMMERSIVE, not sticky: a swipe brings the bars back and they stay until this is
        // called again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // From API 28, short-edges mode lets content draw into a display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
    }
}
