package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renrebex.video.R;
import com.kk.taurus.playerbase.receiver.BaseCover;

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

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // 1: source set, not yet prepared
        setCoverVisibility(getPlayerStateGetter().getState() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
            case -99010:
            case -99013:
                setCoverVisibility(View.VISIBLE);
                break;
            case -99011:
            case -99014:
            case -99015:
            case -99016:
            case -99007:
            case -99008:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
