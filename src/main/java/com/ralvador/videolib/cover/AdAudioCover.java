/*
 * Shows a mute toggle over the player. Its icon and the player's background flag both follow the
 * static AdMuteState.muted flag. Because the flag is static, every instance shares it. Each bind
 * reads it to pick the icon, and each click flips it and passes the new value to VideoPlayer.
 */
package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.player.cover.VideoPlayer;
import com.ralvador.videolib.utils.AdMuteState;
import com.renrebex.video.R;
import com.kk.taurus.playerbase.receiver.BaseCover;

public class AdAudioCover extends BaseCover implements View.OnClickListener {
    /**
     * Mute button from the inflated layout, assigned and given this listener in onReceiverBind.
     */
    ImageView mMuteBtn;

    public AdAudioCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(10);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_audio_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mMuteBtn = (ImageView) findViewById(R.id.mute);
        mMuteBtn.setOnClickListener(this);
        // The icon starts from the shared flag, so a newly bound cover matches toggles made
        // earlier.
        if (AdMuteState.muted) {
            mMuteBtn.setImageResource(R.drawable.ad_mute_true);
        } else {
            mMuteBtn.setImageResource(R.drawable.ad_mute_false);
        }
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the mute button registers this listener, and any other id is ignored.
        if (id == R.id.mute) {
            // Flag, icon and player flag change together, so setInBackground always receives the
            // new muted value.
            if (AdMuteState.muted) {
                AdMuteState.muted = false;
                mMuteBtn.setImageResource(R.drawable.ad_mute_false);
                VideoPlayer.getInstance().setInBackground(false);
            } else {
                AdMuteState.muted = true;
                mMuteBtn.setImageResource(R.drawable.ad_mute_true);
                VideoPlayer.getInstance().setInBackground(true);
            }

        }
    }
}
