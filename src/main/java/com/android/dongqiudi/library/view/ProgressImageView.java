/*
 * Runs the R.anim.progress animation while the view is visible and clears it otherwise, so showing
 * or hiding the view also starts or stops the spin.
 */
package com.android.dongqiudi.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.dongqiudi.library.R;

public class ProgressImageView extends AppCompatImageView {

    private Animation animation;

    public ProgressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressImageView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        // Loaded only after inflation from XML, so a view built in code keeps a null animation.
        this.animation = AnimationUtils.loadAnimation(getContext(), R.anim.progress);
        if (getVisibility() == View.VISIBLE) {
            setAnimation(this.animation);
        }
        super.onFinishInflate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Restarts the animation each time VISIBLE is set, before the visibility itself changes.
        if (visibility == View.VISIBLE) {
            startAnimation(this.animation);
        } else {
            clearAnimation();
        }
        super.setVisibility(visibility);
    }
}
