/*
 * Streams a USB camera's video to an RTMP push URL, with a watermark view showing match data and
 * time drawn onto it. A USBMonitor reports device events: attaching asks for permission, and
 * connecting stores the control block and starts publishing once a push URL is known. The URL and
 * the device can arrive in either order, because whichever comes second calls startLive. Encoder,
 * RTMP and camera errors all stop publishing on the UI thread and show a reconnect view; tapping
 * it restarts the stream with the saved control block. Quality changes and timer ticks from shared
 * view models reconfigure the stream or refresh the watermark.
 */
package com.ralvador.sport.match.record.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.log.Logger;
import com.ralvador.framework.view.BaseFragment;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.ScreenShotUtil;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.LiveCameraBaseBinding;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.g.viewmodel.MatchTimerViewModel;
import com.ralvador.sport.match.g.viewmodel.MatchViewModel;
import com.serenegiant.usb.USBMonitor;
import com.serenegiant.utils.UIThreadHelper;
import com.youngwu.live.UVCCameraGLSurfaceView;
import com.youngwu.live.UVCPublisher;

import com.github.faucamp.simplertmp.RtmpHandler;

import java.io.IOException;
import java.net.SocketException;

import net.ossrs.yasea.SrsEncodeHandler;

@Route(path = "/match/record/uvcLive")
public class UvcCameraLiveFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; almost every method uses it, so none of them may run before the
     * view is inflated.
     */
    private LiveCameraBaseBinding mBinding;
    private Context mContext;
    /**
     * Created at the end of onActivityCreated; stopLive and the lifecycle callbacks use it without
     * a null check.
     */
    private UVCPublisher publisher;
    private String TAG = "UvcCameraLiveFragment";

    private USBMonitor usbMonitor;
    private String pushUrl;
    /**
     * Holds the first control block from onConnect and is cleared on disconnect; reconnectLive and
     * resetQuality do nothing while it is null.
     */
    private USBMonitor.UsbControlBlock mCtrlBlock;
    /**
     * The current* values are read on every startLive call; a value outside the handled cases
     * skips that setter, so the publisher keeps whatever it had before.
     */
    private int currentEncodeType;
    private int currentPreviewHeight;
    private int currentPreviewWidth;
    private int currentTransformType;
    /**
     * Lets onResume skip the extra register on the first resume, because onActivityCreated has
     * already registered the monitor.
     */
    private boolean isPause;
    private int currentVideoMode;

    private static Handler handler = new Handler();
    /**
     * Reset to true on every inflation, so the first setData after a new view sends full data and
     * later calls send only goal changes.
     */
    private boolean isFirstCreate;

    private USBMonitor.OnDeviceConnectListener onDeviceConnectListener = new USBMonitor.OnDeviceConnectListener() {
        @Override
        public void onAttach(UsbDevice device) {
            Logger.d(TAG, "USBMonitor:onAttach");
            ToastHelper.show("USBMonitor:onAttach！");
            // Granting permission leads to onConnect, and refusing leads to onCancel.
            usbMonitor.requestPermission(device);
        }

        @Override
        public void onDetach(UsbDevice device) {
            Logger.d(TAG, "USBMonitor:onDetach");
        }

        @Override
        public void onConnect(final UsbDevice device, final USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
            Logger.d(TAG, "USBMonitor:onConnect");
            // Only the first block is kept. A later connect still starts with its own block, but
            // reconnectLive and resetQuality use the stored one.
            if (mCtrlBlock == null) {
                mCtrlBlock = ctrlBlock;
                ToastHelper.show("设备已连接！");
            }
            // Closes any open camera before startLive calls openCamera again.
            if (publisher != null)
                publisher.stopCamera();

            // Without a URL yet, setPushUrl starts the stream later using mCtrlBlock.
            if (pushUrl != null)
                startLive(ctrlBlock);
        }

        @Override
        public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
            Logger.d(TAG, "USBMonitor:onDisconnect");
            // The null check means repeated disconnects stop the stream only once; stopLive is
            // posted to the UI thread.
            if (mCtrlBlock != null) {
                mCtrlBlock = null;
                UIThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLive();
                    }
                });
            }
        }

        @Override
        public void onCancel(UsbDevice device) {
            Logger.d(TAG, "USBMonitor:onCancel");
            ToastHelper.show("请先获取权限！");
            getActivity().finish();
        }

        @Override
        public void onHasNotDevice() {
            Logger.d(TAG, "USBMonitor:onHasNotDevice");
            ToastHelper.show("请先连接摄像机！");
            getActivity().finish();
        }
    };

    /**
     * Only the illegal-argument callback is treated as a failure; network resume shows a toast and
     * a weak network is just logged.
     */
    private SrsEncodeHandler.SrsEncodeListener srsEncodeListener = new SrsEncodeHandler.SrsEncodeListener() {

        @Override
        public void onNetworkResume() {
            Logger.d(TAG, "onNetworkResume");
            ToastHelper.show("直播开始！");
        }

        @Override
        public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
            Logger.d(TAG, "onEncodeIllegalArgumentException");
            handleException();
            showReconnectDialog("onEncodeIllegalArgumentException");
        }

        @Override
        public void onNetworkWeak() {
            Logger.d(TAG, "onNetworkWeak");
        }
    };

    /**
     * Each of the four exception callbacks stops publishing and shows the reconnect view; every
     * other callback only logs or does nothing.
     */
    private RtmpHandler.RtmpListener rtmpListener = new RtmpHandler.RtmpListener() {

        @Override
        public void onRtmpDisconnected() {
            Logger.d(TAG, "onRtmpDisconnected");
        }

        @Override
        public void onRtmpSocketException(SocketException e) {
            Logger.d(TAG, "onRtmpSocketException");
            handleException();
            showReconnectDialog("onRtmpSocketException");
        }

        @Override
        public void onRtmpConnected(String url) {
            Logger.d(TAG, "onRtmpConnected:" + url);
        }

        @Override
        public void onRtmpStopped() {
            Logger.d(TAG, "onRtmpStopped");
        }

        @Override
        public void onRtmpIllegalStateException(IllegalStateException e) {
            Logger.d(TAG, "onRtmpIllegalStateException");
            handleException();
            showReconnectDialog("onRtmpIllegalStateException");
        }

        @Override
        public void onRtmpAudioStreaming() {
            Logger.d(TAG, "onRtmpAudioStreaming");
        }

        @Override
        public void onRtmpConnecting(String url) {
            Logger.d(TAG, "onRtmpConnecting:" + url);
        }

        @Override
        public void onRtmpIOException(IOException e) {
            Logger.d(TAG, "onRtmpIOException");
            handleException();
            showReconnectDialog("onRtmpIOException");
        }

        @Override
        public void onRtmpVideoFpsChanged(double i) {
        }

        @Override
        public void onRtmpVideoBitrateChanged(double i) {
        }

        @Override
        public void onRtmpAudioBitrateChanged(double i) {
        }


        @Override
        public void onRtmpVideoStreaming() {
            Logger.d(TAG, "onRtmpVideoStreaming");
        }

        @Override
        public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
            Logger.d(TAG, "onRtmpIllegalArgumentException");
            handleException();
            showReconnectDialog("onRtmpIllegalArgumentException");
        }
    };

    /**
     * Every msgType is handled the same way.
     */
    private UVCCameraGLSurfaceView.ErrorCallback errorCallback = new UVCCameraGLSurfaceView.ErrorCallback() {
        @Override
        public void onError(int msgType) {
            handleException();
            showReconnectDialog("errorCallback");
        }
    };

    /**
     * Posting to the UI thread makes stopLive run there, whichever thread reports the error.
     */
    private void handleException() {
        UIThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLive();
                Logger.d(TAG, "handleException");
            }
        });
    }

    private void initUVCPublisher() {
        // These defaults match quality 2 in resetQuality. Transform 3 passes false to both
        // setSendAudioOnly and setSendVideoOnly, and encode type 0 selects the hardware encoder.
        currentPreviewWidth = 1920;
        currentPreviewHeight = 1080;
        currentTransformType = 3;
        currentEncodeType = 0;
        currentVideoMode = 3;//默认高清

        // The publisher renders into cameraView, and its handlers are attached before any
        // startLive call can happen.
        publisher = new UVCPublisher(mBinding.cameraView);
        publisher.setEncodeHandler(new SrsEncodeHandler(srsEncodeListener));
        publisher.setRtmpHandler(new RtmpHandler(rtmpListener));
        publisher.setErrorCallback(errorCallback);
    }

    public static UvcCameraLiveFragment newInstance() {
        UvcCameraLiveFragment fragment = new UvcCameraLiveFragment();

        return fragment;
    }

    /**
     * The camera must be open before the resolution, mode, encoder and send flags are set, and
     * publishing starts last. Preview and output share one size; for example, quality 3 sets both
     * to 1280x720.
     */
    private void startLive(USBMonitor.UsbControlBlock ctrlBlock) {
        publisher.openCamera(ctrlBlock);
        publisher.setPreviewResolution(currentPreviewWidth, currentPreviewHeight);
        publisher.setOutputResolution(currentPreviewWidth, currentPreviewHeight);
        publisher.setScreenOrientation(2);

        // Mode 1 selects smooth, 2 selects HD and 3 selects full HD, matching the sizes set in
        // resetQuality.
        if (currentVideoMode == 1) {
            publisher.setVideoSmoothMode();
        } else if (currentVideoMode == 2) {
            publisher.setVideoHDMode();
        } else if (currentVideoMode == 3) {
            publisher.setVideoFullHDMode();
        }

        if (currentEncodeType == 0) {
            publisher.switchToHardEncoder();
        } else if (currentEncodeType == 1) {
            publisher.switchToSoftEncoder();
        }

        if (currentTransformType == 1) {
            publisher.setSendAudioOnly(true);
            publisher.setSendVideoOnly(false);
        } else if (currentTransformType == 2) {
            publisher.setSendAudioOnly(false);
            publisher.setSendVideoOnly(true);
        } else if (currentTransformType == 3) {
            publisher.setSendAudioOnly(false);
            publisher.setSendVideoOnly(false);
        }

        // A null or empty URL still configures the camera but skips startPublish.
        if (!TextUtils.isEmpty(pushUrl))
            publisher.startPublish(pushUrl);
    }

    private void stopLive() {
        // Only publishing stops and the camera stays open; a following startLive reopens it
        // through openCamera.
        publisher.stopPublish();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * There are two 500 ms delays: the view is captured about 500 ms after the call, and that
     * bitmap goes to setWatermark about 1 s after it. With hasPublisher false, the capture is taken but
     * unused.
     */
    private void updateWaterView(final boolean hasPublisher) {
        mBinding.waterView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ScreenShotUtil.loadBitmapFromView(mBinding.waterView);
                if (hasPublisher) {
                    mBinding.waterView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            publisher.setWatermark(bitmap);
                        }
                    }, 500);
                }
            }
        }, 500);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        setupView();

        usbMonitor = new USBMonitor(getContext(), onDeviceConnectListener);
        //保证屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        usbMonitor.register();
        initUVCPublisher();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.match_activity_external_camera_live, container, false);
        View root = mBinding.getRoot();
        isFirstCreate = true;
        return root;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Releases the publisher before tearing down the USB monitor.
        publisher.release();
        usbMonitor.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering stops USB events while paused; onResume registers again.
        usbMonitor.unregister();
        mBinding.cameraView.onPause();
        publisher.pausePublish();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.cameraView.onResume();
        if (isPause) {
            usbMonitor.register();
            publisher.resumePublish();
            isPause = false;
        }
        // Landscape is requested again on every resume.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Removing earlier observers first keeps exactly one timer observer across repeated
        // resumes. Each tick sets the time text and schedules a watermark refresh.
        MatchTimerViewModel.getInstance().getTimeLiveData().removeObservers(this);
        MatchTimerViewModel.getInstance().getTimeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mBinding.waterView.setChangeTime(s);
                updateWaterView(true);
            }
        });

    }

    /**
     * Hides the reconnect view and restarts on the stored control block; with no block, the view
     * stays visible.
     */
    public void reconnectLive() {
        if (mCtrlBlock != null) {
            mBinding.reconnectView.setVisibility(View.GONE);
            stopLive();
            startLive(mCtrlBlock);
        }
    }

    /**
     * Maps 2 to 1920x1080 mode 3, 3 to 1280x720 mode 2 and 4 to 960x540 mode 1. Other values are
     * ignored, and with no device the settings are not changed, so a quality chosen before
     * connecting is lost.
     */
    public void resetQuality(int quality) {

        if (quality == 2) {//高清
            if (mCtrlBlock != null) {
                stopLive();
                currentPreviewWidth = 1920;
                currentPreviewHeight = 1080;
                currentVideoMode = 3;
                startLive(mCtrlBlock);
            }
        } else if (quality == 3) {
            if (mCtrlBlock != null) {
                stopLive();
                currentPreviewWidth = 1280;
                currentPreviewHeight = 720;
                currentVideoMode = 2;
                startLive(mCtrlBlock);
            }
        } else if (quality == 4) {
            if (mCtrlBlock != null) {
                stopLive();
                currentPreviewWidth = 960;
                currentPreviewHeight = 540;
                currentVideoMode = 1;
                startLive(mCtrlBlock);
            }
        }
    }


    /**
     * A null response is ignored. The first call after inflation fills the whole watermark, and
     * later calls update only the goals.
     */
    public void setData(DetailResponse detailResponse) {

        if (detailResponse == null) {
            return;
        }
        if (isFirstCreate == true) {
            isFirstCreate = false;
            mBinding.waterView.setData(detailResponse);

        } else {
            mBinding.waterView.setChangeGoal(detailResponse);

        }

    }

    /**
     * Starts the stream at once if a device is already connected; otherwise onConnect starts it.
     * Either way the watermark is refreshed.
     */
    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
        if (mCtrlBlock != null)
            startLive(mCtrlBlock);


        updateWaterView(true);
    }

    public void setupView() {
        // Null quality values are ignored; any other value goes to resetQuality, which restarts
        // the stream for a supported quality.
        MatchViewModel.getInstance().getVideoQuality().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                resetQuality(integer);
            }
        });
        mBinding.reconnectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reconnectLive();
            }
        });
    }

    /**
     * Posting to the UI thread lets background error callbacks call this method.
     */
    private void showReconnectDialog(String tip) {
        UIThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.reconnectView.setVisibility(View.VISIBLE);
            }
        });
    }
}
