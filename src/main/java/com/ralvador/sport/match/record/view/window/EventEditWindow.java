/*
 * Shows one recorded match event in a side window and lets the user delete it or reopen it for
 * editing. setData stores the match id, record callback, match detail and preview listener, then
 * fills the shirt icon and the "time description" line. Delete hands the event to the record
 * callback. Update opens the substitution window for "su" events and the goal window for any other
 * type, both in edit mode with the same event. Every click, including the empty area, ends by
 * closing this window.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.match.ClothesResources;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.callback2.MatchRecordCallback;
import com.ralvador.sport.match.callback2.MatchRecordView;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.record.model.EventCommitResponse;

/**
 * 单个事件：显示队服颜色、时间和内容，可以删除，或重新打开记录窗口编辑（换人事件打开换人窗口）。
 */
public class EventEditWindow extends BaseRightWindow implements View.OnClickListener {

    private Activity activity;
    private ImageView teamIv;
    private TextView contentTv;

    private EventCommitResponse event;
    private String matchId;
    private MatchRecordCallback recordListener;
    private DetailResponse mDetailData;
    private MatchRecordView previewListener;

    public EventEditWindow(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_event_edit_layout);
        teamIv = findViewById(R.id.event_team_iv);
        contentTv = findViewById(R.id.event_content_tv);
        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.update_event_btn).setOnClickListener(this);
        findViewById(R.id.delete_event_btn).setOnClickListener(this);
    }

    /**
     * Call after show(), because the views this fills are looked up in onCreate. A null response
     * leaves event null, so both buttons then only close the window.
     */
    public void setData(EventCommitResponse response, String id, MatchRecordCallback listener, DetailResponse detailData, MatchRecordView openPreviewListener) {
        event = response;
        matchId = id;
        recordListener = listener;
        mDetailData = detailData;
        previewListener = openPreviewListener;
        if (response == null) {
            contentTv.setText(R.string.no_more_event);
            return;
        }
        int color;
        // The colour is an index into ClothesResources.clothesDrawables, and a stored -1 means
        // none was chosen. Home then falls back to index 0. Away, meaning any team other than
        // "home", falls back to index 1. Example: away with stored -1 shows drawable 1.
        if (TextUtils.equals(response.team, "home")) {
            color = SpUtils.getInstance().getHomeClothesColor(matchId) != -1 ? SpUtils.getInstance().getHomeClothesColor(matchId) : 0;
        } else {
            color = SpUtils.getInstance().getAwayClothesColor(matchId) != -1 ? SpUtils.getInstance().getAwayClothesColor(matchId) : 1;
        }
        teamIv.setImageResource(ClothesResources.clothesDrawables[color]);
        // 比赛阶段（上半场开始等）不属于哪一队，只能删除
        findViewById(R.id.update_event_btn).setVisibility(TextUtils.isEmpty(response.team) ? View.GONE : View.VISIBLE);
        contentTv.setText(response.event_time + " " + response.event_desc);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.delete_event_btn) {
            if (event != null) {
                recordListener.onDeleteEvent(matchId, event);
            }
        } else if (i == R.id.update_event_btn && event != null) {
            // Substitutions are edited in the substitution window. Every other type reuses the
            // goal window with event.event as its type. Each new window is shown before its
            // setData so that its views exist.
            if ("su".equals(event.event)) {
                ReplacePersonWindow window = new ReplacePersonWindow(activity);
                window.show();
                window.setData(matchId, mDetailData, recordListener, true, event, previewListener);
                window.resetWidth();
            } else {
                MatchGoalWindow window = new MatchGoalWindow(activity);
                window.show();
                window.resetWidth();
                window.setData(matchId, mDetailData, event.event, recordListener, true, event);
            }
        }
        cancel();
    }
}
