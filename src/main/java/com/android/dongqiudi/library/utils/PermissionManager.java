/*
 * Wraps AndPermission runtime requests behind a yes/no listener, and launches the camera once
 * camera and storage access are granted. Each request method asks for one permission or group and
 * calls isPermission with true on grant or false on denial, so callers branch on a single boolean.
 * startPhotoActivity chains two requests, storage after camera, and reports nothing to its caller;
 * the photo's outcome reaches the activity's result handling under the given request code.
 */
package com.android.dongqiudi.library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

public class PermissionManager {
    /**
     * 授权返回判断
     */
    public interface PermissionManagerListener {
        /**
         * Receives true from the grant callback and false from the denial callback.
         */
        void isPermission(boolean b);
    }

    /**
     * 全部权限请求  读写权限
     *
     * @param context
     */
    public static void requestRWSdardPermission(final Context context, final PermissionManagerListener listener) {
        // Requests the whole storage group, read and write together; the listener is called on
        // grant or denial and must not be null, since it is dereferenced unconditionally.
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(true);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(false);
                    }
                })
                .start();
    }

    /**
     * 读权限请求
     */
    public static void requestReadSdardPermission(final Context context, final PermissionManagerListener listener) {
        // Same pattern as above, but for read access alone.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(true);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(false);
                    }
                })
                .start();
    }

    /**
     * 写权限
     *
     * @param context
     * @param listener
     */
    public static void requestWriteSdardPermission(final Context context, final PermissionManagerListener listener) {
        // Write access alone; the listener contract matches the other requests.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(true);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(false);
                    }
                })
                .start();
    }

    /**
     * 请求电话权限
     *
     * @param context
     * @param listener
     */
    public static void requestPhoneStatePermission(final Context context, final PermissionManagerListener listener) {
        // Phone state access, with the same true/false listener contract.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.READ_PHONE_STATE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(true);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {

                        listener.isPermission(false);
                    }

                })
                .start();
    }

    /**
     * 调用相机拍照
     *
     * @param path
     * @param activity
     */
    public static void startPhotoActivity(final String path, final Activity activity, final int code) {
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Storage is requested only inside the camera grant callback, so the file
                        // write is attempted only when both are granted.
                        AndPermission.with(activity)
                                .runtime()
                                .permission(Permission.Group.STORAGE)
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        //创建File对象，用于存储拍照后的图片
                                        File outputImage = new File(path);
                                        Uri imageUri;
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            imageUri = FileProvider.getUriForFile(activity, "com.ralvador.news.provider", outputImage);
                                        } else {
                                            imageUri = Uri.fromFile(outputImage);
                                        }
                                        //启动相机程序
                                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                        // EXTRA_OUTPUT makes the camera write the full image to
                                        // path; the result then comes back through the activity's
                                        // onActivityResult with requestCode equal to code.
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        activity.startActivityForResult(intent, code);
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    // A storage denial, like the camera denial below, ends
                                    // silently with no intent and no callback.
                                    @Override
                                    public void onAction(List<String> data) {
                                    }

                                })
                                .start();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                    }

                })
                .start();
    }

}
