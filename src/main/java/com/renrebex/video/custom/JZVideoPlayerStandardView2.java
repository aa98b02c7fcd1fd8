/*
 * A video player view built on the standard player that adds a back button, a second cover image,
 * a duration badge and a tip layout that pauses playback on mobile data. setData binds the item,
 * the activity and an optional listener, and must come before startPlay, which returns early
 * without an item. The static PlaybackState.lastContinueTime is shared by every instance and
 * decides the warning. While it is zero, starting, turning to portrait or a connectivity broadcast
 * on mobile data shows the tip and pauses. Tapping continue sets it, and after that those paths
 * skip the tip. The inner receiver runs only between registerReceiver and unregisterReceiver.
 */
package com.renrebex.video.custom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrebex.video.JZVideoPlayer;
import com.renrebex.video.JZVideoPlayerStandard;
import com.renrebex.video.PlayerHolder;
import com.renrebex.video.R;
import com.renrebex.video.entity.NewsVideoEntity;
import com.renrebex.video.entity.VideoInfoEntity;
import com.renrebex.video.util.NetworkUtil;
import com.renrebex.video.util.PlaybackState;
import com.facebook.drawee.view.SimpleDraweeView;

public class JZVideoPlayerStandardView2 extends JZVideoPlayerStandard {

    public ImageView mBackView;
    /**
     * Set by setData. When it is null, startPlay does nothing.
     */
    private VideoInfoEntity mEntity;
    private TextView mContinueBtn;
    private TextView mVideoSize;

    public RelativeLayout mTipLayout;
    public LinearLayout mTimeLayout;
    private TextView mTimeView;
    /**
     * The hosting activity, checked by the receiver so broadcasts arriving after it finishes or is
     * destroyed are ignored.
     */
    private Activity mContext;
    /**
     * Optional. When null, the continue button hides the tip and resumes by itself, otherwise the
     * listener does that work.
     */
    private OnPlayUIChangeListener mOnPlayUIChangeListener;
    /**
     * Non-null only between registerReceiver and unregisterReceiver. Unregistering sets it back to
     * null, so a second unregister call does nothing.
     */
    private ConnectionChangeReceiver myReceiver;
    private SimpleDraweeView mThumb2View;

    public static final int TYPE_NORMAL = 0;

    /**
     * Reports an event, pauses playback and shows the tip layout, which holds the continue button.
     */
    private void showWifiDialog() {
        onEvent(101);
        goOnPlayOnPause();
        mTipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard_view;
    }

    public JZVideoPlayerStandardView2(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Runs after the base init has inflated getLayoutId's layout. Later methods use these
        // fields directly, so that layout needs each of these ids.
        mTimeLayout = findViewById(R.id.ll_bottom_right);
        mTimeView = findViewById(R.id.tv_bottom_right);
        mThumb2View = findViewById(R.id.thumb2);
        mContinueBtn = findViewById(R.id.continue_play);
        mVideoSize = findViewById(R.id.video_size);
        mTipLayout = findViewById(R.id.tip_layout);
        mBackView = findViewById(R.id.back_detail_view);
        mBackView.setVisibility(View.VISIBLE);
        // Both clicks land in this class's onClick, which first hands them to the base handler.
        mContinueBtn.setOnClickListener(this);
        mThumb2View.setOnClickListener(this);
    }

