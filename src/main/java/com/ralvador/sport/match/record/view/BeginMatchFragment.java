/*
 * Shows a landscape preview for one match in one of two modes, chosen by an int type. Type 1 fills
 * the team headers and two filtered player lists; type 2 fills the event list, the score and the
 * start time. setData stores the DetailResponse, listener, watermark list and type, and onResume
 * builds the views from that stored state. If setData has not run yet, nothing is filled in on
 * that resume. Tapping the exit label calls back to the supplied MatchRecordView to close the
 * preview.
 */
package com.ralvador.sport.match.record.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.framework.view.BaseFragment;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.MatchDetailBaseBinding;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.detail.model.PlayerModel;
import com.ralvador.sport.match.adapter2.GoalEventAdapter;
import com.ralvador.sport.match.adapter2.PlayerAdapter;
import com.ralvador.sport.match.callback2.MatchRecordView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 比赛全赛事
 */
public class BeginMatchFragment extends BaseFragment implements View.OnClickListener {
    private MatchDetailBaseBinding mBinding;
    private Context mContext;
    private View mParentView;
    /**
     * This is set only by setData, and onClick calls it without a null check, so setData must run
     * before the exit label can be tapped.
     */
    private MatchRecordView openPreviewListener;
    /**
     * sdf parses the server start_time and formatTime keeps only hours and minutes; for example, a
     * value ending in 19:30:00 is shown as 19:30.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
    private PlayerAdapter homePlayerAdapter;
    private PlayerAdapter awayPlayerAdapter;
    //比赛详情模型
    private DetailResponse mDetailData;
    //进球事件
    private GoalEventAdapter goalAdapter;

    //赛事的类型 1、球员列表  2、比赛事件列表
    private int mType;

    /**
     * The fragment is created with no arguments; all display state arrives later through setData.
     */
    public static BeginMatchFragment newInstance() {
        BeginMatchFragment fragment = new BeginMatchFragment();
        return fragment;
    }

