/*
 * Confirmation side window for ending a live stream. Tapping either empty area or not_tips only
 * closes it, while finish_iv closes it and then calls the CompleteCallback given to setData.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.callback2.CompleteCallback;

public class StopLivePopWindow extends BaseRightWindow {

    private CompleteCallback stopLiveListener;
    private Activity mActivity;

    public StopLivePopWindow(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_stop_popview);

        // Both empty areas and not_tips dismiss the window without notifying anyone.
        findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        findViewById(R.id.empty_view2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        findViewById(R.id.not_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        findViewById(R.id.finish_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is closed before the caller is told to stop.
                cancel();
                stopLiveListener.onComplete();
            }
        });
    }

    /**
     * Touches no view, so it can be called before or after the window is shown.
     */
    public void setData(CompleteCallback listener) {
        stopLiveListener = listener;
    }

}
