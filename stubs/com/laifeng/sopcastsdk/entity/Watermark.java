/*
 * Stand-in for the SopCast SDK's watermark (com.laifeng.sopcastsdk), which no registry serves: the
 * bitmap burnt into the stream and where it goes.
 */
package com.laifeng.sopcastsdk.entity;

import android.graphics.Bitmap;

public class Watermark {
    public final Bitmap markImg;
    public final int width;
    public final int height;
    public final int orientation;
    public final int vMargin;
    public final int hMargin;

    public Watermark(Bitmap img, int width, int height, int orientation, int vmargin, int hmargin) {
        this.markImg = img;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.vMargin = vmargin;
        this.hMargin = hmargin;
    }
}
