/*
 * Shows a video's cover image and play button, and on play hands its data source, receiver group,
 * aspect ratio, layout option and video size to the shared VideoPlayer singleton, attaching the
 * player into its own frame. setDataSource must run before play, since play returns early without
 * a source and uses the cover size parsed there. Because one player serves many such views, the
 * control and query methods act only when the player's stored "data_source" is this view's source,
 * otherwise doing nothing or returning 0 or -2.
 */
package com.ralvador.videolib.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvador.videolib.view.UnifyImageView;
import com.renrebex.video.R;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.render.RenderLayoutOption;
import com.kk.taurus.playerbase.render.RenderLayoutSetter;

import java.util.HashMap;

import app.player.cover.CoverFactory;
import app.player.cover.VideoPlayer;

public class CoverAssistView extends FrameLayout implements ReceiverGroupFactory {

    protected View mRootView;

    protected UnifyImageView mThumbnail;

    public ImageView mPlayBtn;

    protected DataSource mDataSource;

    protected FrameLayout mPlayerView;

    protected RenderLayoutOption mLayoutOption;

    protected AspectRatio mAspectRatio;

    protected RenderLayoutSetter mLayoutSetter;

    protected ReceiverGroupFactory mIReceiverGroupFactory;

    protected String mThumbnailUrl;

    /**
     * Zero in either means the size is unknown; both are reset together so a half-parsed pair
     * never survives.
     */
    protected int mVideoWidth = 0, mVideoHeight = 0;

    public CoverAssistView(@NonNull Context context) {
        this(context, null);
    }


    public CoverAssistView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverAssistView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * View.inflate with a root returns that root, so mRootView is this view itself; the thumbnail,
     * player frame and play button must all exist in that layout.
     */
    private void init(Context context) {
        mRootView = View.inflate(context, R.layout.layout_assist_video_view, this);
        mThumbnail = findViewById(R.id.thumbnail);
        mPlayerView = findViewById(R.id.player_view);
        mPlayBtn = findViewById(R.id.play_btn);
        mLayoutSetter = new RenderLayoutSetter();
    }

    @Override
    public IReceiverGroup genReceiverGroup() {

        //使用外部的封面receiverGroup
        if (mIReceiverGroupFactory != null)
            return mIReceiverGroupFactory.genReceiverGroup();

        // Without an external factory, falls back to the full cover set bound to the player's
        // shared data store.
        IReceiverGroup receiverGroup = CoverFactory.getInstance().createFullCovers(getContext(), VideoPlayer.getInstance().getDataStore());
        return receiverGroup;
    }

    /**
     * The cover and the play button share one listener, so tapping either triggers the same
     * action.
     */
    public void setOnCoverClickListener(View.OnClickListener listener) {
        mThumbnail.setOnClickListener(listener);
        mPlayBtn.setOnClickListener(listener);
    }


    /**
     * Expects a non-null source; every call first resets the cover URL and size, so values from a
     * previous source never carry over.
     */
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        mThumbnailUrl = null;
        mVideoWidth = 0;
        mVideoHeight = 0;
        if (mDataSource.getExtra() != null) {
            mThumbnailUrl = mDataSource.getExtra().get("data_source_video_cover");
            // A missing or non-numeric size makes parseInt throw, so both values reset to 0. For
            // example, width "1920" with no height key gives 0 and 0, and getVideoOrientation then
            // returns 0.
            try {
                mVideoWidth = Integer.parseInt(mDataSource.getExtra().get("data_source_video_width"));
                mVideoHeight = Integer.parseInt(mDataSource.getExtra().get("data_source_video_height"));
            } catch (NumberFormatException e) {
                mVideoWidth = 0;
                mVideoHeight = 0;
            }
        }

