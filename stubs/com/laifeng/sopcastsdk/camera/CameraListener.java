/*
 * Stand-in for the SopCast SDK's camera open listener (com.laifeng.sopcastsdk), which no registry
 * serves.
 */
package com.laifeng.sopcastsdk.camera;

public interface CameraListener {
    void onOpenSuccess();

    void onOpenFail(int error);

    void onCameraChange();
}
