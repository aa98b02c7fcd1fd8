/*
 * A vertical zoom control that pairs a draggable seek bar with five preset labels for 100, 75, 50,
 * 25 and 0. Dragging passes the bar's progress to one ProgressCallback, both while sliding and on
 * release. Tapping a label reports that preset value first and then moves the bar to it.
 */
package com.ralvador.sport.match.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.callback2.ProgressCallback;

public class LiveZoomView extends LinearLayout implements View.OnClickListener{


    private MyVerticalSeekBar seekBar;
    private TextView tvPercent100;
    private TextView tvPercent75;
    private TextView tvPercent50;
    private TextView tvPercent25;
    private TextView tvPercent0;



    /**
     * The only receiver of zoom values. It stays null until addListener is called, and each later
     * call replaces the one before.
     */
    private ProgressCallback zoomChangeListener;
    public LiveZoomView(Context context) {
        super(context);
        initView();
    }

    public LiveZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 进度条监听事件
     */
    private MyVerticalSeekBar.OnSlideChangeListener seekListener = new MyVerticalSeekBar.OnSlideChangeListener() {

        @Override
        public void onSlideChanged(View v, float progress) {
            // Both callbacks cast the float progress to int, which truncates it: a drag ending at
            // 37.8 reports 37, and the value on release is reported once more.
            changeZoom((int) progress);
        }

        @Override
        public void onSlideFinished(View v, float progress) {
            changeZoom((int) progress);
        }
    };

    private void initView(){
        // Passing this as the root attaches the inflated children to this LinearLayout, so each
        // findViewById below searches inside it.
        View rootView = View.inflate(getContext(), R.layout.match_live_zoom_view,this);
        tvPercent100 = rootView.findViewById(R.id.tv_progress_100);
        tvPercent75 = rootView.findViewById(R.id.tv_progress_75);
        tvPercent50 = rootView.findViewById(R.id.tv_progress_50);
        tvPercent25 = rootView.findViewById(R.id.tv_progress_25);
        tvPercent0 = rootView.findViewById(R.id.tv_progress_0);
        seekBar = rootView.findViewById(R.id.seek_bar);
        seekBar.setOnSlideChangeListener(seekListener);
        // -1 is the ARGB int for opaque white, used here for the second bar colour and for the
        // thumb circle.
        seekBar.setVertical_color(getResources().getColor(R.color.lib_color_font2_trans30),-1);
        seekBar.setDragable(true);
        seekBar.setCircle_color(-1);

        tvPercent100.setOnClickListener(this);
        tvPercent75.setOnClickListener(this);
        tvPercent50.setOnClickListener(this);
        tvPercent25.setOnClickListener(this);
        tvPercent0.setOnClickListener(this);


    }

    private void changeZoom(int progress){

        if (zoomChangeListener != null){
            zoomChangeListener.onProgress(progress);
        }
    }

    public void addListener(ProgressCallback listener){
        zoomChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_progress_100){
            // addListener must run before any label is tapped, because this path calls the
            // listener with no null check. The listener hears the preset before the bar is moved
            // to it.
            zoomChangeListener.onProgress(100);
            seekBar.setProgress(100f);
        }else if (viewId == R.id.tv_progress_75){
            zoomChangeListener.onProgress(75);
            seekBar.setProgress(75f);
        }else if (viewId == R.id.tv_progress_50){
            zoomChangeListener.onProgress(50);
            seekBar.setProgress(50f);
        }else if (viewId == R.id.tv_progress_25){
            zoomChangeListener.onProgress(25);
            seekBar.setProgress(25f);
        }else if (viewId == R.id.tv_progress_0){
            zoomChangeListener.onProgress(0);
            seekBar.setProgress(0f);
        }

    }
}