    @Override
    public void showWifiDialog(int type) {
        // Three outcomes: with no network only a toast appears and nothing starts; if continue was
        // never tapped the video pauses behind the tip; otherwise the user has already accepted
        // data use and the video starts directly.
        if (NetworkUtil.getNetworkType(getContext()) == NetworkUtil.NETWORK_NONE) {
            NetworkUtil.showToast(getContext(), getContext().getString(R.string.not_network));
        } else if (PlaybackState.lastContinueTime == 0) {
            showWifiDialog();
        } else {
            startVideo();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // An IllegalStateException from the base handler is swallowed so the continue-button
            // branch below still runs.
            super.onClick(v);
        } catch (IllegalStateException ex) {

        }
        if (v.getId() == R.id.continue_play) {
            if (mOnPlayUIChangeListener == null) {
                mTipLayout.setVisibility(GONE);
                goOnPlayOnResume();
            } else {
                mOnPlayUIChangeListener.onContinue();
            }
            // A non-zero timestamp makes the checks in showWifiDialog, onConfigurationChanged and
            // the receiver skip the tip. Because the field is static, this holds for every
            // instance.
            PlaybackState.lastContinueTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The back button shows only in portrait. In portrait the tip is hidden once continue was
        // tapped and shown on mobile data; on Wi-Fi or with no network its visibility is left as
        // it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBackView.setVisibility(View.VISIBLE);
            if (PlaybackState.lastContinueTime > 0) {
                mTipLayout.setVisibility(View.GONE);
            } else if (NetworkUtil.getNetworkType(getContext()) == NetworkUtil.NETWORK_MOBILE) {
                mTipLayout.setVisibility(View.VISIBLE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBackView.setVisibility(View.GONE);
        }
    }

    /**
     * newsVideo must not be null, since its id is read at once. Each call hides the tip again, so
     * a view reused for another item starts without it.
     */
    public void setData(final Activity context, VideoInfoEntity newsVideo, OnPlayUIChangeListener playUIChangeListener) {
        mEntity = newsVideo;
        mContext = context;
        mOnPlayUIChangeListener = playUIChangeListener;

        mTipLayout.setVisibility(GONE);
        // Tags the tip with the item's id, boxed as a Long.
        mTipLayout.setTag(mEntity.getId());

        // The cover image wins over the thumbnail. When both are empty the view gets the Uri
        // parsed from an empty string.
        if (!TextUtils.isEmpty(newsVideo.getCoverUrl())) {
            mThumb2View.setImageURI(NetworkUtil.parseUri(newsVideo.getCoverUrl()));
        } else if (!TextUtils.isEmpty(newsVideo.getThumbUrl())) {
            mThumb2View.setImageURI(NetworkUtil.parseUri(newsVideo.getThumbUrl()));
        } else {
            mThumb2View.setImageURI(NetworkUtil.parseUri(null));
        }

        NewsVideoEntity entity = newsVideo.getNewsVideo();
        if (entity != null) {
            // Missing values are replaced one by one. For example, duration "03:20" with an empty
            // size puts "03:20" and the not-available text into the format string.
            mVideoSize.setText(getContext().getString(R.string.video_size_new,
                    TextUtils.isEmpty(entity.getDuration()) ? getContext().getString(R.string.not_available_tip) : entity.getDuration(),
                    TextUtils.isEmpty(entity.getSize()) ? getContext().getString(R.string.not_available_tip) : entity.getSize()));
            // The badge shows only when there is a duration. With no nested NewsVideoEntity it
            // stays hidden.
            if (!TextUtils.isEmpty(entity.getDuration())) {
                mTimeLayout.setVisibility(VISIBLE);
                mTimeView.setText(NetworkUtil.nullToEmpty(entity.getDuration()));
            } else {
                mTimeLayout.setVisibility(GONE);
            }
        } else {
            mTimeLayout.setVisibility(GONE);
        }
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Activity.isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices skip
            // that part of the check.
            if (context == null || mContext == null
                    || mContext.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mContext.isDestroyed())) {
                return;
            }
            // Asks for the network type through the view's context, not the broadcast's context.
            int netWorkState = NetworkUtil.getNetworkType(getContext());
            switch (netWorkState) {
                case NetworkUtil.NETWORK_MOBILE:
                    // Only while continue has never been tapped. The tip stays hidden while the
                    // secondary player is full screen, but the pause is tried either way, and an
                    // IllegalStateException from it is only printed.
                    if (PlaybackState.lastContinueTime == 0) {
                        if (PlayerHolder.getSecondaryPlayer() == null
                                || PlayerHolder.getSecondaryPlayer().currentScreen != SCREEN_WINDOW_FULLSCREEN) {
                            mTipLayout.setVisibility(VISIBLE);
                        }
                        try {
                            goOnPlayOnPause();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;
                // On Wi-Fi no case matches and nothing changes.
                case NetworkUtil.NETWORK_NONE:
                    NetworkUtil.showToast(getContext(), getContext().getString(R.string.not_network));
                    break;
            }
        }
    }

    /**
     * Each call makes a new receiver and stores it in myReceiver. Pair it with unregisterReceiver,
     * which detaches only the receiver held there.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        getContext().registerReceiver(myReceiver, filter);
    }

    public void unregisterReceiver() {
        if (myReceiver != null) {
            getContext().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    /**
     * setUp runs whenever an item is bound, even without a nested NewsVideoEntity. After that the
     * play type decides what happens: "player" plays inline, "h5" does nothing here, and any other
     * type with a URL opens that URL in another app through ACTION_VIEW.
     */
    public void startPlay(String url) {
        if (mEntity == null) {
            return;
        }
        setUp(url, SCREEN_WINDOW_LIST, mEntity.getTitle());
        NewsVideoEntity entity = mEntity.getNewsVideo();
        if (entity == null) {
            return;
        }
        if ("player".equals(entity.getPlayType())) {
            // Calls the base startVideo directly rather than this class's methods, then hides the
            // duration badge while playing.
            super.startVideo();
            mTimeLayout.setVisibility(GONE);
        } else if ("h5".equals(entity.getPlayType())) {
            // h5 类型不在此处打开
        } else if (!TextUtils.isEmpty(entity.getUrl())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(NetworkUtil.parseUri(entity.getUrl()));
            getContext().startActivity(intent);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro);
        // The second thumbnail follows the base thumbnail's visibility.
        mThumb2View.setVisibility(thumbImg);
    }

    /**
     * Called when the continue button is tapped, in place of the view's own hide-and-resume.
     */
    public interface OnPlayUIChangeListener {
        void onContinue();
    }
}
