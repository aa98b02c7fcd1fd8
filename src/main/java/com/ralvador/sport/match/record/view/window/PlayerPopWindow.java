/*
 * Drop-down of players backed by a RecyclerView with a PlayerSelectAdapter. The constructor
 * inflates the list, attaches an adapter with no data, and sets dismissal and animation. setData
 * then gives the adapter the players, the pick callback and this popup, and refreshes the list.
 * The callers shown call setData before showAsDropDown.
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
import com.ralvador.sport.match.adapter2.PlayerSelectAdapter;
import com.ralvador.sport.match.callback2.PlayerCallback;
import com.ralvador.sport.match.detail.model.PlayerModel;

import java.util.List;

/**
 * Drop-down listing one team's players under an anchor view; a pick closes it.
 */
public class PlayerPopWindow extends PopupWindow {

    private PlayerSelectAdapter playerAdapter;

    public PlayerPopWindow(Activity context) {
        super(context);
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.match_player_popview, null, false);
        setContentView(contentView);

        RecyclerView playerListView = contentView.findViewById(R.id.player_name_list);
        playerAdapter = new PlayerSelectAdapter(null, context);
        playerListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        playerListView.setAdapter(playerAdapter);

        // Together with the non-null background set below, this lets a tap outside close the
        // drop-down. Being focusable lets it receive the back key.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.match_goal_window_anim_style);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
    }

    /**
     * A null list leaves the drop-down empty.
     */
    public void setData(List<PlayerModel> players, PlayerCallback listener) {
        // The popup itself goes to the adapter along with the callback. notifyDataSetChanged then
        // redraws the rows for the new list.
        playerAdapter.setData(players, listener, this);
        playerAdapter.notifyDataSetChanged();
    }
}
