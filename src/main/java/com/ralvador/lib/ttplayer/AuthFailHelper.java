package com.ralvador.lib.ttplayer;

import android.os.Handler;
import android.os.Looper;

/**
 * 播放鉴权失败 (-9969) 后为 vid 换取新的 play-auth token。 The tree names no play-auth service to
 * ask for one, so no refreshed token is held and a refresh reports onFailed (TTPlayer then reports
 * the error).
 */
public class AuthFailHelper {

    private static final AuthFailHelper INSTANCE = new AuthFailHelper();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static AuthFailHelper get() {
        return INSTANCE;
    }

    /**
     * The refreshed token for the vid, null when none is held.
     */
    public String getToken(String vid) {
        return null;
    }

    public void asyncProcessAuthFail(final String vid, final AuthFailCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(vid);
            }
        });
    }

    public interface AuthFailCallback {

        void onSuccess(String vid, String token);

        void onFailed(String vid);
    }
}
