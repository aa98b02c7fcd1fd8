// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a player whose view
// (SuperContainer) can move between containers while it plays. It runs the decoder, the receiver
// group, the events between them and the once-a-second progress timer.
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLoader;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.render.RenderView;
import com.kk.taurus.playerbase.widget.SuperContainer;

public class RelationAssist implements AssistPlay {

    private static final int TIMER_INTERVAL = 1000;

    private final Context mContext;
    private final BaseInternalPlayer mPlayer;
    private final SuperContainer mSuperContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RenderView mRender;
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FILL_WIDTH;
    private int mVideoWidth, mVideoHeight;
    private DataSource mDataSource;
    private OnAssistPlayEventHandler mEventAssistHandler;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;

    public RelationAssist(Context context) {
        mContext = context;
        mPlayer = PlayerLoader.loadInternalPlayer(PlayerConfig.getDefaultPlanId());
        mSuperContainer = new SuperContainer(context);
        mSuperContainer.setStateGetter(new PlayerStateGetter() {
            @Override
            public int getState() {
                return mPlayer.getState();
            }
        });
        mSuperContainer.setOnReceiverEventListener(mInternalReceiverEventListener);
        mPlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        mPlayer.setOnErrorEventListener(mInternalErrorEventListener);
    }

    public SuperContainer getSuperContainer() {
        return mSuperContainer;
    }

    public void setEventAssistHandler(OnAssistPlayEventHandler handler) {
        mEventAssistHandler = handler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        mSuperContainer.setReceiverGroup(receiverGroup);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio;
        if (mRender != null) mRender.setAspectRatio(aspectRatio);
    }

    /** The size the render fits to its container until the decoder reports one. */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        if (mRender != null) mRender.setVideoSize(width, height);
    }

    /** Moves the player's view into the container; updateRender builds a new render for it. */
    public void attachContainer(ViewGroup userContainer, boolean updateRender) {
        if (updateRender || mRender == null) {
            mRender = new RenderView(mContext);
            mRender.setAspectRatio(mAspectRatio);
            mRender.setVideoSize(mVideoWidth, mVideoHeight);
            mSuperContainer.setRenderView(mRender);
        }
        if (mSuperContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSuperContainer.getParent()).removeView(mSuperContainer);
        }
        if (userContainer != null) {
            userContainer.addView(mSuperContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public void play() {
        if (mDataSource != null) {
            mPlayer.setDataSource(mDataSource);
            mPlayer.start();
        }
    }

    @Override
    public void rePlay(int msc) {
        if (mDataSource != null) {
            mPlayer.setDataSource(mDataSource);
            mPlayer.start(msc);
        }
    }

    @Override
    public int getState() {
        return mPlayer.getState();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    public int getBufferPercentage() {
        return mPlayer.getBufferPercentage();
    }

    public void setVolume(float left, float right) {
        mPlayer.setVolume(left, right);
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void resume() {
        mPlayer.resume();
    }

    @Override
    public void seekTo(int msc) {
        mPlayer.seekTo(msc);
    }

    public void stop() {
        mPlayer.stop();
    }

    public void reset() {
        mPlayer.reset();
    }

    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            if (!mPlayer.isPlaying()) return;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_arg1", mPlayer.getCurrentPosition());
            bundle.putInt("int_arg2", mPlayer.getDuration());
            bundle.putInt("int_arg3", mPlayer.getBufferPercentage());
            mInternalPlayerEventListener.onPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            mHandler.postDelayed(this, TIMER_INTERVAL);
        }
    };

    private final OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case PLAYER_EVENT_ON_START:
                case PLAYER_EVENT_ON_RESUME:
                    mHandler.removeCallbacks(mTimer);
                    mHandler.postDelayed(mTimer, TIMER_INTERVAL);
                    break;
                case PLAYER_EVENT_ON_PAUSE:
                case PLAYER_EVENT_ON_STOP:
                case PLAYER_EVENT_ON_RESET:
                case PLAYER_EVENT_ON_PLAY_COMPLETE:
                    mHandler.removeCallbacks(mTimer);
                    break;
                case PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE:
                    if (bundle != null && mRender != null) {
                        mRender.setVideoSize(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
                    }
                    break;
            }
            mSuperContainer.dispatchPlayEvent(eventCode, bundle);
            if (mOnPlayerEventListener != null) {
                mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
            }
        }
    };

    private final OnErrorEventListener mInternalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            mHandler.removeCallbacks(mTimer);
            mSuperContainer.dispatchErrorEvent(eventCode, bundle);
            if (mOnErrorEventListener != null) {
                mOnErrorEventListener.onErrorEvent(eventCode, bundle);
            }
        }
    };

    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (mEventAssistHandler != null) {
                mEventAssistHandler.onAssistHandle(RelationAssist.this, eventCode, bundle);
            }
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        }
    };
}
