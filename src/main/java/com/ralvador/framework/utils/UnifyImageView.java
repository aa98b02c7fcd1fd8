/*
 * Fresco drawee view for network images; both constructors only delegate, so creating it in code
 * and inflating it from XML behave the same. Fresco must be initialized before one is created.
 */
package com.ralvador.framework.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 统一的网络图片控件（Fresco），setImageURI(String) 加载网络图片
 */
public class UnifyImageView extends SimpleDraweeView {

    public UnifyImageView(Context context) {
        super(context);
    }

    public UnifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
