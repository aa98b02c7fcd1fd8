/*
 * Static helpers for the player: they sort connectivity into three int codes, turn null or empty
 * strings into safe values, and show short toasts.
 */
package com.renrebex.video.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class NetworkUtil {

    /**
     * Wi-Fi is checked first, so with both Wi-Fi and mobile connected the result is NETWORK_WIFI
     * (0). Missing or disconnected info for both types gives NETWORK_NONE.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected()) {
            return NETWORK_WIFI;
        } else if (gprs != null && gprs.isConnected()) {
            return NETWORK_MOBILE;
        }

        return NETWORK_NONE;
    }

    /**
     * null 或空字符串转换成空字符串
     */
    public static String nullToEmpty(String source) {
        // Both null and "" return "", and any other string is returned unchanged.
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        return source;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null and empty input both take the first branch, so Uri.parse is never handed null.
     */
    public static Uri parseUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return Uri.parse("");
        } else {
            return Uri.parse(uri);
        }
    }

    /**
     * Callers compare these with ==, so the three values only need to be distinct.
     */
    public static final int NETWORK_NONE = 2;
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_MOBILE = 1;

}
