/*
 * Supplies the dot images for a rollviewpager page indicator. The focus dot and the normal dot are
 * the same 6 dp square with a 4 dp corner radius and differ only in the two colors passed to the
 * constructor.
 */
package com.ralvador.sport.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

public class MyColorPointHintView extends ShapeHintView {
    private int focusColor;
    private int normalColor;

    public MyColorPointHintView(Context context,int focusColor,int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable dr = new GradientDrawable();
        dr.setColor(focusColor);
        // Util.dip2px converts dp to pixels for the current display, so the dot keeps its physical
        // size on any screen density.
        dr.setCornerRadius(Util.dip2px(getContext(),4));
        dr.setSize(Util.dip2px(getContext(),6),Util.dip2px(getContext(),6));
        return dr;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable dr = new GradientDrawable();
        dr.setColor(normalColor);
        dr.setCornerRadius(Util.dip2px(getContext(),4));
        dr.setSize(Util.dip2px(getContext(),6),Util.dip2px(getContext(),6));
        return dr;
    }
}
