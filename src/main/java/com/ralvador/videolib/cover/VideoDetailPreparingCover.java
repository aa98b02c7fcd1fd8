/*
 * Shows a still cover image, sized to the video's aspect ratio, while the player has not yet
 * started, and hides it once video rendering begins. When the cover is attached it checks the
 * player state, then reads the DataSource stored under "data_source" in the group value, using its
 * extras for the image URI and the video dimensions. The render-start player event later hides it.
 */
package com.ralvador.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralvador.videolib.utils.ActivityUtils;
import com.renrebex.video.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

public class VideoDetailPreparingCover extends BaseCover {

    /**
     * Assigned in onReceiverBind and dereferenced in onCoverAttachedToWindow.
     */
    SimpleDraweeView mVideoCover;

    public VideoDetailPreparingCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mVideoCover = (SimpleDraweeView) findViewById(R.id.video_cover);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // hide the cover once the video starts rendering
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();

        // In these states playback has already begun, so a video frame replaces the cover.
        if (getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_STARTED
                || getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_PAUSED
                || getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_STOPPED) {
            setCoverVisibility(View.GONE);
        } else {
            DataSource dataSource = (DataSource) getGroupValue().get("data_source");
            // The image is shown only when all three extras exist; otherwise the visibility is
            // left unchanged.
            if (dataSource != null && dataSource.getExtra() != null
                    && dataSource.getExtra().containsKey("data_source_video_cover")
                    && dataSource.getExtra().containsKey("data_source_video_height")
                    && dataSource.getExtra().containsKey("data_source_video_width")) {
                String cover = dataSource.getExtra().get("data_source_video_cover");
                String width = dataSource.getExtra().get("data_source_video_width");
                String height = dataSource.getExtra().get("data_source_video_height");

                // A missing or unparsable value becomes 0, which sends the sizing to the else
                // branch below.
                int widthValue = 0;
                int heightValue = 0;
                try{
                    widthValue = Integer.parseInt(width);
                }catch (NumberFormatException e){
                    widthValue = 0;
                    e.printStackTrace();
                }
                try{
                    heightValue = Integer.parseInt(height);
                }catch (NumberFormatException e){
                    heightValue = 0;
                    e.printStackTrace();
                }
                ViewGroup.LayoutParams layoutParams = mVideoCover.getLayoutParams();
                // Width over height, for example 1920x1080 gives about 1.778; 0 when the height is
                // 0.
                float ratio = heightValue == 0 ? 0 : 1.0f * widthValue/heightValue;
                // For landscape, the width takes the getScreenSize value and the height follows
                // the ratio, so a 1080 result with 1920x1080 gives a height of 607.
                if (widthValue !=0 && heightValue != 0 && ratio > 1) {
                    layoutParams.width = ActivityUtils.getScreenSize(getContext());
                    layoutParams.height = (int) (layoutParams.width / ratio);
                    mVideoCover.setLayoutParams(layoutParams);
                }
                else {
                    // For portrait, square or unknown sizes, the height takes the getScreenSize
                    // value, so 720x1280 with 1080 gives a width of 607, and a ratio of 0 gives a
                    // width of 0.
                    layoutParams.height = ActivityUtils.getScreenSize(getContext());
                    layoutParams.width = (int) (layoutParams.height * ratio);
                    mVideoCover.setLayoutParams(layoutParams);
                }
                mVideoCover.setImageURI(cover);
                setCoverVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_preparing_cover, null);
    }

    @Override
    public int getCoverLevel() {
        // Sets this cover's level within the medium band.
        return levelMedium(1);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }
}
