/*
 * An Application subclass marked with AppJoint's @ModuleSpec; its onCreate only calls the
 * superclass and adds no setup of its own.
 */
package com.ralvador.sport.match;

import android.app.Application;

import io.github.prototypez.appjoint.core.ModuleSpec;

@ModuleSpec
public class MatchApplication extends Application {
    public static final String TAG = MatchApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
