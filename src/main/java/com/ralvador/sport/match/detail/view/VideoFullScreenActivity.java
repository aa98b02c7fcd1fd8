/*
 * Full-screen player screen reached through the /match/fullscreen route. onCreate switches the
 * VideoPlayer instance to landscape flags, basic covers and fill-height aspect, then attaches it
 * to this screen's container; onBackPressed restores the flags and requests portrait before
 * finishing. onPause pauses the engine, and the player too unless playback has completed. onResume
 * resumes the engine, resumes a paused player, and installs a listener that sends both screen
 * switch and back to onBackPressed. No data source is set on this screen.
 */
package com.ralvador.sport.match.detail.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.match.R;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.render.RenderLayoutOption;
import com.ss.ttvideoengine.TTVideoEngine;

import app.player.cover.CoverFactory;
import app.player.cover.PlaybackListener;
import app.player.cover.VideoPlayer;

@Route(path = "/match/fullscreen")
public class VideoFullScreenActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBack;
    private FrameLayout mPlayerContainer;
    /**
     * Undoes the flags set in onCreate: top controller off, landscape off, screen switch back on.
     * This must happen before super.onBackPressed finishes the activity.
     */
    @Override
    public void onBackPressed() {
        VideoPlayer.getInstance().updateGroupValue("controller_top_enable", false);
        VideoPlayer.getInstance().updateGroupValue("isLandscape",false);
        VideoPlayer.getInstance().updateGroupValue("screen_switch_enable", true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.match_activity_video_fullscreen);
        setFullScreenWithStatusBar();
        mPlayerContainer = findViewById(R.id.listPlayContainer);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        VideoPlayer.getInstance().updateGroupValue("screen_switch_enable", false);
        VideoPlayer.getInstance().updateGroupValue("controller_top_enable", true);
        VideoPlayer.getInstance().updateGroupValue("isLandscape", true);

        // The covers are built with the application context rather than this activity.
        VideoPlayer.getInstance().setReceiverGroup(CoverFactory.getInstance().createBasicCovers(getApplicationContext(), VideoPlayer.getInstance().getGroupValue()));

        VideoPlayer.getInstance().setAspectRatio(AspectRatio.AspectRatio_FILL_HEIGHT);

        VideoPlayer.getInstance().setRenderLayoutOption(new RenderLayoutOption());
        VideoPlayer.getInstance().attachContainer(mPlayerContainer, true);

        hideSystemUI();
        VideoPlayer.getInstance().updateGroupValue("controller_top_enable", true);
        VideoPlayer.getInstance().updateGroupValue("isLandscape", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TTVideoEngine.onPause();
        // A completed playback is left alone instead of being paused.
        if (VideoPlayer.getInstance().getState() == BaseInternalPlayer.STATE_PLAYBACK_COMPLETE) {
            return;
        }
        VideoPlayer.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TTVideoEngine.onResume();
        // A new listener on each resume replaces the detail fragment's, so screen switch and back
        // both leave full screen; the fragment installs its own again in its onResume.
        VideoPlayer.getInstance().setListener(new PlaybackListener() {

            @Override
            public void onScreenSwitch() {
                onBackPressed();
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Only a paused player is resumed, so returning here does not restart a completed one.
        if (VideoPlayer.getInstance().isPaused()) {
            VideoPlayer.getInstance().resume();
        }
    }
}
