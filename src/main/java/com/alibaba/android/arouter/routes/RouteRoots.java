package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * What the arouter-register Gradle plugin adds to LogisticsCenter.loadRouterMap(): each module's
 * route root (and ARouter's own root and providers) is handed to ARouter by name, since there is no
 * dex for ARouter to scan.
 */
public final class RouteRoots {
    private static final String[] ROOTS = {"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$app", "ARouter$$Root$$base", "ARouter$$Root$$match", "ARouter$$Root$$payment", "ARouter$$Root$$user"};

    private RouteRoots() {
    }

    /** Call before ARouter.init, whose interceptor service is found through ARouter's own root. */
    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String root : ROOTS) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + root);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter roots not registered", e);
        }
    }
}
