/*
 * RecyclerView adapter that shows one purchase record per row. onCreateViewHolder inflates
 * payment_item_buy_list, and BuyListViewHolder attaches an ItemBuyListBinding to it and fills each
 * row from a BuyListModel. The inner holder reads the adapter's models list to tell whether a row
 * is first or last. setModels swaps the list without calling any notify method, so redrawing is
 * left to the caller.
 */
package com.ralvador.sport.payment.buylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.payment.R;
import com.ralvador.sport.payment.binding.ItemBuyListBinding;
import com.ralvador.sport.payment.model.BuyListModel;

import java.util.List;

public class BuyListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<BuyListModel> models;

    public BuyListAdapter(List<BuyListModel> models, Context context) {

        this.models = models;
        this.context = context;
    }

    public void setModels(List<BuyListModel> models) {

        this.models = models;
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows, so onBindViewHolder never runs against a null list.
        return null == models || models.isEmpty() ? 0 : models.size();
    }

    @Override
    public int getItemViewType(int position) {

        // This returns the default 0, so every row shares one view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates BuyListViewHolder instances.
        BuyListAdapter.BuyListViewHolder buyListViewHolder = (BuyListAdapter.BuyListViewHolder) holder;
        BuyListModel buyListModel = models.get(position);
        // A null entry returns early, so a recycled row keeps whatever it showed before.
        if (null == buyListModel) {
            return;
        }
        buyListViewHolder.bind(buyListModel, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        View listView = LayoutInflater.from(context).
                inflate(R.layout.payment_item_buy_list, parent, false);

        return new BuyListAdapter.BuyListViewHolder(listView);
    }

    public class BuyListViewHolder extends RecyclerView.ViewHolder {

        private ItemBuyListBinding binding;

        public BuyListViewHolder(@NonNull View itemView) {
            super(itemView);
            // DataBindingUtil.bind goes through DataBinderMapperImpl. The inflated root carries
            // the payment_item_buy_list tag, so an ItemBuyListBindingImpl comes back.
            binding = (ItemBuyListBinding) DataBindingUtil.bind(itemView);
        }

        public void bind(BuyListModel model, int position) {

            // For example, buy_count 3 and money 25 display as "购买3次" and "¥25".
            binding.buyCountText.setText("购买" + model.buy_count + "次");
            binding.buyMoneyText.setText("¥" + model.money);
            binding.buyTimeText.setText(model.time);

            // The footer text shows only on the last row of a list with at least 10 items. With 12
            // items, position 11 shows lastDescText and hides the divider; with 9 items, no row
            // shows it. Both branches set both views because rows are recycled.
            if (models.size() >= 10 && position == models.size() - 1) {
                binding.lastDescText.setVisibility(View.VISIBLE);
                binding.buyListDivider.setVisibility(View.GONE);
            } else {
                binding.lastDescText.setVisibility(View.GONE);
                binding.buyListDivider.setVisibility(View.VISIBLE);
            }

            // The head divider appears only above the first row.
            if (position == 0) {
                binding.headDivider.setVisibility(View.VISIBLE);
            } else {
                binding.headDivider.setVisibility(View.GONE);
            }

        }
    }
}
