/*
 * Copies the app's own versionCode and versionName into the Const statics; it must run before they
 * are read. If the lookup fails, the old values stay and the stack trace is printed.
 */
package com.ralvador.sport.base.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {
    public static void init(Application app ) {
        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(),0);
            Const.VERSIONCODE = packageInfo.versionCode;
            Const.VERSION_NAME = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
