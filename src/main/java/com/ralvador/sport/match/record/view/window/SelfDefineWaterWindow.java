/*
 * Side window for choosing business logo images to overlay and the interval between them. setData
 * turns the detail's business_logo_list URLs into WaterModel rows for a horizontal adapter.
 * Preview and confirm both send the selected URLs and the interval to the MatchRecordView
 * listener, passing false for preview and true for confirm; only confirm closes the window. The
 * interval starts at 20 and is replaced by the typed number when confirming.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.detail.model.WaterModel;
import com.ralvador.sport.match.callback2.MatchRecordView;
import com.ralvador.sport.match.highlight.adapter.WaterAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelfDefineWaterWindow extends BaseRightWindow implements View.OnClickListener{

    private View empty_view;
    private RecyclerView water_list;
    private Button water_sure_btn;
    private EditText interval_time_edt;
    private TextView previewTv;

    private WaterAdapter waterListAdapter;

    /**
     * Rows appended by setWaterList; the confirm branch replaces it with the adapter's list so
     * selections made in the rows count.
     */
    private List<WaterModel> waterModelList = new ArrayList<>();

    private DetailResponse mDetailData;
    private String matchId;

    private MatchRecordView openPreviewListener;//打开赛况预览

    private Activity activity;
    /**
     * Changed only in the confirm branch, so a preview before any confirm sends 20 whatever the
     * text field holds.
     */
    private int intervalTime = 20;

    public SelfDefineWaterWindow(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * Keeps, in order, the URLs of rows that are non-null, selected and have a non-empty url; with
     * three rows where the second is unselected, two URLs come back. Null or empty input gives an
     * empty list, not null.
     */
    private List<String> getWaterList(List<WaterModel> models) {
        List<String> waterUrlList = new ArrayList<>();
        if (models == null || models.isEmpty()) {
            return waterUrlList;
        }

        for (int i = 0; i < models.size(); i++) {
            WaterModel waterModel = models.get(i);
            if (waterModel != null && waterModel.isSelected && !TextUtils.isEmpty(waterModel.url)) {
                waterUrlList.add(waterModel.url);
            }
        }
        return waterUrlList;
    }

    /**
     * Appends one WaterModel per URL to waterModelList and hands the whole list to the adapter, so
     * it needs waterListAdapter from onCreate.
     */
    private void setWaterList(List<String> waterList) {
        if (waterList == null || waterList.isEmpty()) {
            return;
        }

        for (int i = 0; i < waterList.size(); i++) {
            WaterModel model = new WaterModel();
            model.url = waterList.get(i);
            waterModelList.add(model);
        }
        waterListAdapter.setWaterModels(waterModelList);
        waterListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.empty_view) {
            cancel();

        } else if (i == R.id.water_sure_btn) {
            waterModelList = waterListAdapter.getWaterModels();
            // An empty field keeps the previous interval.
            String interval = interval_time_edt.getText().toString();
            if (!TextUtils.isEmpty(interval)) {
                intervalTime = Integer.parseInt(interval);
            }

            openPreviewListener.showBusinessLogo(true, intervalTime, getWaterList(waterModelList));
            cancel();

        } else if (i == R.id.preview_tv) {
            // Sends false and leaves the window open; the text field is not read here.
            openPreviewListener.showBusinessLogo(false, intervalTime, getWaterList(waterModelList));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_define_water_layout);

        empty_view = findViewById(R.id.empty_view);
        water_list = findViewById(R.id.water_list);
        water_sure_btn = findViewById(R.id.water_sure_btn);
        interval_time_edt = findViewById(R.id.interval_time_edt);
        previewTv = findViewById(R.id.preview_tv);

        empty_view.setOnClickListener(this);
        water_sure_btn.setOnClickListener(this);
        previewTv.setOnClickListener(this);

        // Logos scroll horizontally; the adapter starts with no data until setData fills it.
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        water_list.setLayoutManager(manager);
        waterListAdapter = new WaterAdapter(null, activity);
        water_list.setAdapter(waterListAdapter);
    }

    /**
     * The listener is stored before the early returns, so preview and confirm work even when there
     * are no logos; the list then stays empty.
     */
    public void setData(String id, DetailResponse detailData, MatchRecordView previewListener) {
        mDetailData = detailData;
        matchId = id;
        openPreviewListener = previewListener;
        if (mDetailData == null) {
            return;
        }

        List<String> waterList = mDetailData.business_logo_list;
        if (waterList == null || waterList.isEmpty()) {
            return;
        }
        setWaterList(waterList);

    }
}
