// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the library's start.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {

    /** Keeps the application context that players, decoders and the audio manager are built from. */
    public static void init(Context context) {
        AppContextAttach.attach(context);
    }
}
