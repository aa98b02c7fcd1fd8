// Stand-in for PlayerBase's render view (com.kk.taurus.playerbase), which no registry serves. It draws no
// picture (nothing is decoded); it takes the place and size the picture would take: the video size
// fitted to the container by the AspectRatio.
package com.kk.taurus.playerbase.render;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class RenderView extends View {

    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FILL_WIDTH;
    private int mVideoWidth;
    private int mVideoHeight;

    public RenderView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0 && mAspectRatio != null) {
            float ratio = (float) mVideoWidth / mVideoHeight;
            switch (mAspectRatio) {
                case AspectRatio_FILL_WIDTH:
                    height = (int) (width / ratio);
                    break;
                case AspectRatio_FILL_HEIGHT:
                    width = (int) (height * ratio);
                    break;
                case AspectRatio_CENTER_CROP:
                    if (width / ratio < height) {
                        width = (int) (height * ratio);
                    } else {
                        height = (int) (width / ratio);
                    }
                    break;
            }
        }
        setMeasuredDimension(width, height);
    }
}
