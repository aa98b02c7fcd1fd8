// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the base of every decoder.
package com.kk.taurus.playerbase.player;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * States: -2 end, -1 error, 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped,
 * 6 playback complete. Each change is reported as event -99031 with the state in "int_data".
 */
public abstract class BaseInternalPlayer {

    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    private int mCurrentState = STATE_IDLE;
    private int mBufferPercentage;

    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    public abstract void setDataSource(DataSource dataSource);

    public abstract void setDisplay(SurfaceHolder surfaceHolder);

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract void setMute(boolean mute);

    public abstract void setSpeed(float speed);

    public abstract boolean isPlaying();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getAudioSessionId();

    public abstract void start();

    public abstract void start(int msc);

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(int msc);

    public abstract void stop();

    public abstract void reset();

    public abstract void destroy();

    public final void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public final void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public final int getState() {
        return mCurrentState;
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    protected final void updateStatus(int status) {
        mCurrentState = status;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", status);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    protected final void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    protected final void submitErrorEvent(int eventCode, Bundle bundle) {
        if (mOnErrorEventListener != null) {
            mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        }
    }

    /**
     * This stub ignores extra and reports the percentage as a buffering-update player event under
     * int_data, unlike PlayerBase, which passes both to the listener set by
     * setOnBufferingListener.
     */
    protected final void submitBufferingUpdate(int bufferPercentage, Bundle extra) {
        mBufferPercentage = bufferPercentage;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", bufferPercentage);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_UPDATE, bundle);
    }
}
