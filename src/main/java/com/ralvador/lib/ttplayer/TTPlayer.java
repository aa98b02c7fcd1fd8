/*
 * Adapts a video engine to the player framework's internal-player contract. setDataSource hands a
 * source to openVideo, which stops and resets any earlier playback, then loads the source in one
 * of three ways: video ID plus token, live-stream URL, or data-loader URL. It then calls play. The
 * engine reports back through mVideoEngineListener, which turns its callbacks into framework
 * states, events and statistics. getState() holds the framework state, while mTargetState holds
 * what the caller last asked for; onPrepared applies that request once the engine is ready,
 * together with any pending start position kept in startSeekPos.
 */
package com.ralvador.lib.ttplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.utils.PlayStatistics;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;

import java.util.HashMap;

public class TTPlayer extends BaseInternalPlayer {

    private final String TAG = "TTPlayer";
    /**
     * Pending start position in milliseconds, stored by start(int) only when msc > 0. It is
     * applied and set back to 0 by start(int) when already ready, or by onPrepared otherwise.
     * onRenderStart also clears it.
     */
    private int startSeekPos;

    /**
     * Per-source values filled by openVideo and read by stop, onError and the statistics calls.
     * vid, token and urlType are cleared on every open, but id and type keep their previous values
     * when the source has no extras map.
     */
    String data = null;
    String vid = null;
    String token = null;
    String id;
    String type;
    String urlType = null;

    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Wall-clock time at which a source was handed to the engine. onRenderStart subtracts it to
     * report time to first frame: set at 1000 and first frame at 1750 gives 750 ms.
     */
    private long mStartTime = 0;

    private TTVideoEngine mMediaPlayer;
    private DataSource mDataSource;
    /**
     * Last state the caller requested through start, pause, resume, stop or reset, or
     * error/complete set by the callbacks. It is independent of getState(), so it can say STARTED
     * while the engine is still preparing.
     */
    private int mTargetState;

    /**
     * The engine is created eagerly, so openVideo normally takes the branch that stops and resets
     * the existing engine rather than creating one.
     */
    public TTPlayer() {
        mMediaPlayer = createPlayer();
    }


    /**
     * Only checks the field for null; it is the guard used by every public operation.
     */
    private boolean available() {
        return mMediaPlayer != null;
    }

    /**
     * Uses the framework's application context, so the engine does not hold an activity. It
     * assigns the field as a side effect as well as returning it, so both callers see the same
     * instance.
     */
    private TTVideoEngine createPlayer() {
        Context context = com.kk.taurus.playerbase.config.AppContextAttach.getApplicationContext();
        mMediaPlayer = new TTVideoEngine(context, 0);
        mMediaPlayer.setIntOption(100, 0);
        mMediaPlayer.setIntOption(160, 1);
        mMediaPlayer.setIntOption(21, 1);
        mMediaPlayer.setIntOption(4, 1);
        // Looping is set here and again before every play in openVideo; onCompletion branches on
        // it to decide whether playback has finished.
        mMediaPlayer.setLooping(true);
        return mMediaPlayer;
    }

    /**
     * Source priority is: video ID plus token (only when the default plan id is 1), then the data
     * string, then the URI, then the assets path, then the raw id. The unsupported cases log and
     * return before play, so no data-source event is sent and the state stays INITIALIZED.
     */
    private void openVideo(DataSource dataSource) {
        PLog.d("TTPlayer", "CHAUN::openVideo::  " + dataSource.getData());

        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = createPlayer();
            } else {
                // Stop must run before reset, because stop only acts when prepared, started, paused
                // or completed and reads the path and position of the old source for its event;
                // after reset the state is idle and stop would do nothing.
                stop();
                // Reset leaves the target state idle, so unless start or pause is called before
                // onPrepared, onPrepared sees idle and stops the engine again.
                reset();
                resetListener();
            }

