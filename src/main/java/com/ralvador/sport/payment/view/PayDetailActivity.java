/*
 * Screen reached through the router path "/payment/detail" that shows a purchase summary: total,
 * used and unused counts in the header and the purchase rows in a vertical list. onCreate starts
 * the fetch on a new BuyDetailViewModel and builds the list; onResume attaches the observer that
 * fills both once data arrives.
 */
package com.ralvador.sport.payment.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.payment.R;
import com.ralvador.sport.payment.binding.ActivityDetailBinding;
import com.ralvador.sport.payment.buylist.BuyListAdapter;
import com.ralvador.sport.payment.model.BuyDetailResponse;
import com.ralvador.sport.payment.viewmodel.BuyDetailViewModel;

@Route(path = "/payment/detail")
public class PayDetailActivity extends BaseActivity {

    private ActivityDetailBinding binding;
    private BuyDetailViewModel viewModel;
    private BuyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.payment_activity_detail);
        StatusBarHelper.setupStatusBar(this);
        // The view model is created directly, not through a lifecycle-scoped provider, so each
        // onCreate, including after recreation, fetches again.
        viewModel = new BuyDetailViewModel();
        viewModel.fetchBuyDetail();
        setupView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing earlier observers first stops repeated onResume calls from stacking duplicate
        // observers that would each refresh the list.
        viewModel.getBuyDetail().removeObservers(this);
        viewModel.getBuyDetail().observe(this, new Observer<BuyDetailResponse>() {
            @Override
            public void onChanged(BuyDetailResponse response) {
                // A null response is ignored, so the header and list keep their previous contents.
                if(response != null){
                    adapter.setModels(response.list);
                    adapter.notifyDataSetChanged();
                    setTitleView(response);
                }
            }
        });
    }

    private void setTitleView(BuyDetailResponse response){
        binding.totalCountText.setText(response.total_buy_count);
        binding.haveUsedText.setText(response.have_used_count);
        binding.notUsedText.setText(response.not_use_count);
    }

    private void setupView(){
        LinearLayoutManager manager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        binding.buyList.setLayoutManager(manager);
        // The adapter starts with no models; rows appear only when the observer calls setModels.
        adapter = new BuyListAdapter(null,this);
        binding.buyList.setAdapter(adapter);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
