// Stand-in for the play statistics of the private PlayerBase fork (com.kk.taurus.playerbase), which no
// registry serves: it logs each measure a decoder reports.
package com.kk.taurus.playerbase.utils;

import com.kk.taurus.playerbase.log.PLog;

public class PlayStatistics {

    private static final PlayStatistics INSTANCE = new PlayStatistics();

    public static PlayStatistics getInstance() {
        return INSTANCE;
    }

    public void onSourceSet(String tag, String sourceType, String source) {
        PLog.d(tag, "stat source " + sourceType + " " + source);
    }

    public void onError(String tag, String sourceType, String source, int errorCode) {
        PLog.e(tag, "stat error " + sourceType + " " + source + " code=" + errorCode);
    }

    public void onFirstFrame(String tag, String sourceType, String source, long costMs) {
        PLog.d(tag, "stat first frame " + sourceType + " " + source + " after " + costMs + "ms");
    }

    public void onBufferingStart(String tag, String sourceType, String source, long positionMs) {
        PLog.d(tag, "stat buffering " + sourceType + " " + source + " at " + positionMs + "ms");
    }
}
