// Stand-in for ByteDance TTVideoEngine (com.ss.ttvideoengine), which no registry serves. It decodes
// nothing: play() walks prepare, prepared and first frame as the engine reports them, pause/stop/
// release change the playback state, the position is the time spent playing. Preload tasks are kept
// by key; a source by video id needs a play-auth token.
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.utils.Error;

import java.util.LinkedHashMap;
import java.util.Map;

public class TTVideoEngine {

    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    /** Preload tasks by key (video id or URL digest): a video id's item, or the URL. */
    private static final Map<String, Object> sPreloadTasks = new LinkedHashMap<>();
    private static boolean sAppPaused;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VideoEngineListener mListener;
    private String mPlayPath;
    private String mVideoId;
    private String mPlayAuthToken;
    private boolean mLooping;
    private boolean mPrepared;
    private int mPlaybackState = PLAYBACK_STATE_STOPPED;
    private int mStartTime;
    private int mPosition;
    private long mPlayingSince;

    public TTVideoEngine(Context context, int type) {
    }

    public static void addTask(String key, PreloaderVidItem item) {
        sPreloadTasks.put(key, item);
    }

    /**
     * Only the URL is stored: the video id and preload size are ignored and nothing is fetched
     * ahead of time, unlike the engine's preloader, which loads data before playback.
     */
    public static void addTask(String key, String videoId, String url, long preloadSize) {
        sPreloadTasks.put(key, url);
    }

    public static void onResume() {
        sAppPaused = false;
    }

    public static void onPause() {
        sAppPaused = true;
    }

    /** Decoder tuning: nothing to tune without decoding. */
    public void setIntOption(int key, int value) {
    }

    public void setListener(VideoEngineListener listener) {
        mListener = listener;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /** The argument is the default the engine's own setting overrides. */
    public boolean getLooping(boolean defaultValue) {
        // Nothing in this stub ever calls onCompletion, so the looping flag changes no behaviour,
        // whereas the engine reports the end of a video or starts it again.
        return mLooping;
    }

    public void setDirectURL(String url) {
        setSource(url, null);
    }

    public void setDirectUrlUseDataLoader(String url, String key) {
        setSource(url, null);
    }

    public void setLocalURL(String path) {
        setSource(path, null);
    }

    public void setVideoID(String videoId) {
        setSource(null, videoId);
    }

    public void setPlayAuthToken(String token) {
        mPlayAuthToken = token;
    }

    private void setSource(String path, String videoId) {
        mPlayPath = path;
        mVideoId = videoId;
        mPrepared = false;
        mPosition = 0;
    }

    public String getCurrentPlayPath() {
        return mPlayPath != null ? mPlayPath : mVideoId;
    }

    public void setStartTime(int startTime) {
        mStartTime = startTime;
    }

    public void play() {
        if (mPlaybackState == PLAYBACK_STATE_PLAYING) return;
        if (mPrepared) {
            setPlaying();
            return;
        }
        final VideoEngineListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || listener != mListener) return;
                if (TextUtils.isEmpty(mPlayPath) && (TextUtils.isEmpty(mVideoId) || TextUtils.isEmpty(mPlayAuthToken))) {
                    mPlaybackState = PLAYBACK_STATE_ERROR;
                    listener.onError(new Error(-9969, "no source or no play-auth token"));
                    return;
                }
                listener.onPrepare(TTVideoEngine.this);
                mPrepared = true;
                mPosition = mStartTime;
                listener.onPrepared(TTVideoEngine.this);
                if (!sAppPaused) {
                    setPlaying();
                    listener.onLoadStateChanged(TTVideoEngine.this, 1);
                    listener.onRenderStart(TTVideoEngine.this);
                }
            }
        });
    }

    private void setPlaying() {
        mPlayingSince = SystemClock.uptimeMillis();
        mPlaybackState = PLAYBACK_STATE_PLAYING;
        if (mListener != null) mListener.onPlaybackStateChanged(this, mPlaybackState);
    }

    public void pause() {
        if (mPlaybackState != PLAYBACK_STATE_PLAYING) return;
        mPosition = getCurrentPlaybackTime();
        mPlaybackState = PLAYBACK_STATE_PAUSED;
        if (mListener != null) mListener.onPlaybackStateChanged(this, mPlaybackState);
    }

    public void stop() {
        mPosition = 0;
        mPrepared = false;
        mPlaybackState = PLAYBACK_STATE_STOPPED;
    }

    public void release() {
        stop();
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    public int getPlaybackState() {
        return mPlaybackState;
    }

    public int getCurrentPlaybackTime() {
        if (mPlaybackState == PLAYBACK_STATE_PLAYING) {
            return mPosition + (int) (SystemClock.uptimeMillis() - mPlayingSince);
        }
        return mPosition;
    }

    /** Unknown without decoding. */
    public int getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void seekTo(int msc, final SeekCompletionListener listener) {
        mPosition = Math.max(0, msc);
        mPlayingSince = SystemClock.uptimeMillis();
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompletion(true);
                }
            });
        }
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    /**
     * Empty body: nothing is drawn here, unlike the engine, which renders video onto the given
     * surface.
     */
    public void setSurface(Surface surface) {
    }

    public void setIsMute(boolean mute) {
    }

    public void setVolume(float left, float right) {
    }

    /**
     * Speed is ignored: getCurrentPlaybackTime advances at wall-clock rate whatever speed is set,
     * where the engine plays faster or slower.
     */
    public void setPlaybackParams(PlaybackParams params) {
    }
}
