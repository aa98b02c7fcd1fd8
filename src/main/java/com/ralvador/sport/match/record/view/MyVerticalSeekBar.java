/*
 * Custom vertical slider that draws its own track and round thumb and maps the touch position to a
 * progress value from 0 to 100, with 0 at the bottom. Both code and touch go through setProgress,
 * so clamping and redraw happen in one place. The listener gets each down or move as a change and
 * the up as a finish.
 */
package com.ralvador.sport.match.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直的拖动条，进度 0 到 100，底部为 0。拖动时回调 onSlideChanged，松手时回调 onSlideFinished。
 */
public class MyVerticalSeekBar extends View {

    public interface OnSlideChangeListener {
        void onSlideChanged(View v, float progress);

        void onSlideFinished(View v, float progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSlideChangeListener listener;
    private float progress;
    /**
     * When false, touches are not consumed and progress changes only through setProgress.
     */
    private boolean dragable = true;
    private int bgColor = 0x4D333333;
    private int progressColor = 0xFFFFFFFF;
    private int circleColor = 0xFFFFFFFF;

    public MyVerticalSeekBar(Context context) {
        super(context);
    }

    public MyVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        this.listener = listener;
    }

    /** 轨道颜色和已滑过部分的颜色 */
    public void setVertical_color(int bgColor, int progressColor) {
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        invalidate();
    }

    public void setCircle_color(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb radius is half the width, and the track is inset by it at both ends so the
        // thumb stays inside the view. For width 40 and height 200, progress 50 puts the thumb at
        // y 100.
        float radius = getWidth() / 2f;
        float top = radius;
        float bottom = getHeight() - radius;
        float thumbY = bottom - (bottom - top) * progress / 100f;
        float cx = getWidth() / 2f;
        paint.setStrokeWidth(radius / 2f);
        paint.setColor(bgColor);
        // The track above the thumb uses bgColor and the part below it uses progressColor.
        canvas.drawLine(cx, top, cx, thumbY, paint);
        paint.setColor(progressColor);
        canvas.drawLine(cx, thumbY, cx, bottom, paint);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, thumbY, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragable) {
            return false;
        }
        float radius = getWidth() / 2f;
        // This is the inverse of the drawing formula. For height 200 and width 40 the span is 160,
        // and a touch at y 60 gives (200 - 20 - 60) * 100 / 160 = 75. Touches beyond the ends
        // clamp to 0 or 100, and a view no taller than its width leaves progress unchanged.
        float span = getHeight() - 2 * radius;
        if (span > 0) {
            setProgress((getHeight() - radius - event.getY()) * 100f / span);
        }
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onSlideFinished(this, progress);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onSlideChanged(this, progress);
            }
        }
        return true;
    }
}
