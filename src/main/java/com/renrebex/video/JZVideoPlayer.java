/*
 * Base view for a single-URL video player, kept as a small state machine in currentState. setUp
 * resets it to rest. A start tap moves it from rest to preparing, and the manager's prepared
 * callback moves it to playing. Later taps toggle between playing and paused. Playback itself
 * lives in the JZMediaManager instance. This view only registers itself in PlayerHolder before
 * preparing, so the manager's callbacks and the static pause and resume methods can find it.
 * Subclasses supply the layout and react to each state through the onState methods.
 */
package com.renrebex.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renrebex.video.util.Logger;
import com.renrebex.video.util.NetworkUtil;

/**
 * 列表/详情视频播放器基类: setUp gives the URL, the start button plays (asking first on mobile data
 * through showWifiDialog), pauses and resumes through JZMediaManager. The playing view is held in
 * PlayerHolder (full screen in the secondary slot).
 */
public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener {

    /**
     * Chooses the PlayerHolder slot in startVideo: full screen goes to the secondary slot, the
     * other two values go to the primary slot.
     */
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;

    /**
     * 用户操作: 点击开始按钮
     */
    public static final int ON_CLICK_START_ICON = 0;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public String url;
    /**
     * Extra setUp arguments, kept as given; the base never reads them, but subclasses may.
     */
    public Object[] objects;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from the constructor through init, before subclass fields are initialised, so it must
     * not rely on them.
     */
    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        findViewById(R.id.start).setOnClickListener(this);
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            onStartClick(ON_CLICK_START_ICON);
        }
    }

    /**
     * Starts from rest (asking first unless on Wi-Fi), pauses while playing, resumes when paused.
     */
    protected void onStartClick(int action) {
        // Without a URL from setUp, every tap does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (currentState == CURRENT_STATE_NORMAL) {
            // Any network other than Wi-Fi goes through showWifiDialog, and on that path onEvent
            // is not logged here.
            if (NetworkUtil.getNetworkType(getContext()) != NetworkUtil.NETWORK_WIFI) {
                showWifiDialog(action);
                return;
            }
            startVideo();
            onEvent(action);
        } else if (currentState == CURRENT_STATE_PLAYING) {
            // Taps while preparing fall through all branches and are ignored.
            goOnPlayOnPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            goOnPlayOnResume();
        }
    }

    /**
     * Off Wi-Fi: the base plays without asking; the views show their tip.
     */
    public void showWifiDialog(int action) {
        startVideo();
    }

    public void startVideo() {
        // Registering before prepare lets the prepared and completion callbacks, which look up
        // PlayerHolder, reach this view.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            PlayerHolder.setSecondaryPlayer(this);
        } else {
            PlayerHolder.setPrimaryPlayer(this);
        }
        JZMediaManager.instance().prepare(getContext(), url);
        // prepare only starts asynchronous preparation, so the view shows preparing until
        // onPrepared arrives.
        onStatePreparing();
    }

    public void onPrepared() {
        onStatePlaying();
    }

    /**
     * Playback ends: the media player is released and the view returns to rest.
     */
    public void onCompletion() {
        // At rest there is nothing to release.
        if (currentState != CURRENT_STATE_NORMAL) {
            JZMediaManager.instance().releaseMediaPlayer();
        }
        onStateNormal();
    }

    /**
     * 记录用户操作
     */
    public void onEvent(int type) {
        Logger.debug("JZVideoPlayer", "user action " + type + " screen " + currentScreen + " " + url);
    }

    public static void goOnPlayOnPause() {
        JZVideoPlayer player = PlayerHolder.getCurrentPlayer();
        // Static, so it acts on PlayerHolder's current view. If that view is not playing, or the
        // manager has no player, nothing happens.
        if (player != null && player.currentState == CURRENT_STATE_PLAYING
                && JZMediaManager.instance().mediaPlayer != null) {
            JZMediaManager.instance().mediaPlayer.pause();
            player.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        JZVideoPlayer player = PlayerHolder.getCurrentPlayer();
        if (player != null && player.currentState == CURRENT_STATE_PAUSE
                && JZMediaManager.instance().mediaPlayer != null) {
            JZMediaManager.instance().mediaPlayer.start();
            player.onStatePlaying();
        }
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }
}
