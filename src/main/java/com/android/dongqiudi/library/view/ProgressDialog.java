/*
 * Shows a cancelable or non-cancelable dialog in DialogStyle2 that inflates dialog_progress and
 * switches its ProgressImageView to visible when attached and gone when detached, which starts and
 * stops its animation.
 */
package com.android.dongqiudi.library.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.dongqiudi.library.R;

public class ProgressDialog extends Dialog {

    ProgressImageView mProgressView;

    public ProgressDialog(Context context) {
        super(context, R.style.DialogStyle2);
    }

    public ProgressDialog(Context context, boolean cancelable) {
        super(context, R.style.DialogStyle2);
        setCancelable(cancelable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view is null until onCreate has looked it up.
        if (this.mProgressView != null) {
            this.mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // The layout must hold a ProgressImageView under this id, or the cast fails.
        this.mProgressView = (ProgressImageView) findViewById(R.id.view_list_empty_progress);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mProgressView != null) {
            this.mProgressView.setVisibility(View.GONE);
        }
    }

    public void setMessage(String str) {

    }
}
