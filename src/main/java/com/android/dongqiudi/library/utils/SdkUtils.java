/*
 * Static helpers for an Android SDK library: toasts, dp-to-pixel conversion and screen size,
 * mapping file uris to media-store uris, a persisted device identifier, format checks for names,
 * ID card numbers and phone numbers, key-sorted JSON for parameter maps, and checks on whether the
 * package in DqdConstants.PACKAGE_NAME is installed and recent enough. The class holds no state of
 * its own. getLocalUUID builds the identifier once, stores it through AppSharedPreferences and
 * returns the stored value on later calls. The screen-size helpers take their context from
 * DQDSDKManager.getInstance().app() rather than from a parameter.
 */
package com.android.dongqiudi.library.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkUtils {

    /**
     * The result is exactly what MD5Utils.getPwd returns for the input.
     */
    public static String getSign(String sign) {
        return MD5Utils.getPwd(sign);
    }

    public static void myToast(Context context, String text, int duration) {
        // A null context makes this a silent no-op instead of a crash.
        if (context == null) {
            return;
        }
        // 先用空文本创建再 setText（Robolectric 的 Toast 不接受 null 文本）
        Toast toast = Toast.makeText(context, "", duration);
        toast.setText(text);
        toast.show();
    }

    /****
     * convert dip or dp to pixel
     */
    public static int dp2px(Context context, float px) {
        // density is the scale from dp to physical pixels: 1.0 on a baseline screen and 2.0 on a
        // screen twice as dense.
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results half up: 10 dp at density 1.5
        // gives 15.5 → 15, and 3 dp at 1.5 gives 4.5 + 0.5 = 5.0 → 5.
        return (int) (px * scale + 0.5f);
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Uses the application context from DQDSDKManager, so it can be called without an
        // Activity.
        WindowManager window = (WindowManager) DQDSDKManager.getInstance().app().getSystemService(Context.WINDOW_SERVICE);
        window.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager window = (WindowManager) DQDSDKManager.getInstance().app().getSystemService(Context.WINDOW_SERVICE);
        window.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Maps a file:// image uri to its content:// uri in the media store, if found.
     */
    public static Uri getUri(Context context, Intent intent) {
        Uri uri = intent.getData();
        intent.getType();
        if (uri != null) {
            String data = uri.getEncodedPath();
            // Only file-scheme uris with a path are rewritten. Content uris and other schemes come
            // back unchanged, and an intent with no data returns null.
            if (uri.getScheme().equals("file") && (data != null)) {
                // The encoded path keeps escapes such as %20, but the DATA column holds the plain
                // path, so it must be decoded before the lookup.
                String path = Uri.decode(data);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                try {
                    if (cur != null) {
                        // If several rows match, index ends up as the _ID of the last row. It
                        // stays 0 when nothing matches.
                        for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                            index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                            index = cur.getInt(index);
                        }
                    }
                    if (index != 0) {
                        Uri u = Uri.parse("content://media/external/images/media/" + index);
                        if (u != null) {
                            uri = u;
                        }
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even if reading a row
                    // throws.
                    if (cur != null) {
                        cur.close();
                    }
                }
            }
        }
        return uri;
    }

    /***
     * get UUID String
     */
    public static String getLocalUUID(Context context) {
        if (context == null) {
            // A null context falls back to the application context from DQDSDKManager.
            context = DQDSDKManager.getInstance().app();
        }
        String uuid = AppSharedPreferences.getUUID(context);
        // Once an identifier has been saved it is returned as is, so every later call gives the
        // same value.
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        String imei = null;
        String simSerialNumber = null;
        String macAddress = null;
        String androidId = null;
        String serialNo = null;

        // Each source is read in its own try block. A missing permission or a failing service only
        // leaves that one value null and does not stop the rest.
        try {
            Object phone = context.getSystemService(Context.TELEPHONY_SERVICE);
            if (phone != null && phone instanceof TelephonyManager) {
                TelephonyManager tm = (TelephonyManager) phone;
                if (tm != null) {
                    imei = tm.getDeviceId();
                    simSerialNumber = tm.getSimSerialNumber();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                if (wifiManager.getConnectionInfo() != null) {
                    macAddress = wifiManager.getConnectionInfo().getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            serialNo = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null or empty values become "" so that the concatenations below never embed the text
        // "null".
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }
        if (TextUtils.isEmpty(simSerialNumber)) {
            simSerialNumber = "";
        }
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "";
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }
        if (TextUtils.isEmpty(serialNo)) {
            serialNo = "";
        }
        // Two digests are joined: one over the telephony and Wi-Fi values, one over the Android ID
        // and build serial.
        uuid = MD5Utils.getMessageDigest((imei + simSerialNumber + macAddress).getBytes());
        uuid += MD5Utils.getMessageDigest((androidId + serialNo).getBytes());
        // This branch runs only if both digests come back empty. It tries the 32-character value
        // in the external .uuid.x file, then a digest of a random UUID.
        if (TextUtils.isEmpty(uuid)) {
            uuid = getUUIDXCache(context);
            if (TextUtils.isEmpty(uuid))
                uuid = MD5Utils.getMessageDigest(UUID.randomUUID().toString().getBytes());
        }
        try {
            // The stored form is "@" followed by the DES output of the value plus a fixed suffix.
            // If encryption throws, the plain digest is kept without the "@".
            uuid = "@" + MD5Utils.encryptDES(uuid + "zQcN6aR4");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saving here lets the early return above answer all later calls.
        AppSharedPreferences.saveUUID(context, uuid);
        return uuid;
    }

    /**
     * get UUID by file
     */
    public static String getUUIDXCache(Context context) {
        // Returns null unless external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            if (directory != null) {
                directory = new File(directory.getAbsolutePath(), ".uuid.x");
            }
            if (directory != null && directory.exists()) {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(directory);
                    byte[] bytes = new byte[1024];
                    // A single read of at most 1024 bytes, decoded with the platform default
                    // charset.
                    int length = inputStream.read(bytes);
                    String uuid = length > 0 ? new String(bytes, 0, length) : "";
                    if (!TextUtils.isEmpty(uuid)) {
                        // Only content of exactly 32 characters is accepted. Any other length, a
                        // missing file or a read error leads to null.
                        if (uuid.length() == 32) {
                            return uuid;
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 判断名字合法性：纯汉字，或由间隔号(· 或 •)连接的两段汉字
     */

    public static boolean legalName(String name) {
        if (name.contains("·") || name.contains("•")) {
            if (name.matches("^[\\u4e00-\\u9fa5]+[\u00b7\u2022][\\u4e00-\\u9fa5]+$")) {
                return true;
            } else {
                return false;
            }
        } else {
            if (name.matches("^[\\u4e00-\\u9fa5]+$")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 验证身份证号信息
     */
    public static boolean legalCardNo(String cardNo) {
        // Upper-casing lets a trailing lowercase x pass. Only the shape is checked: 15 digits, or
        // 17 digits followed by a digit or X. A null input throws.
        String cardNoApp = cardNo.toUpperCase();
        String regx = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        if (cardNoApp.matches(regx))
            return true;
        else
            return false;
    }

    /**
     * 验证手机号信息
     */
    public static boolean legalPhone(String phone) {
        // Accepts exactly 11 digits starting with 1. A leading "+86", spaces or dashes make it
        // fail.
        String phoneRegx = "^(1)\\d{10}$";
        Pattern pattern = Pattern.compile(phoneRegx);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /***
     * 对相应的key排序
     */
    public static String sort(Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(map.entrySet());
            // Keys are compared with String.compareTo, which orders by UTF-16 code units. Upper
            // case comes before lower case, so "B" sorts ahead of "a". The map {"t":"1","a":"2"}
            // is ordered a, then t.
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return (o1.getKey()).compareTo(o2.getKey());
                }
            });
            // The sorted entry list is serialized rather than the map, so the JSON keeps the key
            // order no matter what Map implementation was passed.
            return JSON.toJSONString(infoIds);
        }
        // A null or empty map gives "".
        return "";
    }

    /*****
     * main apk
     * ***/

    public static boolean isDqdLatest(Context context) {
        // The version check runs only when the package is found, because && short-circuits.
        return isInstalled(context) && isInstallDqd4Init(context);
    }

    public static boolean isInstalled(Context context) {
        String packageName = DqdConstants.PACKAGE_NAME;
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // The package name is compared against the returned info before the app is reported as
            // installed.
            if (info != null && info.packageName.equals(packageName)) {
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here, and it leaves the result false. The
            // two-argument overload below catches every Exception.
            e.printStackTrace();
        }
        return isInstalled;
    }

    public static boolean isInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (info != null && info.packageName.equals(packageName)) {
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isInstalled = false;
        }
        return isInstalled;
    }

    public static boolean isInstallDqd4Init(Context context) {
        // getVersion returns 0 when the package is missing or lookup fails. For example, with
        // VERSION 120 an installed versionCode 130 gives true and 110 gives false.
        return DqdConstants.VERSION <= getVersion(context);
    }

    public static int getVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(DqdConstants.PACKAGE_NAME, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*****
     * toast message
     * @param imgUrl
     * @param message
     */
    public static void toastMessage(Activity context, String imgUrl, String message) {
        // An Activity is required for getLayoutInflater. The view is inflated with no parent
        // because it becomes the toast's own view.
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_login_success, null);
        ImageView headImg = (ImageView) view.findViewById(R.id.iv_head);
        TextView msg = (TextView) view.findViewById(R.id.tv_message);
        // Glide shows the default head drawable while loading and keeps it if loading fails.
        Glide.with(context).load(imgUrl).placeholder(R.drawable.dqd_icon_user_head).error(R.drawable.dqd_icon_user_head).into(headImg);
        // An empty or null message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            msg.setText(message);
        }
        Toast toast = new Toast(context);
        // Shown at the top of the screen, offset 50 px down.
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