        // With no cover URL the thumbnail is hidden rather than left showing an old image; the
        // play button is shown again in either case.
        if (!TextUtils.isEmpty(mThumbnailUrl)) {
            mThumbnail.setVisibility(VISIBLE);
            mThumbnail.setImageURI(mThumbnailUrl);
        } else {
            mThumbnail.setVisibility(GONE);
        }
        mPlayBtn.setVisibility(VISIBLE);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }


    /**
     * Besides storing the option for play, sizes the thumbnail with the same option, measured
     * against this view, so the cover matches the render area.
     */
    public void setRenderLayoutOption(RenderLayoutOption layoutOption) {
        mLayoutOption = layoutOption;
        mLayoutSetter.setLayoutOption(layoutOption);
        mThumbnail.setLayoutParams(genRenderLayoutParams(mRootView, mThumbnail));
    }

    public void setRenderLayoutParams(View superParentView, View superContainerView) {
        mLayoutSetter.setLayoutParams(superParentView, superContainerView);
    }

    public ViewGroup.LayoutParams genRenderLayoutParams(View superParentView, View superContainerView) {
        return mLayoutSetter.genLayoutParams(superParentView, superContainerView);
    }


    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    /**
     * Storing mDataSource under "data_source" is what later makes isCurrentDataSourceInUse match
     * this view. The receiver group, ratio, layout and size are set before attachSuperContainer
     * and play, so the player starts with them.
     */
    public void play() {
        if (mDataSource == null) {
            return;
        }
        mPlayBtn.setVisibility(GONE);
        VideoPlayer.getInstance().setReceiverGroup(genReceiverGroup());
        VideoPlayer.getInstance().getDataStore().putObject("data_source", mDataSource);
        VideoPlayer.getInstance().setAspectRatio(mAspectRatio);
        VideoPlayer.getInstance().setRenderLayoutOption(mLayoutOption);
        VideoPlayer.getInstance().setVideoSize(mVideoWidth, mVideoHeight);
        VideoPlayer.getInstance().attachSuperContainer(mPlayerView);
        VideoPlayer.getInstance().play(mDataSource);
    }

    /**
     * True simply runs play(). False repeats the same setup but calls resume on the player instead
     * of play, without the ownership check that resume() applies.
     */
    public void play(boolean resume) {
        if (resume) {
            play();
        } else {

            if (mDataSource == null) {
                return;
            }
            mPlayBtn.setVisibility(GONE);
            VideoPlayer.getInstance().setReceiverGroup(genReceiverGroup());
            VideoPlayer.getInstance().getDataStore().putObject("data_source", mDataSource);
            VideoPlayer.getInstance().setAspectRatio(mAspectRatio);
            VideoPlayer.getInstance().setRenderLayoutOption(mLayoutOption);
            VideoPlayer.getInstance().setVideoSize(mVideoWidth, mVideoHeight);
            VideoPlayer.getInstance().attachSuperContainer(mPlayerView);
            VideoPlayer.getInstance().resume();
        }

    }

    /**
     * The player is a shared singleton, so this view acts on it only when the data store's
     * "data_source" matches its own source: first by equal non-empty getData(), else by equal
     * "data_source_tt_vid" extras. Any null on either side means no match.
     */
    private boolean isCurrentDataSourceInUse() {
        if (null == VideoPlayer.getInstance().getDataStore())
            return false;
        DataSource dataSource = (DataSource) VideoPlayer.getInstance().getDataStore().get("data_source");
        if (null == dataSource || null == mDataSource)
            return false;
        if (!TextUtils.isEmpty(dataSource.getData()) && !TextUtils.isEmpty(mDataSource.getData())
                && dataSource.getData().equals(mDataSource.getData())) {
            return true;
        }
        HashMap<String, String> playSource = dataSource.getExtra();
        HashMap<String, String> selfSource = mDataSource.getExtra();
        if (null != playSource && null != selfSource && null != playSource.get("data_source_tt_vid") && null != selfSource.get("data_source_tt_vid")
                && playSource.get("data_source_tt_vid").equals(selfSource.get("data_source_tt_vid"))) {
            return true;
        }
        return false;
    }


    /**
     * Like the other controls below, silently does nothing when another source owns the shared
     * player; the no-argument form starts from 0 ms.
     */
    public void start() {
        if (isCurrentDataSourceInUse()) {
            VideoPlayer.getInstance().start(0);
        }
    }

    public void start(int msec) {
        if (isCurrentDataSourceInUse()) {
            VideoPlayer.getInstance().start(msec);
        }
    }

    public void pause() {
        if (isCurrentDataSourceInUse()) {
            VideoPlayer.getInstance().pause();
        }
    }

    public void resume() {
        if (isCurrentDataSourceInUse()) {
            VideoPlayer.getInstance().resume();
        }
    }

    public ViewGroup getSuperContainerHolder() {
        return mPlayerView;
    }

    /**
     * 获取将要播放的视频方向
     * 2: width > height, 1: width < height, 3: square, 0: size unknown
     */
    public int getVideoOrientation() {
        // For example, 1920 by 1080 gives 2, 720 by 1280 gives 1, and 1080 by 1080 gives 3.
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mVideoWidth > mVideoHeight)
                return 2;
            if (mVideoWidth < mVideoHeight)
                return 1;
            return 3;
        } else {
            return 0;
        }

    }

    /**
     * True once anything is inside the player frame, such as the container that play() attaches
     * there.
     */
    public boolean hasAttachedSuperContainer() {
        return mPlayerView.getChildCount() > 0;
    }

    public void stop() {
        if (isCurrentDataSourceInUse()) {
            VideoPlayer.getInstance().stop();
        }
    }

    /**
     * Excludes -2, which getState returns when this view does not own the player, and the player
     * states -1, 0, 1 and 5; any other state counts as playback.
     */
    public boolean isInPlaybackState() {
        int state = getState();
        return state != -2 && state != -1 && state != 0 && state != 1 && state != 5;

    }

    /**
     * -2 marks another source owning the player, and isInPlaybackState relies on that value.
     */
    public int getState() {
        if (!isCurrentDataSourceInUse()) {
            return -2;
        }
        return VideoPlayer.getInstance().getState();
    }

    /**
     * The position, duration, audio session and buffer queries all report 0 when the player is not
     * on this source.
     */
    public int getCurrentPosition() {
        if (isCurrentDataSourceInUse()) {
            return VideoPlayer.getInstance().getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (isCurrentDataSourceInUse()) {
            return VideoPlayer.getInstance().getPlayer().getDuration();
        }
        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void seekTo(int msec) {
        if (isCurrentDataSourceInUse()) {
            VideoPlayer.getInstance().getPlayer().seekTo(msec);
        }
    }

    /**
     * Asks the player first, but reports true only when the playing source is this view's.
     */
    public boolean isPlaying() {
        return VideoPlayer.getInstance().isPlaying() && isCurrentDataSourceInUse();
    }


    /**
     * Forwards the flag to setInBackground, and only for this view's source.
     */
    public void setMute(boolean mute) {
        if (isCurrentDataSourceInUse()) {
            VideoPlayer.getInstance().setInBackground(mute);
        }
    }

    public int getAudioSessionId() {
        if (isCurrentDataSourceInUse()) {
            return VideoPlayer.getInstance().getPlayer().getAudioSessionId();
        }
        return 0;
    }


    public int getBufferPercentage() {
        if (isCurrentDataSourceInUse()) {
            return VideoPlayer.getInstance().getPlayer().getBufferPercentage();
        }
        return 0;
    }

    /**
     * Once set, genReceiverGroup uses this factory instead of the default covers, including for
     * later play calls.
     */
    public void setIReceiverGroupFactory(ReceiverGroupFactory IReceiverGroupFactory) {
        this.mIReceiverGroupFactory = IReceiverGroupFactory;
    }

    /**
     * Both image setters act on the thumbnail's hierarchy and take a drawable resource id.
     */
    public void setCoverPlaceHolderImage(int drawableRes) {
        mThumbnail.getHierarchy().setPlaceholderImage(drawableRes);
    }

    public void setCoverFailedImage(int drawableRes) {
        mThumbnail.getHierarchy().setFailureImage(drawableRes);
    }
}
