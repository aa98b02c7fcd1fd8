/*
 * Base for the SDK's pages: stretches the window to fill the screen and owns one lazily created
 * loading dialog.
 */
package com.android.dongqiudi.library.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.dongqiudi.library.view.ProgressDialog;

/**
 * SDK 页面基类：窗口尺寸和加载框
 */
public class BaseActivity extends Activity {
    private ProgressDialog mProgressDialog;

    /**
     * 按屏幕尺寸设置Activity宽高
     */
    protected void setWidthAndHeight() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    public void dialogShow() {
        // Created on first use and reused for every later show.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // Skipping a finishing activity avoids showing a dialog on a window that is going away,
        // which Android rejects.
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dialogDismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        dialogDismiss();
        super.onDestroy();
    }
}
