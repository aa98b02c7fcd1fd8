/*
 * Dialog base that applies the DialogStyle theme and can stretch its window to the full display
 * width in pixels.
 */
package com.ralvador.sport.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.ralvador.sport.base.R;

/**
 * 对话框基类：无标题、透明背景
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    /** 对话框宽度铺满屏幕 */
    public void resetWidth() {
        // Reads, changes and writes back the window attributes, so every other layout parameter is
        // kept.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
    }
}
