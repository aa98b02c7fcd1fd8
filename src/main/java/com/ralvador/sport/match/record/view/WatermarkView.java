/*
 * Overlays match information on a recording as layered watermark panels. These are a scoreboard
 * (team names, icons, kit colours, score, clock, status), a pop-up for the latest event, card or
 * substitution, a line-up panel, an event-list panel, a scrolling text banner and rotating sponsor
 * logos. Every constructor runs initView, which binds all child views from one inflated layout, so
 * every setter relies on it having run. setData fills the scoreboard first. setChangeGoal,
 * setChangeTime and setMatchStatus then update it, and setChangeGoal compares against the score
 * text that setData or an earlier call wrote. Pop-ups hide themselves via posted runnables, the
 * sponsor rotation reschedules itself on sponsor_logo, and the scrolling banner animator is
 * stopped on detach.
 */
package com.ralvador.sport.match.record.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.match.ClothesResources;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.adapter2.GoalEventAdapter;
import com.ralvador.sport.match.adapter2.PlayerAdapter;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.detail.model.GoalEventModel;
import com.ralvador.sport.match.detail.model.PlayerModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every public setter writes straight into child views, so callers must invoke them on the main
 * thread, as Android requires for view changes.
 */
public class WatermarkView extends RelativeLayout {
    
    private TextView mark_time_tv;  // 时间
    private TextView water_status_tv;  // 模拟比赛状态
    private TextView water_team_a_point;
    private TextView water_team_b_point;
    private TextView water_home_name;
    private TextView water_away_name;
    private UnifyImageView water_home_icon;
    private UnifyImageView water_away_icon;
    private TextView home_color_view, away_color_view;
    private TextView water_match_name;
    private RelativeLayout left_match_water_ly;
    private TextView roll_txt;
    private RelativeLayout roll_ly;
    private LinearLayout event_layout;
    private TextView goal_team_name;
    private TextView event_name_tv;
    private TextView player_name;
    private UnifyImageView goal_team_logo;
    private UnifyImageView sponsor_logo, my_logo;
    private LinearLayout content_view;
    private TextView match_title_tv;
    private UnifyImageView home_team_icon;
    private TextView home_name_tv;
    private TextView match_time_tv, goal_tv, away_name_tv;
    private UnifyImageView away_team_icon;
    private RecyclerView home_recycle_list;
    private RecyclerView away_recycle_list;
    private LinearLayout replace_event_layout;
    private TextView replace_team_name;
    private TextView replace_time_name;
    private TextView si_name_tv;
    private TextView so_name_tv;
    private UnifyImageView replace_team_logo;
    private LinearLayout goal_view;
    private TextView goal_title_tv;
    private UnifyImageView goal_home_icon;
    private UnifyImageView goal_away_icon;
    private TextView goal_home_name;
    private TextView goal_away_name;
    private TextView goal_time_tv;
    private TextView goal_tv2;
    private RecyclerView goal_event_list;

    /**
     * The animator that currently scrolls roll_txt. setRollWater replaces it on each call and
     * onDetachedFromWindow stops it, so at most one runs at a time.
     */
    private ObjectAnimator translationX;

    /**
     * Parses start_time in this full date-time form so formatTime can reduce it to hours and
     * minutes; a value whose time part is 19:30:00 is shown as "19:30".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");

    private GoalEventAdapter goalAdapter;
    private PlayerAdapter homePlayerAdapter;
    private PlayerAdapter awayPlayerAdapter;
    private Context mContext;
    /**
     * Index into waterUrlList of the logo on screen. waterRunnable advances it, and
     * repeatBusinessLogo resets it to 0 once it passes the end.
     */
    private int waterPosition = 0;
    /**
     * Seconds between sponsor logo changes; 0 disables the rotation.
     */
    private int waterIntervalTime;
    private List<String> waterUrlList;
    private String matchId;

