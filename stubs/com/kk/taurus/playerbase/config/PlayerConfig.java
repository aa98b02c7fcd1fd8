// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the decoder plan setting.
package com.kk.taurus.playerbase.config;

public class PlayerConfig {

    /** Plan 0 is the library's own decoder (SysMediaPlayer); nothing registers another plan. */
    private static int mDefaultPlanId = 0;

    public static int getDefaultPlanId() {
        return mDefaultPlanId;
    }
}
