/*
 * Draws a thin bottom seek bar that the user cannot touch, showing played and buffered progress.
 * Timer ticks supply the position, duration and buffer percentage. A data-source change resets the
 * bar to zero, and private event -201 moves it to a given position and duration. Ticks are applied
 * only while the update flag is set.
 */
package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.renrebex.video.R;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public class ProgressCover extends BaseCover implements OnTimerUpdateListener {

    SeekBar mBottomSeekBar;

    private boolean mTimerUpdateProgressEnable = true;

    private String mTimeFormat;
    private int mBufferPercentage;

    public ProgressCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_progress_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mBottomSeekBar = (SeekBar) findViewById(R.id.cover_bottom_seek_bar);
        // Disabled so the bar only displays progress and cannot be dragged.
        mBottomSeekBar.setEnabled(false);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }


    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // Clears the previous source's buffered share so it is not drawn on the new one.
                mBufferPercentage = 0;
                if (mTimeFormat == null) {
                    mTimeFormat = com.kk.taurus.playerbase.utils.TimeUtil.getFormat(0L);
                }
                setBottomSeekProgress(0, 0);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
                mTimerUpdateProgressEnable = true;
                break;
        }
    }

    @Override
    public Bundle onPrivateEvent(int code, Bundle bundle) {
        switch (code) {
            case -201:
                if (bundle != null) {
                    // arg1 is taken as the position and arg2 as the maximum; a null bundle leaves
                    // the bar unchanged.
                    int seekTime = bundle.getInt("int_arg1");
                    int duration = bundle.getInt("int_arg2");
                    setBottomSeekProgress(seekTime, duration);
                }
                break;
        }
        return null;
    }

    private void setBottomSeekProgress(int position, int duration) {
        // The max is set before the progress, so the progress is clamped against the new range and
        // not the old one.
        mBottomSeekBar.setMax(duration);
        mBottomSeekBar.setProgress(position);
        // Secondary progress shows the buffered share of the duration.
        float secondaryProgress = mBufferPercentage * 1f / 100 * duration;
        mBottomSeekBar.setSecondaryProgress((int) secondaryProgress);
    }

    @Override
    public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {
        // While disabled, the bar and buffer value stay frozen until a seek-complete or
        // render-start event re-enables updates.
        if (!mTimerUpdateProgressEnable) return;
        if (mTimeFormat == null) {
            mTimeFormat = com.kk.taurus.playerbase.utils.TimeUtil.getFormat(duration);
        }
        // Stored before redrawing, because setBottomSeekProgress reads the field and not the
        // argument.
        mBufferPercentage = bufferPercentage;
        setBottomSeekProgress(currentPosition, duration);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

}