    public WatermarkView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout to it, so the lookups below search
        // this view's own children.
        View view = inflate(getContext(), R.layout.match_water_mark_view, this);
        left_match_water_ly = view.findViewById(R.id.left_match_water_ly);
        mark_time_tv = view.findViewById(R.id.water_mark_time_tv);
        water_status_tv = view.findViewById(R.id.water_status_tv);
        water_team_a_point = view.findViewById(R.id.water_team_a_point);
        water_team_b_point = view.findViewById(R.id.water_team_b_point);
        water_home_name = view.findViewById(R.id.water_home_name);
        water_away_name = view.findViewById(R.id.water_away_name);
        water_home_icon = view.findViewById(R.id.water_home_icon);
        water_away_icon = view.findViewById(R.id.water_away_icon);
        home_color_view = view.findViewById(R.id.home_color_view);
        away_color_view = view.findViewById(R.id.away_color_view);
        water_match_name = view.findViewById(R.id.water_match_name);
        roll_txt = view.findViewById(R.id.roll_txt);
        roll_ly = view.findViewById(R.id.roll_ly);
        event_layout = view.findViewById(R.id.event_layout);
        goal_team_name = view.findViewById(R.id.goal_team_name);
        event_name_tv = view.findViewById(R.id.event_name_tv);
        player_name = view.findViewById(R.id.player_name);
        goal_team_logo = view.findViewById(R.id.goal_team_logo);

        sponsor_logo = view.findViewById(R.id.sponsor_logo);
        my_logo = view.findViewById(R.id.my_logo);

        content_view = view.findViewById(R.id.content_view);
        match_title_tv = view.findViewById(R.id.match_title_tv);
        home_team_icon = view.findViewById(R.id.home_team_icon);
        home_name_tv = view.findViewById(R.id.home_name_tv);
        match_time_tv = view.findViewById(R.id.match_time_tv);
        goal_tv = view.findViewById(R.id.goal_tv);
        away_name_tv = view.findViewById(R.id.away_name_tv);
        away_team_icon = view.findViewById(R.id.away_team_icon);
        home_recycle_list = view.findViewById(R.id.home_recycle_list);
        away_recycle_list = view.findViewById(R.id.away_recycle_list);

        replace_event_layout = view.findViewById(R.id.replace_event_layout);
        replace_team_name = view.findViewById(R.id.replace_team_name);
        replace_time_name = view.findViewById(R.id.replace_time_name);
        si_name_tv = view.findViewById(R.id.si_name_tv);
        so_name_tv = view.findViewById(R.id.so_name_tv);
        replace_team_logo = view.findViewById(R.id.replace_team_logo);

