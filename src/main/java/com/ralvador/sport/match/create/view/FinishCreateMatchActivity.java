/*
 * Shows the summary of a newly created match from the MatchEntity passed as the "matchEntity"
 * extra. The finish button closes the page, and nothing is sent back to the caller.
 */
package com.ralvador.sport.match.create.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.FightInfoBaseBinding;
import com.ralvador.sport.match.create.model.MatchEntity;

/**
 * 比赛创建成功：显示赛事名称、地点和时间、双方球队，“完成”回到列表。
 */
@Route(path = "/match/create/finish")
public class FinishCreateMatchActivity extends BaseActivity {

    private FightInfoBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_finish_create);
        StatusBarHelper.setTranslucentStatusBar(this);

        // When the extra is missing, every view keeps what the layout defines.
        MatchEntity entity = getIntent().getParcelableExtra("matchEntity");
        if (entity != null) {
            binding.fightTitleTv.setText(entity.gameName);
            // Place, day and time share one line, joined by single spaces: place "Field 2", day
            // "Sat" and time "15:00" give "Field 2 Sat 15:00".
            binding.fightPlaceTv.setText(entity.place + " " + entity.day + " " + entity.time);
            binding.homeNameTv.setText(entity.homeName);
            binding.homeTeamIcon.setImageURI(entity.homeIcon);
            binding.awayNameTv.setText(entity.awayName);
            binding.awayTeamIcon.setImageURI(entity.awayIcon);
        }
        binding.createFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
