/*
 * Base dialog that closes on an outside tap; resetWidth stretches its window to the full screen
 * and anchors it to the end edge.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ralvador.sport.match.R;

/**
 * 直播页右侧弹出的窗口基类：无标题、透明背景，resetWidth 之后铺满屏幕、内容靠右。
 */
public class BaseRightWindow extends Dialog {

    public BaseRightWindow(Context context) {
        super(context, R.style.DialogStyle);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 窗口铺满屏幕并靠右，左侧空白区域（empty_view）点击关闭。须在 show() 之后调用。
     */
    public void resetWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The attributes are read, changed and written back through setAttributes so the window
        // applies them. Without a window nothing changes.
        window.setGravity(Gravity.END);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
