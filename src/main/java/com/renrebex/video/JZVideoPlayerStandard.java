/*
 * Standard player skin. It binds six views once in init. On each state change it calls the base
 * state method first, then shows or hides all six together, so each state has one fixed visibility
 * row. The title comes from the first setUp extra. A thumbnail tap at rest starts playback like
 * the start button, but with action ON_CLICK_START_THUMB.
 */
package com.renrebex.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 标准播放界面: title bar, bottom bar, start button, loading, thumbnail and bottom progress, shown per
 * state through setAllControlsVisiblity. A tap on the thumbnail at rest acts as the start button.
 */
public abstract class JZVideoPlayerStandard extends JZVideoPlayer {

    /**
     * 用户操作: 点击缩略图开始
     */
    public static final int ON_CLICK_START_THUMB = 101;

    public View topContainer;
    public View bottomContainer;
    public View startButton;
    public View loadingProgressBar;
    public View thumbImageView;
    public View bottomProgressBar;
    public TextView titleTextView;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the base constructor. These fields have no initialisers, so the values set here
     * survive; adding initialisers to them would reset them to null after init.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);
        startButton = findViewById(R.id.start);
        loadingProgressBar = findViewById(R.id.loading);
        thumbImageView = findViewById(R.id.thumb);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        titleTextView = findViewById(R.id.title);
        thumbImageView.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // The title is empty when no extra, or a null one, is given.
        titleTextView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
    }

    @Override
    public void onClick(View v) {
        // The base handles the start button; a thumbnail tap falls through to the check below.
        super.onClick(v);
        int id = v.getId();
        if ((id == R.id.thumb || id == R.id.thumb2) && currentState == CURRENT_STATE_NORMAL) {
            onStartClick(ON_CLICK_START_THUMB);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // At rest: title, start button and thumbnail.
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // Preparing: only the spinner and the thumbnail.
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Playing: start button and bottom progress only.
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Paused: both bars and the start button, with the thumbnail hidden.
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    /**
     * Arguments follow the field order: top, bottom, start, loading, thumbnail, bottom progress.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
    }
}
