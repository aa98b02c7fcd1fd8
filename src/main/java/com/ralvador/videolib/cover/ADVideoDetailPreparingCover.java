/*
 * Shows the video's cover image over the player, sized to the video's aspect ratio, until the
 * first frame renders. When the cover is attached it hides itself if playback has already begun or
 * stopped. Otherwise it reads the data source from the group value store, parses the cover URL and
 * the video size from the source's extras, resizes the image view, loads the image and shows the
 * cover. The render-start player event then hides it. mVideoCover is assigned only in
 * onReceiverBind and is used without a null check in onCoverAttachedToWindow, so binding must
 * happen before attachment.
 */
package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralvador.videolib.utils.ActivityUtils;
import com.renrebex.video.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

/**
 * Cover that shows the video's cover image while the player prepares, and hides it when the
 * player's render-start event arrives.
 */
public class ADVideoDetailPreparingCover extends BaseCover {
    /**
     * Image view from the inflated layout, looked up in onReceiverBind and resized on each attach.
     */
    SimpleDraweeView mVideoCover;


    public ADVideoDetailPreparingCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Only render start is handled; every other player event leaves the current visibility
        // unchanged.
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // hide the cover in player states 3, 4 and 5; otherwise size it to the video and show it
        if (getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_STARTED || getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_PAUSED
                ||  getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_STOPPED){
            setCoverVisibility(View.GONE);
        }else {
            // A missing entry yields null, which fails the check below and leaves visibility as it
            // was.
            DataSource dataSource = (DataSource) getGroupValue().get("data_source");
            // All three extras must be present; if any is missing, nothing is resized or loaded
            // and visibility is not set here.
            if (dataSource != null && dataSource.getExtra() != null &&
                    dataSource.getExtra().containsKey("data_source_video_cover") &&
                    dataSource.getExtra().containsKey("data_source_video_height") &&
                    dataSource.getExtra().containsKey("data_source_video_width")){

                String coverUrl = dataSource.getExtra().get("data_source_video_cover");
                String videoWidth = dataSource.getExtra().get("data_source_video_width");
                String videoHeight = dataSource.getExtra().get("data_source_video_height");
                // Zero stays as the value when parsing fails, which sends the layout into the else
                // branch below.
                int widthValue = 0;
                int height = 0;

                try {
                    widthValue = Integer.parseInt(videoWidth);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                try {
                    height = Integer.parseInt(videoHeight);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }


                ViewGroup.LayoutParams layoutParams = mVideoCover.getLayoutParams();

                // Width over height as a ratio; a zero height gives 0 instead of dividing by zero.
                // For example, 1920x1080 gives about 1.778.
                float factor = height != 0 ? (1.0f * widthValue / height): 0f;
                // Landscape video fills the screen width, and the height follows the ratio. With a
                // 1080 screen and a ratio of 1.778, the height is (int)(1080 / 1.778) = 607.
                // Center crop fills the box.
                if (widthValue != 0 && height != 0 && factor > 1) {
                    int width = ActivityUtils.getScreenWidth(getContext());
                    layoutParams.width = width;
                    layoutParams.height = (int) (width / factor);
                    mVideoCover.setLayoutParams(layoutParams);
                    mVideoCover.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

                } else {
                    // Portrait, square or unparsed video gets a 16:9 box height from the screen
                    // width, and the width follows the ratio. With a 1080 screen, the height is
                    // 607; a 720x1280 video (ratio 0.5625) gets a width of (int)(607 * 0.5625) =
                    // 341. Fit-center keeps the whole image visible.
                    int coverHeight = (int) ((float)ActivityUtils.getScreenWidth(getContext()) * (9f / 16f));
                    layoutParams.height = coverHeight;
                    layoutParams.width = (int)(coverHeight * factor);
                    mVideoCover.setLayoutParams(layoutParams);
                    mVideoCover.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

                }
                // The URL is set after the layout params, so the image loads into the resized
                // view.
                mVideoCover.setImageURI(coverUrl);

                setCoverVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Binding is where the view reference becomes available for later attach calls.
        mVideoCover = (SimpleDraweeView) findViewById(R.id.video_cover);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }


    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_preparing_cover, null);
    }

}
