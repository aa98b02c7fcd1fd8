/*
 * Static entry point for toasts: resolves string resource ids, then forwards the text to the
 * ToastManager singleton.
 */
package com.ralvador.sport.base.toast;

import android.content.res.Resources;

import com.ralvador.sport.base.BaseApplication;

public class ToastHelper {

    public static void show(Object resId) {
        // An Integer is taken as a string resource id. If it is missing, the stack trace is
        // printed and no toast appears.
        if (resId instanceof Integer) {
            try {
                resId = BaseApplication.application.getString((int) resId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                return;
            }
        }

        showToast(resId, true);
    }

    public static void showToast(Object msg, boolean isShort) {
        ToastManager.getInstance().show(msg, isShort);
    }
}
