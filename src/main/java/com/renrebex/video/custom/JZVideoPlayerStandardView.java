/*
 * List-item video view that binds one VideoInfoEntity, shows its cover, duration and size, and
 * routes play requests through an ItemClickListener. setData must come before startPlay, which
 * sets up the URL and then plays in place, opens an external link, or stops there, depending on
 * the play type. The overridden startVideo does not play by itself; it reports TYPE_REDIRECT to
 * the listener. A tip layout with a continue button is shown as a prompt until that button stamps
 * PlaybackState.lastContinueTime.
 */
package com.renrebex.video.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrebex.video.JZVideoPlayer;
import com.renrebex.video.JZVideoPlayerStandard;
import com.renrebex.video.R;
import com.renrebex.video.entity.NewsVideoEntity;
import com.renrebex.video.entity.VideoInfoEntity;
import com.renrebex.video.util.NetworkUtil;
import com.renrebex.video.util.PlaybackState;
import com.facebook.drawee.view.SimpleDraweeView;

public class JZVideoPlayerStandardView extends JZVideoPlayerStandard {
    private boolean isContinue;
    public LinearLayout mTimeLayout;
    private TextView mTimeView;
    private SimpleDraweeView mThumb2View;
    private TextView mContinueBtn;
    private TextView mVideoSize;
    public RelativeLayout mTipLayout;

    private VideoInfoEntity mEntity;
    private int mPosition;

    public ItemClickListener mItemClickListener;

