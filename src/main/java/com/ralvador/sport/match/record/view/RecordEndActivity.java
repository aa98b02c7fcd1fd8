package com.ralvador.sport.match.record.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.share.ShareDialog;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.base.util.UmengEventUtil;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.MatchShareBaseBinding;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.record.model.EventCommitResponse;

import java.util.ArrayList;

/**
 * 直播（或打点）结束后的总结页：进球数、精彩瞬间数、比赛时间、直播时长，可以分享比赛。
 * 由 /match/record/end 打开，附带 matchId、eventList 和 matchData。
 */
@Route(path = "/match/record/end")
public class RecordEndActivity extends BaseActivity {

    private MatchShareBaseBinding binding;
    private String matchId;
    private DetailResponse matchData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_record_end);
        matchId = getIntent().getStringExtra("matchId");
        matchData = getIntent().getParcelableExtra("matchData");
        ArrayList<EventCommitResponse> eventList = getIntent().getParcelableArrayListExtra("eventList");

        int goals = 0;
        int moments = 0;
        if (eventList != null) {
            for (EventCommitResponse event : eventList) {
                if (event == null) {
                    continue;
                }
                if ("goal".equals(event.event)) {
                    goals++;
                } else if ("moment".equals(event.event) || "super".equals(event.event)) {
                    moments++;
                }
            }
        }
        binding.goalCountTv.setText(String.valueOf(goals));
        binding.momentCountTv.setText(String.valueOf(moments));

        if (matchData != null) {
            binding.matchTimeTv.setText(matchData.start_time);
            // 直播时长：从开始直播到结束（未结束时到现在）
            if (!TextUtils.isEmpty(matchData.live_start_time)) {
                long start = SystemUtils.dateToStamp(matchData.live_start_time);
                long end = TextUtils.isEmpty(matchData.end_time) ? System.currentTimeMillis() / 1000 : SystemUtils.dateToStamp(matchData.end_time);
                long seconds = Math.max(0, end - start);
                binding.liveTimeTv.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            }
        }

        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ApiUrls.host + ApiUrls.liveMatchVideoUrl + "?match_id=" + matchId;
                String title = "";
                if (matchData != null) {
                    String home = matchData.home != null ? matchData.home.name : "";
                    String away = matchData.away != null ? matchData.away.name : "";
                    title = matchData.competition + " " + home + " VS " + away;
                }
                UmengEventUtil.reportShare(RecordEndActivity.this);
                ShareDialog.showShareDialog(RecordEndActivity.this, url, title, title);
            }
        });
    }
}
