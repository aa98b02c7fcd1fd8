/*
 * Application entry point that picks the API host, then initialises versions, the device UUID,
 * routing, the Perseus HTTP client, image loading and the video player in a fixed order. Each
 * lifecycle callback runs the superclass first and then forwards to AppJoint. The static
 * application field exposes this instance once onCreate has run.
 */
package com.ralvador.sport.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.RouteRoots;
import com.ralvador.lib.ttplayer.TTPlayer;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.base.util.VersionUtils;

import io.github.prototypez.appjoint.AppJoint;
import io.github.prototypez.appjoint.core.AppSpec;

import java.io.File;

import okhttp3.Cache;

@AppSpec
public class BaseApplication extends Application {
    public static Application application;

    // 0: 正式线路, 1: beta 线路, 其他: test1 线路
    private void switchNetLine() {
        // Any stored value other than 0 or 1, including negatives, selects the test1 prefix.
        int cur = SpUtils.getInstance().getNetLine();
        if (cur == 0) {
            ApiUrls.host = "https://";
        } else if (cur == 1) {
            ApiUrls.host = "https://beta-";
        } else {
            ApiUrls.host = "https://test1-";
        }
        // 设置 sport.server（如 http://127.0.0.1:PORT/）时，所有服务都指向本机的替身服务器
        String server = System.getProperty("sport.server");
        if (!TextUtils.isEmpty(server)) {
            ApiUrls.host = server;
            ApiUrls.redPacketSocketUrl = server.replaceFirst("^http", "ws") + ApiUrls.redPacketSocketUrl.substring("ws://".length());
        }
    }

    public void initPerseus(Application application) {
        final Perseus perseus = Perseus.Companion.getInstance();
        // init runs before configure so the application is set before the builder options are
        // applied.
        perseus.init(application);
        Perseus.Builder builder = new Perseus.Builder();
        // Each timeout is 1000*10 = 10000 in the builder's unit.
        builder.setReadTimeout(1000*10);
        builder.setConnectTimeout(1000*10);
        builder.setWriteTimeout(1000*10);
        builder.setCallTimeout(1000*10);
        // OkHttp disk cache in a volley folder under the app cache directory, capped at
        // 20L*1024*1024 = 20,971,520 bytes; the long literal keeps the product in long arithmetic.
        builder.setCache(new Cache(new File(application.getCacheDir(), "volley"), 20L * 1024 * 1024));
        perseus.configure(builder);
        perseus.setDebug(true);
        Perseus.Companion.getInstance().setHeaders(SystemUtils.getOAuthMap());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the static field already holds this instance for everything initialised
        // below.
        application = this;
        switchNetLine();
        VersionUtils.init(application);
        // A UUID is created only when none is stored; TextUtils.isEmpty treats null and empty
        // alike.
        if (TextUtils.isEmpty(SpUtils.getInstance().getUUID())) {
            SystemUtils.createUUIDXX();
        }
        RouteRoots.register();
        ARouter.init(this);
        initPerseus(this);
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        // ByteDance's engine is decoder plan 1 and the default: TTPlayer and VideoPlayer.preload follow it
        com.kk.taurus.playerbase.config.PlayerConfig.addDecoderPlan(new com.kk.taurus.playerbase.entity.DecoderPlan(1, TTPlayer.class.getName(), "TTPlayer"));
        // The default plan id matches the plan registered on the line above, and the player
        // library is initialised only after both are set.
        com.kk.taurus.playerbase.config.PlayerConfig.setDefaultPlanId(1);
        com.kk.taurus.playerbase.config.PlayerLibrary.init(this);
        AppJoint.get().onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppJoint.get().attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppJoint.get().onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppJoint.get().onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppJoint.get().onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppJoint.get().onTrimMemory(level);
    }

}
