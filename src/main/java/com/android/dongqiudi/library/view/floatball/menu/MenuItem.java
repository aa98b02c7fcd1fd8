/*
 * An entry in the floating menu: the drawable and description become the icon's image and content
 * description, and action() runs when the icon is tapped.
 */
package com.android.dongqiudi.library.view.floatball.menu;

import android.graphics.drawable.Drawable;

/**
 * 悬浮菜单项：图标、说明和点击动作
 */
public abstract class MenuItem {
    public final Drawable mDrawable;
    public final String mDescription;

    public MenuItem(Drawable drawable, String description) {
        mDrawable = drawable;
        mDescription = description;
    }

    public abstract void action();
}
