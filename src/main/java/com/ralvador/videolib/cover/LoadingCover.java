/*
 * Loading spinner cover driven by player events. Events that mean waiting for data show it. Events
 * that mean frames are flowing again, or that playback is over, hide it. Any event not listed in
 * the switch leaves it as it is. Because the cover may attach after those events were sent, it
 * also sets its visibility from the current player state when attached.
 */
package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renrebex.video.R;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

/**
 * A spinner from source set, buffering or seek until the first frame, buffering end, seek end,
 * completion, stop, reset or an error.
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(2);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_loading_cover, null);
    }

    /**
     * Runs when the cover view attaches. A cover attached mid-load would have missed the
     * source-set event, so visibility is synced to the current state instead of waiting for the
     * next event.
     */
    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // 1: source set, not yet prepared
        setCoverVisibility(getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_INITIALIZED ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO:
                setCoverVisibility(View.VISIBLE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESET:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // An error ends loading, so the spinner does not stay up over an error screen.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
