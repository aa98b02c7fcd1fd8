/*
 * Persists app state in one private SharedPreferences file named "MatchInfo", reached through a
 * lazily created shared instance bound to the application context. Typed getters and setters wrap
 * either fixed keys or per-match keys formed by appending a match id to a prefix. Objects and
 * lists are stored as JSON strings through fastjson, and failed serialization or parsing turns
 * into an empty string, null or an empty list. Getter defaults depend on type: an empty string,
 * false, -1 for clothes colors, and 0 for other ints and longs.
 */
package com.ralvador.sport.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ralvador.framework.log.Logger;
import com.ralvador.sport.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class SpUtils {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile SpUtils instance = null;

    private static final String spName = "MatchInfo";
    private SharedPreferences sharedPreferences;

    /**
     * Every put method reuses this one editor, and each put is followed by apply, so each setter
     * writes its own change asynchronously.
     */
    private SharedPreferences.Editor editor;

    public SpUtils(Context context) {

        sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * The unsynchronized check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from creating two instances. BaseApplication.application must be
     * set before the first call.
     */
    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils(BaseApplication.application);
                }
            }
        }
        return instance;
    }

    private String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    private int getInt(String key) {
        // Returns -1 when the key is absent; only the clothes color getters use this default.
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * Returns 0 when the key is absent; used for the identify status and the network line.
     */
    private int getIntOrZero(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    private long getLong(String key) {
        return sharedPreferences.getLong(key, 0l);
    }

    private void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    private void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    private void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void saveUserInfoChanged(boolean needChanged) {
        putBoolean("user_info_changed", needChanged);
    }

    public void saveLoginStatus(boolean isLogin) {
        putBoolean("is_login", isLogin);
    }

    public void saveIdentifyStatus(int status) {
        putInt("identify_status", status);
    }

    public void saveIsNeedIdentify(boolean isNeedIdentify) {
        putBoolean("is_need_identify", isNeedIdentify);
    }

    public boolean getLoginStatus() {
        return getBoolean("is_login");
    }

    public boolean getIsNeedIdentify() {
        return getBoolean("is_need_identify");
    }

    public int getIdentifyStatus() {
        return getIntOrZero("identify_status");
    }

    public boolean getUserInfoChanged() {
        return getBoolean("user_info_changed");
    }

    /**
     * Stores the current time in whole seconds, not milliseconds, under a key that includes the
     * match id, so each match keeps its own value; for example, match "42" writes
     * "match_start_time_42".
     */
    public void saveMatchStartTime(String matchId) {
        putLong("match_start_time_" + matchId, System.currentTimeMillis() / 1000l);
    }

    /**
     * Returns 0 if no start time was saved for this match.
     */
    public long getMatchStartTime(String matchId) {
        return getLong("match_start_time_" + matchId);
    }

    public void saveMatchSuspendTime(String matchId) {
        putLong("match_suspend_time_" + matchId, System.currentTimeMillis() / 1000l);
    }

    public long getMatchSuspendTime(String matchId) {
        return getLong("match_suspend_time_" + matchId);
    }

    public void saveMatchHasSuspend(String matchId, boolean hasSuspend) {
        putBoolean("match_has_suspend_" + matchId, hasSuspend);
    }

    public boolean getMatchHasSuspend(String matchId) {
        return getBoolean("match_has_suspend_" + matchId);
    }

    public void saveMatchHasEnd(String matchId, boolean hasEnd) {
        putBoolean("match_has_end_" + matchId, hasEnd);
    }

    public boolean getMatchHasEnd(String matchId) {
        return getBoolean("match_has_end_" + matchId);
    }

    public void saveNetLine(int line) {
        putInt("net_line", line);
    }

    public int getNetLine() {
        return getIntOrZero("net_line");
    }

    public void saveToken(String token) {
        putString("Authorization", token);
    }

    public String getToken() {
        return getString("Authorization");
    }

    public void saveUUID(String uuid) {
        putString("uuid", uuid);
    }

    public String getUUID() {
        return getString("uuid");
    }

    public void saveCustomerQQ(String qq) {
        putString("customer_qq", qq);
    }

    public String getCustomerQQ() {
        return getString("customer_qq");
    }

    public int getHomeClothesColor(String matchId) {
        return getInt("home_clothes_color_" + matchId);
    }

    public int getAwayClothesColor(String matchId) {
        return getInt("away_clothes_color_" + matchId);
    }

    public void saveHomeClothesColor(String matchId, int color) {
        putInt("home_clothes_color_" + matchId, color);
    }

    public void saveAwayClothesColor(String matchId, int color) {
        putInt("away_clothes_color_" + matchId, color);
    }

    /**
     * Public, unlike the other put helpers, so callers can store booleans under their own keys;
     * getBoolean reads an absent key as false.
     */
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 保存Object
     */
    public <T> void saveObject(String key, T object) {

        // The object goes through toJson, so a null object is stored as an empty string, which
        // getObject then reads back as null.
        editor.putString(key, toJson(object));
        editor.apply();
    }

    /**
     * 获取保存的Object对象
     */
    public <T> T getObject(String key, Class<T> c) {

        // An absent key yields "", which getBean maps to null without parsing.
        String result = sharedPreferences.getString(key, "");
        T list = getBean(result, c);
        return list;
    }

    /**
     * 获取保存的Object的List对象
     */
    public <T> List<T> getObjectList(String key, Class<T> c) {
        // An absent key yields an empty list without parsing.
        String result = sharedPreferences.getString(key, "");
        List<T> list = getBeanList(result, c);
        return list;
    }

    /**
     * 将某个结构体obj转化为json类型的字符串
     */
    public String toJson(Object obj) {
        // A null object returns "" rather than "null", and a serialization exception is printed
        // and also yields "".
        if (obj == null) return "";
        String result = "";
        try {
            result = JSON.toJSONString(obj).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将json格式的字符串转换为相应类型的对象
     */
    public <T> T getBean(String json, Class<T> c) {
        T bean = null;
        // Null or empty input returns null, and any parse exception is printed and also yields
        // null.
        if (json == null || json.equals("")) return bean;
        try {
            bean = JSON.parseObject(json, c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 将json格式的字符串转化为对应类型的列表对象
     */
    private <T> List<T> getBeanList(String json, Class<T> c) {
        // The empty list is returned for null or empty input and for a caught JSONException;
        // exceptions of other types from parsing reach the caller.
        List<T> list = new ArrayList<T>();
        if (json == null || json.equals("")) return list;
        try {
            list = JSON.parseArray(json, c);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void clear() {
        Logger.debug("SpUtils", "clear");
        // commit writes synchronously, unlike the apply used by the setters, so the wipe is on
        // disk when clear returns. It removes every key in the file, including the token, the
        // device id and all per-match data.
        editor.clear().commit();
    }

}
