/*
 * This fragment streams the back camera in landscape to an RTMP address and burns a rendered
 * overlay into the video. setupView runs from onActivityCreated after onCreateView has inflated
 * mBinding. It configures the camera view's camera, video, audio packer and RtmpSender, then
 * follows quality changes from MatchViewModel. initRtmpAddress connects the sender, and the sender
 * listener starts pushing once connected and moves the bitrate between the configured min and max
 * as network reports arrive. The public setters fill watermarkView, which is captured as a bitmap
 * and set as the stream watermark after start, on timer text changes and on each countdown tick
 * while text rolls.
 */
package com.ralvador.sport.match.record.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.ralvador.framework.view.BaseFragment;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.ScreenShotUtil;
import com.ralvador.sport.base.util.UmengEventUtil;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.LiveBaseBinding;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.callback2.ControlCallback;
import com.ralvador.sport.match.callback2.CountdownCallback;
import com.ralvador.sport.match.callback2.ProgressCallback;
import com.ralvador.sport.match.helper.CameraPermissionHelper;
import com.ralvador.sport.match.helper.CountdownTimerHelper;
import com.ralvador.sport.match.g.viewmodel.MatchTimerViewModel;
import com.ralvador.sport.match.g.viewmodel.MatchViewModel;
import com.laifeng.sopcastsdk.camera.CameraHolder;
import com.laifeng.sopcastsdk.camera.CameraListener;
import com.laifeng.sopcastsdk.camera.CameraZoomListener;
import com.laifeng.sopcastsdk.configuration.CameraConfiguration;
import com.laifeng.sopcastsdk.configuration.VideoConfiguration;
import com.laifeng.sopcastsdk.entity.Watermark;
import com.laifeng.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.laifeng.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.laifeng.sopcastsdk.utils.SopCastLog;
import com.laifeng.sopcastsdk.ui.CameraLivingView;

import java.util.List;

