/*
 * Lists highlight clips as rows of a cover image and title, and leaves a single row marked after
 * each click. The selection lives in each HighlightsResponse's isSelect flag, which binding reads
 * to pick the background and text color. A row click reports the clip's url through
 * HighlightSelectListener, clears the flag on every item, sets it on the clicked one and rebinds
 * the previously marked row so its styling follows the model.
 */
package com.ralvador.sport.match.highlight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.detail.model.HighlightsResponse;
import com.ralvador.sport.match.highlight.listener.HighlightSelectListener;

import java.util.List;

public class HighlightAdapter extends RecyclerView.Adapter {
    private List<HighlightsResponse> highlights;
    private Context context;
    /**
     * Adapter position of the row last marked by a click. It starts at 0 whichever item the data
     * flags as selected, and it is used only to rebind that row when another row is clicked.
     */
    private int selectedPosition = 0;
    private HighlightSelectListener listener;

    public HighlightAdapter(List<HighlightsResponse> list, Context context, HighlightSelectListener mListener){
        this.highlights = list;
        this.context = context;
        this.listener = mListener;
    }

    /**
     * Swaps the backing list without any notify call, so the caller must refresh the adapter
     * itself for the new items to appear.
     */
    public void setHighlights(List<HighlightsResponse> highlights) {
        this.highlights = highlights;
    }

    @Override
    public int getItemCount() {
        if (highlights == null || highlights.isEmpty()){
            return 0;
        }
        return highlights.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HighlightViewHolder viewHolder = (HighlightViewHolder)holder;
        HighlightsResponse item = highlights.get(position);
        // A null entry returns before binding, so the recycled row keeps showing whatever it was
        // last bound to.
        if (item == null){
            return;
        }
        viewHolder.bindItem(viewHolder, item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HighlightViewHolder(LayoutInflater.from(context).inflate(R.layout.match_list_item_highlight, null));
    }

    public class HighlightViewHolder extends RecyclerView.ViewHolder{
        private UnifyImageView cover;
        private TextView descView;
        private LinearLayout bgLayout;


        public HighlightViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.highlight_icon);
            descView = itemView.findViewById(R.id.highlight_desc);
            bgLayout = itemView.findViewById(R.id.highlight_select_bg);
        }

        public void bindItem( HighlightViewHolder holder, HighlightsResponse item, int position){
            cover.setImageURI(item.cover);
            descView.setText(item.title);
            // Both branches set the background and the color, so a recycled row never keeps
            // another item's selected styling.
            if (item.isSelect){
                bgLayout.setBackgroundResource(R.drawable.match_clothes_selected);
                descView.setTextColor(context.getResources().getColor(R.color.lib_color_font1));
            }else {
                bgLayout.setBackgroundResource(0);
                descView.setTextColor(context.getResources().getColor(R.color.lib_color_font3));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUrlSelected(item.url);

                    // Every model is cleared first so that the later rebind of the old row reads
                    // isSelect as false and draws it unselected.
                    for (int i = 0; i < highlights.size(); i++){
                        HighlightsResponse model = highlights.get(i);
                        if (model !=null){
                            model.isSelect = false;
                        }
                    }
                    item.isSelect = true;
                    // The clicked row is restyled directly here rather than through a rebind.
                    bgLayout.setBackgroundResource(R.drawable.match_clothes_selected);
                    descView.setTextColor(context.getResources().getColor(R.color.lib_color_font1));
                    // Rebinds the old row before the field moves. With row 0 marked and row 3
                    // tapped, row 0 redraws unselected and selectedPosition becomes 3; tapping the
                    // same row twice just rebinds it as selected.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                }
            });
        }
    }
}
