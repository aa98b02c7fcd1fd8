/*
 * Stand-in for RollViewPager (com.jude:rollviewpager): a row of dots drawn with the subclass's
 * focus and normal drawables.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.Util;

public abstract class ShapeHintView extends LinearLayout implements HintView {
    private ImageView[] dots = new ImageView[0];
    private Drawable focus;
    private Drawable normal;
    private int current;

    public ShapeHintView(Context context) {
        super(context);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        focus = makeFocusDrawable();
        normal = makeNormalDrawable();
        dots = new ImageView[length];
        int gap = Util.dip2px(getContext(), 4);
        for (int i = 0; i < length; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, 0, gap, 0);
            dots[i].setImageDrawable(i == current ? focus : normal);
            addView(dots[i], params);
        }
    }

    @Override
    public void setCurrent(int current) {
        if (dots.length == 0) return;
        this.current = current;
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageDrawable(i == current ? focus : normal);
        }
    }
}
