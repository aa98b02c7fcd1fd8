/*
 * Activity at router path /match/search that searches teams by keyword and returns the one the
 * user picks. The editor's search action sends the typed text to startSearchRequest, which
 * requests the search URL through Perseus and, on success, passes the keyword and the returned
 * team list to SearchResultAdapter. Picking a row calls teamListener, which puts the team in the
 * result intent under "team" with CreateMatchActivity.RESULT_OTHER_TEAM and finishes. onCreate
 * must inflate the binding before initView, which reads its views.
 */
package com.ralvador.sport.match.create.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.SearchBaseBinding;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.adapter.SearchResultAdapter;
import com.ralvador.sport.match.callback.TeamSelectListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route(path = "/match/search")
public class SearchTeamActivity extends BaseActivity {
    private SearchBaseBinding binding;
    private SearchResultAdapter searchTeamAdapter;
    /**
     * A null team is ignored, so the screen stays open and no result is set.
     */
    private TeamSelectListener teamListener = new TeamSelectListener() {
        @Override
        public void onTeamSelected(TeamEntity team) {
            if (team == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("team", team);
            setResult(CreateMatchActivity.RESULT_OTHER_TEAM, intent);
            finish();
        }
    };

    private void initView() {
        // The adapter is created in onCreate, before any search can run, because onSuccess uses it
        // without a check.
        searchTeamAdapter = new SearchResultAdapter(this, teamListener, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.searchResultList.setLayoutManager(layoutManager);
        binding.searchResultList.setAdapter(searchTeamAdapter);
        binding.searchEdit.setOnEditorActionListener(new SearchActionListener());
        binding.searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void startSearchRequest(String keywords) {
        // Uri.encode percent-encodes the keyword so spaces and reserved characters stay inside the
        // query value; for example, "red fc" becomes "red%20fc".
        String url = ApiUrls.host + ApiUrls.searchTeamUrl + "/?serach=" + Uri.encode(keywords);
        // The anonymous TypeReference subclass captures the full generic type
        // ResponseWrapper<List<TeamEntity>>, which a plain class literal cannot carry.
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<List<TeamEntity>>>(new TypeReference<ResponseWrapper<List<TeamEntity>>>() {}) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<List<TeamEntity>>> response) {
                super.onFailure(response);
                ToastHelper.show("");
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<List<TeamEntity>>> response) {
                super.onSuccess(response);
                // A missing response or body shows a toast and returns before the adapter is
                // touched, so the previous results stay on screen.
                if (response == null || response.getBody() == null) {
                    ToastHelper.show("");
                    return;
                }
                ResponseWrapper<List<TeamEntity>> wrapper = response.getBody();
                List<TeamEntity> teams = wrapper.data;
                // keywords is captured from the enclosing call, so each response is paired with
                // the text that started it. notifyDataSetChanged then redraws every row because
                // the whole list is replaced.
                searchTeamAdapter.setKeyword(keywords);
                searchTeamAdapter.setTeams(teams);
                searchTeamAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both inflates the layout and returns the binding whose
        // fields initView uses.
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_search_team);
        StatusBarHelper.setTranslucentStatusBar(SearchTeamActivity.this);
        initView();
    }

    private class SearchActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME search action starts a request; other actions such as done or next do
            // nothing here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearchRequest(v.getText().toString());
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
    }
}
