package com.android.dongqiudi.library.view.floatball.menu;

import android.graphics.drawable.Drawable;

/**
 * 悬浮菜单项：图标和点击动作
 */
public abstract class MenuItem {
    public final Drawable mDrawable;

    public MenuItem(Drawable drawable) {
        mDrawable = drawable;
    }

    public abstract void action();
}
