/*
 * Side window for recording a substitution: the user picks home or away, then the player going off
 * and the player coming on from that team's lineup, and confirms. setData supplies the lineups,
 * match id, edit state and callbacks, and writes to replaceTitleTv, which onCreate looks up, so it
 * belongs after the window is shown. Team and player picks come back from drop-down popups through
 * the listener fields and are kept in teamPosition, so and si. The confirm button checks that the
 * three labels are filled, then commits a new event or edits the given one, and closes the window.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.detail.model.PlayerModel;
import com.ralvador.sport.match.detail.model.TeamModel;
import com.ralvador.sport.match.callback2.MatchRecordCallback;
import com.ralvador.sport.match.callback2.MatchRecordView;
import com.ralvador.sport.match.callback2.PlayerCallback;
import com.ralvador.sport.match.callback2.ValueChangeCallback;
import com.ralvador.sport.match.g.viewmodel.MatchTimerViewModel;
import com.ralvador.sport.match.record.model.EventCommitResponse;

import java.util.ArrayList;
import java.util.List;

public class ReplacePersonWindow extends BaseRightWindow implements View.OnClickListener {


    private Activity activity;

    private View emptyView;
    private TextView selectTeamTv;
    private TextView playerDownTv;
    private TextView playerUpTv;
    private TextView replaceTitleTv;
    private RelativeLayout selectTeamLy;
    private RelativeLayout selectDownLy;
    private RelativeLayout selectUpLy;
    private Button replaceSureBtn;


    /**
     * Set only by selectTeamListener and null until a team is picked; any value other than "home"
     * makes the player popups show the away lineup.
     */
    private String teamPosition;//主队：home 客队：away
    private List<String> teamList;
    private List<PlayerModel> homePlayerList;
    private List<PlayerModel> awayPlayerList;
    private List<PlayerModel> playerModelList;
    
    private DetailResponse mDetailData;
    private String matchId;

    /**
     * replaceTime and eventTime are both read once in onCreate, so they reflect when the window
     * opened, not when the user confirmed.
     */
    private String replaceTime;
    private String eventTime;
    /**
     * Starts as "" so selectDownListener can call si.equals before any player has been chosen to
     * come on.
     */
    private String si = "";//上场球员id
    private String so;//下场球员id

    private MatchRecordView openPreviewListener;//打开赛况预览
    private MatchRecordCallback commitEventListener;//提交事件

    /**
     * Chooses between editReplaceEvent and commitReplaceEvent on confirm; eventCommitResponse is
     * the event being edited.
     */
    private boolean isEditModel = false;
    private EventCommitResponse eventCommitResponse;
    /**
     * Seconds since the epoch, taken in onCreate and sent with a new event.
     */
    private long time;

    public ReplacePersonWindow(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * While the short timer still reads "00:00", shows a toast, closes and sends nothing.
     * Otherwise it looks up the chosen team's name and logo, asks the preview listener to show a
     * substitution overlay, then sends the event with type "su".
     */
    private void commitReplaceEvent() {
        if ("00:00".equals(eventTime)) {
            ToastHelper.show("请先点击开始比赛");
            cancel();
            return;
        }

        TeamEntity teamInfo;
        String teamLogo = "";
        String teamName = "";

        // Name and logo stay "" when the detail data or the chosen team's entity is missing; the
        // overlay and event are still sent.
        if (mDetailData != null && "home".equals(teamPosition)) {
            teamInfo = mDetailData.home;
            if (teamInfo != null) {
                teamName = teamInfo.name;
                teamLogo = teamInfo.logo;
            }
        }

        if (mDetailData != null && "away".equals(teamPosition)) {
            teamInfo = mDetailData.away;
            if (teamInfo != null) {
                teamName = teamInfo.name;
                teamLogo = teamInfo.logo;
            }
        }
        // With replaceTime "12:34" the title is "12:34 换人".
        String eventTitle = replaceTime + " 换人";
        if (openPreviewListener != null) {
            // Uses the label texts built by the player listeners, on-player before off-player.
            openPreviewListener.showReplaceWater(eventTitle, teamName, teamLogo, playerUpTv.getText().toString(), playerDownTv.getText().toString());
        }

        // The on-player id si is passed before the off-player id so.
        commitEventListener.onCommitPersonEvent(matchId, time, eventTime, "su", teamPosition, "", si, so);
    }

    /**
     * Without the original event response nothing is sent, but onClick still closes the window
     * afterwards.
     */
    private void editReplaceEvent() {
        if (eventCommitResponse == null) {
            return;
        }
        commitEventListener.onEditEvent(matchId, "su", "", teamPosition, eventCommitResponse, si, so);
    }

    /**
     * The two display labels for the team popup; the popup's callback supplies the matching
     * position string.
     */
    private void setTeamAdapter() {
        teamList = new ArrayList<>();
        teamList.add("主队");
        teamList.add("客队");
    }

    /**
     * Switching team swaps the lineup and clears both player labels, so the confirm checks require
     * both players to be picked again from the new team.
     */
    private ValueChangeCallback selectTeamListener = new ValueChangeCallback() {
        @Override
        public void onValueChanged(String position, String value) {
            teamPosition = position;

            if ("home".equals(teamPosition)) {
                playerModelList = homePlayerList;
            } else {
                playerModelList = awayPlayerList;
            }
            selectTeamTv.setText(value);
            playerDownTv.setText("");
            playerUpTv.setText("");
        }
    };

    /**
     * Rejects the player already chosen to go off; otherwise stores the id and shows a label such
     * as "10号 A" for shirt_number 10 and name "A".
     */
    private PlayerCallback selectUpListener = new PlayerCallback() {
        @Override
        public void onPlayerSelected(PlayerModel player, int position) {
            if (player == null) {
                return;
            }

            if (player.person_id.equals(so)) {
                ToastHelper.show("不能选择相同的球员，请重新选择");
                return;
            }
            si = player.person_id;

            playerUpTv.setText(player.shirt_number + "号 " + player.name);
        }
    };

    /**
     * Mirror of selectUpListener that compares against si; because si starts as "", this check
     * passes before any on-player is chosen.
     */
    private PlayerCallback selectDownListener = new PlayerCallback() {
        @Override
        public void onPlayerSelected(PlayerModel player, int position) {
            if (player == null) {
                return;
            }

            if (si.equals(player.person_id)) {
                ToastHelper.show("不能选择相同的球员，请重新选择");
                return;
            }
            so = player.person_id;

            playerDownTv.setText(player.shirt_number + "号 " + player.name);
        }
    };

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.empty_view) {
            cancel();

        } else if (i == R.id.select_team_ly) {
            TeamPopWindow team = new TeamPopWindow(activity);
            team.setData(teamList, selectTeamListener);
            team.showAsDropDown(selectTeamLy);

        } else if (i == R.id.select_down_ly) {
            // The player popups need a team first, because playerModelList is null until
            // selectTeamListener runs; the check goes by the team label rather than teamPosition.
            if (TextUtils.isEmpty(selectTeamTv.getText().toString())) {
                ToastHelper.show("请先选择主客队");
                return;
            }
            PlayerPopWindow player = new PlayerPopWindow(activity);
            player.setData(playerModelList, selectDownListener);
            player.showAsDropDown(selectDownLy);

        } else if (i == R.id.select_up_ly) {
            if (TextUtils.isEmpty(selectTeamTv.getText().toString())) {
                ToastHelper.show("请先选择主客队");
                return;
            }
            PlayerPopWindow player = new PlayerPopWindow(activity);
            player.setData(playerModelList, selectUpListener);
            player.showAsDropDown(selectUpLy);

        } else if (i == R.id.replace_sure_btn) {
            //向父窗口提交数据
            if (TextUtils.isEmpty(selectTeamTv.getText().toString())) {
                ToastHelper.show("请先选择主客队");
                return;
            }

            // Checks run team, then off-player, then on-player; each failure shows a toast and
            // leaves the window open.
            if (TextUtils.isEmpty(playerDownTv.getText().toString())) {
                ToastHelper.show("请先选择被换下的球员");
                return;
            }

            if (TextUtils.isEmpty(playerUpTv.getText().toString())) {
                ToastHelper.show("请先选择被换上的球员");
                return;
            }

            if (isEditModel) {
                editReplaceEvent();
            } else {
                commitReplaceEvent();
            }


            // Closes in both modes, including after commitReplaceEvent has already closed the
            // window for a "00:00" timer.
            cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_replace_person_layout);

        // Takes the timer's displayed value for the overlay title and its short form for the event
        // payload.
        replaceTime = MatchTimerViewModel.getInstance().getTimeLiveData().getValue();
        eventTime = MatchTimerViewModel.getInstance().getShortTime();
        time = System.currentTimeMillis() / 1000;

        emptyView = findViewById(R.id.empty_view);
        selectTeamTv = findViewById(R.id.select_team_tv);
        playerDownTv = findViewById(R.id.player_down_tv);
        playerUpTv = findViewById(R.id.player_up_tv);
        replaceTitleTv = findViewById(R.id.replace_title_tv);
        selectTeamLy = findViewById(R.id.select_team_ly);
        selectDownLy = findViewById(R.id.select_down_ly);
        selectUpLy = findViewById(R.id.select_up_ly);
        replaceSureBtn = findViewById(R.id.replace_sure_btn);

        emptyView.setOnClickListener(this);
        selectTeamLy.setOnClickListener(this);
        selectDownLy.setOnClickListener(this);
        selectUpLy.setOnClickListener(this);
        replaceSureBtn.setOnClickListener(this);

        // Builds the team labels here so the team popup has data once the window is shown.
        setTeamAdapter();
    }

    /**
     * Callbacks and edit state are stored before the early returns, so they are set even when
     * detail data or the lineup is missing; in that case both lineups stay null and the title
     * keeps its layout text.
     */
    public void setData(String id, DetailResponse detailData, MatchRecordCallback recordSavedListener, boolean isEditModel, EventCommitResponse response, MatchRecordView previewListener) {
        mDetailData = detailData;
        matchId = id;
        openPreviewListener = previewListener;
        commitEventListener = recordSavedListener;
        this.isEditModel = isEditModel;
        eventCommitResponse = response;
        if (mDetailData == null) {
            return;
        }

        TeamModel teamModel = detailData.team_line;

        if (teamModel == null) {
            return;
        }

        homePlayerList = teamModel.hometeam_id_list;
        awayPlayerList = teamModel.awayteam_id_list;
        // The title says whether an existing substitution is being edited or a new one recorded.
        if(isEditModel){
            replaceTitleTv.setText("编辑换人");
        }else{
            replaceTitleTv.setText("换人");
        }

    }
}
