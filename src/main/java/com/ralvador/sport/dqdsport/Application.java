/*
 * At process start, pre-initialises the analytics SDK with the install channel and then installs
 * the crash handler.
 */
package com.ralvador.sport.dqdsport;

import android.text.TextUtils;

import com.ralvador.framework.log.Logger;
import com.ralvador.sport.base.util.CrashHandler;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.commonsdk.UMConfigure;

import io.github.prototypez.appjoint.core.ModuleSpec;

@ModuleSpec
public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the SDK and the crash handler are set up before any
        // activity starts.
        preInitUM();
    }

    private void preInitUM() {
        // Channel written into the APK by Walle, "official" when absent
        String appChannel = WalleChannelReader.getChannel(this);
        if (TextUtils.isEmpty(appChannel)) {
            appChannel = "official";
        }
        Logger.log("Application", "chanel = " + appChannel);
        // The channel is always non-empty here, because an empty result was replaced above.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", appChannel);
        CrashHandler.getInstance().init(this);
    }
}
