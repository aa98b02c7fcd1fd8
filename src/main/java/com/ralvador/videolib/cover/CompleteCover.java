/*
 * Completion overlay driven by player events: completion shows it, while a new source, a start or
 * a resume hides it. Every change goes through setPlayCompleteState, which keeps the view
 * visibility and the shared complete_show flag in step. Tapping replay hides it and requests a
 * replay.
 */
package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renrebex.video.R;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * Shown when playback completes, with a replay button. While shown, the group value
 * complete_show is true, which hides the controllers.
 */
public class CompleteCover extends BaseCover implements View.OnClickListener {

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        // Medium level 20 places it above low-level covers such as ControllerCover at levelLow(1).
        return levelMedium(20);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        findViewById(R.id.tv_replay).setOnClickListener(this);
        // Starts hidden until a completion event arrives.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setPlayCompleteState(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                setPlayCompleteState(false);
                break;
        }
    }

    /**
     * The only place that changes visibility, so the view and the complete_show flag always agree.
     */
    private void setPlayCompleteState(boolean state) {
        setCoverVisibility(state ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", state);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_replay) {
            // The flag is cleared before the replay request, which lets the controller accept taps
            // again.
            setPlayCompleteState(false);
            requestReplay(null);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }
}
