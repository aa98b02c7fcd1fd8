/*
 * Shows one match. The entity passed in the launch intent fills the header, score and team rows
 * right away. Two repositories then load the match detail and its highlights, and their LiveData
 * observers refresh the same views and hand a stream or highlight URL to the embedded
 * VideoFragment. onCreate keeps a fixed order: read the intent, inflate the binding, build the
 * views and fragment, then register the observers. Picking a highlight in the grid sets up and
 * plays that URL. When no entity arrives, only the repositories and observers are created and no
 * load is started.
 */
package com.ralvador.sport.match.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.share.ShareDialog;
import com.ralvador.sport.base.util.UmengEventUtil;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.AbstractMatchDetailBinding;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.detail.model.HighlightsResponse;
import com.ralvador.sport.match.highlight.adapter.HighlightAdapter;
import com.ralvador.sport.match.highlight.listener.HighlightSelectListener;
import com.ralvador.sport.match.highlight.repository.DetailRepository;
import com.ralvador.sport.match.highlight.repository.HighlightsRepository;
import com.ralvador.sport.match.list.model.MatchListEntity;

import java.util.List;

/**
 * Registered under the /match/detail route; callers pass the match as a Parcelable extra named
 * detailModel.
 */
@Route(path = "/match/detail")
public class MatchDetailActivity extends BaseActivity {

    private AbstractMatchDetailBinding binding;

    /**
     * Stays empty when the intent carries no detailModel extra.
     */
    private String matchId = "";

    /**
     * Null when the extra is absent, in which case setUpView returns before anything reads it.
     */
    private MatchListEntity tmpEntity;
    /**
     * Created in addFragment and fed URLs by the highlight listener and both LiveData observers.
     */
    private VideoFragment videoFragment;

    private HighlightAdapter adapter;

    /**
     * Both are created in setUpView, and their LiveData is observed in observeData against this
     * activity's lifecycle.
     */
    private DetailRepository detailViewModel;
    private HighlightsRepository highlightsViewModel;

