package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * What the arouter-register Gradle plugin adds to LogisticsCenter.loadRouterMap(): each module's
 * route root is handed to ARouter by name, since there is no dex for ARouter to scan.
 */
public final class RouteRoots {
    private static final String[] ROOTS = {"app", "base", "match", "payment", "user"};

    private RouteRoots() {
    }

    /** Call after ARouter.init. */
    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : ROOTS) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$" + module);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter roots not registered", e);
        }
    }
}
