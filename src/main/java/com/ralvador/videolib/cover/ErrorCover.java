/*
 * Error overlay whose visibility follows three inputs: error events show it, a new data source or
 * a playback start hides it, and a retry tap hides it before asking the player to retry. It keeps
 * no state of its own.
 */
package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renrebex.video.R;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * Shown on a player error, with a retry button. Showing sends -111 so the holder can reset the
 * player; retry plays the source again from the start.
 */
public class ErrorCover extends BaseCover implements View.OnClickListener {

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(30);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        findViewById(R.id.tv_retry).setOnClickListener(this);
        // Starts hidden once bound, so nothing shows until the first error event arrives.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.VISIBLE);
        notifyReceiverEvent(-111, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_START) {
            // Clears a leftover error when playback is restarted some other way than the retry
            // button.
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_retry) {
            // Hidden before requestRetry so the overlay is gone while the source reloads.
            setCoverVisibility(View.GONE);
            requestRetry(null);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
