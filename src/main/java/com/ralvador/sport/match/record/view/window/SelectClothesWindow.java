/*
 * Side window that lists clothes choices in a four-column grid under a home or away heading.
 * setData builds a ClothesAdapter with the caller's IndexedCallback, so choices reach the caller
 * through the adapter, not through this window. The window itself only closes: the empty area
 * cancels it and the confirm text dismisses it. setData uses views found in onCreate, so it
 * belongs after the window is shown.
 */
package com.ralvador.sport.match.record.view.window;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.adapter2.ClothesAdapter;
import com.ralvador.sport.match.callback2.IndexedCallback;

public class SelectClothesWindow extends BaseRightWindow implements View.OnClickListener {

    private View empty_view;
    private RecyclerView select_clothes_list;
    private TextView team_select_clothes_tv;
    private TextView sure_select_tv;

    private ClothesAdapter adapter;
    private String mType;
    private int mPosition = 0;
    private IndexedCallback listener;
    private Context mContext;

    public SelectClothesWindow(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Neither branch reads a selection; the adapter has already reported it through the callback.
     */
    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.empty_view) {
            cancel();

        } else if (i == R.id.sure_select_tv) {
            dismiss();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_select_clothes_layout);

        empty_view = findViewById(R.id.empty_view);
        select_clothes_list = findViewById(R.id.select_clothes_list);
        team_select_clothes_tv = findViewById(R.id.team_select_clothes_tv);
        sure_select_tv = findViewById(R.id.sure_select_tv);

        empty_view.setOnClickListener(this);
        sure_select_tv.setOnClickListener(this);
    }

    /**
     * Each call builds a new adapter, replacing the grid's contents. A type of "home" gives the
     * home heading; any other value, including null, gives the away heading, since
     * TextUtils.equals accepts null.
     */
    public void setData(String type, IndexedCallback indexedCallback) {
        mType = type;
        listener = indexedCallback;
        adapter = new ClothesAdapter(mContext, listener, mType);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        select_clothes_list.setLayoutManager(manager);
        select_clothes_list.setAdapter(adapter);
        if (TextUtils.equals(type, "home")) {
            team_select_clothes_tv.setText(mContext.getString(R.string.home_select_clothes));
        } else {
            team_select_clothes_tv.setText(mContext.getString(R.string.away_select_clothes));
        }
    }
}
