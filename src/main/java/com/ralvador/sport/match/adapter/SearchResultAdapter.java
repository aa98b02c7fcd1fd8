/*
 * Shows team search results in a RecyclerView, or a single placeholder row when the result list is
 * empty but not null. getItemCount reports one row for an empty list, and getItemViewType asks
 * getTeam, which returns null for any position outside the list, so that row gets the placeholder
 * type. Tapping a result marks it and reports that team to the listener. Tapping the placeholder
 * sends the current keyword to a team endpoint and reports the team the server returns. setTeams
 * and setKeyword only replace fields and never notify the adapter, so the caller must do that
 * after changing the list.
 */
package com.ralvador.sport.match.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.CreateTeamBaseBinding;
import com.ralvador.sport.match.binding.TeamSearchBaseBinding;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.callback.TeamSelectListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchResultAdapter extends RecyclerView.Adapter{
    private Context context;
    private TeamSelectListener listener;
    private List<TeamEntity> teams;
    // view type of the placeholder row shown when the result list is empty
    private int emptyViewType = 100;
    // the searched keyword, the name of a temporary team created from the empty row
    private String keyword = "";

    public SearchResultAdapter(Context context, TeamSelectListener listener, List<TeamEntity> list){
        this.context = context;
        this.listener = listener;
        teams = list;
    }
    public TeamEntity getTeam(int position){
        // Rejects positions past the end or below zero. For example, with three teams, position 3
        // fails because 2 < 3, and with an empty list, position 0 fails because -1 < 0, which is
        // how the placeholder row is detected.
        if(teams == null || teams.size() - 1 < position || position < 0){
            return null;
        }
        return  teams.get(position);
    }
    public void setTeams(List<TeamEntity> list){
        teams = list;
    }
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
    @Override
    public int getItemCount(){
        // A null list gives no rows at all, while an empty list gives exactly one row, the
        // placeholder.
        if(teams == null){
            return 0;
        } else if(teams.isEmpty()){
            return 1;
        }else{
            return teams.size();
        }
    }
    @Override
    public int getItemViewType(int position){
        if(getTeam(position) == null){
            return emptyViewType;
        }
        // The base adapter returns 0 for every position, so all result rows share one type,
        // distinct from the placeholder's 100.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The casts depend on onCreateViewHolder having built the holder for this same view type.
        if(getItemViewType(position) == emptyViewType){
            EmptyViewHolder viewHolder = (EmptyViewHolder)holder;
            viewHolder.bindRetryClick();
        }else{
            SearchTeamViewHolder viewHolder = (SearchTeamViewHolder)holder;
            viewHolder.bind(position, viewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        if(viewType == emptyViewType){
            return new EmptyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.match_item_search_no_team, parent, false));
        }
        return new SearchTeamViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.match_item_search_team, parent, false)
        );
    }
    public class EmptyViewHolder extends RecyclerView.ViewHolder{
        private CreateTeamBaseBinding binding;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            binding = (CreateTeamBaseBinding)DataBindingUtil.bind(itemView);
        }
        public void fetchTeam(){
            // The keyword is percent-encoded with Uri.encode, so spaces or '&' in a search don't
            // split the query.
            String url = ApiUrls.host + ApiUrls.addTeamTypeUrl + "&name=" + Uri.encode(keyword);
            Perseus.Companion.request(url).execute(new TypeCallback<ResponseWrapper<TeamEntity>>(new TypeReference<ResponseWrapper<TeamEntity>>() {
            }) {
                @Override
                public void onFailure(@NotNull PerseusResponse<ResponseWrapper<TeamEntity>> response) {
                    super.onFailure(response);
                    ToastHelper.show("");
                }

                @Override
                public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<TeamEntity>> response) {
                    super.onSuccess(response);
                    // Only a body whose data is non-null counts as success; anything else shows
                    // the same toast as a failed request.
                    if (response != null && response.getBody() != null && response.getBody().data != null) {
                        TeamEntity resp = response.getBody().data;
                        listener.onTeamSelected(resp);
                    } else {
                        ToastHelper.show("");
                    }
                }
            });
        }
        public void bindRetryClick() {
            // The listener is replaced on every bind, and each tap starts a new request.
            binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchTeam();
                }
            });
        }
    }
    public class SearchTeamViewHolder extends RecyclerView.ViewHolder{
        private TeamSearchBaseBinding binding;
        public SearchTeamViewHolder(View itemView) {
            super(itemView);
            binding = (TeamSearchBaseBinding)DataBindingUtil.bind(itemView);
        }
        public void bind(final int position, SearchTeamViewHolder holder) {
            // Reading the list directly is fine here, because getItemViewType has already sent any
            // out-of-range position to the placeholder.
            final TeamEntity entity = teams.get(position);
            if (entity == null) {
                return;
            }
            binding.teamIcon.setImageURI(entity.logo);
            binding.teamName.setText(entity.name);
            binding.teamOwner.setText(entity.owner);
            // The click handler captures the entity found at bind time; a recycled view gets a new
            // handler when it is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is only made visible here, and bind never hides it again.
                    binding.otherSelectedIcon.setVisibility(View.VISIBLE);
                    SearchResultAdapter.this.listener.onTeamSelected(entity);
                }
            });
        }

    }
}
