/*
 * Drop-down popup that lists team labels in a vertical RecyclerView. setData hands the labels, the
 * ValueChangeCallback and this popup to TeamSelectAdapter, which reports the pick. It is focusable
 * and outside-touchable with a background set, so a tap outside closes it.
 */
package com.ralvador.sport.match.record.view.window;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.adapter2.TeamSelectAdapter;
import com.ralvador.sport.match.callback2.ValueChangeCallback;

import java.util.List;

public class TeamPopWindow extends PopupWindow {

    private Activity mContext;
    private TeamSelectAdapter teamAdapter;
    private RecyclerView teamListView;

    public TeamPopWindow(Activity context) {
        super(context);
        mContext = context;
        // Content is built in the constructor, so setData can fill the list before showAsDropDown.
        View contentView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.match_team_popview, null, false);
        setContentView(contentView);

        teamListView = contentView.findViewById(R.id.team_list);
        // The adapter starts with no list until setData supplies one.
        teamAdapter = new TeamSelectAdapter(null, mContext);
        teamListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        teamListView.setAdapter(teamAdapter);

        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.match_goal_window_anim_style);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
    }

    public void setData(List<String> list, ValueChangeCallback listener) {
        // A null or empty list returns without touching the adapter, so the popup shows no rows.
        if (list == null || list.isEmpty()) return;
        teamAdapter.setData(list, listener, this);
        teamAdapter.notifyDataSetChanged();
    }
}
