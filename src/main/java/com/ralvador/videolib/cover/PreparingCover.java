/*
 * Sizes and loads the poster when the cover attaches. If the player has already started, paused or
 * stopped, it only hides itself. Otherwise it reads the image URI, width and height from the data
 * source's extras. It sets the image view to full width, with a height equal to screen width times
 * height/width, then loads the URI and shows the cover.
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
 * Medium-level cover showing the video's poster until the render-start event hides it.
 */
public class PreparingCover extends BaseCover {

    /**
     * Looked up in onReceiverBind; onCoverAttachedToWindow dereferences it without a null check.
     */
    SimpleDraweeView mVideoCover;

    public PreparingCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_preparing_cover, null);
        return view;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mVideoCover = (SimpleDraweeView) findViewById(R.id.video_cover);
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
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        if (getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_STARTED
                || getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_PAUSED
                || getPlayerStateGetter().getState() == BaseInternalPlayer.STATE_STOPPED) {

            // The video is already playing or was played, so the poster would only cover it.
            setCoverVisibility(View.GONE);
            return;
        }
        DataSource dataSource = (DataSource) getGroupValue().get("data_source");
        float height = 0;
        float width = 0;
        float ratio = 0;
        // All three extras are required. If any is missing, the method returns without changing
        // the cover's visibility.
        if (dataSource == null || dataSource.getExtra() == null
                || !dataSource.getExtra().containsKey("data_source_video_cover")
                || !dataSource.getExtra().containsKey("data_source_video_height")
                || !dataSource.getExtra().containsKey("data_source_video_width")) {
            return;
        }
        String video_cover = dataSource.getExtra().get("data_source_video_cover");
        String video_width = dataSource.getExtra().get("data_source_video_width");
        String video_height = dataSource.getExtra().get("data_source_video_height");
        // A non-numeric or null string makes parseInt throw NumberFormatException, which leaves
        // that dimension at 0.
        try {
            width = Integer.parseInt(video_width);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            height = Integer.parseInt(video_height);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The cover fills the screen width; its height follows the video's aspect ratio.
        ViewGroup.LayoutParams mVideoCoverParams = mVideoCover.getLayoutParams();
        // A zero width leaves ratio 0, which gives the poster a height of 0.
        if (width != 0) {
            ratio = height / width;
        }
        // A 1080×1920 portrait video gives ratio 1.78, which takes this branch and center-crops. A
        // 1920×1080 video gives 0.5625, which on a 1080 px wide screen yields height 607 and
        // fit-center. Both branches size the view the same way; only the scale type differs.
        if (ratio >= 1.7) {
            mVideoCoverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The cast truncates, so 1080 × 1.7778 becomes 1920.
            mVideoCoverParams.height = (int) (ActivityUtils.getScreenWidth(getContext()) * ratio);
            mVideoCover.setLayoutParams(mVideoCoverParams);
            mVideoCover.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            mVideoCoverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoCoverParams.height = (int) (ActivityUtils.getScreenWidth(getContext()) * ratio);
            mVideoCover.setLayoutParams(mVideoCoverParams);
            mVideoCover.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
        mVideoCover.setImageURI(video_cover);
        setCoverVisibility(View.VISIBLE);
    }
}
