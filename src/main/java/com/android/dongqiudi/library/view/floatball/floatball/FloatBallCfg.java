/*
 * Fixed settings for the floating ball: its side length, icon and the screen edge it docks to.
 */
package com.android.dongqiudi.library.view.floatball.floatball;

import android.graphics.drawable.Drawable;

/**
 * 悬浮球配置：大小、图标、停靠位置
 */
public class FloatBallCfg {
    public enum Gravity {
        /**
         * The only choice: docked on the left edge, centered vertically.
         */
        LEFT_CENTER(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);

        public final int value;

        Gravity(int value) {
            this.value = value;
        }
    }

    /**
     * Used directly as window width and height, so it is in pixels; convert from dp before passing
     * it in.
     */
    public final int mSize;
    public final Drawable mIcon;
    public final Gravity mGravity;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        mSize = size;
        mIcon = icon;
        mGravity = gravity;
    }
}
