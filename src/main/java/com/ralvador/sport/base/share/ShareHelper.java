/*
 * Sends a link to WeChat, QQ or the system share sheet, and prepares the JPEG thumbnail the WeChat
 * message carries. shareToWechat encodes the launcher icon with toJpegBytes, shrinks it below
 * 32768 bytes with compressToLimit, and posts a webpage message to a chat or the timeline.
 * shareToQq hands a Bundle of title, summary, link and image to the QQ SDK and reports the outcome
 * through ShareListener toasts. shareBySystem builds a text or image ACTION_SEND intent and opens
 * a chooser.
 */
package com.ralvador.sport.base.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ralvador.framework.log.Logger;
import com.ralvador.sport.base.BaseApplication;
import com.ralvador.sport.base.R;
import com.ralvador.sport.base.toast.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareHelper {

    /**
     * Encodes at JPEG quality 100 into memory. When recycle is true the bitmap is freed after
     * encoding, so callers must not reuse it.
     */
    public static byte[] toJpegBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] source = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }

    // limit的单位是Byte
    public static byte[] compressToLimit(byte[] data, int limit) {
        // Null input, or input already under the limit, is returned unchanged without decoding; a
        // 20000-byte array with limit 32768 comes straight back.
        if (data == null || data.length < limit) return data;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        boolean isSucess = false;
        int tryCount = 1;
        // Tries up to ten falling qualities, 0.8 to the power of the attempt times 100, truncated:
        // 80, 64, 51, 40, down to 10. It keeps the first encoding smaller than limit, and reset
        // clears the stream between tries so the sizes do not add up.
        while (!isSucess && (tryCount <= 10)) {
            int quality = (int) (Math.pow(0.8, tryCount) * 100);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
            if (os.size() < limit) {
                isSucess = true;
                continue;
            }
            os.reset();
            tryCount++;
        }
        byte[] buffer = os.toByteArray();
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
        // If all ten tries stayed at or above the limit, the last reset left the stream empty, so
        // a zero-length array is logged and returned.
        if (buffer != null && buffer.length <= 0) {
            Logger.log("image-comporess", "### 您的原始图片太大,导致缩略图压缩过后还大于32KB,请将分享到微信的图片进行适当缩小.");
        }
        return buffer;
    }

    public static void shareToWechat(Activity activity, String url, String title, String describe, final int toFriends) {
        Bitmap abortBmp = BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.ic_launcher);
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = activity.getResources().getString(R.string.share_default_tips) + " " + describe;
        if (abortBmp != null) {
            msg.thumbData = compressToLimit(toJpegBytes(abortBmp, true), 32768);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A toFriends value of 0 picks a one-to-one chat session, and any other value posts to the
        // timeline; the dialog's group button passes 1.
        req.scene = toFriends == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void shareToQq(Activity activity, String url, String title, String describe) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.application);
        final Bundle params = new Bundle();
        IUiListener qqShareListener = new ShareListener();
        String summary = activity.getResources().getString(R.string.share_default_tips) + " " + describe;
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        params.putString("appName", activity.getApplicationInfo().name);
        params.putString("imageUrl", "https://img1.cdn.example/fastdfs4/M00/EF/76/ChNLkl3bcbyAGwbKAAB_fAFGofc260.png");
        params.putInt("req_type", 1);
        mTencent.shareToQQ(activity, params, qqShareListener);
    }

    public static void shareBySystem(final Context context, String title, final String url, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(imagePath)) {
            Uri uri;
            // From API level 24 the image goes out as a FileProvider content URI, because plain
            // file URIs cannot be handed to other apps there. Older versions use a file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, "com.ralvador.sport.provider", new File(imagePath));
            } else {
                uri = Uri.fromFile(new File(imagePath));
            }
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.system_share_title) + title + " " + url);
        }
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.system_share_choose));
        // The chooser starts only when some activity can handle it; with no match the call does
        // nothing instead of throwing.
        if (chooser.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
    }

    /**
     * Maps each QQ share outcome to a short toast for completed, failed or cancelled.
     */
    private static class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastHelper.show("分享成功");
        }

        @Override
        public void onError(UiError e) {
            ToastHelper.show("分享失败");
        }

        @Override
        public void onCancel() {
            ToastHelper.show("分享取消");
        }
    }
}
