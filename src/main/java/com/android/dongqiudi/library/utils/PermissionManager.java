package com.android.dongqiudi.library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.yanzhenjie.permission.a;
import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.d_2;

import java.io.File;
import java.util.List;

public class PermissionManager {
    /**
     * 授权返回判断
     */
    public interface PermissionManagerListener {
        void isPermission(boolean b);
    }

    /**
     * 全部权限请求  读写权限
     *
     * @param context
     */
    public static void requestRWSdardPermission(final Context context, final PermissionManagerListener listener) {
        b_2.a(context)
                .a()
                .c(d_2.b)
                .c(new a<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(true);
                    }
                })
                .e(new a<List<String>>() {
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
        b_2.a(context)
                .a()
                .c(Manifest.permission.READ_EXTERNAL_STORAGE)
                .c(new a<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(true);
                    }
                })
                .e(new a<List<String>>() {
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
        b_2.a(context)
                .a()
                .c(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .c(new a<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(true);
                    }
                })
                .e(new a<List<String>>() {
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
        b_2.a(context)
                .a()
                .c(Manifest.permission.READ_PHONE_STATE)
                .c(new a<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        listener.isPermission(true);
                    }
                })
                .e(new a<List<String>>() {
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
        b_2.a(activity)
                .a()
                .c(d_2.a)
                .c(new a<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        b_2.a(activity)
                                .a()
                                .c(d_2.b)
                                .c(new a<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        //创建File对象，用于存储拍照后的图片
                                        File outputImage = new File(path);
                                        Uri imageUri;
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            imageUri = FileProvider.e(activity, "com.ralvador.news.provider", outputImage);
                                        } else {
                                            imageUri = Uri.fromFile(outputImage);
                                        }
                                        //启动相机程序
                                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        activity.startActivityForResult(intent, code);
                                    }
                                })
                                .e(new a<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                    }

                                })
                                .start();
                    }
                })
                .e(new a<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                    }

                })
                .start();
    }

}
