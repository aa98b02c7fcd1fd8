/*
 * Draws a set of views into one bitmap scaled to 720 pixels wide, saves it as page.jpg, then
 * paints a rounded highlight box over it and saves that as view.jpg. Screen size, scale factor and
 * a small fallback bitmap showing failure text are computed lazily on the first capture and kept
 * in static fields that both methods share. If capturing or writing throws, the fallback bitmap is
 * returned instead.
 */
package com.bytedance.applog.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.applog.core.AppContextHolder;
import com.bytedance.applog.tracker.TrackerDisplayUtils;
import com.bytedance.applog.tracker.TrackerSetup;
import com.bytedance.applog.util.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class ScreenshotCapturer {
    /**
     * Stays -1 until captureViews has read the display metrics with an application context
     * present.
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Output bitmap size; stays -1 until initialization succeeds.
     */
    private static int scaledWidth = -1;
    private static int scaledHeight = -1;

    private static int screenWidth = -1;
    private static int screenHeight = -1;

    // 截图缩放的比例
    private static double scale = -1;

    /**
     * Returned when capture fails; stays null if initialization never ran.
     */
    private static Bitmap failureBitmap = null;
    private static boolean initialized = false;

    /** 把各 view 按屏幕位置绘制到缩放后的 bitmap 上
     * @return 截到的图片 bitmap
     * */
    private static Bitmap drawViews(View[] views) {
        final Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // Scaling first lets each view be translated by its raw on-screen pixel position, e.g.
        // with scale 0.6667 a view at x=540 lands at x=360.
        canvas.scale((float) scale, (float) scale);

        int[] location = new int[2];
        TrackerSetup.prepareCapture();
        for (View view : views) {
            view.getLocationOnScreen(location);
            // save and restore undo each translate so every view is placed from the canvas origin.
            canvas.save();
            canvas.translate(location[0], location[1]);
            view.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * 截屏 + 画选中框高亮框
     */
    static Bitmap captureViews(View[] views, RectF highlightBoxArea) {
        if (!initialized) {
            final Context appContext = AppContextHolder.getInstance().application;
            if (appContext != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                Display display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                // getRealMetrics, available from API 17, includes system bars; older devices fall
                // back to getMetrics.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealMetrics(metrics);
                } else {
                    display.getMetrics(metrics);
                }

                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;

                // 按 720 像素宽度等比缩放截图
                scale = 720./ screenWidth;
                // For a 1080x1920 screen, scale is 0.6667, giving 720x1280; the int cast truncates
                // any fraction.
                scaledWidth = (int)(screenWidth * scale);
                scaledHeight = (int)(screenHeight * scale);

                // Set before the failure bitmap is built so later calls skip this whole block.
                initialized = true;

                // 只初始化一次
                TextPaint textPaint = new TextPaint();
                // Two density-independent pixels of padding around the failure text.
                int failureTextPadding = (int) (metrics.density * 2);
                Rect textBox = new Rect();
                textPaint.setAntiAlias(true);
                textPaint.setColor(0xff333333);
                textPaint.setTextSize(14 * metrics.density);
                textPaint.getTextBounds("截图失败", 0, "截图失败".length(), textBox);

                // ALPHA_8 keeps only the text's alpha shape, not its color.
                failureBitmap = Bitmap.createBitmap(textBox.width() + failureTextPadding * 2,
                        textBox.height() + failureTextPadding * 2,
                        Bitmap.Config.ALPHA_8);
                new Canvas(failureBitmap).drawText(
                        "截图失败",
                        failureTextPadding,
                        textBox.height(),
                        textPaint
                );
            }
        }

        FileOutputStream out = null;
        final Bitmap bitmap;
        try {
            bitmap = drawViews(views);
            // The plain capture is saved before the highlight is drawn, so page.jpg has no box.
            out = new FileOutputStream(new File(AppContextHolder.getInstance().application.getFilesDir(),"page.jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            // Closed here so the variable can hold the second stream; finally then closes
            // whichever stream is current.
            out.close();

            // 画高亮框
            final Canvas canvas = new Canvas(bitmap);
            // highlightBoxArea is in screen coordinates, so it gets the same scale as the views.
            canvas.scale((float) scale, (float) scale);
            Context context = AppContextHolder.getInstance().application;
            Paint paint = new Paint();
            float corner = TrackerDisplayUtils.dpToPx(context, 3f);
            // A faint fill and a stronger outline share one color and differ only in alpha.
            paint.setColor(0x4cff4824);
            canvas.drawRoundRect(highlightBoxArea, corner, corner, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(TrackerDisplayUtils.dpToPx(context, 1f));
            paint.setColor(0xe5ff4824);
            canvas.drawRoundRect(highlightBoxArea, corner, corner, paint);

            out = new FileOutputStream(new File(AppContextHolder.getInstance().application.getFilesDir(),"view.jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (Exception e) {
            // Any failure while drawing, opening a file or compressing ends here.
            ErrorReporter.report(e);
            return failureBitmap;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

        // The returned bitmap carries the highlight box, matching view.jpg.
        return bitmap;
    }
}
