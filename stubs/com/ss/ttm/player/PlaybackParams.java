// Stand-in for ByteDance TTVideoEngine's player (com.ss.ttm.player), which no registry serves: playback speed.
package com.ss.ttm.player;

public class PlaybackParams {

    private float mSpeed = 1f;

    public PlaybackParams setSpeed(float speed) {
        mSpeed = speed;
        return this;
    }

    public float getSpeed() {
        return mSpeed;
    }
}
