/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:common), whose served classes cannot run under
 * Robolectric (see UMConfigure): events are written to the log and sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }
}
