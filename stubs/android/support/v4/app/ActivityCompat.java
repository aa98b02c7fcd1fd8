/*
 * Stand-in for the support library's ActivityCompat (com.android.support:support-compat), whose
 * two start calls ARouter 1.5.2 makes to open an activity route. The class lives on as androidx's
 * ActivityCompat; the support artifact itself can't join the build (its resources clash with
 * androidx core's in aapt), so these hand over to androidx.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
