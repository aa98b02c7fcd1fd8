/*
 * Lists color names as text rows inside a ColorPopWindow. Tapping a row hands that row's index, as
 * a string, and its color name to the PairCallback, then closes the popup. The constructor stores
 * only the list and the context. setData must supply the listener and the popup before any row is
 * tapped, because the click handler calls both.
 */
package com.ralvador.sport.match.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.MatchHeaderBaseBinding;
import com.ralvador.sport.match.record.view.window.ColorPopWindow;
import com.ralvador.sport.match.callback2.PairCallback;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter {

    private List<String> colors;
    private Context context;
    private PairCallback listener;
    private ColorPopWindow popWindow;

    public ColorAdapter(List<String> colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    /**
     * Replaces the list without calling any notify method, so a caller that changes data already
     * on screen must trigger the refresh itself.
     */
    public void setData(List<String> colors, PairCallback listener, ColorPopWindow popWindow) {
        this.colors = colors;
        this.listener = listener;
        this.popWindow = popWindow;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any colors are loaded.
        if (colors == null || colors.isEmpty()) {
            return 0;
        }
        return colors.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;

        viewHolder.bind(colors.get(position));
        // A new click listener is set on every bind and captures the position at bind time, so a
        // tap reports the row index this holder showed when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    // The index is passed as text, e.g. the fourth row reports "3" along with its
                    // color name; the popup is dismissed only after the listener returns.
                    listener.onPairResult(String.valueOf(position), colors.get(position));
                } else {
                    listener.onPairResult(String.valueOf(position), colors.get(position));
                }
                popWindow.dismiss();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(context).inflate(R.layout.match_color_item_layout, parent, false));
    }


    public class ColorViewHolder extends RecyclerView.ViewHolder {
        private MatchHeaderBaseBinding binding;

        public ColorViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final String color) {
            binding.titleTv.setText(color);
        }

    }
}
