/*
 * Creating an instance starts the download at once on a new thread. The body is streamed into an
 * "apk" folder under the app's external files directory. When the file is complete, the system
 * installer is opened on the main thread through a FileProvider content URI; on any failure a
 * toast is shown.
 */
package com.ralvador.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralvador.framework.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载安装包，下载完成后交给系统安装器
 */
public class ApkDownloader {
    private static final String TAG = "ApkDownloader";
    /**
     * Must match a FileProvider declared in the manifest whose paths include the apk folder, or
     * getUriForFile throws.
     */
    public static final String AUTHORITY = "com.ralvador.sport.provider";

    private final Context context;
    private final File target;

    public ApkDownloader(Context context, final String url, String versionName, String fileName) {
        // The application context is kept because the download can outlive the caller.
        this.context = context.getApplicationContext();
        File dir = new File(this.context.getExternalFilesDir(null), "apk");
        dir.mkdirs();
        // A file with the same name is overwritten by the new download.
        target = new File(dir, fileName);
        Logger.log(TAG, "download " + versionName + " from " + url);
        // There is no cancel; each new instance starts its own download.
        new Thread(() -> download(url), "apk-download").start();
    }

    private void download(String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        // execute blocks, which is why this runs on the worker thread; the response is closed when
        // the block ends.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // Non-2xx responses and missing bodies go through the same failure path as network
                // errors.
                throw new java.io.IOException("http " + response.code());
            }
            // Copies in 8 KB chunks; a failure partway leaves a partial file behind.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // Install runs only after the stream is fully written and closed.
            main.post(this::install);
        } catch (Exception e) {
            Logger.error(TAG, "download failed", e);
            // Posted because a Toast needs a Looper thread.
            main.post(() -> Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show());
        }
    }

    private void install() {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, target);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from an application context; the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