            // resetListener detached the listener on the reopen path, so it is attached again
            // here, before the new source is set, so callbacks for the new source reach this
            // player.
            mMediaPlayer.setListener(mVideoEngineListener);
            // In INITIALIZED, getDuration returns 0 and pause, seekTo and start do nothing to the
            // engine until onPrepared moves the state to PREPARED.
            updateStatus(STATE_INITIALIZED);
            PLog.d("TTPlayer", "CHAUN::openVideo::state = STATE_INITIALIZED = " + dataSource.getData());

            if (dataSource.getTimedTextSource() != null) {
                PLog.e("TTPlayer", "qiniuplayer not support timed text !");
            }

            data = null;

            com.kk.taurus.playerbase.config.AppContextAttach.getApplicationContext();

            data = dataSource.getData();
            Uri uri = dataSource.getUri();
            String assetPath = dataSource.getAssetsPath();
            int rawId = dataSource.getRawId();

            HashMap<String, String> videoOptions = dataSource.getExtra();

            // Clearing these on every open keeps a source without extras from reusing the previous
            // vid, token or URL type.
            vid = null;
            token = null;
            urlType = null;
            if (videoOptions != null) {
                id = videoOptions.get("data_source_video_id");
                type = videoOptions.get("data_source_video_type");
                vid = videoOptions.get("data_source_tt_vid");
                token = videoOptions.get("data_source_tt_token");
                urlType = videoOptions.get("data_source_url_type");
            }

