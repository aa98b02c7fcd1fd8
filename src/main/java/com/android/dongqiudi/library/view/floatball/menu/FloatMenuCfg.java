/*
 * Menu window width (mSize) and icon side (mItemSize), both in pixels; the item size also sets the
 * menu's height.
 */
package com.android.dongqiudi.library.view.floatball.menu;

/**
 * 悬浮菜单配置：菜单大小、菜单项大小
 */
public class FloatMenuCfg {
    public final int mSize;
    public final int mItemSize;

    public FloatMenuCfg(int size, int itemSize) {
        mSize = size;
        mItemSize = itemSize;
    }
}
