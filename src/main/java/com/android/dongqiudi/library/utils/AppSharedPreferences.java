/*
 * Persists the SDK's local user id and a JSON-serialized UserInfoModel in a private preferences
 * file named dqdSdk, all through static methods that share one cached SharedPreferences.
 */
package com.android.dongqiudi.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.dongqiudi.library.model.UserInfoModel;

public class AppSharedPreferences {
    private static final String TAG = "AppSharedPreferences";
    private static SharedPreferences sp;

    /**
     * The first context passed fills the static cache; later calls ignore their context and reuse
     * it.
     */
    private static SharedPreferences getDefault(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("dqdSdk", Context.MODE_PRIVATE);
        }
        return sp;
    }


    /**
     * 获取设本地用户id
     *
     * @param context
     * @return
     */
    public static String getUUID(Context context) {
        SharedPreferences sharedPreferences = getDefault(context);
        // Returns null when no id has been saved.
        return sharedPreferences.getString("com.ralvador.game.sdk.UUIDX_ENCRYPT", null);
    }

    public static UserInfoModel getUserInfo(Context context) {
        if (context == null) {
            return null;
        }
        String userInfoJson = getDefault(context).getString("com.ralvador.game.sdk.user_info", null);
        if (TextUtils.isEmpty(userInfoJson)) {
            return null;
        }
        try {
            // Any parse failure is printed and reported as null, the same result as a missing
            // entry.
            return JSON.parseObject(userInfoJson, UserInfoModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置用户id
     *
     * @param context
     * @param uuid
     * @return
     */
    public static boolean saveUUID(Context context, String uuid) {
        return getDefault(context).edit().putString("com.ralvador.game.sdk.UUIDX_ENCRYPT", uuid).commit();
    }

    public static boolean saveUserInfo(Context context, UserInfoModel userInfoModel) {
        // Passing null clears the stored user instead of writing it.
        if (userInfoModel == null) {
            return getDefault(context).edit().remove("com.ralvador.game.sdk.user_info").commit();
        }
        try {
            // commit writes synchronously and returns whether the write succeeded; a JSONException
            // during serialization yields false.
            return getDefault(context).edit().putString("com.ralvador.game.sdk.user_info", JSON.toJSONString(userInfoModel)).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;

    }

}
