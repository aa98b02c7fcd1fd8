/*
 * Static helpers for device and app tasks: network type, soft keyboard, display cutout layout,
 * installed-app checks, date parsing and HTTP header maps. The header builders read the token and
 * device id through SpUtils. getUUID also creates and saves a device id through createUUIDXX when
 * none is stored, so later calls reuse the same id. Cutout handling uses the platform API on SDK
 * 28 and up, and otherwise falls back to reflection on devices whose brand matches a fixed name.
 * Many failures are caught and logged or printed rather than thrown.
 */
package com.ralvador.sport.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ralvador.framework.log.Logger;
import com.ralvador.lib.ttplayer.MD5Util;
import com.ralvador.library.perseus.model.HttpHeaders;
import com.ralvador.sport.base.toast.ToastHelper;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SystemUtils {

    /**
     * Returns 0 when Wi-Fi is connected, 1 when only mobile data is connected, and 2 otherwise;
     * Wi-Fi wins when both are up. A null context also returns 0, the same as Wi-Fi.
     */
    public static int checkNetworkIsWifi(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return 2;
        }
        NetworkInfo gprs = null;
        NetworkInfo wifi = null;
        try {
            gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception ex) {
            Logger.error("SystemUtils", "checkNetworkIsWifi", ex);
        }
        return wifi != null && wifi.isConnected() ? 0 : (gprs != null && gprs.isConnected() ? 1 : 2);
    }

    public static void closeSoftKeyboard(Context context) {
        // Acts only when the context is an Activity with a focused view. It clears that focus,
        // then hides the keyboard using the focused view's window token.
        if (context != null && context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            try {
                View currentFocus = ((Activity) context).getCurrentFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) currentFocus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                currentFocus.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Encrypts a random UUID with a fixed suffix appended, prefixes "@" and saves the result as
     * the device id. If encryption or saving throws, the plain random UUID is returned without the
     * prefix and may not be saved.
     */
    public static String createUUIDXX () {
        String uuid = UUID.randomUUID().toString();
        try {
            uuid = MD5Util.encryptDES(uuid + "UUID_SALT_PLACEHOLDER");
            uuid = "@" + uuid;
            SpUtils.getInstance().saveUUID(uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uuid;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device time zone and returns epoch seconds. Null or
     * malformed input shows a toast and returns 0.
     */
    public static long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            return ts / 1000;
        } catch (Exception e) {
            ToastHelper.show("时间转化异常！");
            return 0;
        }
    }

    public static int getScreenWidth(WindowManager windowManager) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Builds a plain map from the stored token, the stored device id and a fixed User-Agent;
     * values not yet saved come through as empty strings. The log line shows only whether a token
     * exists.
     */
    public static Map<String, String> getHeader() {
        Map<String, String> headers = new HashMap<>();
        String token = SpUtils.getInstance().getToken();
        String uuid = SpUtils.getInstance().getUUID();
        headers.put("Authorization", token);
        Logger.debug("Authorization", " token = " + (TextUtils.isEmpty(token) ? "" : "***"));
        headers.put("UUID", uuid);
        headers.put("User-Agent", "MatchLive");
        return headers;
    }

    /**
     * Same three headers as getHeader, but in the network library's HttpHeaders type.
     */
    public static HttpHeaders getOAuthMap() {
        HttpHeaders headers = new HttpHeaders();
        String token = SpUtils.getInstance().getToken();
        String uuid = SpUtils.getInstance().getUUID();
        headers.put("Authorization", token);
        Logger.debug("Authorization", " token = " + (TextUtils.isEmpty(token) ? "" : "***"));
        headers.put("UUID", uuid);
        headers.put("User-Agent", "MatchLive");

        return headers;
    }

    /**
     * Unlike the other header builders, this creates and saves a device id when none is stored, so
     * the first call writes to SpUtils.
     */
    public static HttpHeaders getUUID() {
        HttpHeaders headers = new HttpHeaders();
        String uuid = SpUtils.getInstance().getUUID();
        if (TextUtils.isEmpty(uuid)) {
            uuid = createUUIDXX();
        }
        Logger.debug("SystemUtils", " uuid = " + uuid);
        headers.put("UUID", uuid);

        return headers;
    }

    /**
     * Uses the supplied token instead of the stored one; the device id still comes from SpUtils.
     */
    public static HttpHeaders getOAuthMap(String token) {
        HttpHeaders headers = new HttpHeaders();
        String uuid = SpUtils.getInstance().getUUID();
        headers.put("Authorization", token);
        Logger.debug("Authorization", " token = " + (TextUtils.isEmpty(token) ? "" : "***"));
        headers.put("UUID", uuid);
        headers.put("User-Agent", "MatchLive");

        return headers;
    }

    /**
     * Returns the lowercased text after the last dot, for example "Clip.MP4" gives "mp4", while
     * "archive." and "README" give "".
     */
    public static String getFileExtensionByFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int lastIndexOf = fileName.lastIndexOf(".");

        if (lastIndexOf == -1) {
            return "";
        } else {
            String fileExtension = fileName.substring(lastIndexOf + 1);
            if (TextUtils.isEmpty(fileExtension)) {
                return "";
            } else {
                return fileExtension.toLowerCase();
            }
        }
    }


    /**
     * A null view is ignored; unlike closeSoftKeyboard, focus is left unchanged.
     */
    public static void hideSoftInput(Context context, View view) {
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * An empty name returns false without a lookup. NameNotFoundException is printed and also
     * gives false.
     */
    public static boolean installedApp(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) return false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    /**
     * Reads the stored customer contact id, falling back to a fixed default. It opens a chat URI
     * only when one of two listed messaging packages is installed; otherwise it shows a toast and
     * returns.
     */
    public static void toQQ(Context context) {
        String customId = SpUtils.getInstance().getCustomerQQ();
        if (TextUtils.isEmpty(customId)) {
            customId = "123456789";
        }
        String url;
        if (installedApp(context, "com.tencent.mobileqq") || installedApp(context, "com.tencent.tim")) {
            url = "mqqwpa://im/chat?chat_type=wpa&uin=" + customId;
        } else {
            ToastHelper.show("请先安装QQ,再进行客服临时会话！");
            return;
        }
        Intent qqintent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        context.startActivity(qqintent);
    }

    /**
     * Reads a system property through reflection on the hidden SystemProperties class, with a
     * default of 0, and treats the value 1 as a cutout. Returns false for other brands or on any
     * reflection failure.
     */
    private static boolean hasCutout_XIAOMI(Context context) {
        boolean ret = false;
        if (!isMIUIRom()) {
            return false;
        }
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = "ro.miui.notch";
            valueArgs[1] = 0;
            ret = (int) get.invoke(SystemProperties, valueArgs) == 1;
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Lowercases Build.BRAND and compares it to a fixed name, so case differences match but any
     * other spelling does not.
     */
    public static boolean isMIUIRom() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand) && brand.toLowerCase().equals("xiaomi")) {
            return true;
        }
        return false;
    }

    public static boolean isOppoRom() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand) && brand.toLowerCase().equals("oppo")) {
            return true;
        }
        return false;
    }


    /**
     * 设置内容区域延伸到刘海区
     */
    public static void setDisplayInNotch(Context context, Window window) {

        // On SDK 28 and up, the short-edges cutout mode lets content extend into the cutout. Older
        // devices take the reflection path only when both the brand check and the system property
        // report a cutout; all others are left unchanged.
        if(Build.VERSION.SDK_INT >=28){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        } else if(hasCutout_XIAOMI(context)){
            setmiuiNotch(window);
        }
    }

    /**
     * Calls Window.addExtraFlags by reflection with the combined flag value. Any failure, such as
     * the method not existing, is swallowed and the window is left as it was.
     */
    public static void setmiuiNotch(Window window){
        try{
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(window, 0x00000100 | 0x00000200);
        }catch(Exception e){
        }
    }
}
