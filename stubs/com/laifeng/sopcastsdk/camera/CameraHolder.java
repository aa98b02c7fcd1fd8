/*
 * Stand-in for the SopCast SDK's camera holder (com.laifeng.sopcastsdk), which no registry serves:
 * keeps the zoom the app sets (0 to 100 percent of the camera's range).
 */
package com.laifeng.sopcastsdk.camera;

public class CameraHolder {
    private static final CameraHolder INSTANCE = new CameraHolder();
    private int zoomProgress;

    public static CameraHolder instance() {
        return INSTANCE;
    }

    public void setZoomProgress(int percent) {
        zoomProgress = Math.max(0, Math.min(100, percent));
    }

    public int getZoomProgress() {
        return zoomProgress;
    }
}
