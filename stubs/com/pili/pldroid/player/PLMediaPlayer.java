// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), which no registry serves. It decodes
// nothing: prepareAsync reports prepared, start reports the first frame (info 3), seeks report their
// end; preparing without a source is an error. Its engine field is cleared by release().
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.qiniu.qplayer.mediaEngine.MediaPlayer;

import java.io.IOException;
import java.util.Map;

public class PLMediaPlayer {

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int ERROR_CODE_OPEN_FAILED = -2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private PlayerState mState = PlayerState.IDLE;
    private boolean mRenderStarted;

    private PLOnPreparedListener mOnPreparedListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnErrorListener mOnErrorListener;
    private PLOnSeekCompleteListener mOnSeekCompleteListener;

    /**
     * Context and options are ignored in this stub, unlike the library, whose player applies the
     * AVOptions it is given.
     */
    public PLMediaPlayer(Context context, AVOptions options) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /** Without decoding, size, buffer and the end of the stream are never known: no call back. */
    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("no data source");
        }
        mMediaPlayer.setDataSource(path);
        mRenderStarted = false;
        mState = PlayerState.IDLE;
    }

    public void prepareAsync() {
        mState = PlayerState.PREPARING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMediaPlayer == null) return;
                if (mMediaPlayer.getDataSource() == null) {
                    mState = PlayerState.ERROR;
                    if (mOnErrorListener != null) mOnErrorListener.onError(ERROR_CODE_OPEN_FAILED);
                    return;
                }
                mState = PlayerState.PREPARED;
                // Always reports 0 here, whereas the library passes how long preparing took.
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(0);
            }
        });
    }

    public void start() {
        mMediaPlayer.start();
        mState = PlayerState.PLAYING;
        if (!mRenderStarted) {
            mRenderStarted = true;
            if (mOnInfoListener != null) mOnInfoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        mMediaPlayer.pause();
        mState = PlayerState.PAUSED;
    }

    public void seekTo(long msec) {
        if (mMediaPlayer == null) return;
        mMediaPlayer.seekTo(msec);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete();
            }
        });
    }

    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    /** Unknown without decoding. */
    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mMediaPlayer = null;
        mState = PlayerState.DESTROYED;
    }

    /**
     * Looping, screen-on, surface and volume calls do nothing in this stub, unlike the library,
     * which applies each of them.
     */
    public void setLooping(boolean looping) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setSurface(Surface surface) {
    }

    public void setVolume(float left, float right) {
    }
}
