/*
 * Shows a list of images, each with a toggle icon, and lets any number of them be selected at
 * once. The selected state is stored in each WaterModel's isSelected flag, so the caller reads the
 * result back through getWaterModels after the user has tapped items. Binding draws the icon from
 * the flag, and a row click flips the flag and swaps the icon in place without notifying the
 * adapter.
 */
package com.ralvador.sport.match.highlight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.detail.model.WaterModel;

import java.util.List;

public class WaterAdapter extends RecyclerView.Adapter{
    private List<WaterModel> waterModels;
    private Context context;

    public WaterAdapter(List<WaterModel> list, Context context){
        this.waterModels = list;
        this.context = context;
    }

    /**
     * Returns the live list, including the isSelected flags changed by clicks.
     */
    public List<WaterModel> getWaterModels() {
        return waterModels;
    }

    /**
     * Replaces the list without notifying, so the caller has to refresh the adapter.
     */
    public void setWaterModels(List<WaterModel> waterModelList) {
        this.waterModels = waterModelList;
    }

    @Override
    public int getItemCount() {
        if (waterModels == null || waterModels.isEmpty()){
            return 0;
        }
        return waterModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WaterViewHolder hodler = (WaterViewHolder) holder;
        WaterModel item = waterModels.get(position);
        if (item == null){
            return;
        }
        hodler.bindItem(hodler, item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaterViewHolder(LayoutInflater.from(context).inflate(R.layout.match_water_item_layout, null));
    }

    public class WaterViewHolder extends RecyclerView.ViewHolder{
        private UnifyImageView image;
        private ImageView selectIcon;

        public WaterViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.water_iv);
            this.selectIcon = itemView.findViewById(R.id.water_select_iv);
        }

        public void bindItem(WaterViewHolder hodler, WaterModel item, int position){
            image.setImageURI(item.url);
            // The icon is set from the flag on every bind, so a recycled row does not keep another
            // item's state.
            selectIcon.setImageResource(item.isSelected ? R.drawable.match_water_selected : R.drawable.match_water_select);

            hodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap inverts only this item: a selected item becomes unselected and an
                    // unselected one becomes selected, while other items are untouched.
                    if (item.isSelected){
                        item.isSelected = false;
                        selectIcon.setImageResource(R.drawable.match_water_select);
                    }else {
                        item.isSelected = true;
                        selectIcon.setImageResource(R.drawable.match_water_selected);
                    }
                }
            });
        }
    }
}
