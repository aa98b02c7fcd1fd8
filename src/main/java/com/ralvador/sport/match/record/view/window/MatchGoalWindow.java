/*
 * Collects a team and an optional player for a goal-type event and sends the result to the record
 * callback. onCreate stamps the match clock text and the current epoch seconds once, so a new
 * event keeps the time the window opened, not the time of confirming. setData sets the title and
 * team names and, in edit mode, preselects the event's team. Team taps go through setDefaultTeam,
 * which also clears any picked player, and the player drop-down fills personId through
 * selectPlayerListener. Confirm requires a team. In edit mode it hands the event to onEditEvent;
 * otherwise it calls onCommitPersonEvent, unless the clock reads "00:00", in which case it closes
 * with a prompt.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.callback2.MatchRecordCallback;
import com.ralvador.sport.match.callback2.PlayerCallback;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.detail.model.PlayerModel;
import com.ralvador.sport.match.g.viewmodel.MatchTimerViewModel;
import com.ralvador.sport.match.record.model.EventCommitResponse;

import java.util.List;

/**
 * 记录进球、精彩瞬间或超级瞬间：选择球队（home/away）和球员后确定。
 * 新事件交给 onCommitPersonEvent，编辑模式交给 onEditEvent。
 */
public class MatchGoalWindow extends BaseRightWindow implements View.OnClickListener {

    private Activity activity;
    private TextView titleTv;
    private TextView homeNameTv;
    private TextView awayNameTv;
    private View homeLayout;
    private View awayLayout;
    private TextView playerTv;
    private View playerLayout;

    private String matchId;
    private DetailResponse mDetailData;
    private String eventType;
    private MatchRecordCallback recordListener;
    private boolean isEditModel;
    private EventCommitResponse editEvent;

    /**
     * Stays empty until a side is picked. The player list and confirm both refuse to proceed while
     * it is empty.
     */
    private String team = "";//主队：home 客队：away
    /**
     * Empty means no player was picked. Confirm does not require one.
     */
    private String personId = "";
    private String eventTime;
    private long time;

    public MatchGoalWindow(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_goal_window_layout);

        // 事件的时间在窗口打开时读取
        eventTime = MatchTimerViewModel.getInstance().getShortTime();
        // Whole seconds since the epoch; the integer division drops the milliseconds.
        time = System.currentTimeMillis() / 1000;

        titleTv = findViewById(R.id.goal_title_tv);
        homeLayout = findViewById(R.id.home_goal_ly);
        awayLayout = findViewById(R.id.away_goal_ly);
        homeNameTv = findViewById(R.id.home_name_tv);
        awayNameTv = findViewById(R.id.away_name_tv);
        playerLayout = findViewById(R.id.select_player_ly);
        playerTv = findViewById(R.id.select_player_tv);

        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.goal_sure_btn).setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        awayLayout.setOnClickListener(this);
        playerLayout.setOnClickListener(this);
    }

    public void setData(String id, DetailResponse detailData, String type, MatchRecordCallback listener, boolean isEditModel, EventCommitResponse event) {
        matchId = id;
        mDetailData = detailData;
        eventType = type;
        recordListener = listener;
        this.isEditModel = isEditModel;
        editEvent = event;

        // Any type other than "goal" or "super" gets the 精彩瞬间 title. For example, type "goal" in
        // edit mode shows "编辑进球".
        String title = "goal".equals(type) ? "进球" : "super".equals(type) ? "超级瞬间" : "精彩瞬间";
        titleTv.setText(isEditModel ? "编辑" + title : title);
        if (detailData != null) {
            homeNameTv.setText(detailData.home != null ? detailData.home.name : "主队");
            awayNameTv.setText(detailData.away != null ? detailData.away.name : "客队");
        }
        // Preselecting the team clears personId. An edit therefore commits an empty player id
        // unless a player is picked again.
        if (isEditModel && event != null) {
            setDefaultTeam(event.team);
        }
    }

    /**
     * 预先选中一方球队（"home" 或 "away"）
     */
    public void setDefaultTeam(String team) {
        // null becomes "", so later TextUtils.isEmpty checks read it as not chosen. A value other
        // than "home" or "away" selects neither layout, yet it still counts as chosen.
        this.team = team == null ? "" : team;
        personId = "";
        playerTv.setText("");
        homeLayout.setSelected("home".equals(this.team));
        awayLayout.setSelected("away".equals(this.team));
        // Resource 0 removes the highlight background from the side that was not chosen.
        homeLayout.setBackgroundResource("home".equals(this.team) ? R.drawable.match_clothes_selected : 0);
        awayLayout.setBackgroundResource("away".equals(this.team) ? R.drawable.match_clothes_selected : 0);
    }

    private PlayerCallback selectPlayerListener = new PlayerCallback() {
        @Override
        public void onPlayerSelected(PlayerModel player, int position) {
            // A null pick keeps the previously chosen player.
            if (player == null) {
                return;
            }
            personId = player.person_id;
            playerTv.setText(player.shirt_number + "号 " + player.name);
        }
    };

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.empty_view) {
            cancel();
        } else if (i == R.id.home_goal_ly) {
            setDefaultTeam("home");
        } else if (i == R.id.away_goal_ly) {
            setDefaultTeam("away");
        } else if (i == R.id.select_player_ly) {
            if (TextUtils.isEmpty(team)) {
                ToastHelper.show("请先选择主客队");
                return;
            }
            List<PlayerModel> players = null;
            if (mDetailData != null && mDetailData.team_line != null) {
                // Any chosen team other than "home" reads the away list.
                players = "home".equals(team) ? mDetailData.team_line.hometeam_id_list : mDetailData.team_line.awayteam_id_list;
            }
            if (players == null || players.isEmpty()) {
                ToastHelper.show("暂无球员名单");
                return;
            }
            PlayerPopWindow player = new PlayerPopWindow(activity);
            player.setData(players, selectPlayerListener);
            player.showAsDropDown(playerLayout);
        } else if (i == R.id.goal_sure_btn) {
            if (TextUtils.isEmpty(team)) {
                ToastHelper.show("请先选择主客队");
                return;
            }
            if (isEditModel) {
                if (editEvent != null) {
                    // Nothing is sent when editEvent is null, but the window still closes below.
                    recordListener.onEditEvent(matchId, eventType, personId, team, editEvent, "", "");
                }
            } else {
                // 比赛计时还没开始
                if ("00:00".equals(eventTime)) {
                    ToastHelper.show("请先点击开始比赛");
                    cancel();
                    return;
                }
                recordListener.onCommitPersonEvent(matchId, time, eventTime, eventType, team, personId, "", "");
            }
            cancel();
        }
    }
}
