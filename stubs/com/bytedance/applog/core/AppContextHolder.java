// Stand-in for ByteDance AppLog (com.bytedance.applog), which no registry serves: the application the SDK
// runs in, set by AppLog.init.
package com.bytedance.applog.core;

import android.app.Application;

public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public Application application;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }
}
