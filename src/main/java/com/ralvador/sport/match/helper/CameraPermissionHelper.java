/*
 * Checks and requests the camera, microphone and storage runtime permissions, and, when built with
 * a match entity, watches USB devices to open the match record screen. The three-argument
 * constructor registers a USBMonitor whose listener asks for USB permission when a device
 * attaches; once access is granted, onConnect routes to "/match/record" with the entity and
 * cameraType. Each terminal outcome (connect, detach, disconnect, cancel, no device) unregisters
 * the monitor, so one helper handles one connection attempt. The single-argument constructor
 * creates no monitor and only serves checkAndRequestPermissions.
 */
package com.ralvador.sport.match.helper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.log.Logger;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.serenegiant.usb.USBMonitor;

import java.util.ArrayList;
import java.util.List;

public class CameraPermissionHelper {
    private Activity activity;
    private String tag = "PermissionChecker";
    private USBMonitor usbMonitor;
    private MatchListEntity matchListEntity;
    private int cameraType = 1;

    public CameraPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException; connectListener is
     * already set when passed below, because field initializers run before the constructor body.
     */
    public CameraPermissionHelper(Context context, MatchListEntity matchListEntity, int cameraType) {
        this.matchListEntity = matchListEntity;
        this.activity = (Activity) context;
        this.cameraType = cameraType;
        usbMonitor = new USBMonitor(context, connectListener);
        usbMonitor.register();
    }

    private USBMonitor.OnDeviceConnectListener connectListener = new USBMonitor.OnDeviceConnectListener() {
        @Override
        public void onAttach(UsbDevice device) {//监听到设备接入会回调
            Logger.log(tag, "USBMonitor:onAttach");
            usbMonitor.requestPermission(device);//去请求USB权限
        }

        @Override
        public void onDetach(UsbDevice device) {//监听到设备断开会回调
            Logger.log(tag, "USBMonitor:onDetach");
            usbMonitor.unregister();
        }

        @Override
        public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
            Logger.log(tag, "USBMonitor:onConnect");
            //获取USB权限后会回调该方法
            ARouter.getInstance().build("/match/record")
                    .withParcelable("matchListEntity", matchListEntity)
                    .withInt("cameraType", cameraType)
                    .navigation();
            // Unregistering after navigating stops later USB callbacks from opening the record
            // screen again.
            usbMonitor.unregister();
        }

        @Override
        public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
            Logger.log(tag, "USBMonitor:onDisconnect");
            //监听到设备断开会回调这个方法
            usbMonitor.unregister();
        }

        @Override
        public void onCancel(UsbDevice device) {//获取USB权限失败时回调该方法
            Logger.log(tag, "USBMonitor:onCancel");
            ToastHelper.show("");
            usbMonitor.unregister();
        }

        @Override
        public void onHasNotDevice() {
            Logger.log(tag, "USBMonitor:onHasNotDevice");
            ToastHelper.show("");
            usbMonitor.unregister();
        }
    };

    /**
     * Appends a permission that is not yet granted to permissionsList and returns false, so the
     * caller collects exactly the missing ones for a single request.
     */
    @TargetApi(23)
    private boolean checkPermission(List<String> permissionsList, String permission) {
        boolean hasPermission = true;
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * 检查权限
     */
    @TargetApi(23)
    public boolean checkAndRequestPermissions() {
        // Returns true only when all three permissions are already held; otherwise it sends one
        // request with code 124 and returns false, and the user's answer arrives later through the
        // activity's onRequestPermissionsResult.
        List<String> permissions_checks = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        if (!checkPermission(permissions, Manifest.permission.CAMERA)) {
            permissions_checks.add("CAMERA");
        }
        if (!checkPermission(permissions, Manifest.permission.RECORD_AUDIO)) {
            permissions_checks.add("MICROPHONE");
        }
        if (!checkPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions_checks.add("Write external storage");
        }

        if (permissions_checks.size() > 0) {
            String message = "You need to grant access to " + permissions_checks.get(0);
            for (int i = 1; i < permissions_checks.size(); i++) {
                message = message + ", " + permissions_checks.get(i);
            }
            // Example: with CAMERA granted and the other two missing, the array holds RECORD_AUDIO
            // and WRITE_EXTERNAL_STORAGE; Activity.requestPermissions exists only from API 23, so
            // callers must be on API 23 or higher.
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), 124);
            return false;
        } else {
            return true;
        }
    }
}
