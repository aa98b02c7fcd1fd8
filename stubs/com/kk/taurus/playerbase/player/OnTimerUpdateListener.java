// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the once-a-second progress callback.
package com.kk.taurus.playerbase.player;

public interface OnTimerUpdateListener {

    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
