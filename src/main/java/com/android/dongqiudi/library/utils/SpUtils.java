/*
 * Stores match and user state in one private SharedPreferences file named by spName, reached
 * through a process-wide instance from getInstance. Public getters and setters map to fixed keys,
 * or to a prefix joined with a match id, and pass through private typed helpers. These helpers
 * supply the defaults for reads and write through one shared editor. Writes use apply and return
 * before the data reaches disk, while clear uses commit and blocks until it is written.
 */
package com.android.dongqiudi.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SpUtils {

    private static final String spName = "MatchInfo";
    /**
     * volatile makes double-checked locking in getInstance publish a fully constructed object to
     * other threads.
     */
    public static volatile SpUtils instance;
    private SharedPreferences sp;
    /**
     * One editor is kept for the object's lifetime, and every setter applies through it.
     */
    private SharedPreferences.Editor editor;

    /**
     * Being public, the constructor also allows instances outside the singleton.
     */
    public SpUtils(Context ctx) {
        sp = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    private boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * Only the context from the first call is used. Contexts passed on later calls are ignored.
     */
    public static SpUtils getInstance(Context ctx) {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils(ctx);
                }
            }
        }
        return instance;
    }

    private int getInt(String key) {
        // Unset clothes colours read as -1, while getNetLine uses getIntOrZero and reads 0.
        return sp.getInt(key, -1);
    }

    private int getIntOrZero(String key) {
        return sp.getInt(key, 0);
    }

    private long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    private Set<String> getObject(String key) {
        // Returns null, not an empty set, when the key is absent.
        return sp.getStringSet(key, null);
    }

    private String getString(String key) {
        // A missing string reads as "", so callers cannot tell an unset value from a saved empty
        // one.
        return sp.getString(key, "");
    }

    private void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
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

    private void putObject(String key, Set<String> value) {
        editor.putStringSet(key, value);
        editor.apply();
    }

    private void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public void clear() {
        // Removes every key in this file, including the token, login status and per-match data.
        editor.clear().commit();
    }

    public int getAwayClothesColor(String matchId) {
        // The key is the prefix plus the id, so matchId "1001" reads "away_clothes_color_1001". A
        // null id gives the suffix "null".
        return getInt("away_clothes_color_" + matchId);
    }

    public int getHomeClothesColor(String matchId) {
        return getInt("home_clothes_color_" + matchId);
    }

    public boolean getLoginStatus() {
        return getBoolean("is_login");
    }

    public boolean getMatchHasEnd(String matchId) {
        return getBoolean("match_has_end_" + matchId);
    }

    public boolean getMatchHasSuspend(String matchId) {
        return getBoolean("match_has_suspend_" + matchId);
    }

    public long getMatchStartTime(String matchId) {
        // Seconds since the epoch, or 0 if nothing was ever saved for this match.
        return getLong("match_start_time_" + matchId);
    }

    public long getMatchSuspendTime(String matchId) {
        return getLong("match_suspend_time_" + matchId);
    }

    public int getNetLine() {
        return getIntOrZero("net_line");
    }

    public String getTeamList() {
        return getString("team_list_name");
    }

    public String getToken() {
        return getString("Authorization");
    }

    public String getUUID() {
        return getString("uuid");
    }

    public String getUserIcon() {
        return getString("user_icon");
    }

    public String getUserName() {
        return getString("user_name");
    }

    public void saveAwayClothesColor(String matchId, int color) {
        putInt("away_clothes_color_" + matchId, color);
    }

    public void saveHomeClothesColor(String matchId, int color) {
        putInt("home_clothes_color_" + matchId, color);
    }

    public void saveLoginStatus(boolean isLogin) {
        putBoolean("is_login", isLogin);
    }

    public void saveMatchHasEnd(String matchId, boolean hasEnd) {
        putBoolean("match_has_end_" + matchId, hasEnd);
    }

    public void saveMatchHasSuspend(String matchId, boolean hasSuspend) {
        putBoolean("match_has_suspend_" + matchId, hasSuspend);
    }

    public void saveMatchStartTime(String matchId) {
        // Stores whole seconds: a currentTimeMillis of 123456789 is stored as 123456.
        putLong("match_start_time_" + matchId, System.currentTimeMillis() / 1000);
    }

    public void saveMatchSuspendTime(String matchId) {
        putLong("match_suspend_time_" + matchId, System.currentTimeMillis() / 1000);
    }

    public void saveNetLine(int line) {
        putInt("net_line", line);
    }

    public void saveTeamList(String name) {
        putString("team_list_name", name);
    }

    public void saveToken(String token) {
        // The token lives under the key "Authorization", which getToken reads back.
        putString("Authorization", token);
    }

    public void saveUUID(String uuid) {
        putString("uuid", uuid);
    }

    public void saveUserIcon(String icon) {
        putString("user_icon", icon);
    }

    public void saveUserName(String name) {
        putString("user_name", name);
    }

}
