/*
 * Builds the signature headers that NetRequest attaches to signed GET and POST requests. The sign
 * is an MD5 digest, made by MD5Utils.getPwd, of the payload, a timestamp in seconds and the device
 * UUID. Both header builders return the same keys: Content-Type, UUID, time and sign, plus
 * Authorization when a stored user has a non-empty access token.
 */
package com.android.dongqiudi.library.http;

import android.text.TextUtils;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.MD5Utils;
import com.android.dongqiudi.library.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求签名
 */
public class HttpSignUtil {
    private static String APP_HTTP_REQUEST_SIGN;

    public static final int SIGN_INVALID_ERROR_CODE = 31001;
    public static final int SIGN_REQUEST_TIMEOUT = 3000;
    public static final int SIGN_REQUEST_RETRY = 40003;
    private static final String tag = "HttpSignUtil";
    private static final String SIGN_API_KEY = "ralvador.com";

    /**
     * Concatenates in the order data, time, uuid before hashing, so the server must rebuild
     * exactly that string: data "a", time "100" and uuid "u" hash "a100u".
     */
    public static String buildSign(String data, String uuid, String time) {
        return MD5Utils.getPwd(data + time + uuid);
    }

    /**
     * @return 头部注入sign  GET
     */
    public static Map<String, String> getSignHeaderGet(String data) {
        String deviceUUID = SdkUtils.getLocalUUID(DQDSDKManager.getInstance().app());
        // Seconds, not milliseconds: 1234567 ms becomes "1234". The same value goes into both the
        // time header and the sign, so the receiver can recompute the sign.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = buildSign(data, deviceUUID, time);
        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(DQDSDKManager.getInstance().app());
        // Stays empty when no user is stored, and the Authorization header is then left out; a
        // stored user whose token is null or empty is treated the same way by TextUtils.isEmpty.
        String token = "";
        if (userInfoModel != null) {
            token = userInfoModel.accessToken;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "no-application/x-www-form-urlencoded");
        headers.put("UUID", deviceUUID);
        headers.put("time", time);
        headers.put("sign", sign);

        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }

        return headers;
    }

    /**
     * @return 头部注入sign  POST
     */
    public static Map<String, String> getSignHeaderPost(String data) {
        // Same steps as getSignHeaderGet; only the data differs, because postFormRequest passes
        // the sorted form parameters here instead of the URL.
        String deviceUUID = SdkUtils.getLocalUUID(DQDSDKManager.getInstance().app());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = buildSign(data, deviceUUID, time);
        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(DQDSDKManager.getInstance().app());
        String token = "";
        if (userInfoModel != null) {
            token = userInfoModel.accessToken;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "no-application/x-www-form-urlencoded");
        headers.put("UUID", deviceUUID);
        headers.put("time", time);
        headers.put("sign", sign);
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }

        return headers;
    }
}
