/*
 * Lists the user's teams and links to the team edit screen. onCreate makes a TeamViewModel, and
 * initView wires the adapter, the teams observer and the two buttons. onResume calls loadTeams
 * each time the screen comes to the front, and the observer pushes each non-empty result into the
 * adapter. Returning from the edit screen therefore reloads the list.
 */
package com.ralvador.sport.match.list.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.ManageTeamBaseBinding;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.list.adapter.TeamAdapter;
import com.ralvador.sport.match.viewmodel.TeamViewModel;

import java.util.List;

@Route(path = "/match/manage/myTeam")
public class ManageTeamActivity extends BaseActivity {

    private ManageTeamBaseBinding binding;
    private TeamViewModel matchTeamViewModel;
    private TeamAdapter manageTeamAdapter;

    private void initView() {
        // The adapter starts with no teams; the observer below fills it.
        manageTeamAdapter = new TeamAdapter(this,null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ManageTeamActivity.this);
        binding.teamList.setLayoutManager(mLayoutManager);
        binding.teamList.setAdapter(manageTeamAdapter);
        matchTeamViewModel.getTeams().observe(this, new Observer<List<TeamEntity>>() {
            @Override
            public void onChanged(List<TeamEntity> teamEntities) {
                // A null or empty result is skipped, so the adapter keeps showing the teams it
                // already had.
                if (teamEntities != null && !teamEntities.isEmpty()) {
                    String test = "";
                    for (int i = 0; i < teamEntities.size(); i++) {
                        if (teamEntities.get(i) != null) {
                            test = test + " " + teamEntities.get(i).name;
                        }
                    }
                    // The adapter is given the same list object the LiveData delivered, then told
                    // to redraw every row.
                    manageTeamAdapter.setTeams(teamEntities);
                    manageTeamAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.manageTeamBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.addTeamLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen without the myTeamEntity extra, so that screen starts in
                // create mode.
                ARouter.getInstance().build("/match/edit/myTeam").navigation();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_manage_team);
        StatusBarHelper.init(this);

        matchTeamViewModel = new TeamViewModel();
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The load runs on every resume, not once in onCreate. This makes the first load happen
        // here (onResume follows onCreate) and lets a team created on the edit screen show up on
        // return.
        matchTeamViewModel.loadTeams();

    }

}
