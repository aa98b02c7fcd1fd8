/*
 * Shows one row per drawable in ClothesResources.clothesDrawables and lets the user pick exactly
 * one of them. The choice lives in the adapter's selected array, which is indexed by position and
 * shared by every view holder. bind reads that array to draw the highlight. A tap rewrites the
 * array, refreshes all rows, then reports the chosen index together with the match id through the
 * IndexedCallback.
 */
package com.ralvador.sport.match.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.ClothesResources;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.SelectItemBaseBinding;
import com.ralvador.sport.match.callback2.IndexedCallback;

public class ClothesAdapter extends RecyclerView.Adapter {
    /**
     * One flag per clothes drawable, all false at start, so no row is highlighted until the first
     * tap; its length matches the drawable array, which is also the item count.
     */
    private boolean[] selected = new boolean[ClothesResources.clothesDrawables.length];
    private Context context;
    private IndexedCallback listener;
    /**
     * Passed back unchanged with every selection so the listener can tell which match the choice
     * belongs to.
     */
    private String matchId;

    public ClothesAdapter(Context context, IndexedCallback listener, String matchId) {
        this.context = context;
        this.listener = listener;
        this.matchId = matchId;
    }

    @Override
    public int getItemCount() {
        return ClothesResources.clothesDrawables.length;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ClothesViewHolder viewHolder = (ClothesViewHolder) holder;
            viewHolder.bind(position, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClothesViewHolder(LayoutInflater.from(context).inflate(R.layout.match_item_select_clothes, null));
    }

    public class ClothesViewHolder extends RecyclerView.ViewHolder {

        private SelectItemBaseBinding binding;

        public ClothesViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Sets the icon and the highlight from the shared selected array; both branches set the
         * selected state and the visibility, because a recycled view keeps whatever the row it
         * last showed had set.
         */
        public void bind(final int position, ClothesViewHolder viewHolder) {
            binding.clothesIcon.setImageResource(ClothesResources.clothesDrawables[position]);
            if(selected[position]) {
                binding.itemLayout.setSelected(true);
                binding.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                binding.itemLayout.setSelected(false);
                binding.selectedIcon.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single selection: clear all, then mark this one
                    for(int i=0; i<selected.length; i++) {
                        selected[i] = false;
                    }
                    selected[position] = true;
                    // Highlights this row at once; notifyDataSetChanged then rebinds every row,
                    // which removes the highlight from the previous pick, e.g. tapping position 2
                    // after position 0 leaves only selected[2] true.
                    binding.itemLayout.setSelected(true);
                    binding.selectedIcon.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                    // Reports the index into clothesDrawables rather than a drawable id, so the
                    // receiver resolves it against the same array.
                    listener.onItemSelected(position, matchId);
                }
            });
        }
    }
}
