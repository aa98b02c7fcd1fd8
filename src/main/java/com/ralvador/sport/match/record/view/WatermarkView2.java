/*
 * Shows a reduced scoreboard watermark with team names, icons, score, running clock, the watermark
 * logo and one sponsor logo. Each constructor runs initView to bind the children of
 * match_water_mark_view2. setData fills every field and resets the clock, and setChangeGoal and
 * setChangeTime then keep the score and clock current.
 */
package com.ralvador.sport.match.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.detail.model.DetailResponse;

public class WatermarkView2 extends RelativeLayout {

    private TextView mark_time_tv;
    private TextView water_team_a_point;
    private TextView water_team_b_point;
    private TextView water_home_name;
    private TextView water_away_name;
    private UnifyImageView water_home_icon;
    private UnifyImageView water_away_icon;
    private UnifyImageView sponsor_logo, my_logo;

    public WatermarkView2(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.match_water_mark_view2, this);
        mark_time_tv = view.findViewById(R.id.water_mark_time_tv);
        water_team_a_point = view.findViewById(R.id.water_team_a_point);
        water_team_b_point = view.findViewById(R.id.water_team_b_point);
        water_home_name = view.findViewById(R.id.water_home_name);
        water_away_name = view.findViewById(R.id.water_away_name);
        water_home_icon = view.findViewById(R.id.water_home_icon);
        water_away_icon = view.findViewById(R.id.water_away_icon);

        sponsor_logo = view.findViewById(R.id.sponsor_logo);
        my_logo = view.findViewById(R.id.my_logo);

    }

    /**
     * 实时更新比分
     */
    public void setChangeGoal(DetailResponse response) {
        if (response == null) {
            return;
        }
        int score_home = response.home_goal;
        int score_away = response.away_goal;
        // Writes both scores on every call; unlike WatermarkView, there is no change check and no
        // event pop-up.
        water_team_a_point.setText(score_home + "");
        water_team_b_point.setText(score_away + "");
    }

    /**
     * 实时更新比赛时间
     */
    public void setChangeTime(String time) {
        // Prefixes the clock with "比赛中" and two spaces.
        mark_time_tv.setText("比赛中  "+time);
    }

    /**
     * 首次初始化数据
     */
    public void setData(DetailResponse response) {
        if (response == null) {
            return;
        }
        if (response.home != null) {
            water_home_name.setText(response.home.name);
            water_home_icon.setImageURI(response.home.logo);
        }
        if (response.away != null) {
            water_away_name.setText(response.away.name);
            water_away_icon.setImageURI(response.away.logo);
        }
        // The clock shows "00:00" until the first setChangeTime call.
        mark_time_tv.setText("00:00");
        int score_home = response.home_goal;
        int score_away = response.away_goal;
        water_team_a_point.setText(score_home + "");
        water_team_b_point.setText(score_away + "");

        my_logo.setImageURI(response.water_logo);
        // A single sponsor_logo from the response is shown, with no rotation.
        sponsor_logo.setImageURI(response.sponsor_logo);

    }

    public WatermarkView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WatermarkView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
