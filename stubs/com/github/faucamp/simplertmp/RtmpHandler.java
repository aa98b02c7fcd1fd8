/*
 * Stand-in for the simple-rtmp event handler that yasea ships (com.github.faucamp.simplertmp),
 * which no registry serves: hands the publisher's RTMP events to the app's listener on the main
 * thread.
 */
package com.github.faucamp.simplertmp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketException;

public class RtmpHandler extends Handler {

    public interface RtmpListener {
        void onRtmpConnecting(String msg);

        void onRtmpConnected(String msg);

        void onRtmpVideoStreaming();

        void onRtmpAudioStreaming();

        void onRtmpStopped();

        void onRtmpDisconnected();

        void onRtmpVideoFpsChanged(double fps);

        void onRtmpVideoBitrateChanged(double bitrate);

        void onRtmpAudioBitrateChanged(double bitrate);

        void onRtmpSocketException(SocketException e);

        void onRtmpIOException(IOException e);

        void onRtmpIllegalArgumentException(IllegalArgumentException e);

        void onRtmpIllegalStateException(IllegalStateException e);
    }

    /**
     * The listener is held strongly here, while yasea's handler keeps it in a WeakReference and
     * drops events once it has been collected.
     */
    private final RtmpListener listener;

    public RtmpHandler(RtmpListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public void notifyRtmpConnecting(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpConnecting(msg);
            }
        });
    }

    public void notifyRtmpConnected(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpConnected(msg);
            }
        });
    }

    public void notifyRtmpVideoStreaming() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpVideoStreaming();
            }
        });
    }

    public void notifyRtmpStopped() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpStopped();
            }
        });
    }

    public void notifyRtmpIllegalArgumentException(final IllegalArgumentException e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpIllegalArgumentException(e);
            }
        });
    }
}
