// Stand-in for PlayerBase's own decoder (com.kk.taurus.playerbase, plan 0), which no registry serves.
// It decodes nothing: it walks the player states (prepare, start, pause, resume, seek, stop, reset)
// and reports their events as a decoder does; the position is the time spent playing and the
// duration is unknown (0), as for a stream.
package com.kk.taurus.playerbase.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public class SysMediaPlayer extends BaseInternalPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DataSource mDataSource;
    private int mTargetState;
    private int mStartSeekPos;
    private int mPosition;
    private long mStartedAt;
    private boolean mRenderStarted;

    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            updateStatus(STATE_PREPARED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, BundlePool.obtain());
            if (mTargetState == STATE_STARTED) {
                start();
            } else if (mTargetState == STATE_PAUSED) {
                pause();
            }
        }
    };

    @Override
    public void setDataSource(DataSource dataSource) {
        mHandler.removeCallbacks(mPrepared);
        mDataSource = dataSource;
        mPosition = 0;
        mRenderStarted = false;
        updateStatus(STATE_INITIALIZED);
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable("serializable_data", dataSource);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        // 准备过程异步完成, 与真实解码器一样
        mHandler.post(mPrepared);
    }

    @Override
    public void start() {
        int state = getState();
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETE) {
            mStartedAt = SystemClock.uptimeMillis();
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
            if (mStartSeekPos > 0) {
                seekTo(mStartSeekPos);
                mStartSeekPos = 0;
            }
            if (!mRenderStarted) {
                mRenderStarted = true;
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
            }
        }
        mTargetState = STATE_STARTED;
    }

    @Override
    public void start(int msc) {
        if (msc > 0) {
            mStartSeekPos = msc;
        }
        start();
    }

    @Override
    public void pause() {
        if (getState() == STATE_STARTED) {
            mPosition = getCurrentPosition();
            updateStatus(STATE_PAUSED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public void resume() {
        if (getState() == STATE_PAUSED) {
            mStartedAt = SystemClock.uptimeMillis();
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
        mTargetState = STATE_STARTED;
    }

    @Override
    public void seekTo(int msc) {
        if (inPlaybackState()) {
            mPosition = Math.max(0, msc);
            mStartedAt = SystemClock.uptimeMillis();
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", msc);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
        }
    }

    @Override
    public void stop() {
        mHandler.removeCallbacks(mPrepared);
        if (inPlaybackState()) {
            mPosition = getCurrentPosition();
            updateStatus(STATE_STOPPED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
        mTargetState = STATE_STOPPED;
    }

    @Override
    public void reset() {
        mHandler.removeCallbacks(mPrepared);
        mPosition = 0;
        updateStatus(STATE_IDLE);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
        mTargetState = STATE_IDLE;
    }

    @Override
    public void destroy() {
        mHandler.removeCallbacks(mPrepared);
        updateStatus(STATE_END);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    private boolean inPlaybackState() {
        int state = getState();
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE;
    }

    @Override
    public int getCurrentPosition() {
        if (getState() == STATE_STARTED) {
            return mPosition + (int) (SystemClock.uptimeMillis() - mStartedAt);
        }
        return inPlaybackState() ? mPosition : 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return getState() == STATE_STARTED;
    }

    @Override
    public int getAudioSessionId() {
        // Always 0 in this stub, since no audio session is opened; PlayerBase's SysMediaPlayer
        // returns its MediaPlayer's session id.
        return 0;
    }

    /**
     * The volume goes nowhere in this stub, so setMute has no effect either; PlayerBase's
     * SysMediaPlayer passes it to its MediaPlayer.
     */
    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setMute(boolean mute) {
        setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    /**
     * The speed is ignored here, and the position still grows one ms per ms; PlayerBase's
     * SysMediaPlayer passes it to its MediaPlayer.
     */
    @Override
    public void setSpeed(float speed) {
    }

    /**
     * The holder is dropped in this stub; PlayerBase's SysMediaPlayer gives it to its MediaPlayer
     * as the picture's target.
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
    }

    /**
     * The surface is dropped in this stub; PlayerBase's SysMediaPlayer gives it to its
     * MediaPlayer.
     */
    @Override
    public void setSurface(Surface surface) {
    }
}
