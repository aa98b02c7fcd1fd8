/*
 * Stand-in for AppJoint's runtime (io.github.prototypez:app-joint-core) and what its Gradle plugin
 * weaves into it, neither of which a registry serves: it holds the @ModuleSpec applications (the
 * plugin lists them in createModuleApplications) and forwards the @AppSpec application's lifecycle calls
 * to each of them.
 */
package io.github.prototypez.appjoint;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppJoint {
    private static final AppJoint INSTANCE = new AppJoint();

    private final List<Application> moduleApplications = new ArrayList<>();

    private AppJoint() {
    }

    /** The plugin's list of @ModuleSpec applications, made once for each application process. */
    private void createModuleApplications() {
        moduleApplications.clear();
        moduleApplications.add(new com.ralvador.sport.dqdsport.Application());
        moduleApplications.add(new com.ralvador.sport.match.MatchApplication());
        moduleApplications.add(new com.ralvador.sport.payment.PaymentApplication());
    }

    public static AppJoint get() {
        return INSTANCE;
    }

    /** Gives each module application the app's base context, so that it works as a Context. */
    public void attachBaseContext(Context context) {
        createModuleApplications();
        try {
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            for (Application app : moduleApplications) {
                attach.invoke(app, context);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void onCreate() {
        for (Application app : moduleApplications) app.onCreate();
    }

    public void onConfigurationChanged(Configuration configuration) {
        for (Application app : moduleApplications) app.onConfigurationChanged(configuration);
    }

    public void onLowMemory() {
        for (Application app : moduleApplications) app.onLowMemory();
    }

    public void onTerminate() {
        for (Application app : moduleApplications) app.onTerminate();
    }

    public void onTrimMemory(int level) {
        for (Application app : moduleApplications) app.onTrimMemory(level);
    }
}
