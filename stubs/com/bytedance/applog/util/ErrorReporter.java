// Stand-in for ByteDance AppLog (com.bytedance.applog), which no registry serves: the SDK's error report,
// written to the log (nothing is sent).
package com.bytedance.applog.util;

import android.util.Log;

public class ErrorReporter {

    public static void report(Throwable throwable) {
        Log.e("AppLog", "error", throwable);
    }
}
