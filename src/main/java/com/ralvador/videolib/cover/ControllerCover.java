/*
 * Keeps the controller's visibility in mShow and changes it only through setControllerState, which
 * also arms or cancels the auto-hide message on a main-looper Handler. The group-value listener is
 * registered on bind. On unbind it is removed, together with any pending hide. The play/pause
 * icon's selected state tracks the player: it comes from status-change events and is synced again
 * on attach. The time labels follow timer callbacks unless updates are disabled, and rendering
 * start or a completed seek turns them back on.
 */
package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrebex.video.R;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

/**
 * Low-level controller: a top bar with back and a bottom bar with play/pause, time and switch
 * screen. A single tap shows or hides it, and once shown it hides itself after 5 seconds. Back sends
 * -100, switch screen -104. Group values: controller_top_enable shows the top bar, isLandscape picks
 * the switch icon, screen_switch_enable shows the switch, timer_update_enable stops the time,
 * complete_show hides the controller and blocks taps.
 */
public class ControllerCover extends BaseCover
        implements OnTimerUpdateListener, OnTouchGestureListener, View.OnClickListener {

    /**
     * What code of the delayed hide message; removing messages with this code cancels a pending
     * auto-hide.
     */
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;

    View mTopContainer;
    View mBottomContainer;
    ImageView mStateIcon;
    ImageView mSwitchScreen;
    TextView mCurrTime;
    TextView mTotalTime;

    /**
     * Remembered so that a later show respects controller_top_enable even if it changed while the
     * controller was hidden.
     */
    private boolean mTopEnable = true;
    /**
     * False while the completion overlay is up, which makes single taps do nothing.
     */
    private boolean mGestureEnable = true;
    /**
     * Turned off by timer_update_enable false and turned back on by render start or seek complete.
     */
    private boolean mTimerUpdateProgressEnable = true;
    /**
     * Current visibility, flipped by taps and read when the top-bar flag changes.
     */
    private boolean mShow;

    /**
     * Uses the main looper, so the delayed hide changes views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
                setControllerState(false);
            }
        }
    };

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "controller_top_enable",
                    "isLandscape",
                    "screen_switch_enable",
                    "timer_update_enable",
                    "complete_show"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            // Every filtered key is read as a boolean, and a value of another type under these
            // keys fails this cast.
            boolean enable = (boolean) value;
            if (key.equals("controller_top_enable")) {
                mTopEnable = enable;
                // The top bar appears only if the controller is currently shown. For example,
                // enabling it while hidden keeps it GONE until the next show.
                mTopContainer.setVisibility(mShow && enable ? View.VISIBLE : View.GONE);
            } else if (key.equals("isLandscape")) {
                mSwitchScreen.setImageResource(enable ? R.drawable.icon_exit_full_screen : R.drawable.icon_full_screen);
            } else if (key.equals("screen_switch_enable")) {
                mSwitchScreen.setVisibility(enable ? View.VISIBLE : View.GONE);
            } else if (key.equals("timer_update_enable")) {
                mTimerUpdateProgressEnable = enable;
            } else if (key.equals("complete_show")) {
                if (enable) {
                    // Completion hides the controller, but clearing the flag does not show it
                    // again; it only re-enables taps.
                    setControllerState(false);
                }
                mGestureEnable = !enable;
            }
        }
    };

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mTopContainer = findViewById(R.id.cover_player_controller_top_container);
        mBottomContainer = findViewById(R.id.cover_player_controller_bottom_container);
        mStateIcon = (ImageView) findViewById(R.id.cover_player_controller_image_view_play_state);
        mSwitchScreen = (ImageView) findViewById(R.id.cover_player_controller_image_view_switch_screen);
        mCurrTime = (TextView) findViewById(R.id.cover_player_controller_text_view_curr_time);
        mTotalTime = (TextView) findViewById(R.id.cover_player_controller_text_view_total_time);
        findViewById(R.id.cover_player_controller_image_view_back_icon).setOnClickListener(this);
        mStateIcon.setOnClickListener(this);
        mSwitchScreen.setOnClickListener(this);
        // Paired with the unregister in onReceiverUnBind.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        // Drops a pending auto-hide so it cannot fire after the cover is unbound.
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Syncs the icon with the player's state at attach time: it is selected exactly when the
        // player is paused.
        mStateIcon.setSelected(getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_PAUSED);
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Leaving the window hides both bars and cancels any pending auto-hide.
        setControllerState(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            notifyReceiverEvent(-100, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {
            // Selected means paused: the click resumes, otherwise it pauses.
            boolean isSelected = mStateIcon.isSelected();
            if (isSelected) {
                requestResume(null);
            } else {
                requestPause(null);
            }
            // The icon flips at once; a later status-change event sets it again from the player's
            // real state.
            mStateIcon.setSelected(!isSelected);
        } else if (id == R.id.cover_player_controller_image_view_switch_screen) {
            notifyReceiverEvent(-104, null);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // A new source resets both time labels to zero.
                onTimerUpdate(0, 0, 0);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                // int_data carries the new state; states other than paused and started leave the
                // icon as it is.
                int playerState = bundle.getInt("int_data");
                if (playerState == BaseInternalPlayer.STATE_PAUSED) {
                    mStateIcon.setSelected(true);
                } else if (playerState == BaseInternalPlayer.STATE_STARTED) {
                    mStateIcon.setSelected(false);
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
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
    public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {
        // While disabled, the labels keep their last text.
        if (!mTimerUpdateProgressEnable) return;
        // The format is chosen from the duration, so the current and total times share one
        // pattern.
        String format = TimeUtil.getFormat(duration);
        mCurrTime.setText(TimeUtil.getTime(format, currentPosition));
        mTotalTime.setText(TimeUtil.getTime(format, duration));
    }

    /**
     * Showing arms the 5-second auto-hide, and hiding drops any pending one.
     */
    private void setControllerState(boolean show) {
        mShow = show;
        // Any pending hide is removed first, so each show restarts a full 5 seconds instead of
        // keeping an earlier timer.
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
        if (show) {
            mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000);
        }
        // The top bar needs both show and mTopEnable, while the bottom bar follows show alone.
        mTopContainer.setVisibility(show && mTopEnable ? View.VISIBLE : View.GONE);
        mBottomContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        if (!mGestureEnable) return;
        // Example: when hidden, a tap shows the bars and arms the hide; a second tap within 5
        // seconds hides them and cancels the pending hide.
        setControllerState(!mShow);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onEndGesture() {
    }
}
