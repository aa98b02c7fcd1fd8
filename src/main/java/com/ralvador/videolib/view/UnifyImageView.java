/*
 * Fresco SimpleDraweeView subclass that adds no behaviour. Its three constructors mirror the
 * parent's, so it can be built in code or inflated from XML with attributes and a style.
 */
package com.ralvador.videolib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 统一的网络图片控件 (Fresco)。
 */
public class UnifyImageView extends SimpleDraweeView {

    public UnifyImageView(Context context) {
        super(context);
    }

    public UnifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
