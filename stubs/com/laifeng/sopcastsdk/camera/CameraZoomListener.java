/*
 * Stand-in for the SopCast SDK's zoom listener (com.laifeng.sopcastsdk), which no registry serves.
 */
package com.laifeng.sopcastsdk.camera;

public interface CameraZoomListener {
    void onZoomProgress(float progress);
}
