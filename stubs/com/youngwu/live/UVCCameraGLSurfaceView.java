/*
 * Stand-in for the USB-camera preview view (com.youngwu.live), which no registry serves: a plain
 * view in place of the GL preview, paused and resumed with its host.
 */
package com.youngwu.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UVCCameraGLSurfaceView extends FrameLayout {

    public interface ErrorCallback {
        void onError(int msgType);
    }

    private boolean paused;

    public UVCCameraGLSurfaceView(Context context) {
        super(context);
    }

    public UVCCameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
