// Stand-in for Qiniu QPlayer's engine (com.qiniu.qplayer.mediaEngine), which no registry serves: the
// engine inside PLMediaPlayer. It decodes nothing: it keeps the source, whether it plays and the time
// spent playing.
package com.qiniu.qplayer.mediaEngine;

import android.os.SystemClock;

public class MediaPlayer {

    private String mPath;
    private boolean mPlaying;
    private long mPosition;
    private long mPlayingSince;

    public void setDataSource(String path) {
        mPath = path;
        mPlaying = false;
        mPosition = 0;
    }

    public String getDataSource() {
        return mPath;
    }

    public void start() {
        if (!mPlaying) {
            mPlayingSince = SystemClock.uptimeMillis();
            mPlaying = true;
        }
    }

    public void pause() {
        mPosition = getCurrentPosition();
        mPlaying = false;
    }

    public void seekTo(long msec) {
        mPosition = Math.max(0, msec);
        mPlayingSince = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        return mPlaying ? mPosition + SystemClock.uptimeMillis() - mPlayingSince : mPosition;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
