// Stand-in for ByteDance AppLog (com.bytedance.applog), which no registry serves: screen units.
package com.bytedance.applog.tracker;

import android.content.Context;

public class TrackerDisplayUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
