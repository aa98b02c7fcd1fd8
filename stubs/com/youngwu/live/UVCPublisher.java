/*
 * Stand-in for the USB-camera RTMP publisher (com.youngwu.live, built on yasea), which no registry
 * serves. No media is encoded or sent: it keeps the settings the app makes, and startPublish()
 * reports through the handlers what the real publisher reports (connecting, connected, video
 * streaming, network resumed), an rtmp:// address and an opened camera given; a missing camera goes
 * to the error callback, another address to the RTMP handler's illegal-argument report.
 */
package com.youngwu.live;

import android.graphics.Bitmap;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.serenegiant.usb.USBMonitor;

import net.ossrs.yasea.SrsEncodeHandler;

public class UVCPublisher {
    /** error code for the error callback: no camera open */
    public static final int ERROR_NO_CAMERA = 1;

    private final UVCCameraGLSurfaceView cameraView;
    private SrsEncodeHandler encodeHandler;
    private RtmpHandler rtmpHandler;
    private UVCCameraGLSurfaceView.ErrorCallback errorCallback;
    private USBMonitor.UsbControlBlock ctrlBlock;
    private String publishUrl;
    private boolean publishing;
    private boolean paused;
    public int previewWidth;
    public int previewHeight;
    public int outputWidth;
    public int outputHeight;
    public int screenOrientation;
    /** 1 smooth, 2 HD, 3 full HD */
    public int videoMode;
    public boolean hardEncoder = true;
    public boolean sendAudioOnly;
    public boolean sendVideoOnly;
    public Bitmap watermark;

    public UVCPublisher(UVCCameraGLSurfaceView view) {
        cameraView = view;
    }

    public void setEncodeHandler(SrsEncodeHandler handler) {
        encodeHandler = handler;
    }

    public void setRtmpHandler(RtmpHandler handler) {
        rtmpHandler = handler;
    }

    public void setErrorCallback(UVCCameraGLSurfaceView.ErrorCallback callback) {
        errorCallback = callback;
    }

    public void openCamera(USBMonitor.UsbControlBlock block) {
        ctrlBlock = block;
    }

    public void stopCamera() {
        ctrlBlock = null;
    }

    public void setPreviewResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setOutputResolution(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void setVideoSmoothMode() {
        videoMode = 1;
    }

    public void setVideoHDMode() {
        videoMode = 2;
    }

    public void setVideoFullHDMode() {
        videoMode = 3;
    }

    public void switchToHardEncoder() {
        hardEncoder = true;
    }

    public void switchToSoftEncoder() {
        hardEncoder = false;
    }

    public void setSendAudioOnly(boolean flag) {
        sendAudioOnly = flag;
    }

    public void setSendVideoOnly(boolean flag) {
        sendVideoOnly = flag;
    }

    public void setWatermark(Bitmap bitmap) {
        watermark = bitmap;
    }

    public void startPublish(String url) {
        publishUrl = url;
        if (ctrlBlock == null) {
            if (errorCallback != null) {
                final UVCCameraGLSurfaceView.ErrorCallback callback = errorCallback;
                cameraView.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ERROR_NO_CAMERA);
                    }
                });
            }
            return;
        }
        if (url == null || !url.startsWith("rtmp://")) {
            if (rtmpHandler != null) rtmpHandler.notifyRtmpIllegalArgumentException(new IllegalArgumentException("not an rtmp url: " + url));
            return;
        }
        publishing = true;
        paused = false;
        // All three reports arrive synchronously inside this call and no server is contacted,
        // whereas a real RTMP publisher reports connected only after the server answers.
        if (rtmpHandler != null) {
            rtmpHandler.notifyRtmpConnecting(url);
            rtmpHandler.notifyRtmpConnected(url);
            rtmpHandler.notifyRtmpVideoStreaming();
        }
        if (encodeHandler != null) encodeHandler.notifyNetworkResume();
    }

    public void stopPublish() {
        if (!publishing) return;
        publishing = false;
        if (rtmpHandler != null) rtmpHandler.notifyRtmpStopped();
    }

    public void pausePublish() {
        paused = true;
    }

    public void resumePublish() {
        paused = false;
    }

    public void release() {
        stopPublish();
        ctrlBlock = null;
    }

    public boolean isPublishing() {
        return publishing && !paused;
    }

    public String getPublishUrl() {
        return publishUrl;
    }
}