public class VideoLiveFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set true in onCreateView so setData sends the first non-null response to
     * watermarkView.setData and later ones to setChangeGoal.
     */
    private boolean isFirstCreate;
    /**
     * Watermark size passed to each Watermark; initLiveView, resetConfig and reconnectLive keep it
     * equal to the current video size.
     */
    private int waterWidth = 0;
    private int waterHeight = 0;
    /**
     * Created only by setRollWater, and cancelled and dropped both before a replacement is made
     * and in onDestroy.
     */
    private CountdownTimerHelper mTimerUtils;
    /**
     * Called without a null check from the living-start callbacks, so setLivingStatusListener must
     * run before the stream starts.
     */
    private ControlCallback mLivingStatusListener;
    private VideoConfiguration mVideoConfiguration;
    /**
     * Kept so resetConfig and reconnectLive can rebuild the configuration; it is created only in
     * initLiveView, so setupView must run before either.
     */
    private VideoConfiguration.Builder videoBuilder;
    private RtmpSender mRtmpSender;
    private LiveBaseBinding mBinding;
    private Context mContext;
    private boolean isRecording;
    /**
     * Remembered so reconnectLive can publish again to the same address.
     */
    private String pushUrl;
    //初始比特率
    private int mCurrentBps;

    //--文字滚动消息的时间设置------
    private boolean isBeginRoll = false;

    //计时器的改变监听
    private CountdownCallback timerChangeListener = new CountdownCallback() {
        // Each countdown tick recaptures the overlay so rolling text moves in the stream.
        @Override
        public void onTick() {
            updateWaterView();
        }

        @Override
        public void finish() {

        }
    };

    //滑动屏幕的手势监听器
    private GestureDetector mGestureDetector;

    //视频缩放拖动条
    private ProgressCallback zoomChangeListener = new ProgressCallback() {
        @Override
        public void onProgress(int seekbarprogress) {
            // Seekbar progress goes straight to the shared CameraHolder instance.
            CameraHolder.instance().setZoomProgress(seekbarprogress);
        }
    };

    /**
     * Shows or removes the zoom bar; onConnected also makes it visible when the connection comes
     * up.
     */
    public void setZoomViewVisible(boolean isShow) {

        if (isShow) {
            mBinding.liveZoomView.setVisibility(View.VISIBLE);
        } else {
            mBinding.liveZoomView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once from setupView; the view is initialised first, then camera and video
     * configuration, listeners, audio packer and sender are attached to it. Width and height serve
     * as both video size and watermark size.
     */
    private void initLiveView(int width, int height, int minBps, int maxBps, int fps) {
        // Turns on SDK logging, which the BPS_CHANGE messages below rely on.
        SopCastLog.isOpen(true);
        mBinding.cameraLivingView.init();
        waterWidth = width;
        waterHeight = height;
        // 手机屏幕方向
        CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder();
        // Landscape matches the orientation onResume forces on the activity.
        cameraBuilder.setOrientation(CameraConfiguration.Orientation.LANDSCAPE);
        cameraBuilder.setFacing(CameraConfiguration.Facing.BACK);
        CameraConfiguration cameraConfiguration = cameraBuilder.build();
        mBinding.cameraLivingView.setCameraConfiguration(cameraConfiguration);
        videoBuilder = new VideoConfiguration.Builder();
        videoBuilder.setSize(width, height);

        // These limits are what onNetBad and onNetGood read back as minBps and maxBps to bound
        // mCurrentBps.
        videoBuilder.setBps(minBps, maxBps);
        videoBuilder.setFps(fps);
        videoBuilder.setIfi(1);

        mVideoConfiguration = videoBuilder.build();
        mBinding.cameraLivingView.setVideoConfiguration(mVideoConfiguration);

        // If the camera cannot open, the user is told, permissions are requested and the host
        // activity is finished.
        mBinding.cameraLivingView.setCameraOpenListener(new CameraListener() {
            @Override
            public void onOpenFail(int re) {
                ToastHelper.show("获取权限失败，无法开播！");
                new CameraPermissionHelper(getActivity()).checkAndRequestPermissions();
                getActivity().finish();
            }

            @Override
            public void onCameraChange() {
                ToastHelper.show("camera switch");
            }

            @Override
            public void onOpenSuccess() {
            }
        });

        mGestureDetector = new GestureDetector(mContext, new FlingGestureListener());
        // Returning false leaves the event unconsumed, so the camera view still handles it; the
        // detector only watches for flings.
        mBinding.cameraLivingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return false;
            }
        });

        mBinding.cameraLivingView.setOnZoomProgressListener(listener);

        // The packer and the sender get the same 44100 / 16 / false audio parameters, and
        // resetConfig repeats them for the sender.
        RtmpPacker audioPacker = new RtmpPacker();
        audioPacker.initAudioParams(44100, 16, false);
        mBinding.cameraLivingView.setPacker(audioPacker);

        mRtmpSender = new RtmpSender();
        mRtmpSender.setVideoParams(width, height);
        mRtmpSender.setAudioParams(44100, 16, false);
        // All connection and network-quality events arrive through mSenderListener.
        mRtmpSender.setSenderListener(mSenderListener);

        // 将Sender添加到CameraLiveView
        mBinding.cameraLivingView.setSender(mRtmpSender);

        // On success the host is told and an overlay capture is scheduled; on error the view is
        // stopped before the host is told.
        mBinding.cameraLivingView.setLivingStartListener(new CameraLivingView.LivingStartListener() {
            @Override
            public void startSuccess() {
                mLivingStatusListener.onLiveStarted();
                updateWaterView(true);
            }

            @Override
            public void startError(int code) {
                mBinding.cameraLivingView.stop();
                mLivingStatusListener.onLiveStartFailed();
            }
        });
    }

    /**
     * Takes no arguments; data arrives later through the setters and setupView.
     */
    public static VideoLiveFragment newInstance() {
        VideoLiveFragment videoLiveFragment = new VideoLiveFragment();
        return videoLiveFragment;
    }

    /**
     * Two chained 500 ms delays: the overlay is captured about 500 ms after the call and applied
     * about 500 ms later, so the watermark shows the overlay as it was at the first delay. The
     * watermark is applied only when isNotNullView is true, which every caller in this class
     * passes.
     */
    private void updateWaterView(final boolean isNotNullView) {
        mBinding.watermarkView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ScreenShotUtil.loadBitmapFromView(mBinding.watermarkView);

                if (isNotNullView) {
                    mBinding.watermarkView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same size and extra arguments as the immediate updateWaterView().
                            Watermark watermark = new Watermark(bitmap, waterWidth, waterHeight, 1, 30, 0);
                            mBinding.cameraLivingView.setWatermark(watermark);
                        }
                    }, 500);
                }
            }
        }, 500);


    }

    /**
     * A fling counts only if it moves more than 100 px horizontally at more than 200 px/s; for
     * example e1.x 300, e2.x 450 and velocityX 800 is a rightward fling and hides the system bars.
     */
    private class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if (e1.getX() - e2.getX() > 100
                    && Math.abs(velocityX) > 200) {
                // 向左滑动
            } else if (e2.getX() - e1.getX() > 100
                    && Math.abs(velocityX) > 200) {
                // 向右滑动
                hideSystemUI();
            }
            // The superclass result is returned whichever branch ran.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * Besides the flags listed below, the window also gets FLAG_FULLSCREEN.
     */
    protected void hideSystemUI() {
        /*
        SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION：按导航栏隐藏时的方式布局
        SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN：按状态栏隐藏时的方式布局
        SYSTEM_UI_FLAG_HIDE_NAVIGATION：隐藏导航栏
        SYSTEM_UI_FLAG_FULLSCREEN：全屏显示，隐藏状态栏
        SYSTEM_UI_FLAG_IMMERSIVE：沉浸模式，用户可以通过边缘滑动将系统栏唤出来
         */
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
        // Only on Android P and later, content is laid out into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getActivity().getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Attached to the camera view in initLiveView; zoom factors it reports are not acted on.
     */
    private CameraZoomListener listener = new CameraZoomListener() {

        @Override
        public void onZoomProgress(float factor) {
        }
    };

    /**
     * Delegates to the overlay view.
     */
    public void cancelPreviewWater() {
        mBinding.watermarkView.cancelPreviewWater();
    }

    /**
     * isRecording guards against starting the sender twice. The flag is set after the sender is
     * started and cleared in the onPublishFail and onDisConnected callbacks.
     */
    public void initRtmpAddress(String url) {
        if (isRecording) {
            return;
        }
        pushUrl = url;
        mRtmpSender.setAddress(url);
        mRtmpSender.connect();
        isRecording = true;
    }

    /**
     * Its callbacks change isRecording and mCurrentBps and start or stop the camera view.
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onPublishFail() {
            SopCastLog.d("SopCast", "fail to publish stream");
            ToastHelper.show("fail to publish stream");
            isRecording = false;
        }

        @Override
        public void onDisConnected() {
            SopCastLog.d("SopCast", "fail to live");
            ToastHelper.show("fail to live");
            // Pushing stops here, and a new connect, as reconnectLive performs, is needed to go
            // live again.
            mBinding.cameraLivingView.stop();
            isRecording = false;
        }

        // Poor network: the bitrate steps down by 100 only while the result stays at or above
        // mVideoConfiguration.minBps, and mCurrentBps changes only when setVideoBps accepts the new
        // value. For example, with minBps at 1500 and the current rate at 1550, 1450 would fall below
        // the floor, so the rate is kept. The toast is shown on every call either way.
        @Override
        public void onNetBad() {
            //网络差
            if (mCurrentBps - 100 >= mVideoConfiguration.minBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");
                int bps = mCurrentBps - 100;
                // The rate is stored only if the camera view accepts it, so mCurrentBps follows
                // the encoder's actual setting.
                if (mBinding.cameraLivingView != null && mBinding.cameraLivingView.setVideoBps(bps)) {
                    mCurrentBps = bps;
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");
            }
            ToastHelper.show("网络异常，请退出重试！");
        }

        @Override
        public void onConnecting() {

        }

        // Good network: the bitrate steps up by 50 only while it stays at or below
        // mVideoConfiguration.maxBps. onConnected and resetConfig start mCurrentBps at maxBps, so a rise
        // only happens after earlier drops. For example, two drops to maxBps - 200 need four good calls
        // to get back to maxBps.
        @Override
        public void onNetGood() {
            if (mCurrentBps + 50 <= mVideoConfiguration.maxBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE good up 50");
                int bps = mCurrentBps + 50;
                if (mBinding.cameraLivingView != null && mBinding.cameraLivingView.setVideoBps(bps)) {
                    mCurrentBps = bps;
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE good good good");
            }
            SopCastLog.d("SopCast", "Current Bps: " + mCurrentBps);
        }

        // Pushing starts only after the RTMP connection is up. The bitrate starts from the
        // configured upper value maxBps.
        @Override
        public void onConnected() {
            mBinding.cameraLivingView.start();
            mCurrentBps = mVideoConfiguration.maxBps;
            // The zoom bar appears only once the connection is up.
            mBinding.liveZoomView.setVisibility(View.VISIBLE);

        }
    };


    /**
     * mContext is assigned before setupView because initLiveView builds the GestureDetector from
     * it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        setupView();
    }

    /**
     * The start values match resetQuality(2); quality updates then go through resetConfig, and
     * null values are ignored.
     */
    public void setupView() {
        initLiveView(1920, 1080, 1500, 2000, 30);

        mBinding.liveZoomView.addListener(zoomChangeListener);
        // Observed with the fragment as owner, so updates stop when the fragment is destroyed.
        MatchViewModel.getInstance().getVideoQuality().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                resetQuality(integer);
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mBinding exists only after this runs, so every other method that touches it depends on
        // the view having been created.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.match_living_fragment_layout, container, false);
        isFirstCreate = true;
        View rootView = mBinding.getRoot();
        // Reports the device model once per view creation.
        UmengEventUtil.reportPhoneModel(getContext());
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The timer is cancelled before the camera view is stopped and released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimerUtils != null) {
            mTimerUtils.cancel();
            mTimerUtils = null;
        }
        mBinding.cameraLivingView.stop();
        mBinding.cameraLivingView.release();
    }

    /**
     * Existing observers are removed first so repeated resumes do not stack observers on the timer
     * LiveData. Each time string is written to the overlay, and unless rolling text has started a
     * delayed capture is scheduled; while rolling, the countdown ticks do the capturing.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        MatchTimerViewModel.getInstance().getTimeLiveData().removeObservers(this);
        MatchTimerViewModel.getInstance().getTimeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mBinding.watermarkView.setChangeTime(s);
                if (isBeginRoll) {
                } else {
                    updateWaterView(true);

                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with pause in onStop, so the camera view follows the fragment's visible lifetime.
        mBinding.cameraLivingView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();

        mBinding.cameraLivingView.pause();
    }

    /**
     * 断网了，重新连接
     */
    public void reconnectLive() {
        // The stream stops at once; the view is rebuilt and republished only after the 2000 ms
        // delay.
        mBinding.cameraLivingView.stop();

        //2秒后重连
        mBinding.cameraLivingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.cameraLivingView.init();
                CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder();
                cameraBuilder.setOrientation(CameraConfiguration.Orientation.LANDSCAPE);
                cameraBuilder.setFacing(CameraConfiguration.Facing.BACK);
                CameraConfiguration cameraConfiguration = cameraBuilder.build();
                mBinding.cameraLivingView.setCameraConfiguration(cameraConfiguration);

                // The reconnect always uses the 1080p defaults, so a lower quality picked through
                // resetQuality is replaced here.
                videoBuilder.setSize(1920, 1080);

                videoBuilder.setBps(1500, 2000);
                videoBuilder.setFps(30);
                videoBuilder.setIfi(1);

                mVideoConfiguration = VideoLiveFragment.this.videoBuilder.build();
                mBinding.cameraLivingView.setVideoConfiguration(mVideoConfiguration);
                mRtmpSender.setVideoParams(1920, 1080);
                waterWidth = 1920;
                waterHeight = 1080;

                // The stopped stream is published again.
                isRecording = false;
                // Uses the address saved by the last initRtmpAddress; without an earlier call
                // pushUrl is null.
                initRtmpAddress(pushUrl);
            }
        }, 2000);


    }

    /**
     * 更换分辨率
     */
    public void resetConfig(int width, int height, int minBps, int maxBps, int fps) {
        // Rebuilds the video configuration on the same builder and updates sender and watermark
        // sizes without reconnecting. mCurrentBps restarts at the new maxBps so the network
        // callbacks step from the top of the new range.
        videoBuilder.setSize(width, height);
        videoBuilder.setBps(minBps, maxBps);
        videoBuilder.setFps(fps);
        videoBuilder.setIfi(1);
        mVideoConfiguration = videoBuilder.build();
        mBinding.cameraLivingView.setVideoConfiguration(mVideoConfiguration);

        mRtmpSender.setVideoParams(width, height);
        mRtmpSender.setAudioParams(44100, 16, false);
        waterWidth = width;
        waterHeight = height;
        //当前的比特率
        mCurrentBps = mVideoConfiguration.maxBps;
        // The encoder is set to maxBps directly, matching mCurrentBps.
        mBinding.cameraLivingView.setVideoBps(maxBps);
        // Resumes the camera view after the configuration change.
        mBinding.cameraLivingView.resume();
    }

    /**
     * 2 gives 1920x1080 at 1500–2000 and 30 fps, 3 gives 1280x720 at 1000–1500 and 25 fps, 4 gives
     * 960x540 at 500–1000 and 20 fps; any other value leaves the configuration unchanged.
     */
    public void resetQuality(int value) {
        if (value == 2) {
            resetConfig(1920, 1080, 1500, 2000, 30);
        } else if (value == 3) {
            resetConfig(1280, 720, 1000, 1500, 25);
        } else if (value == 4) {
            resetConfig(960, 540, 500, 1000, 20);
        }
    }

    /**
     * Null responses are ignored and do not use up the first-create path.
     */
    public void setData(DetailResponse mDetailResponse) {
        if (mDetailResponse == null) {
            return;
        }
        if (isFirstCreate) {
            isFirstCreate = false;
            mBinding.watermarkView.setData(mDetailResponse);
        } else {
            mBinding.watermarkView.setChangeGoal(mDetailResponse);
        }
    }

    /**
     * Delegates to the overlay view; the stream picks it up at the next capture.
     */
    public void setGoalModelWater(DetailResponse mDetailResponse) {
        mBinding.watermarkView.setGoalModelWater(mDetailResponse);
    }

    /**
     * Delegates to the overlay view; the stream picks it up at the next capture.
     */
    public void setBattleMapWater(DetailResponse mDetailResponse) {
        mBinding.watermarkView.setBattleMapWater(mDetailResponse);
    }

    /**
     * Sets isBeginRoll, which nothing in this class sets back to false, so later timer updates in
     * onResume stop scheduling their own captures. Any running countdown is cancelled before a new
     * one is started so only one drives the ticks.
     */
    public void setRollWater(String mRollText) {
        isBeginRoll = true;
        mBinding.watermarkView.setRollWater(mRollText);

        if (mTimerUtils != null) {
            mTimerUtils.cancel();
            mTimerUtils = null;
        }
        // Each tick calls timerChangeListener.onTick, which captures and applies the overlay.
        mTimerUtils = new CountdownTimerHelper(System.currentTimeMillis(), 100);
        mTimerUtils.bindCallback(null, timerChangeListener);
        mTimerUtils.start();
    }

    /**
     * Delegates to the overlay view; the stream picks it up at the next capture.
     */
    public void setReplaceWater(String title, String teamName, String teamLogo, String playerIn, String playerOut) {
        mBinding.watermarkView.setReplaceWater(title, teamName, teamLogo, playerIn, playerOut);
    }

    /**
     * Delegates to the overlay view; the stream picks it up at the next capture.
     */
    public void setCardWater(String cardColor, String teamName, String teamLogo, String player) {
        mBinding.watermarkView.setCardWater(cardColor, teamName, teamLogo, player);
    }

    /**
     * Passes the status text to the overlay's setMatchStatus.
     */
    public void setGameStatusWater(String mStr) {
        mBinding.watermarkView.setMatchStatus(mStr);

    }


    /**
     * Captures and applies at once, with none of the delays the boolean overload uses.
     */
    private void updateWaterView() {
        Bitmap bitmap = ScreenShotUtil.loadBitmapFromView(mBinding.watermarkView);
        Watermark watermark = new Watermark(bitmap, waterWidth, waterHeight, 1, 30, 0);
        mBinding.cameraLivingView.setWatermark(watermark);
    }

    /**
     * Interval and logo list go straight to the overlay view.
     */
    public void setBusinessLogo(int intervalTime, List<String> logoUrls) {
        mBinding.watermarkView.setBusinessLogo(intervalTime, logoUrls);
    }

    /**
     * Must be called before the stream starts; see mLivingStatusListener.
     */
    public void setLivingStatusListener(ControlCallback livingStatusListener) {
        mLivingStatusListener = livingStatusListener;
    }
}
