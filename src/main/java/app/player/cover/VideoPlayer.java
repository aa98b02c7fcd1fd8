/*
 * Wraps one shared player around the base video player, adding keep-screen-on handling, audio
 * focus, background behaviour and preloading. play keeps the screen on and clears any saved
 * position. When the app is not in the foreground, pause stops the player and remembers the
 * position. resume then chooses between resuming a pause, replaying from that position, or playing
 * the last data source again, depending on the current state. Audio focus follows these calls and
 * setInBackground, and focus losses feed back into pause and stop. Some player events go to a
 * PlaybackListener, and one resets the player.
 */
package app.player.cover;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ralvador.lib.ttplayer.MD5Util;
import com.ralvador.videolib.base.BaseVideoPlayer;
import com.ralvador.videolib.utils.ActivityUtils;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.ss.ttvideoengine.PreloaderVidItem;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class VideoPlayer extends BaseVideoPlayer {

    public static final String TAG = "a";
    /**
     * Volatile for the same double-checked creation used in getInstance.
     */
    private volatile static VideoPlayer instance = null;
    private AudioManager audioManager;
    private WeakReference<Activity> activityRef;
    /**
     * Last source handed over by assignDataSource. resume() plays it again when the player is
     * idle, initialized or in error.
     */
    private DataSource dataSource;
    /**
     * Mirrors the flag passed to setInBackground, so resume() does not request audio focus while
     * in background.
     */
    private boolean inBackground = false;
    /**
     * Position saved by pause() when it stops a backgrounded player. Zero means no saved position.
     * Both play overloads and the replay branch of resume() set it back to 0.
     */
    private int resumePosition = 0;

    private VideoPlayer() {
    }

    /**
     * 获取单例播放器实例
     */
    public static VideoPlayer getInstance() {
        if (null == instance) {
            synchronized (VideoPlayer.class) {
                if (null == instance) {
                    instance = new VideoPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Looks only at the top activity of the most recent task and counts the app as foreground when
     * that package name contains a fixed prefix. A null context, an empty task list or any other
     * top package counts as background.
     */
    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && taskInfo.size() > 0) {
            ComponentName componentName = taskInfo.get(0).topActivity;
            PLog.d(TAG, "isForeground::packagename = " + componentName.getPackageName());
            if (componentName.getPackageName().contains("com.ralvador")) return true;
        }
        return false;
    }

    /**
     * 指定播放源进行预加载
     */
    public static void preload(DataSource dataSource) {
        // A null source is ignored.
        if (null == dataSource) return;
        // Nothing is preloaded when the default plan is 2. The vid-and-token path below also requires
        // plan 1.
        if (com.kk.taurus.playerbase.config.PlayerConfig.getDefaultPlanId() == 2) return;

        String originUrl = dataSource.getData();
        String videoId = null;
        String accessToken = null;
        String dataSourceType = null;
        HashMap<String, String> extrasMap = dataSource.getExtra();
        if (extrasMap != null) {
            videoId = extrasMap.get("data_source_tt_vid");
            accessToken = extrasMap.get("data_source_tt_token");
            dataSourceType = extrasMap.get("data_source_url_type");
        }
        // Live streams are never preloaded.
        if (!TextUtils.isEmpty(dataSourceType) && "value_url_live_stream".equals(dataSourceType)) {
            return;
        }
        // With vid, token and default plan 1, the task is keyed by video id. Otherwise it falls
        // back to the raw URL, keyed by a digest of that URL. With neither, nothing is queued.
        if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(accessToken)
                && com.kk.taurus.playerbase.config.PlayerConfig.getDefaultPlanId() == 1) {
            // Example: extras with a vid and a token under plan 1 queue a vid item at SuperHigh.
            // The same extras with an empty token fall to the URL branch instead. Both branches
            // pass the same size argument.
            TTVideoEngine.addTask(videoId, new PreloaderVidItem(videoId, accessToken, Resolution.SuperHigh, 819200L, false));
        } else if (originUrl != null) {
            TTVideoEngine.addTask(MD5Util.encrypt(originUrl), null, originUrl, 819200L);
        }
    }

    /**
     * 关闭屏幕常亮
     */
    private void allowScreenOff() {
        // The flag is written only when it differs from the wanted value. A missing player or container
        // is a no-op.
        if (player != null && player.getSuperContainer() != null && player.getSuperContainer().getKeepScreenOn()) {
            player.getSuperContainer().setKeepScreenOn(false);
        }
    }

    /**
     * 开启屏幕常亮
     */
    private void keepScreenOn() {
        // Mirror of allowScreenOff: the flag is set only when it is currently off.
        if (player != null && player.getSuperContainer() != null && !player.getSuperContainer().getKeepScreenOn()) {
            player.getSuperContainer().setKeepScreenOn(true);
        }
    }

    @Override
    public void resume() {
        PLog.d(TAG, "resume state = " + getState());
        // The state is read once, so at most one of the three separate branches below runs per
        // call.
        int state = getState();
        if (state == BaseInternalPlayer.STATE_PAUSED) {
            super.resume();
            PLog.d(TAG, "resume::resume");
        }
        if (state == BaseInternalPlayer.STATE_STOPPED || state == BaseInternalPlayer.STATE_PREPARED) {
            // Stopped and prepared states restart from the position saved by pause(). It is cleared so a later
            // resume starts from 0 instead of seeking again.
            super.rePlay(resumePosition);
            PLog.d(TAG, "resume::rePlay " + resumePosition);
            resumePosition = 0;
        }
        // Idle, initialized or error leave nothing to resume, so the last source is played from
        // the start. With no stored source nothing starts, but the focus and screen steps below
        // still run.
        if (state == BaseInternalPlayer.STATE_IDLE || state == BaseInternalPlayer.STATE_INITIALIZED
                || state == BaseInternalPlayer.STATE_ERROR) {
            if (null != dataSource) {
                play(dataSource);
                PLog.d(TAG, "resume::play ");
            }
        }
        if (!inBackground) {
            requestAudioFocus();
        }
        keepScreenOn();

    }

    @Override
    public void setInBackground(boolean in) {
        super.setInBackground(in);
        this.inBackground = in;
        // Focus follows the flag: entering background abandons it, and returning requests it.
        if (in) {
            abandonAudioFocus();
        } else {
            requestAudioFocus();
        }
    }

    @Override
    public void stop() {
        super.stop();
        allowScreenOff();
    }


    @Override
    public void pause() {
        PLog.d(TAG, "pause");
        // In foreground a plain pause is enough. In background the player is stopped instead, and
        // the position is kept so resume() can replay from it. A stopped player is left untouched.
        if (isAppInForeground(com.kk.taurus.playerbase.config.AppContextAttach.getApplicationContext())) {
            super.pause();
            PLog.d(TAG, "pause::pause");
        } else if (getState() != BaseInternalPlayer.STATE_STOPPED) {
            resumePosition = getCurrentPosition();
            // This calls the override in this class, so it also clears keep-screen-on before the
            // allowScreenOff call below.
            stop();
            PLog.d(TAG, "pause::stop " + resumePosition);
        }
        // Focus is abandoned on both paths, including when a stopped player is left untouched.
        abandonAudioFocus();
        PLog.d(TAG, "pause state = " + getState());
        allowScreenOff();
    }

    @Override
    public void play(DataSource dataSource, boolean autoPlay) {
        super.play(dataSource, autoPlay);
        // Clearing here stops a new source from inheriting a position saved for the previous one.
        resumePosition = 0;
        keepScreenOn();
    }


    @Override
    public void play(DataSource dataSource) {
        super.play(dataSource);
        resumePosition = 0;
        keepScreenOn();
    }

    /**
     * 丢弃掉音频焦点。
     */
    public boolean abandonAudioFocus() {
        // Returns false without touching AudioManager when no listener is set. Otherwise it
        // returns true only when the framework reports AUDIOFOCUS_REQUEST_GRANTED.
        if (audioFocusListener == null) {
            return false;
        }
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus
                (audioFocusListener);
    }

    public boolean requestAudioFocus() {
        if (audioFocusListener == null) return false;
        // Asks for lasting gain on the music stream with the same listener, so later loss
        // callbacks reach audioFocusListener.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    // A transient loss pauses, which also abandons focus, and a permanent loss
                    // stops. Other changes, such as focus coming back, are ignored, so playback
                    // does not restart on its own.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT [" + this.hashCode() + "]");
                            pause();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            PLog.d(TAG, "AUDIOFOCUS_LOSS [" + this.hashCode() + "]");
                            stop();
                            break;
                    }
                }
            };

    public void setAspectRatio(AspectRatio ratio) {
        // Delegates to the RelationAssist built by createPlayer, which must already exist.
        player.setAspectRatio(ratio);
    }

    public void setVideoSize(int width, int height) {
        player.setVideoSize(width, height);
    }

    @Override
    protected RelationAssist createPlayer() {
        // Built on the application context, not on an Activity.
        RelationAssist player = new RelationAssist(com.kk.taurus.playerbase.config.AppContextAttach.getApplicationContext());
        player.setEventAssistHandler(new com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler() {
            @Override
            public void requestSeek(com.kk.taurus.playerbase.assist.AssistPlay receiver, Bundle event) {
                // 未持有 Activity 引用或 Activity 可用时分发事件
                if (VideoPlayer.this.activityRef == null || ActivityUtils.isActivityAlive(VideoPlayer.this.activityRef.get())) {
                    super.requestSeek(receiver, event);
                }
            }

        });
        // Starts with fill-width scaling. setAspectRatio can change it later.
        player.setAspectRatio(AspectRatio.AspectRatio_FILL_WIDTH);
        return player;
    }

    @Override
    protected void assignDataSource(DataSource assignedDataSource) {
        dataSource = assignedDataSource;
    }

    @Override
    protected void initAudioManager() {
        // Application-context AudioManager used by requestAudioFocus and abandonAudioFocus.
        audioManager = (AudioManager) com.kk.taurus.playerbase.config.AppContextAttach.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected void handlePlayerEvent(int event, Bundle bundle) {
        // Only three event codes are handled here: two are forwarded to the listener when one is
        // set, and one resets the player. All other codes are ignored.
        switch (event) {
            case -104:
                if (null != listener) {
                    listener.onScreenSwitch();
                }
                break;
            case -100:
                if (null != listener) {
                    listener.onBackClick();
                }
                break;
            case -111:
                reset();
                break;
        }
    }

    /**
     * Progress and buffer events are received but not acted on here.
     */
    @Override
    protected void onProgressEvent(int event, Bundle bundle) {

    }

    @Override
    protected void onBufferEvent(int event, Bundle bundle) {
    }

    public void setListener(PlaybackListener listener) {
        // The listener is read only in handlePlayerEvent. Passing null stops forwarding.
        this.listener = listener;
    }

    private PlaybackListener listener;
}