    /**
     * Type codes passed as ItemClickListener's type argument: startVideo sends TYPE_REDIRECT and
     * the tip prompt sends TYPE_NET_WORK_CHANGE_4G.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_REDIRECT = 1;
    public static final int TYPE_NET_WORK_CHANGE_4G = 2;

    public interface ItemClickListener {
        /**
         * state carries the view's currentState at the moment of the event.
         */
        void onItemClick(VideoInfoEntity entity, int type, int position, int state);
    }
    public JZVideoPlayerStandardView(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard_view;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mTimeLayout = (LinearLayout) findViewById(R.id.ll_bottom_right);
        mTimeView = (TextView) findViewById(R.id.tv_bottom_right);
        mThumb2View = (SimpleDraweeView) findViewById(R.id.thumb2);
        mContinueBtn = (TextView) findViewById(R.id.continue_play);
        mVideoSize = (TextView) findViewById(R.id.video_size);
        mTipLayout = (RelativeLayout) findViewById(R.id.tip_layout);

        // Both the continue button and the second thumbnail route their clicks to onClick.
        mContinueBtn.setOnClickListener(this);
        mThumb2View.setOnClickListener(this);
    }
    @Override
    public void showWifiDialog(int from) {
        // No network shows the not_network toast and stops there, without any prompt.
        int type = NetworkUtil.getNetworkType(getContext());
        if (type == NetworkUtil.NETWORK_NONE) {
            NetworkUtil.showToast(getContext(), getContext().getString(R.string.not_network));
            return;
        }

        // Zero means continue has not been pressed yet, so the prompt is shown; after any press
        // startVideo runs instead. Because lastContinueTime lives in PlaybackState, one press
        // affects every view.
        if (PlaybackState.lastContinueTime == 0) {
            showWifiDialog();
        } else {
            startVideo();
        }
    }
    @Override
    public void onClick(View view) {
        // An IllegalStateException from the base click handling is swallowed so the continue check
        // below still runs.
        try { // 捕获异常
            super.onClick(view);
        } catch (IllegalStateException e) {
        }

        if (view.getId() == R.id.continue_play) {
            isContinue = true;
            mTipLayout.setVisibility(GONE);
            // A nonzero stamp makes later showWifiDialog calls skip the prompt.
            PlaybackState.lastContinueTime = System.currentTimeMillis();
            startVideo();
        }
    }
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig); // 转屏调用
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏调用
            // On return to portrait, a stamped continue time keeps the tip hidden.
            if (PlaybackState.lastContinueTime > 0) {
                mTipLayout.setVisibility(GONE);
            } else {
                NetworkUtil.getNetworkType(getContext());
            }
        }
    }
    private void showWifiDialog() {
        // Event 101 and the listener report happen before the pause.
        onEvent(101);
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mEntity, TYPE_NET_WORK_CHANGE_4G, mPosition, currentState);
        }
        // Pauses playback through JZVideoPlayer.goOnPlayOnPause, then shows the tip with its
        // continue button.
        JZVideoPlayer.goOnPlayOnPause();
        mTipLayout.setVisibility(VISIBLE);
    }
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro);
        // thumb2 mirrors the base thumbnail's visibility so both show and hide together.
        mThumb2View.setVisibility(thumbImg);
    }

    public void setData(VideoInfoEntity entity, ItemClickListener listener, int position) {
        mEntity = entity;
        mItemClickListener = listener;
        mPosition = position;
        // Hides any tip left from earlier binding and tags the layout with the entity id.
        mTipLayout.setVisibility(GONE);
        mTipLayout.setTag(entity.getId());

        // The cover URL wins over the thumb URL; with neither, parseUri(null) is passed.
        if (!TextUtils.isEmpty(entity.getCoverUrl())) { // 取封面图
            mThumb2View.setImageURI(NetworkUtil.parseUri(entity.getCoverUrl()));
        } else if (!TextUtils.isEmpty(entity.getThumbUrl())) { // 取标题图
            mThumb2View.setImageURI(NetworkUtil.parseUri(entity.getThumbUrl()));
        } else { // 取默认图
            mThumb2View.setImageURI(NetworkUtil.parseUri(null));
        }

        NewsVideoEntity video = entity.getNewsVideo();
        if (video != null) {
            // An empty duration or size each falls back to not_available_tip inside
            // video_size_new.
            mVideoSize.setText(getContext().getString(R.string.video_size_new
                    , TextUtils.isEmpty(video.getDuration()) ? getContext().getString(R.string.not_available_tip) : video.getDuration()
                    , TextUtils.isEmpty(video.getSize()) ? getContext().getString(R.string.not_available_tip) : video.getSize()));

            // 视频时长
            if (!TextUtils.isEmpty(video.getDuration())) {
                mTimeLayout.setVisibility(VISIBLE);
                mTimeView.setText(NetworkUtil.nullToEmpty(video.getDuration()));
            } else {
                mTimeLayout.setVisibility(GONE);
            }
        } else {
            mTimeLayout.setVisibility(GONE);
        }
    }

    public void startPlay(String videoUrl) {
        // Does nothing before setData; after that setUp runs even if the entity has no video info.
        if (mEntity == null) return;
        this.setUp(videoUrl, SCREEN_WINDOW_LIST, mEntity.getTitle()); // 设置url-标题
        NewsVideoEntity video = mEntity.getNewsVideo();
        if (video == null) return;
        // "player" plays in place through the base startVideo, bypassing this class's override;
        // any other type except "h5" with a nonempty link opens it with ACTION_VIEW; "h5" or an
        // empty link does nothing beyond setUp.
        if ("player".equals(video.getPlayType())) { // 播放类型
            super.startVideo(); // 开始播放
            mTimeLayout.setVisibility(GONE);
        } else if (!"h5".equals(video.getPlayType()) && !TextUtils.isEmpty(video.getLinkUrl())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(NetworkUtil.parseUri(video.getLinkUrl())); // 唤起第三方app
            getContext().startActivity(intent);
        }
    }
    @Override
    public void startVideo() {
        NetworkUtil.getNetworkType(getContext());

        // Resets isContinue and hands playback off to the listener as TYPE_REDIRECT instead of
        // starting the player.
        isContinue = false;
        onEvent(101);
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mEntity, TYPE_REDIRECT, mPosition, currentState);
        }
    }
}