        goal_view = view.findViewById(R.id.goal_view);
        goal_title_tv = view.findViewById(R.id.goal_title_tv);
        goal_home_icon = view.findViewById(R.id.goal_home_icon);
        goal_away_icon = view.findViewById(R.id.goal_away_icon);
        goal_home_name = view.findViewById(R.id.goal_home_name);
        goal_away_name = view.findViewById(R.id.goal_away_name);
        goal_time_tv = view.findViewById(R.id.goal_time_tv);
        goal_tv2 = view.findViewById(R.id.goal_tv2);
        goal_event_list = view.findViewById(R.id.goal_event_list);

    }

    /**
     * 轮播商家logo
     */
    private void repeatBusinessLogo() {
        // Rotation runs only with a nonzero interval and a non-empty list; otherwise nothing is
        // rescheduled, the current image stays and the cycle stops.
        if (waterIntervalTime != 0 && waterUrlList != null && !waterUrlList.isEmpty()) {
            // The else branch wraps around: with 3 URLs, position 3 falls through, is reset to 0
            // and shows the first logo again.
            if (waterPosition < waterUrlList.size()) {
                sponsor_logo.setImageURI(waterUrlList.get(waterPosition));
                // Removing any pending callback first keeps a single scheduled runnable, even when
                // setBusinessLogo restarts the cycle while one is already waiting.
                sponsor_logo.removeCallbacks(waterRunnable);
                // The interval is in seconds and is converted to milliseconds here, e.g. 5 becomes
                // a 5000 ms delay.
                sponsor_logo.postDelayed(waterRunnable, waterIntervalTime * 1000);
            } else {
                waterPosition = 0;
                sponsor_logo.setImageURI(waterUrlList.get(0));
                sponsor_logo.removeCallbacks(waterRunnable);
                sponsor_logo.postDelayed(waterRunnable, waterIntervalTime * 1000);
            }
        }
    }

    /**
     * Each run moves to the next logo and calls repeatBusinessLogo, which shows it and posts this
     * runnable again, forming the rotation loop on the UI thread.
     */
    private Runnable waterRunnable = new Runnable() {
        @Override
        public void run() {
            waterPosition += 1;
            repeatBusinessLogo();
        }
    };

    /**
     * 过滤掉替补球员
     */
    private List<PlayerModel> setPlayerList(List<PlayerModel> list) {
        // Null or empty input returns null, and that null is handed straight to PlayerAdapter.
        List<PlayerModel> playerList = null;
        if (list != null && !list.isEmpty()) {
            playerList = new ArrayList<>();
            // Works on a copy, so the list held by the response is not modified.
            playerList.addAll(list);
            for (int i = 0; i < playerList.size(); i++) {
                PlayerModel playerModel = playerList.get(i);
                // Players whose status is false are dropped; players with status true and null
                // entries are kept.
                if (playerModel != null && !playerModel.status) {
                    playerList.remove(i);
                    // Stepping back re-checks the element that shifted into slot i, so
                    // neighbouring non-starters are all removed; for [false, false, true], index 0
                    // is checked twice and only the true entry remains.
                    i--;
                }
            }
        }
        return playerList;
    }

    /**
     * 取消预览水印
     */
    public void cancelPreviewWater() {
        // Hides only the line-up and event-list panels; the scoreboard, pop-ups and banner keep
        // their state.
        content_view.setVisibility(GONE);
        goal_view.setVisibility(GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinitely repeating banner animation once the view leaves the window, and
        // clears the field so a later setRollWater builds a new animator.
        if (translationX != null) {
            translationX.end();
            translationX.cancel();
            translationX = null;
        }
    }

    /**
     * 阵容信息
     */
    public void setBattleMapWater(DetailResponse response) {
        // A null response leaves the line-up panel as it was, while a response without team_line
        // hides it.
        if (response == null) {
            return;
        }
        if (response == null || response.team_line == null) {
            content_view.setVisibility(GONE);
            return;
        }
        content_view.setVisibility(VISIBLE);

        // Builds new adapters on every call, each fed only the players that setPlayerList keeps.
        homePlayerAdapter = new PlayerAdapter(setPlayerList(response.team_line.hometeam_id_list), mContext);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        home_recycle_list.setLayoutManager(mLayoutManager);
        home_recycle_list.setAdapter(homePlayerAdapter);

        awayPlayerAdapter = new PlayerAdapter(setPlayerList(response.team_line.awayteam_id_list), mContext);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        away_recycle_list.setLayoutManager(mLayoutManager2);
        away_recycle_list.setAdapter(awayPlayerAdapter);

        match_title_tv.setText(response.competition);
        if (response.home != null) {
            home_team_icon.setImageURI(response.home.logo);
            home_name_tv.setText(response.home.name);
        }
        if (response.away != null) {
            away_team_icon.setImageURI(response.away.logo);
            away_name_tv.setText(response.away.name);
        }
        // The raw start_time is written first and then replaced by its HH:mm form; on any parse
        // failure the catch writes the raw text again.
        match_time_tv.setText(response.start_time);
        try {
            Date date = sdf.parse(response.start_time);
            String time = formatTime.format(date);
            match_time_tv.setText(time);
        } catch (Exception e) {
            match_time_tv.setText(response.start_time);
        }
    }

    /**
     * 商家logo
     */
    public void setBusinessLogo(int interval, List<String> list) {
        // Stores the new interval and list and restarts the rotation from the current
        // waterPosition, which is not reset. If that position is past the new list's end, it wraps
        // to the first logo.
        waterIntervalTime = interval;
        waterUrlList = list;
        repeatBusinessLogo();
    }

    /**
     * 卡牌
     *
     */
    public void setCardWater(String cardColor, String teamName, String teamLogo, String player) {
        // Reuses event_layout and its text views, which setChangeGoal also fills, so a card
        // replaces whatever event was shown there. cardColor is shown in the event-name slot.
        event_layout.setVisibility(VISIBLE);

        // Hides the pop-up 10 * 1000 ms after this call; each call posts its own hide runnable.
        event_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                event_layout.setVisibility(GONE);
            }
        }, 10 * 1000);

        goal_team_logo.setImageURI(teamLogo);
        goal_team_name.setText(teamName);
        event_name_tv.setText(cardColor);
        player_name.setText(player);
    }

    /**
     * 实时更新比分及最新事件
     */
    public void setChangeGoal(DetailResponse response) {
        if (response == null) {
            return;
        }
        int score_home = response.home_goal;
        int score_away = response.away_goal;
        // Returns without any pop-up when both new scores match the text already shown; e.g. with
        // "1" and "0" on screen, a 2:0 response rewrites the score and goes on to show the latest
        // event.
        if (!String.valueOf(score_home).equals(water_team_a_point.getText().toString())
                || !String.valueOf(score_away).equals(water_team_b_point.getText().toString())) {
            water_team_a_point.setText(score_home + "");
            water_team_b_point.setText(score_away + "");
        } else {
            return;
        }
        if (response.match_events != null && !response.match_events.isEmpty()) {
            // Treats the last element of match_events as the latest event. If it is null or the
            // needed team is missing, the method returns after the score has already been updated,
            // without a pop-up.
            int index = response.match_events.size() - 1;
            GoalEventModel goalEventModel = response.match_events.get(index);
            if (goalEventModel == null) {
                return;
            }
            // Any team_id that differs from hometeam_id is shown as the away team.
            if (goalEventModel.team_id == response.hometeam_id) {
                if (response.home == null) {
                    return;
                }
                goal_team_name.setText(response.home.name);
                goal_team_logo.setImageURI(response.home.logo);
            } else {
                if (response.away == null) {
                    return;
                }
                goal_team_name.setText(response.away.name);
                goal_team_logo.setImageURI(response.away.logo);
            }
            // For minute 23 the text is "23'" followed by two spaces and the event name.
            event_name_tv.setText(goalEventModel.minute + "'" + "  " + goalEventModel.name);
            // Without a person, player_name keeps whatever text it had before.
            if (goalEventModel.person != null) {
                player_name.setText(goalEventModel.person.shirt_number + "号 " + goalEventModel.person.name);
            }

            event_layout.setVisibility(VISIBLE);
            // Same ten-second auto-hide as the card and substitution pop-ups.
            event_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    event_layout.setVisibility(GONE);
                }
            }, 10 * 1000);
        }
    }

    /**
     * 实时更新比赛时间
     */
    public void setChangeTime(String time) {
        // Two leading spaces are prepended to the given clock text.
        mark_time_tv.setText("  " + time);
    }

    /**
     * 首次初始化数据
     */
    public void setData(DetailResponse response) {
        if (response == null) {
            return;
        }
        // matchId is the key used to read the stored home and away kit colour indexes below.
        matchId = response.match_id;
        if (response.home != null) {
            water_home_name.setText(response.home.name);
            water_home_icon.setImageURI(response.home.logo);
        }
        if (response.away != null) {
            water_away_name.setText(response.away.name);
            water_away_icon.setImageURI(response.away.logo);
        }
        // The clock starts at "00:00" until setChangeTime supplies a value.
        mark_time_tv.setText("00:00");
        int score_home = response.home_goal;
        int score_away = response.away_goal;
        water_team_a_point.setText(score_home + "");
        water_team_b_point.setText(score_away + "");
        water_match_name.setText(response.competition);

        int index1 = SpUtils.getInstance().getHomeClothesColor(matchId);
        int index2 = SpUtils.getInstance().getAwayClothesColor(matchId);
        // Any stored index outside clothesColors falls back to the first colour, e.g. -1 or
        // clothesColors.length both become 0.
        index1 = index1 < 0 || index1 >= ClothesResources.clothesColors.length ? 0 : index1;
        index2 = index2 < 0 || index2 >= ClothesResources.clothesColors.length ? 0 : index2;
        home_color_view.setBackgroundColor(getResources().getColor(ClothesResources.clothesColors[index1]));
        away_color_view.setBackgroundColor(getResources().getColor(ClothesResources.clothesColors[index2]));

        my_logo.setImageURI(response.water_logo);

        // Shows only the first sponsor logo; rotating through the list starts only via
        // setBusinessLogo.
        if (response != null && response.business_logo_list != null && !response.business_logo_list.isEmpty()) {
            sponsor_logo.setImageURI(response.business_logo_list.get(0));
        }

    }

    /**
     * 实时事件
     */
    public void setGoalModelWater(DetailResponse response) {
        if (response == null) {
            return;
        }

        // A null match_events hides the event-list panel, while an empty list still shows it with
        // no rows.
        if (response == null || response.match_events == null) {
            goal_view.setVisibility(GONE);
            return;
        }

        if (response != null && response.match_events != null) {
            goal_title_tv.setText(response.competition);
            if (response.home != null) {
                goal_home_icon.setImageURI(response.home.logo);
                goal_home_name.setText(response.home.name);
            }
            if (response.away != null) {
                goal_away_icon.setImageURI(response.away.logo);
                goal_away_name.setText(response.away.name);
            }
            int hometeamId = response.hometeam_id;
            int awayteamId = response.awayteam_id;

            goal_view.setVisibility(VISIBLE);

            // Rebuilds the adapter on each call and passes both team IDs along with the events.
            goalAdapter = new GoalEventAdapter(response.match_events, mContext, hometeamId, awayteamId);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            goal_event_list.setLayoutManager(mLayoutManager);
            goal_event_list.setAdapter(goalAdapter);
            // Shows the score as "home : away", e.g. "2 : 1".
            goal_tv2.setText(response.home_goal + " : " + response.away_goal);
            // Same HH:mm conversion as the line-up panel; on parse failure the raw start_time is
            // shown instead.
            try {
                Date date = sdf.parse(response.start_time);
                String time = formatTime.format(date);
                goal_time_tv.setText(time);
            } catch (Exception e) {
                goal_time_tv.setText(response.start_time);
            }
        } else {
            goal_view.setVisibility(GONE);
        }
    }

    /**
     * 设置模拟比赛状态
     */
    public void setMatchStatus(String status) {
        water_status_tv.setText(status);
        // Hides the clock for "未开始" and "中场休息" and shows it for any other status. status must not
        // be null, because equals is called on it.
        if (status.equals("未开始") || status.equals("中场休息")) {
            mark_time_tv.setVisibility(GONE);
        } else {
            mark_time_tv.setVisibility(VISIBLE);
        }
        // For "比赛结束", the scoreboard is moved to the bottom centre with a 100-pixel bottom margin
        // and the clock is hidden. These rules are added to the existing layout params, and later
        // calls with other statuses do not remove them.
        if (status.equals("比赛结束")) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) left_match_water_ly.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 0, 100);
            mark_time_tv.setVisibility(GONE);
        }
    }

    /**
     * 换人水印
     */
    public void setReplaceWater(String minute, String team, String icon, String name1, String name2) {
        // name1 fills si_name_tv and name2 fills so_name_tv. The panel hides itself 10 * 1000 ms
        // after the call.
        replace_event_layout.setVisibility(VISIBLE);

        replace_event_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                replace_event_layout.setVisibility(GONE);
            }
        }, 10 * 1000);

        replace_team_logo.setImageURI(icon);
        replace_team_name.setText(team);
        replace_time_name.setText(minute);
        si_name_tv.setText(name1);
        so_name_tv.setText(name2);
    }

    /**
     * 滚动显示文字水印
     */
    public void setRollWater(String roll) {
        roll_ly.setVisibility(VISIBLE);
        roll_txt.setText(roll);
        // Widths are read at call time; if roll_ly was GONE and has not been laid out since being
        // made visible, both are 0.
        float allWidth = roll_ly.getWidth();
        float textWidth = roll_txt.getWidth();
        if (translationX != null) {
            translationX.end();
            translationX.cancel();
            translationX = null;
        }
        translationX = new ObjectAnimator();
        // 从右向左循环滚动
        translationX = ObjectAnimator.ofFloat(roll_txt, "translationX", textWidth, -allWidth);
        // It repeats until a new setRollWater call or detach from the window stops it.
        translationX.setRepeatCount(ObjectAnimator.INFINITE);
        translationX.setDuration(8000);
        translationX.start();
    }

    /**
     * All three constructors store the context for the adapters and call initView, so the view
     * works whether it is created from code or inflated from XML.
     */
    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    

}
