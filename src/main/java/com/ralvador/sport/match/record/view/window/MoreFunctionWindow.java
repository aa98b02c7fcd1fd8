/*
 * Side menu of live-broadcast extras. Each button either forwards straight to the MatchRecordView
 * preview listener or opens another window. The preview buttons and the roll caption call the
 * listener and then close. The sponsor and substitution buttons close this window first, then open
 * SelfDefineWaterWindow or a new-substitution ReplacePersonWindow. The card banner is built in
 * steps that share cardTeam, cardColor and cardPlayer: first the team, then a player from that
 * team's line-up, with the colour changeable at any time. Confirm checks the team and then the
 * player before calling showCardWater.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.callback2.MatchRecordCallback;
import com.ralvador.sport.match.callback2.MatchRecordView;
import com.ralvador.sport.match.callback2.PairCallback;
import com.ralvador.sport.match.callback2.PlayerCallback;
import com.ralvador.sport.match.callback2.ValueChangeCallback;
import com.ralvador.sport.match.detail.model.PlayerModel;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.create.model.TeamEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直播中的更多功能：阵容预览、比分预览、赞助商标志、滚动字幕、红黄牌和换人。
 * 预览和字幕交给直播页的 MatchRecordView，换人交给换人窗口。
 */
public class MoreFunctionWindow extends BaseRightWindow implements View.OnClickListener {

    private Activity activity;
    private EditText rollEdt;
    private TextView cardTeamTv;
    private TextView cardColorTv;
    private TextView cardPlayerTv;

    private String matchId;
    private DetailResponse mDetailData;
    private MatchRecordView openPreviewListener;
    private MatchRecordCallback editEventListener;

    /**
     * Key of the chosen side. Only "home" and "away" resolve to a team in cardTeamEntity.
     */
    private String cardTeam = "";
    /**
     * Defaults to yellow and is shown in onCreate, so a card can be confirmed without opening the
     * colour list.
     */
    private String cardColor = "黄牌";
    /**
     * Display text of the chosen player, not an id. While it is empty, confirm is blocked.
     */
    private String cardPlayer = "";

    public MoreFunctionWindow(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_more_function_layout);
        rollEdt = findViewById(R.id.roll_edt);
        cardTeamTv = findViewById(R.id.select_team_tv);
        cardColorTv = findViewById(R.id.select_color_tv);
        cardPlayerTv = findViewById(R.id.select_player_tv);
        cardColorTv.setText(cardColor);
        // One listener serves all ten views, and onClick tells them apart by id.
        int[] ids = {R.id.empty_view, R.id.battle_model_tv, R.id.goal_model_tv, R.id.fun_business_water_tv, R.id.roll_sure_btn,
                R.id.select_team_ly, R.id.select_color_ly, R.id.select_player_ly, R.id.card_sure_btn, R.id.fun_replace_person_tv};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setData(String id, DetailResponse detailData, MatchRecordView previewListener, MatchRecordCallback recordListener) {
        matchId = id;
        mDetailData = detailData;
        openPreviewListener = previewListener;
        editEventListener = recordListener;
    }

    /**
     * Returns null when the detail data is missing or cardTeam is neither "home" nor "away".
     * Confirm treats null as no team chosen.
     */
    private TeamEntity cardTeamEntity() {
        if (mDetailData == null) {
            return null;
        }
        return "home".equals(cardTeam) ? mDetailData.home : "away".equals(cardTeam) ? mDetailData.away : null;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.empty_view) {
            cancel();
        } else if (i == R.id.battle_model_tv) {
            // 阵容预览
            openPreviewListener.previewBattleMap();
            cancel();
        } else if (i == R.id.goal_model_tv) {
            // 比分预览
            openPreviewListener.previewGoalEvents();
            cancel();
        } else if (i == R.id.fun_business_water_tv) {
            cancel();
            SelfDefineWaterWindow window = new SelfDefineWaterWindow(activity);
            window.show();
            window.setData(matchId, mDetailData, openPreviewListener);
            window.resetWidth();
        } else if (i == R.id.roll_sure_btn) {
            // The text is trimmed, so whitespace-only input counts as empty and the window stays
            // open.
            String text = rollEdt.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastHelper.show("请输入滚动字幕");
                return;
            }
            openPreviewListener.showRollWater(text);
            cancel();
        } else if (i == R.id.select_team_ly) {
            TeamPopWindow team = new TeamPopWindow(activity);
            team.setData(new ArrayList<>(Arrays.asList("主队", "客队")), new ValueChangeCallback() {
                @Override
                public void onValueChanged(String position, String value) {
                    // A new side invalidates the player, who came from the other side's list, so
                    // the player is cleared.
                    cardTeam = position;
                    cardTeamTv.setText(value);
                    cardPlayer = "";
                    cardPlayerTv.setText("");
                }
            });
            team.showAsDropDown(view);
        } else if (i == R.id.select_color_ly) {
            ColorPopWindow color = new ColorPopWindow(activity);
            color.setData(new ArrayList<>(Arrays.asList("黄牌", "红牌")), new PairCallback() {
                @Override
                public void onPairResult(String id, String name) {
                    // An empty name keeps the previous colour. The label is redrawn either way.
                    if (!TextUtils.isEmpty(name)) {
                        cardColor = name;
                    }
                    cardColorTv.setText(cardColor);
                }
            });
            color.showAsDropDown(view);
        } else if (i == R.id.select_player_ly) {
            if (TextUtils.isEmpty(cardTeam)) {
                ToastHelper.show("请先选择主客队");
                return;
            }
            List<PlayerModel> players = null;
            if (mDetailData != null && mDetailData.team_line != null) {
                // Any cardTeam other than "home" reads the away list.
                players = "home".equals(cardTeam) ? mDetailData.team_line.hometeam_id_list : mDetailData.team_line.awayteam_id_list;
            }
            if (players == null || players.isEmpty()) {
                ToastHelper.show("暂无球员名单");
                return;
            }
            PlayerPopWindow player = new PlayerPopWindow(activity);
            player.setData(players, new PlayerCallback() {
                @Override
                public void onPlayerSelected(PlayerModel model, int position) {
                    if (model == null) {
                        return;
                    }
                    // Shirt number 10 gives "10号 " followed by the name. That whole string is what
                    // the banner receives.
                    cardPlayer = model.shirt_number + "号 " + model.name;
                    cardPlayerTv.setText(cardPlayer);
                }
            });
            player.showAsDropDown(view);
        } else if (i == R.id.card_sure_btn) {
            TeamEntity team = cardTeamEntity();
            // With no detail data this also reports that no team is chosen, because cardTeamEntity
            // returns null.
            if (team == null) {
                ToastHelper.show("请先选择主客队");
                return;
            }
            if (TextUtils.isEmpty(cardPlayer)) {
                ToastHelper.show("请先选择球员");
                return;
            }
            // 红黄牌横幅：牌色、球队名、队徽、球员
            openPreviewListener.showCardWater(cardColor, team.name, team.logo, cardPlayer);
            cancel();
        } else if (i == R.id.fun_replace_person_tv) {
            cancel();
            ReplacePersonWindow window = new ReplacePersonWindow(activity);
            window.show();
            // Passing false and null makes this a new substitution rather than an edit.
            window.setData(matchId, mDetailData, editEventListener, false, null, openPreviewListener);
            window.resetWidth();
        }
    }
}