    /**
     * Replaces whatever sits in video_container with a fresh VideoFragment. commit only schedules
     * the transaction, so the fragment's view is created when the transaction later runs.
     */
    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        videoFragment = VideoFragment.newInstance();
        transaction.replace(R.id.video_container, videoFragment);
        transaction.show(videoFragment);
        transaction.commit();
    }

    /**
     * Runs before the layout is set so that setUpView sees tmpEntity; a missing intent or extra
     * leaves tmpEntity null and matchId empty.
     */
    private void initParam() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        tmpEntity = intent.getParcelableExtra("detailModel");
        if (tmpEntity!=null) {
            matchId = tmpEntity.id;
        }
    }

    /**
     * Fills the views from the intent entity so the page shows data before the network detail
     * arrives; it is only reached when tmpEntity is non-null. Status 1 to 3 hides
     * detailInfoLayout, 4 and 5 show it and grey the score with lib_color_font2, and any other
     * value hides it; for example, status 2 hides the row.
     */
    private void setMatchDetail() {

        binding.detailTopView.setData(tmpEntity);

        // With home_goal 2 and away_goal 1 this shows "2 : 1".
        binding.scoreTv.setText(tmpEntity.home_goal + " : " + tmpEntity.away_goal);

        if (tmpEntity.status >= 1 && tmpEntity.status <= 3) {
            binding.detailInfoLayout.setVisibility(View.GONE);
        } else if (tmpEntity.status == 4) {
            binding.detailInfoLayout.setVisibility(View.VISIBLE);
            binding.scoreTv.setTextColor(getResources().getColor(R.color.lib_color_font2));
        } else if (tmpEntity.status == 5) {
            binding.detailInfoLayout.setVisibility(View.VISIBLE);
            binding.scoreTv.setTextColor(getResources().getColor(R.color.lib_color_font2));
        } else {
            binding.detailInfoLayout.setVisibility(View.GONE);
        }
        // Each side is filled only when that team exists, so a missing team keeps whatever its
        // views already show.
        if (tmpEntity.away != null) {
            binding.awayTeamIcon.setImageURI(tmpEntity.away.logo);
            binding.awayNameTv.setText(tmpEntity.away.name);
        }
        if (tmpEntity.home != null) {
            binding.homeTeamIcon.setImageURI(tmpEntity.home.logo);
            binding.homeNameText.setText(tmpEntity.home.name);
        }

        // start_time is shown exactly as received, joined to the competition by one space.
        binding.detailTitleText.setText(tmpEntity.competition + " " + tmpEntity.start_time);

    }

    /**
     * Needs binding to be set, since it writes to binding views. Loads start here, before
     * observeData registers observers; LiveData still hands the latest value to an observer once
     * it becomes active, so a result that arrives first is not lost.
     */
    private void setUpView() {


        // The repositories are created before the null check because observeData observes both
        // without checking, even when no entity was passed.
        detailViewModel = new DetailRepository();
        highlightsViewModel = new HighlightsRepository();

        if (tmpEntity == null) {
            return;
        }
        detailViewModel.loadDetail(tmpEntity.id);
        highlightsViewModel.loadHighlights(tmpEntity.id, true);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With id 123 the share link is host + liveMatchVideoUrl + "?match_id=123".
                String shareUrl = ApiUrls.host + ApiUrls.liveMatchVideoUrl + "?match_id=" + tmpEntity.id;
                // A missing team becomes an empty string; plain concatenation would otherwise put
                // the word null into the title.
                String home = tmpEntity.home != null ? tmpEntity.home.name : "";
                String away = tmpEntity.away != null ? tmpEntity.away.name : "";
                UmengEventUtil.reportShare(MatchDetailActivity.this);
                String title = tmpEntity.competition + " " + home + " VS " + away;
                ShareDialog.showShareDialog(MatchDetailActivity.this, shareUrl, title, title);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.highlightList.setLayoutManager(layoutManager);
        // The adapter starts with no data. Highlights arrive through the observer registered in
        // observeData and fill a two-column grid.
        adapter = new HighlightAdapter(null, this, playVideoListener);
        binding.highlightList.setAdapter(adapter);

        // addFragment must run before observeData, because both observers call videoFragment.setUp.
        setMatchDetail();
        addFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_detail);
        hideSystemUI();
        setUpView();
        observeData();
    }


    /**
     * Initialised as a field, so it exists before onCreate hands it to the adapter. Choosing a
     * highlight sets it up as non-live with no cover and plays it at once, unlike the first
     * highlight, which is only prepared.
     */
    private HighlightSelectListener playVideoListener = new HighlightSelectListener() {
        @Override
        public void onUrlSelected(String url) {
            if (videoFragment != null) {
                videoFragment.setUp(url, false, null);
                videoFragment.play();
            }
        }
    };

    /**
     * Registered once from onCreate, so returning from full screen does not add observers that
     * would set the player up again.
     */
    private void observeData() {
        // Delegates to the DetailResponse overload; it fires again whenever a new detail is
        // published while the activity is at least started.
        detailViewModel.getDetailLiveData().observe(this, new Observer<DetailResponse>() {
            @Override
            public void onChanged(DetailResponse detailResponse) {
                MatchDetailActivity.this.setMatchDetail(detailResponse);
            }
        });

        highlightsViewModel.getHighlightsLiveData().observe(this, new Observer<List<HighlightsResponse>>() {
            @Override
            public void onChanged(List<HighlightsResponse> highlightsResponses) {
                // The first non-null highlight is marked selected and loaded with its cover, but
                // not played. A null or empty list shows noHighlightIcon instead of the player.
                if (highlightsResponses != null && !highlightsResponses.isEmpty() && highlightsResponses.get(0) != null) {
                    highlightsResponses.get(0).isSelect = true;
                }
                adapter.setHighlights(highlightsResponses);
                // The whole grid is redrawn because the adapter gets a whole new list each time.
                adapter.notifyDataSetChanged();
                if (highlightsResponses == null || highlightsResponses.isEmpty()) {
                    binding.noHighlightIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.noHighlightIcon.setVisibility(View.GONE);
                    if (highlightsResponses.get(0) != null) {
                        videoFragment.setUp(highlightsResponses.get(0).url, false, highlightsResponses.get(0).cover);
                    }
                }
            }
        });
    }

    /**
     * Overload for the server detail; a null response keeps the values shown from the intent
     * entity. live_status 0 hides the info row and returns, leaving the score, teams and title as
     * set from the entity. Status 3 shows the row and greys the score without touching the player.
     * Any other value, for example 1, also sets up rtmp_url as a live stream, which replaces any
     * highlight prepared earlier, since setUp stops first.
     */
    private void setMatchDetail(DetailResponse detailResponse) {
        if (detailResponse == null) {
            return;
        }

        // The top view is refreshed even for live_status 0, before that early return.
        binding.detailTopView.setData(detailResponse);


        if (detailResponse.live_status == 0) {
            binding.detailInfoLayout.setVisibility(View.GONE);
            return;
        } else if (detailResponse.live_status == 3) {
            binding.detailInfoLayout.setVisibility(View.VISIBLE);
            binding.scoreTv.setTextColor(getResources().getColor(R.color.lib_color_font2));
        } else {
            binding.detailInfoLayout.setVisibility(View.VISIBLE);
            binding.scoreTv.setTextColor(getResources().getColor(R.color.lib_color_font2));
            videoFragment.setUp(detailResponse.rtmp_url, true, null);
        }

        // Reached only for a non-zero live_status.
        binding.scoreTv.setText(detailResponse.home_goal + " : " + detailResponse.away_goal);
        if (detailResponse.away != null) {
            binding.awayTeamIcon.setImageURI(detailResponse.away.logo);
            binding.awayNameTv.setText(detailResponse.away.name);
        }

        if (detailResponse.home != null) {
            binding.homeTeamIcon.setImageURI(detailResponse.home.logo);
            binding.homeNameText.setText(detailResponse.home.name);
        }

        binding.detailTitleText.setText(detailResponse.competition + " " + detailResponse.start_time);

    }
}
