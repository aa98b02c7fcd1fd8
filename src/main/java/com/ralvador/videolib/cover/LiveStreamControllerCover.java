/*
 * Shows a play/pause icon over a live stream. A single tap fades the icon in or out, and a shown
 * icon hides itself 5 seconds later through a main-looper handler. Clicking the icon pauses or
 * resumes playback, and its selected state follows the player's paused state, both when the cover
 * attaches and on status-change events. Shared group values can block taps or timer updates.
 * mStateIcon is assigned in onReceiverBind, and the later callbacks dereference it, so binding
 * must come first; unbind and detach drop the pending hide message.
 */
package com.ralvador.videolib.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.renrebex.video.R;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

public class LiveStreamControllerCover extends BaseCover
        implements OnTimerUpdateListener, OnTouchGestureListener, View.OnClickListener {

    /**
     * The handler's only message code, so removeMessages cancels just the pending auto-hide.
     */
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;

    /**
     * Selected means the player is paused. Its visibility also serves as the controller's shown
     * state in isControllerShow.
     */
    ImageView mStateIcon;
    /**
     * Held so that a new fade or an unbind can cancel the running one and strip its listeners.
     */
    private ObjectAnimator mCenterAnimator;
    /**
     * Cleared while the completion view is shown, so taps stop toggling the controller.
     */
    private boolean mGestureEnable = true;
    private boolean mTimerUpdateProgressEnable = true;

    private String mTimeFormat;

    // Hides the controller once the delay posted by sendDelayHiddenMessage runs out.
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
                com.kk.taurus.playerbase.log.PLog.d(getTag().toString(), "msg_delay_hidden...");
                setControllerState(false);
            }
        }
    };

    /**
     * Only keys returned by filterKeys reach onValueUpdate, and only complete_show and
     * timer_update_enable change anything here.
     */
    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "complete_show",
                    "timer_update_enable",
                    "data_source",
                    "isLandscape",
                    "controller_top_enable"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("complete_show")) {
                // The value is unboxed, so a non-Boolean value throws ClassCastException and a
                // null throws NullPointerException.
                boolean showComplete = (boolean) value;
                if (showComplete) {
                    setControllerState(false);
                }
                // When the completion view goes away, gestures come back but the controller stays
                // hidden until the next tap.
                setGestureEnable(!showComplete);
            } else if (key.equals("timer_update_enable")) {
                mTimerUpdateProgressEnable = (boolean) value;
            }

        }
    };

    public LiveStreamControllerCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        DataSource dataSource = (DataSource) getGroupValue().get("data_source");
        getGroupValue().putBoolean("controller_top_enable", false);
        // States other than paused or started leave the icon's selection as it was.
        if (getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_PAUSED) {
            mStateIcon.setSelected(true);
        } else if (getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_STARTED) {
            mStateIcon.setSelected(false);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // The icon starts hidden on the next attach, and no hide message is left queued for a
        // detached view.
        mStateIcon.setVisibility(View.GONE);
        removeDelayHiddenMessage();
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_live_controller_cover, null);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            notifyReceiverEvent(-100, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {
            // Selected means paused, so this resumes; otherwise it pauses. The selection flips at
            // once, and the next status-change event sets it again from the real state.
            boolean isSelected = mStateIcon.isSelected();
            if (isSelected) {
                requestResume(null);
            } else {
                requestPause(null);
            }
            mStateIcon.setSelected(!isSelected);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {

        } else if (id == R.id.cover_player_controller_image_view_switch_screen) {
            notifyReceiverEvent(-104, null);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                if (mTimeFormat == null) {
                    mTimeFormat = com.kk.taurus.playerbase.utils.TimeUtil.getFormat(0L);
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                int playerState = bundle.getInt("int_data");
                if (playerState == BaseInternalPlayer.STATE_PAUSED) {
                    mStateIcon.setSelected(true);
                } else if (playerState == BaseInternalPlayer.STATE_STARTED) {
                    mStateIcon.setSelected(false);
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
                // Timer updates come back only after the first frame renders or a seek completes.
                mTimerUpdateProgressEnable = true;
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public Bundle onPrivateEvent(int code, Bundle bundle) {
        switch (code) {
            case -201:
                if (bundle != null) {
                    int seekTime = bundle.getInt("int_arg1");
                    int hasSeekTime = bundle.getInt("int_arg2");
                }
                break;
        }
        return null;
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Cancelling the fade, unregistering the listener and removing the message stop the
        // animator and the handler from touching the view after unbind.
        cancelCenterAnimation();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        removeDelayHiddenMessage();
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mStateIcon = (ImageView) findViewById(R.id.cover_player_controller_image_view_play_state);
        // The back, play-state and switch-screen views all route to onClick.
        mStateIcon.setOnClickListener(this);
        findViewById(R.id.cover_player_controller_image_view_back_icon).setOnClickListener(this);
        findViewById(R.id.cover_player_controller_image_view_switch_screen).setOnClickListener(this);
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    /**
     * Fades the icon's alpha over 300 ms. A show makes it VISIBLE when the fade starts, and a hide
     * makes it GONE when the fade ends. The start value is fixed, so interrupting a fade jumps to
     * 0 or 1 instead of continuing from the current alpha.
     */
    private void setCenterContainerState(final boolean show) {
        mStateIcon.clearAnimation();
        // cancel() runs the old listener's end callback before the listeners are removed.
        // Cancelling a hide fade therefore still sets GONE, and the new show fade's start callback
        // makes the icon visible again.
        cancelCenterAnimation();
        // show=true animates 0→1; show=false animates 1→0.
        mCenterAnimator = ObjectAnimator.ofFloat(mStateIcon, "alpha", show ? 0 : 1, show ? 1 : 0)
                .setDuration(300);
        mCenterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    mStateIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) {
                    mStateIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        mCenterAnimator.start();
    }

    private void cancelCenterAnimation() {
        // Null until the first fade.
        if (mCenterAnimator != null) {
            mCenterAnimator.cancel();
            mCenterAnimator.removeAllListeners();
            mCenterAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {
        if (!mTimerUpdateProgressEnable) return;
        // Set once from the first duration seen, or from 0 if the data-source event came first; later
        // durations never change it.
        if (mTimeFormat == null) {
            mTimeFormat = com.kk.taurus.playerbase.utils.TimeUtil.getFormat(duration);
        }
    }

    private void setControllerState(boolean state) {
        if (state) {
            // Showing arms the 5-second auto-hide; hiding disarms it, so a manual hide leaves no
            // stale message behind.
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }
        setCenterContainerState(state);
    }

    private boolean isControllerShow() {
        // The icon stays VISIBLE during a hide fade until it ends, so a tap in that window counts
        // as shown and starts another hide from alpha 1.
        return mStateIcon.getVisibility() == View.VISIBLE;
    }

    public void toggleController() {
        if (isControllerShow()) {
            setControllerState(false);
        } else {
            setControllerState(true);
        }
    }

    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    private void sendDelayHiddenMessage() {
        // Clearing first keeps at most one message pending, so each show restarts the full 5000
        // ms.
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000);
    }


    private void setGestureEnable(boolean enable) {
        mGestureEnable = enable;
    }

    @Override
    public void onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        if (!mGestureEnable) return;
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        // Each accepted tap flips the controller between shown and hidden.
        if (!mGestureEnable) return;
        toggleController();
    }

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onEndGesture() {

    }


    @Override
    public void onDoubleTap(MotionEvent event) {

    }

}
