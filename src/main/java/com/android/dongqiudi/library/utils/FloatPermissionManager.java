/*
 * Checks and requests the permission to draw overlay windows.
 */
package com.android.dongqiudi.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限：检查与申请
 */
public class FloatPermissionManager {

    public boolean checkPermission(Context context) {
        // Below API 23 the permission is granted at install, so the check always passes.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public void applyPermission(Activity activity) {
        // Opens the system settings page for this package; nothing waits for the result, so
        // callers must check again later.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
