/*
 * Side window offering three video-quality rows. Tapping a row writes that row's code to the
 * shared MatchViewModel singleton, shows the row's check image and closes the window. setData
 * marks the row for a given current code, using views found in onCreate, so it belongs after the
 * window is shown.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.g.viewmodel.MatchViewModel;

public class SelectQualityWindow extends BaseRightWindow implements View.OnClickListener {

    private View empty_view;
    private RelativeLayout super_ly;
    private ImageView super_iv;
    private RelativeLayout high_ly;
    private ImageView high_iv;
    private RelativeLayout fluent_ly;
    private ImageView fluent_iv;

    public SelectQualityWindow(Activity context) {
        super(context);
    }

    /**
     * Codes go 2 for super_ly, 3 for high_ly and 4 for fluent_ly, the same mapping setData uses to
     * mark a row.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.empty_view) {
            cancel();

        } else if (i == R.id.super_ly) {
            MatchViewModel.getInstance().setVideoQuality(2);
            super_iv.setVisibility(View.VISIBLE);
            cancel();

        } else if (i == R.id.high_ly) {
            MatchViewModel.getInstance().setVideoQuality(3);
            high_iv.setVisibility(View.VISIBLE);
            cancel();

        } else if (i == R.id.fluent_ly) {
            MatchViewModel.getInstance().setVideoQuality(4);
            fluent_iv.setVisibility(View.VISIBLE);
            cancel();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_select_quality_layout);

        empty_view = findViewById(R.id.empty_view);
        super_ly = findViewById(R.id.super_ly);
        super_iv = findViewById(R.id.super_iv);
        high_ly = findViewById(R.id.high_ly);
        high_iv = findViewById(R.id.high_iv);
        fluent_ly = findViewById(R.id.fluent_ly);
        fluent_iv = findViewById(R.id.fluent_iv);

        empty_view.setOnClickListener(this);
        super_ly.setOnClickListener(this);
        high_ly.setOnClickListener(this);
        fluent_ly.setOnClickListener(this);
    }


    /**
     * Only shows one check image and hides none; a counter other than 2, 3 or 4 leaves every row
     * as laid out.
     */
    public void setData(int counter) {
        if (counter == 2) {
            super_iv.setVisibility(View.VISIBLE);

        } else if (counter == 3) {
            high_iv.setVisibility(View.VISIBLE);

        } else if (counter == 4) {
            fluent_iv.setVisibility(View.VISIBLE);

        }
    }
}
