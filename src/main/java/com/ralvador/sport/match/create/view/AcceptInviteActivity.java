/*
 * Screen opened with a matchId extra that loads the match detail and shows the inviting side's
 * name and logo, the title, and the place and time. The user can then accept or refuse. onCreate
 * observes DetailRepository's live data and starts the load. onClick sends status 1 or 0 through
 * MatchStatusRequest, and every click closes the screen.
 */
package com.ralvador.sport.match.create.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.InviteBaseBinding;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.highlight.repository.DetailRepository;
import com.ralvador.sport.match.request.MatchStatusRequest;

/**
 * 约战邀请：显示发起人和比赛，接受（状态 1）或拒绝（状态 0）。由 /match/invite 打开，附带 matchId。
 */
@Route(path = "/match/invite")
public class AcceptInviteActivity extends BaseActivity implements View.OnClickListener {

    private InviteBaseBinding binding;
    private String matchId;
    private MatchStatusRequest statusRequest = new MatchStatusRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_accept_invite);
        StatusBarHelper.setTranslucentStatusBar(this);
        // May be null or empty. In that case no detail is loaded and neither answer sends
        // anything.
        matchId = getIntent().getStringExtra("matchId");

        binding.backView.setOnClickListener(this);
        binding.sureView.setOnClickListener(this);
        binding.refuseView.setOnClickListener(this);

        DetailRepository detailRepository = new DetailRepository();
        detailRepository.getDetailLiveData().observe(this, new Observer<DetailResponse>() {
            @Override
            public void onChanged(DetailResponse detail) {
                if (detail == null) {
                    return;
                }
                // 发起人的球队：球队的创建人就是比赛的发起人
                TeamEntity ownerTeam = detail.away != null && TextUtils.equals(detail.away.owner, detail.owner) ? detail.away : detail.home;
                binding.ownerName.setText(detail.owner);
                // Falls back to an empty URI when no team is found.
                binding.ownerIcon.setImageURI(ownerTeam != null ? ownerTeam.logo : "");
                String home = detail.home != null ? detail.home.name : "";
                String away = detail.away != null ? detail.away.name : "";
                // Shows the competition, then the home and away names joined by " VS ". A missing
                // team gives an empty name.
                binding.titleView.setText(detail.competition + " " + home + " VS " + away);
                binding.placeView.setText(detail.place + " " + detail.start_time);
            }
        });
        if (!TextUtils.isEmpty(matchId)) {
            detailRepository.loadDetail(matchId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sure_play_tv && !TextUtils.isEmpty(matchId)) {
            statusRequest.updateMatchStatus(matchId, 1);
        } else if (id == R.id.refuse_play_tv && !TextUtils.isEmpty(matchId)) {
            statusRequest.updateMatchStatus(matchId, 0);
        }
        // Runs for back and for both answers. The status request is started, but its result is not
        // awaited.
        finish();
    }
}
