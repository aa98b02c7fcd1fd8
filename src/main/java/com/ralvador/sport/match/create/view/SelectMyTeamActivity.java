/*
 * Activity at router path /match/select/myTeam where the user picks one of their teams. onCreate
 * creates a TeamViewModel before initView, which observes its team list, and onResume calls
 * loadTeams so the list reloads every time the screen comes to the front. A non-empty list hides
 * the no-team layout, shows the list layout and fills SelectTeamAdapter. Tapping a row stores the
 * team in entity through selectTeamListener, and the confirm text returns it under "team" with
 * CreateMatchActivity.RESULT_MY_TEAM.
 */
package com.ralvador.sport.match.create.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.viewmodel.TeamViewModel;
import com.ralvador.sport.match.adapter.SelectTeamAdapter;
import com.ralvador.sport.match.callback.TeamSelectListener;

import java.util.List;

@Route(path = "/match/select/myTeam")
public class SelectMyTeamActivity extends BaseActivity {
    private TextView create_team_tv;
    private LinearLayout no_team_layout;
    private RelativeLayout has_team_layout;
    private RecyclerView my_team_list;
    private ImageView select_team_back;
    private TextView select_team_sure;
    private SelectTeamAdapter adapter;
    private TeamViewModel matchTeamViewModel;
    /**
     * Holds the last team the adapter reported; it is null until a row is selected, and confirming
     * returns whatever it holds.
     */
    private TeamEntity entity;
    private TeamSelectListener selectTeamListener = new TeamSelectListener() {
        @Override
        public void onTeamSelected(TeamEntity team) {
            SelectMyTeamActivity.this.entity = team;
        }
    };

    private void initView() {
        create_team_tv = (TextView) findViewById(R.id.create_team_tv);
        no_team_layout = (LinearLayout) findViewById(R.id.no_team_layout);
        has_team_layout = (RelativeLayout) findViewById(R.id.has_team_layout);
        my_team_list = (RecyclerView) findViewById(R.id.my_team_list);
        select_team_back = (ImageView) findViewById(R.id.select_team_back);
        select_team_sure = (TextView) findViewById(R.id.select_team_sure);
        select_team_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // entity is put as it is, so confirming before any selection returns a null "team"
                // extra.
                intent.putExtra("team", entity);
                setResult(CreateMatchActivity.RESULT_MY_TEAM, intent);
                finish();
            }
        });
        create_team_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens team management through the router without finishing this screen, so the
                // user comes back here and onResume reloads the teams.
                ARouter.getInstance().build("/match/manage/myTeam").navigation();
            }
        });
        select_team_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new SelectTeamAdapter(this, selectTeamListener, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        my_team_list.setLayoutManager(layoutManager);
        my_team_list.setAdapter(adapter);

        matchTeamViewModel.getTeams().observe(this, new Observer<List<TeamEntity>>() {
            @Override
            public void onChanged(List<TeamEntity> teamEntities) {
                // Null or empty updates return early and leave the layouts unchanged; nothing in
                // this class shows the no-team layout again after a list has arrived.
                if (teamEntities == null || teamEntities.isEmpty()) {
                    return;
                }
                no_team_layout.setVisibility(View.GONE);
                has_team_layout.setVisibility(View.VISIBLE);
                adapter.setTeams(teamEntities);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_activity_select_my_team);
        StatusBarHelper.setTranslucentStatusBar(SelectMyTeamActivity.this);
        // The view model must exist before initView, because initView subscribes to its teams.
        matchTeamViewModel = new TeamViewModel();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also picks up teams created on another screen when
        // the user returns.
        matchTeamViewModel.loadTeams();
    }
}
