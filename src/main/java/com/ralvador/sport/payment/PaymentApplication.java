/*
 * Application subclass marked with @ModuleSpec for AppJoint; onCreate only calls the superclass
 * and does no setup of its own.
 */
package com.ralvador.sport.payment;

import android.app.Application;

import io.github.prototypez.appjoint.core.ModuleSpec;

@ModuleSpec
public class PaymentApplication extends Application {
    public static final String TAG = PaymentApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
