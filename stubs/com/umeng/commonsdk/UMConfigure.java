/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common). The served AAR's classes fail the JVM's
 * bytecode verifier (no stackmap frames), so it cannot run under Robolectric. Analytics: it keeps
 * the app key and channel that pre-initialisation gives and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        Log.i("UMConfigure", "preInit appKey=" + appKey + " channel=" + channel);
    }
}
