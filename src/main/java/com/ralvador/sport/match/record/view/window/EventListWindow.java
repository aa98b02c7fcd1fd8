/*
 * Lists the events it is given in a side window and turns a tap on one into its edit window.
 * setData keeps the match id, record callback, match detail and preview listener. It also shows
 * the empty hint for a null or empty list and installs a fresh EventAdapter wired to
 * eventClickListener. On a tap, this window closes and an EventEditWindow opens with the tapped
 * event and the values kept from setData.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.adapter2.EventAdapter;
import com.ralvador.sport.match.callback2.EventCommitListener;
import com.ralvador.sport.match.callback2.MatchRecordCallback;
import com.ralvador.sport.match.callback2.MatchRecordView;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.record.model.EventCommitResponse;

import java.util.List;

/**
 * 本场比赛的全部事件，点击一个事件打开它的编辑窗口。
 */
public class EventListWindow extends BaseRightWindow {

    private Activity activity;
    private RecyclerView eventListView;
    private TextView emptyTv;

    private String matchId;
    private MatchRecordCallback recordListener;
    private DetailResponse mDetailData;
    private MatchRecordView previewListener;

    public EventListWindow(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_event_list_layout);
        eventListView = findViewById(R.id.right_event_list);
        emptyTv = findViewById(R.id.tipText);
        eventListView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void setData(List<EventCommitResponse> events, String id, MatchRecordCallback listener, DetailResponse detailData, MatchRecordView openPreviewListener) {
        matchId = id;
        recordListener = listener;
        mDetailData = detailData;
        previewListener = openPreviewListener;
        // Null and empty lists both show the hint. The adapter still receives the list exactly as
        // passed, null included.
        emptyTv.setVisibility(events == null || events.isEmpty() ? View.VISIBLE : View.GONE);
        eventListView.setAdapter(new EventAdapter(events, activity, eventClickListener, matchId));
    }

    /**
     * Built together with the window, so it exists before setData hands it to the adapter. It
     * reads the fields at tap time, so it uses the values from the latest setData. The edit window
     * is shown before its setData because that method fills views found in its onCreate.
     */
    private EventCommitListener eventClickListener = new EventCommitListener() {
        @Override
        public void onEventCommitted(EventCommitResponse response) {
            cancel();
            EventEditWindow window = new EventEditWindow(activity);
            window.show();
            window.setData(response, matchId, recordListener, mDetailData, previewListener);
            window.resetWidth();
        }
    };
}
