/*
 * Stand-in for the SopCast SDK's camera live view (com.laifeng.sopcastsdk), which no registry
 * serves: a plain view in place of the camera preview and encoder. It opens "the camera" when the
 * app holds the CAMERA permission (else reports the open failure), and starts streaming only
 * through a connected RtmpSender, reporting start and errors to the listeners as the SDK does.
 */
package com.laifeng.sopcastsdk.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.laifeng.sopcastsdk.camera.CameraListener;
import com.laifeng.sopcastsdk.camera.CameraZoomListener;
import com.laifeng.sopcastsdk.configuration.CameraConfiguration;
import com.laifeng.sopcastsdk.configuration.VideoConfiguration;
import com.laifeng.sopcastsdk.entity.Watermark;
import com.laifeng.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.laifeng.sopcastsdk.stream.sender.rtmp.RtmpSender;

public class CameraLivingView extends FrameLayout {
    /** error code of startError: no connected sender */
    public static final int NO_SENDER = 1;
    /** error code of startError and onOpenFail: the camera is not open */
    public static final int CAMERA_ERROR = 2;

    public interface LivingStartListener {
        void startSuccess();

        void startError(int error);
    }

    private CameraConfiguration cameraConfiguration;
    private VideoConfiguration videoConfiguration;
    private CameraListener cameraListener;
    private CameraZoomListener zoomListener;
    private LivingStartListener livingStartListener;
    private RtmpPacker packer;
    private RtmpSender sender;
    private Watermark watermark;
    private boolean cameraOpen;
    private boolean living;
    private boolean paused;
    private int videoBps;

    public CameraLivingView(Context context) {
        super(context);
    }

    public CameraLivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera once the view is set up (the listener is set after this call). */
    public void init() {
        post(new Runnable() {
            @Override
            public void run() {
                boolean granted = getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                cameraOpen = granted;
                if (cameraListener == null) return;
                if (granted) cameraListener.onOpenSuccess();
                else cameraListener.onOpenFail(CAMERA_ERROR);
            }
        });
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
        cameraConfiguration = configuration;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        videoConfiguration = configuration;
        videoBps = configuration.maxBps;
    }

    public void setCameraOpenListener(CameraListener listener) {
        cameraListener = listener;
    }

    public void setOnZoomProgressListener(CameraZoomListener listener) {
        zoomListener = listener;
    }

    public void setPacker(RtmpPacker packer) {
        this.packer = packer;
    }

    public void setSender(RtmpSender sender) {
        this.sender = sender;
    }

    public void setLivingStartListener(LivingStartListener listener) {
        livingStartListener = listener;
    }

    public void setWatermark(Watermark watermark) {
        this.watermark = watermark;
    }

    /** Changes the encoder bitrate while streaming; false when not streaming or out of range. */
    public boolean setVideoBps(int bps) {
        if (!living || videoConfiguration == null || bps < videoConfiguration.minBps || bps > videoConfiguration.maxBps) {
            return false;
        }
        videoBps = bps;
        return true;
    }

    /** Starts encoding into the sender; needs an open camera and a connected sender. */
    public void start() {
        post(new Runnable() {
            @Override
            public void run() {
                int error = !cameraOpen ? CAMERA_ERROR : (sender == null || !sender.isConnected()) ? NO_SENDER : 0;
                living = error == 0;
                paused = false;
                if (livingStartListener == null) return;
                if (living) livingStartListener.startSuccess();
                else livingStartListener.startError(error);
            }
        });
    }

    public void stop() {
        living = false;
        if (sender != null) sender.stop();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        stop();
        cameraOpen = false;
    }

    public boolean isLiving() {
        return living && !paused;
    }

    public Watermark getWatermark() {
        return watermark;
    }

    public int getVideoBps() {
        return videoBps;
    }
}