    //水印图片列表
    private List<String> waterList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The exit label listener is attached here and again in onResume.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.match_preview_layout, container, false);
        mParentView = mBinding.getRoot();
        mBinding.exitModelTv.setOnClickListener(this);
        return mParentView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters and layout managers built in onResume use this context, and onResume always
        // follows this callback.
        mContext = getContext();
    }

    @Override
    public void onResume() {
        // Both mode builders run on every resume, and each returns unless mType is its own type.
        // setWaterView runs last, so when a watermark is present, its exit label text replaces the
        // one the active mode set.
        super.onResume();
        mBinding.exitModelTv.setOnClickListener(this);
        //设置战报信息
        setBattleView();
        //设置比赛界面信息
        setGoalView();
        setWaterView();

    }

    /**
     * @param response 填充赛事模型
     * @param listener 退出按钮回调
     * @param type     初始化不同的视图
     */
    public void setData(DetailResponse response, MatchRecordView listener, List<String> waterList, int type) {
        mDetailData = response;
        openPreviewListener = listener;
        this.waterList = waterList;
        mType = type;
        // The team ids are copied only for a non-null response; otherwise they keep earlier
        // values. They are later passed to GoalEventAdapter in type 2.
        if (response != null) {
            homeId = response.hometeam_id;
            awayId = response.awayteam_id;
        }


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exit_model_tv) {
            openPreviewListener.closePreview();
        }
    }

    private int homeId;
    private int awayId;

    /**
     * 设置战报信息，球员列表
     */
    private void setBattleView() {
        if (mType != 1) return;
        mBinding.exitModelTv.setText("退出赛前预览");
        // Without a lineup, the whole content panel is hidden and the team headers are left
        // untouched.
        if (null == mDetailData || null == mDetailData.team_line) {
            mBinding.contentView.setVisibility(View.GONE);
            return;
        }
        mBinding.matchTitleTv.setText(mDetailData.competition);
        if (null != mDetailData.home) {
            mBinding.homeTeamIcon.setImageURI(mDetailData.home.logo);
            mBinding.homeNameTv.setText(mDetailData.home.name);
        }
        if (null != mDetailData.away) {
            mBinding.awayTeamIcon.setImageURI(mDetailData.away.logo);
            mBinding.awayNameTv.setText(mDetailData.away.name);
        }
        // The lineup panel is shown and the goal panel hidden, so only the type 1 view is visible.
        mBinding.contentView.setVisibility(View.VISIBLE);
        mBinding.goalView.setVisibility(View.GONE);
        // Each side gets a filtered copy of its list. setPlayerList returns null for a missing or
        // empty list, and that null is passed straight to PlayerAdapter.
        homePlayerAdapter = new PlayerAdapter(setPlayerList(mDetailData.team_line.hometeam_id_list), mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mBinding.homeRecycleList.setLayoutManager(layoutManager);
        mBinding.homeRecycleList.setAdapter(homePlayerAdapter);
        awayPlayerAdapter = new PlayerAdapter(setPlayerList(mDetailData.team_line.awayteam_id_list), mContext);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mBinding.awayRecycleList.setLayoutManager(layoutManager1);
        mBinding.awayRecycleList.setAdapter(awayPlayerAdapter);
        // Catching Exception covers both a malformed start_time and a null one, since
        // DateFormat.parse rejects null. In either case the raw value is shown.
        try {
            Date date = sdf.parse(mDetailData.start_time);
            String time = formatTime.format(date);
            mBinding.startTimeTv.setText(time);

        } catch (Exception e) {
            mBinding.startTimeTv.setText(mDetailData.start_time);
        }

    }

    /**
     * Returns a new list that drops players whose status is false and leaves the input list
     * unchanged. Null entries are kept, and null or empty input returns null. For example, entries
     * with status [true, false, null entry, true] come back as [true, null entry, true].
     */
    private List<PlayerModel> setPlayerList(List<PlayerModel> playerList) {
        if (null == playerList || playerList.isEmpty()) return null;
        List<PlayerModel> dataList = new ArrayList<>();
        dataList.addAll(playerList);
        // 从后往前遍历，删除时不会跳过相邻元素
        for (int i = dataList.size() - 1; i >= 0; i--) {
            PlayerModel playerModel = dataList.get(i);
            if (playerModel != null && !playerModel.status) {

                dataList.remove(i);
            }
        }
        return dataList;
    }


    /**
     * 设置赛事事件列表
     */
    private void setGoalView() {
        if (mType != 2) return;
        mBinding.exitModelTv.setText("退出比分模式");
        // With no events, only the goal panel is hidden; the content panel keeps whatever
        // visibility it had.
        if (null == mDetailData || null == mDetailData.match_events) {
            mBinding.goalView.setVisibility(View.GONE);
            return;
        }
        mBinding.goalTitleTv.setText(mDetailData.competition);

        if (null != mDetailData.home) {
            mBinding.goalHomeIcon.setImageURI(mDetailData.home.logo);
            mBinding.goalHomeName.setText(mDetailData.home.name);
        }
        if (null != mDetailData.away) {
            mBinding.goalAwayIcon.setImageURI(mDetailData.away.logo);
            mBinding.goalAwayName.setText(mDetailData.away.name);
        }
        mBinding.goalView.setVisibility(View.VISIBLE);
        mBinding.contentView.setVisibility(View.GONE);
        // The team ids captured in setData are handed over together with the event list.
        goalAdapter = new GoalEventAdapter(mDetailData.match_events, mContext, homeId, awayId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mBinding.eventList.setLayoutManager(layoutManager);
        mBinding.eventList.setAdapter(goalAdapter);
        // For example, home_goal 2 and away_goal 1 display as 2 : 1.
        mBinding.goalScoreTv.setText(mDetailData.home_goal + " : " + mDetailData.away_goal);
        try {
            Date date = sdf.parse(mDetailData.start_time);
            String time = formatTime.format(date);
            mBinding.goalTimeTv.setText(time);
        } catch (Exception e) {
            mBinding.goalTimeTv.setText(mDetailData.start_time);
        }


    }

    /**
     * 设置水印
     */
    public void setWaterView() {
        // With no watermark list, myLogo and the exit label set by the mode views stay as they
        // were.
        if (waterList == null || waterList.isEmpty()) {
            return;
        }
        //水印
        String pictureUrl = waterList.get(0);
        mBinding.sponsorLogo.setImageURI(pictureUrl);
        // myLogo is only ever made visible here; nothing in this fragment hides it again.
        mBinding.myLogo.setVisibility(View.VISIBLE);
        mBinding.exitModelTv.setText("退出水印预览");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
