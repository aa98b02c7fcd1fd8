// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the application context holder.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class AppContextAttach {

    private static Context mAppContext;

    public static void attach(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /** null until PlayerLibrary.init has run. */
    public static Context getApplicationContext() {
        return mAppContext;
    }
}