            // Example: extras with a non-empty vid and token, and a default plan id of 1, load by
            // video ID. With plan id 2, the same source falls through to the data string.
            if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(token) && com.kk.taurus.playerbase.config.PlayerConfig.getDefaultPlanId() == 1) {
                setVID(vid, token);
            } else if (data != null) {
                if (videoOptions == null) {
                    // Only urlType equal to "value_url_live_stream" takes the direct-URL path.
                    // When there are no extras, urlType was just cleared to null, so that branch
                    // always uses setRemoteUrl.
                    if ("value_url_live_stream".equals(urlType)) {
                        setLiveStreamUrl(data);
                    } else {
                        setRemoteUrl(data);
                    }
                } else {
                    if ("value_url_live_stream".equals(urlType)) {
                        setLiveStreamUrl(data);
                    } else {
                        setRemoteUrl(data);
                    }
                }
            } else if (uri != null) {
                // android.resource URIs are rejected with a log. Other URIs are passed as strings
                // to the data-loader path.
                if (uri.getScheme().equals(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                    Log.e(TAG, "qiniuplayer not support SCHEME_ANDROID_RESOURCE play, you can use raw play.");
                    return;
                }

                if (videoOptions == null) {
                    setRemoteUrl(uri.toString());
                } else {
                    setRemoteUrl(uri.toString());
                }
            } else if (!TextUtils.isEmpty(assetPath)) {
                Log.e(TAG, "qiniuplayer not support assets play, you can use raw play.");
                return;
            } else {
                // A raw id is only logged, and this branch returns in every case, so nothing is
                // played.
                if (rawId > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    Log.e(TAG, "qiniuplayer not support rawId play, you can use raw play.");
                }
                return;
            }
            mMediaPlayer.setLooping(true);
            // play is called straight after the source is set. The engine then prepares and calls
            // onPrepared, which reconciles the result with mTargetState.
            mMediaPlayer.play();
            // The DataSource travels in the event bundle under "serializable_data", the same key
            // that stop and onCompletion use.
            Bundle bundle = com.kk.taurus.playerbase.event.BundlePool.obtain();
            bundle.putSerializable("serializable_data", dataSource);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
            PLog.d("TTPlayer", "CHAUN::openVideo::。。。 " + mMediaPlayer.getCurrentPlayPath());

        } catch (Exception e) {
            e.printStackTrace();
            updateStatus(STATE_ERROR);
            PLog.d("TTPlayer", "CHAUN::openVideo::state = STATE_ERROR = " + dataSource.getData());
            mTargetState = STATE_ERROR;
            submitErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, null);
        }
    }

    private void resetListener() {
        if (mMediaPlayer == null) return;
        mMediaPlayer.setListener(null);
    }

    /**
     * Sets the URL on the engine directly, without the data loader that setRemoteUrl uses, then
     * records the source for statistics and starts the first-frame timer.
     */
    private void setLiveStreamUrl(String url) {
        mMediaPlayer.setDirectURL(url);
        PlayStatistics.getInstance().onSourceSet("TTPlayer", "url", url);
        mStartTime = System.currentTimeMillis();
    }


    private void setVID(String vid, String token) {
        // If AuthFailHelper returns a non-empty token for this vid, it replaces the token from the
        // extras; the helper is queried twice for the same vid.
        mMediaPlayer.setPlayAuthToken(!TextUtils.isEmpty(AuthFailHelper.get().getToken(vid)) ? AuthFailHelper.get().getToken(vid) : token);
        mMediaPlayer.setVideoID(vid);
        PlayStatistics.getInstance().onSourceSet("TTPlayer", "vid", vid);
        mStartTime = System.currentTimeMillis();
    }

    private void setRemoteUrl(String url) {
        // The data-loader call takes the URL and, as its second argument, the value
        // MD5Util.encrypt derives from that URL.
        mMediaPlayer.setDirectUrlUseDataLoader(url, MD5Util.encrypt(url));
        PlayStatistics.getInstance().onSourceSet("TTPlayer", "url", url);
        mStartTime = System.currentTimeMillis();
    }

    private void setLocalUrl(String path) {
        mMediaPlayer.setLocalURL(path);
    }

    /**
     * The state becomes END and the listener is detached before release, so engine callbacks
     * arriving during release are not delivered as framework events.
     */
    @Override
    public void destroy() {
        if (available()) {
            updateStatus(STATE_END);
            resetListener();
            mMediaPlayer.release();
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        }
    }

    @Override
    public int getCurrentPosition() {
        int position = 0;
        if (available() &&
                (getState() == STATE_PREPARED
                        || getState() == STATE_STARTED
                        || getState() == STATE_PAUSED
                        || getState() == STATE_PLAYBACK_COMPLETE)) {
            position = mMediaPlayer.getCurrentPlaybackTime();
        }
        // The engine may return negative values, and these are clamped to 0. Position is read only
        // when prepared, started, paused or completed.
        return position < 0 ? 0 : position;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        if (available() && getState() != STATE_ERROR
                && getState() != STATE_INITIALIZED
                && getState() != STATE_IDLE) {
            duration = mMediaPlayer.getDuration();
        }
        return duration < 0 ? 0 : duration;
    }

    @Override
    public int getAudioSessionId() {
        // Always 0; the engine is not asked for an audio session.
        return 0;
    }

    /**
     * Reads the engine live, unlike mVideoWidth and mVideoHeight, which are captured only in
     * onPrepared and onVideoSizeChanged.
     */
    public int getVideoHeight() {
        return available() ? mMediaPlayer.getVideoHeight() : 0;
    }

    public int getVideoWidth() {
        return available() ? mMediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public boolean isPlaying() {
        return available() && getState() != STATE_ERROR &&
                (mMediaPlayer.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PLAYING);
    }

    @Override
    public void pause() {
        try {
            int state = getState();
            if (available() && state != STATE_END && state != STATE_ERROR && state != STATE_IDLE
                    && state != STATE_INITIALIZED && state != STATE_PAUSED && state != STATE_STOPPED) {
                mMediaPlayer.pause();
                updateStatus(STATE_PAUSED);
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The target is recorded even when the current state does not allow a pause, so onPrepared
        // can apply it once the engine is ready. Resume and start do the same with started.
        mTargetState = STATE_PAUSED;
        PLog.d("TTPlayer", "CHAUN::pause:: mTargetState =  " + mTargetState + " " + mMediaPlayer.getCurrentPlayPath());

    }

    @Override
    public void reset() {
        if (available()) {
            mMediaPlayer.stop();
            updateStatus(STATE_IDLE);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
        }
        mTargetState = STATE_IDLE;
        PLog.d("TTPlayer", "CHAUN::reset:: mTargetState =  " + mTargetState + " " + mMediaPlayer.getCurrentPlayPath());

    }

    @Override
    public void resume() {
        try {
            if (available() && getState() == STATE_PAUSED) {
                mMediaPlayer.play();
                updateStatus(STATE_STARTED);
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTargetState = STATE_STARTED;
        PLog.d("TTPlayer", "CHAUN::resume:: mTargetState =  " + mTargetState + " " + mMediaPlayer.getCurrentPlayPath());

    }


    @Override
    public void seekTo(int msc) {
        if (available() && (getState() == STATE_PREPARED
                || getState() == STATE_STARTED
                || getState() == STATE_PAUSED
                || getState() == STATE_PLAYBACK_COMPLETE)) {
            mMediaPlayer.seekTo(msc, mSeekCompletionListener);
            Bundle bundle = com.kk.taurus.playerbase.event.BundlePool.obtain();
            bundle.putInt("int_data", msc);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        }
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        this.mDataSource = dataSource;
        if (dataSource == null) return;
        openVideo(dataSource);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        try {
            if (available()) {
                mMediaPlayer.setSurfaceHolder(holder);
                submitPlayerEvent(-99002, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PLog.d("TTPlayer", "setDisplay:: mTargetState =  " + mTargetState + " " + mMediaPlayer.getCurrentPlayPath());

    }

    @Override
    public void setMute(boolean isMute) {
        if (available()) {
            mMediaPlayer.setIsMute(isMute);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (available()) {
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(speed);
            mMediaPlayer.setPlaybackParams(playbackParams);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (available()) {
                mMediaPlayer.setSurface(surface);
                submitPlayerEvent(-99003, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PLog.d("TTPlayer", "CHAUN::setSurface:: mTargetState =  " + mTargetState + " surface = " + surface + " " + mMediaPlayer.getCurrentPlayPath());

    }

    @Override
    public void setVolume(float left, float right) {
        if (available()) {
            mMediaPlayer.setVolume(left, right);
        }
    }


    /**
     * Acts only from prepared, paused or complete; from STARTED the engine is not touched.
     * setStartTime(0) is applied before each play. The target becomes STARTED in every case, so
     * onPrepared will start a source that is still preparing.
     */
    public void start() {
        if (available() && (getState() == STATE_PREPARED
                || getState() == STATE_PAUSED
                || getState() == STATE_PLAYBACK_COMPLETE)) {
            mMediaPlayer.setStartTime(0);
            mMediaPlayer.play();
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        }
        mTargetState = STATE_STARTED;
        PLog.d("TTPlayer", "CHAUN::start:: mTargetState =  " + mTargetState + " " + mMediaPlayer.getCurrentPlayPath());

    }

    @Override
    public void start(int msc) {
        if (msc > 0) {
            this.startSeekPos = msc;
        }
        if (available()) {
            // Readiness is captured before start(), because start() moves the state to STARTED,
            // which is not in this list, so a later check would skip the seek.
            boolean ready = getState() == STATE_PREPARED || getState() == STATE_PAUSED || getState() == STATE_PLAYBACK_COMPLETE;
            start();
            if (ready && msc > 0) {
                mMediaPlayer.seekTo(msc, mSeekCompletionListener);
                startSeekPos = 0;
            }
        }
    }

    @Override
    public void stop() {
        if (available() && (getState() == STATE_PREPARED
                || getState() == STATE_STARTED
                || getState() == STATE_PAUSED
                || getState() == STATE_PLAYBACK_COMPLETE)) {
            // The bundle is filled before the engine stops and before the state becomes stopped, because
            // getCurrentPosition returns 0 unless prepared, started, paused or completed.
            Bundle bundle = new Bundle();
            // Event bundle: play path, engine duration, clamped position, the id and type from the
            // extras, and the current DataSource.
            bundle.putString("string_data", mMediaPlayer.getCurrentPlayPath());
            bundle.putLong("long_arg1", mMediaPlayer.getDuration());
            bundle.putLong("long_arg2", getCurrentPosition());
            bundle.putString("string_data_arg1", id);
            bundle.putString("string_data_arg2", type);
            bundle.putSerializable("serializable_data", mDataSource);

            mMediaPlayer.stop();
            updateStatus(STATE_STOPPED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, bundle);
        }
        // The target becomes STOPPED even when the state did not allow stopping, so an onPrepared
        // still pending will reset the engine instead of playing.
        mTargetState = STATE_STOPPED;
    }


    private SeekCompletionListener mSeekCompletionListener = new SeekCompletionListener() {
        @Override
        public void onCompletion(boolean success) {
            PLog.d("TTPlayer", "EVENT_CODE_SEEK_COMPLETE");
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
        }
    };

    /**
     * Translates engine callbacks into framework state changes, events and statistics. It is
     * attached in openVideo and detached by resetListener and destroy.
     */
    private VideoEngineListener mVideoEngineListener = new VideoEngineListener() {
        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) {
            // Load state 2 sends buffering start and records statistics, 1 sends buffering end,
            // and 3 sends buffering start without statistics; other values are ignored.
            if (state == 2) {
                PLog.d("TTPlayer", "MEDIA_INFO_BUFFERING_START:");
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);

                // Statistics name the source by vid when the same vid, token and plan-id test as
                // openVideo passes, and by the data string otherwise, which is null for URI
                // sources.
                String data = TTPlayer.this.data;
                String tmpUrlType;
                if (!TextUtils.isEmpty(vid)
                        && !TextUtils.isEmpty(token)
                        && com.kk.taurus.playerbase.config.PlayerConfig.getDefaultPlanId() == 1) {
                    data = vid;
                    tmpUrlType = "vid";
                } else {
                    tmpUrlType = "url";
                }

                PlayStatistics.getInstance().onBufferingStart(TAG, tmpUrlType, data, engine.getCurrentPlaybackTime());
            } else if (state == 1) {
                PLog.d("TTPlayer", "MEDIA_INFO_BUFFERING_END:");
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);

            } else if (state == 3) {
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
            }
        }

        @Override
        public void onPrepare(TTVideoEngine engine) {
        }

        @Override
        public void onPrepared(TTVideoEngine engine) {
            updateStatus(STATE_PREPARED);
            PLog.d("TTPlayer", "CHAUN::onPrepared:: state = STATE_PREPARED " + mMediaPlayer.getCurrentPlayPath());
            mVideoWidth = mMediaPlayer.getVideoWidth();
            mVideoHeight = mMediaPlayer.getVideoHeight();
            Bundle bundle = com.kk.taurus.playerbase.event.BundlePool.obtain();
            bundle.putInt("int_arg1", mVideoWidth);
            bundle.putInt("int_arg2", mVideoHeight);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, bundle);
            PLog.d("TTPlayer", "CHAUN::onPrepared::mTargetState = " + mTargetState + "  " + mMediaPlayer.getCurrentPlayPath());
            // The target state decides what happens once the engine is prepared: started starts,
            // paused pauses, stopped or idle resets. Any other value leaves the engine as it is.
            if (mTargetState == STATE_STARTED) {
                start();
                // if seek pos available
                if (startSeekPos != 0) {
                    mMediaPlayer.seekTo(startSeekPos, mSeekCompletionListener);
                    startSeekPos = 0;
                }
            } else if (mTargetState == STATE_PAUSED) {
                pause();
                // if seek pos available
                if (startSeekPos != 0) {
                    mMediaPlayer.seekTo(startSeekPos, mSeekCompletionListener);
                    startSeekPos = 0;
                }
            } else if (mTargetState == STATE_STOPPED || mTargetState == STATE_IDLE) {
                reset();
            }


        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("bool_data", mMediaPlayer.getLooping(true));
            bundle.putLong("long_arg1", mMediaPlayer.getDuration());// 视频总时长
            bundle.putSerializable("serializable_data", mDataSource);

            if (mMediaPlayer.getLooping(true)) {
                bundle.putLong("long_arg2", getDuration());
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, bundle);
            }else {
                bundle.putLong("long_arg2", getCurrentPosition());//当前视频时间
                updateStatus(STATE_PLAYBACK_COMPLETE);
                mTargetState = STATE_PLAYBACK_COMPLETE;
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, bundle);
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            PLog.d("TTPlayer", "Error: " + error.code);
            PLog.d("TTERROR", "TTERROR::onError::  error = " + error.code);
            // This one code is handed to AuthFailHelper for an asynchronous retry. No statistics
            // are recorded and no state changes until one of its callbacks runs.
            if (error.code == -9969) {
                AuthFailHelper.get().asyncProcessAuthFail(vid,
                        new AuthFailHelper.AuthFailCallback() {
                            @Override
                            public void onSuccess(String vid, String token) {
                                // A result for a vid other than the current one is dropped,
                                // because the source has changed since the request was made.
                                if (!vid.equals(TTPlayer.this.vid)) {
                                    return;
                                }
                                // openVideo's reset sets the target to IDLE, so the caller's
                                // intent is saved first and restored afterwards. If reopening
                                // failed, the ERROR target is kept.
                                int target = mTargetState;
                                openVideo(mDataSource);
                                if (mTargetState != STATE_ERROR) {
                                    mTargetState = target;
                                }
                            }

                            @Override
                            public void onFailed(String vid) {
                                if (!vid.equals(TTPlayer.this.vid)) {
                                    return;
                                }
                                // A failed retry ends like any other error: ERROR state and
                                // target, plus a common error event with an empty pooled bundle.
                                updateStatus(STATE_ERROR);
                                mTargetState = STATE_ERROR;
                                Bundle bundle = com.kk.taurus.playerbase.event.BundlePool.obtain();
                                submitErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
                            }
                        });
                return;
            } else {
                String data = TTPlayer.this.data;
                String tmpUrlType;
                if (!TextUtils.isEmpty(vid)
                        && !TextUtils.isEmpty(token)
                        && com.kk.taurus.playerbase.config.PlayerConfig.getDefaultPlanId() == 1) {
                    data = vid;
                    tmpUrlType = "vid";
                } else {
                    tmpUrlType = "url";
                }
                // Non-auth errors are recorded with the same vid-or-URL source identity as the
                // buffering statistics before the player enters ERROR.
                PlayStatistics.getInstance().onError(TAG, tmpUrlType, data, error.code);

                updateStatus(STATE_ERROR);
                mTargetState = STATE_ERROR;
                Bundle bundle = com.kk.taurus.playerbase.event.BundlePool.obtain();
                submitErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
            }

        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {
            PLog.d("TTPlayer", "MEDIA_INFO_VIDEO_RENDERING_START");
            // Once frames render, any pending start position is dropped, so a later prepare cannot
            // apply an old seek.
            startSeekPos = 0;
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);

            String data = TTPlayer.this.data;
            String tmpUrlType;
            if (!TextUtils.isEmpty(vid)
                    && !TextUtils.isEmpty(token) && com.kk.taurus.playerbase.config.PlayerConfig.getDefaultPlanId() == 1) {
                data = vid;
                tmpUrlType = "vid";
            } else {
                tmpUrlType = "url";
            }
            // Time to first frame is measured from mStartTime, which is set when the source is
            // handed to the engine.
            PlayStatistics.getInstance().onFirstFrame(TAG, tmpUrlType, data, System.currentTimeMillis() - mStartTime);
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
            // The callback's width and height are ignored; the size is read again from the engine
            // and cached before the size-change event is sent.
            mVideoWidth = mMediaPlayer.getVideoWidth();
            mVideoHeight = mMediaPlayer.getVideoHeight();
            Bundle bundle = com.kk.taurus.playerbase.event.BundlePool.obtain();
            bundle.putInt("int_arg1", mVideoWidth);
            bundle.putInt("int_arg2", mVideoHeight);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
        }

        @Override
        public void onBufferingUpdate(TTVideoEngine engine, int percentage) {
            // The buffered percentage is forwarded unchanged with no extra bundle.
            submitBufferingUpdate(percentage, null);
        }

        @Override
        public void onStreamChanged(TTVideoEngine engine, int type) {

        }

        @Override
        public void onVideoStatusException(int status) {

        }
    };

}
