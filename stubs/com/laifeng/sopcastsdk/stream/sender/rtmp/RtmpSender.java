/*
 * Stand-in for the SopCast SDK's RTMP sender (com.laifeng.sopcastsdk), which no registry serves.
 * No media is sent: connect() accepts an rtmp:// address and reports connecting, then connected
 * (any other address: publish failure), as the SDK's listener expects. Callbacks arrive on the main
 * thread.
 */
package com.laifeng.sopcastsdk.stream.sender.rtmp;

import android.os.Handler;
import android.os.Looper;

public class RtmpSender {
    public interface OnSenderListener {
        void onConnecting();

        void onConnected();

        void onDisConnected();

        void onPublishFail();

        void onNetGood();

        void onNetBad();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSenderListener listener;
    private String address;
    private boolean connected;
    public int videoWidth;
    public int videoHeight;
    public int audioSampleRate;
    public int audioSampleSize;
    public boolean audioStereo;

    public void setVideoParams(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setAudioParams(int sampleRate, int sampleSize, boolean stereo) {
        audioSampleRate = sampleRate;
        audioSampleSize = sampleSize;
        audioStereo = stereo;
    }

    public void setSenderListener(OnSenderListener listener) {
        this.listener = listener;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void connect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (address == null || !address.startsWith("rtmp://")) {
                    listener.onPublishFail();
                    return;
                }
                listener.onConnecting();
                connected = true;
                listener.onConnected();
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /** Closes the connection the app asked to close (no disconnect is reported for that). */
    public void stop() {
        connected = false;
    }
}
