/*
 * Shows a paged, pull-to-refresh list of matches for one type. setupView starts the first load and
 * observes two LiveData streams: getMatchesByType replaces the whole list, and getMatchesByUrl
 * appends the next page. Each response's next link is kept in nextUrl. loadMore uses it when
 * scrolling stops at the last row, while isLoadingMore allows one page request at a time. The
 * fragment is registered with EventBus from onCreate to onDestroy, and each subscribed event
 * reloads the first page.
 */
package com.ralvador.sport.match.list.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.view.BaseFragment;
import com.ralvador.sport.base.event.CloseLiveEvent;
import com.ralvador.sport.base.event.LiveFinishEvent;
import com.ralvador.sport.base.event.MatchLiveEndEvent;
import com.ralvador.sport.base.event.RefreshEvent;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.RefreshListBaseBinding;
import com.ralvador.sport.match.list.adapter.MatchListAdapter;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.list.model.MatchListResponse;
import com.ralvador.sport.match.viewmodel.MatchListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchListFragment extends BaseFragment {

    /**
     * Set by the constructor or restored from the arguments in onCreate, and passed to every
     * first-page load.
     */
    private int mType;
    private Context mContext;
    private View mParentView;
    private MatchListViewModel viewModel;

    private RefreshListBaseBinding mBinding;
    private LinearLayoutManager mLayoutManager;
    private MatchListAdapter matchListAdapter;

    /**
     * Link to the next page from the latest non-empty response; empty or null means there are no
     * more pages.
     */
    private String nextUrl;

    /**
     * Set when a page request starts and cleared by the url observer. It keeps repeated scroll
     * stops from sending the same request twice.
     */
    private boolean isLoadingMore;

    /**
     * The fragment owns this list and hands it to the adapter. A first-page response clears and
     * refills it, and a next-page response appends to it.
     */
    private List<MatchListEntity> matchListEntityList = new ArrayList<>();

    public MatchListFragment() {
    }

    /**
     * The no-arg constructor leaves mType at 0 unless the arguments carry the type.
     */
    public MatchListFragment(int type) {
        mType = type;
        // kept in the arguments too, so a fragment the system re-creates keeps its tab type
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.match_list_fragment, container, false);
        mParentView = mBinding.getRoot();
        return mParentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        viewModel = new MatchListViewModel();
        setupView();
    }

    private void loadMore() {
        // Returns at once while a page request is still in flight.
        if (isLoadingMore) {
            return;
        }
        // With no next link the bar is hidden and nothing is requested, so isLoadingMore stays
        // false.
        if (TextUtils.isEmpty(nextUrl)) {
            mBinding.loadMoreBar.setVisibility(View.GONE);
        } else {
            mBinding.loadMoreBar.setVisibility(View.VISIBLE);
            isLoadingMore = true;
            viewModel.loadMatchesByUrl(nextUrl);
        }
    }

    private void refresh() {
        viewModel.loadMatchesByType(mType);
        // The spinner is forced off after 3000 ms even if no response arrives. The type observer
        // also turns it off as soon as data comes back.
        mBinding.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.refreshLayout.setRefreshing(false);
            }
        }, 3000);
    }

    private void setupView() {
        viewModel.loadMatchesByType(mType);
        viewModel.getMatchesByType().observe(this, new Observer<MatchListResponse>() {
            @Override
            public void onChanged(MatchListResponse matchListResponse) {
                if (matchListResponse != null && matchListResponse.list != null && !matchListResponse.list.isEmpty()) {
                    nextUrl = matchListResponse.next;
                    // Clearing before addAll makes a refresh or event reload replace the rows
                    // rather than append duplicates.
                    matchListEntityList.clear();
                    matchListEntityList.addAll(matchListResponse.list);
                    mBinding.myMatchList.setVisibility(View.VISIBLE);
                    mBinding.createLayout.setVisibility(View.GONE);
                    matchListAdapter.setMatches(matchListEntityList);
                    matchListAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty first page swaps the list for the create-match layout.
                    mBinding.myMatchList.setVisibility(View.GONE);
                    mBinding.createLayout.setVisibility(View.VISIBLE);
                }
                mBinding.refreshLayout.setRefreshing(false);
            }
        });

        viewModel.getMatchesByUrl().observe(this, new Observer<MatchListResponse>() {
            @Override
            public void onChanged(MatchListResponse matchListResponse) {
                if (matchListResponse != null && matchListResponse.list != null && !matchListResponse.list.isEmpty()) {
                    nextUrl = matchListResponse.next;
                    // Appends to the same list the adapter already holds, then redraws all rows.
                    matchListEntityList.addAll(matchListResponse.list);
                    matchListAdapter.setMatches(matchListEntityList);
                    matchListAdapter.notifyDataSetChanged();
                }
                // The flag and bar are reset even when the page is empty or null, so one failed
                // page does not block later loads.
                isLoadingMore = false;
                mBinding.loadMoreBar.setVisibility(View.GONE);
            }
        });

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mBinding.myMatchList.setLayoutManager(mLayoutManager);
        // The observers above use matchListAdapter, which is only set here. LiveData only delivers
        // once the fragment is started, which is after this method returns.
        matchListAdapter = new MatchListAdapter(null, mContext);
        mBinding.myMatchList.setAdapter(matchListAdapter);

        mBinding.createMatchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/match/create").navigation();
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Load the next page once scrolling stops at the last item
        mBinding.myMatchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Despite its name, this holds the last visible position. For example, with 20
                    // rows and row 19 visible, 20 == 19 + 1 and loadMore runs. An empty list gives
                    // -1 and 0, which also matches, and loadMore then just hides the bar when
                    // nextUrl is empty.
                    int visibleItemCount = mLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = matchListAdapter.getItemCount();
                    if (totalItemCount == visibleItemCount + 1) {
                        loadMore();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The arguments take priority over the constructor value; if the key is missing,
            // getInt returns the current mType.
            mType = getArguments().getInt("type", mType);
        }
        // Registration spans onCreate to onDestroy, so events are received even while the fragment
        // is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the hosting activity to portrait each time this fragment resumes. The setting
        // stays on the activity after the fragment leaves.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it. The reload
     * goes through the type observer, which replaces the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        viewModel.loadMatchesByType(mType);
    }

    // The end of a broadcast reloads the list the same way.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseLiveEvent event) {
        viewModel.loadMatchesByType(mType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveFinishEvent event) {
        viewModel.loadMatchesByType(mType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchLiveEndEvent event) {
        viewModel.loadMatchesByType(mType);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event handler runs on a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
