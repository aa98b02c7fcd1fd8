/*
 * PopupWindow that inflates a vertical colour list and lets the caller fill it through setData,
 * which also hands the popup to the adapter.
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
import com.ralvador.sport.match.adapter2.ColorAdapter;
import com.ralvador.sport.match.callback2.PairCallback;

import java.util.List;

/**
 * Drop-down listing the card colours under an anchor view; a pick closes it.
 */
public class ColorPopWindow extends PopupWindow {

    private ColorAdapter colorAdapter;

    public ColorPopWindow(Activity context) {
        super(context);
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.match_color_popview, null, false);
        setContentView(contentView);

        RecyclerView colorListView = contentView.findViewById(R.id.color_list);
        // The adapter starts with no data, so nothing shows until setData is called.
        colorAdapter = new ColorAdapter(null, context);
        colorListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        colorListView.setAdapter(colorAdapter);

        // Outside-touchable and focusable with a transparent background drawable, so a tap outside
        // or the back key closes it.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.match_goal_window_anim_style);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
    }

    public void setData(List<String> colors, PairCallback listener) {
        // The popup itself goes to the adapter along with the callback, and the whole list is
        // redrawn after each call.
        colorAdapter.setData(colors, listener, this);
        colorAdapter.notifyDataSetChanged();
    }
}
