package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renrebex.video.R;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Shown when playback completes (-99016), with a replay button. While shown, the group value
 * complete_show is true, which hides the controllers.
 */
public class CompleteCover extends BaseCover implements View.OnClickListener {

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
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
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99016:
                setPlayCompleteState(true);
                break;
            case -99001:
            case -99004:
            case -99006:
                setPlayCompleteState(false);
                break;
        }
    }

    private void setPlayCompleteState(boolean state) {
        setCoverVisibility(state ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", state);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_replay) {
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
