/*
 * Lists teams as numbered rows with a logo and a name, bound through a data-binding class. Each
 * bind writes the row's 1-based place into the team's titleName before showing it. Tapping the row
 * opens the team edit page with the team attached, and tapping the delete icon shows that place in
 * a toast.
 */
package com.ralvador.sport.match.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.AbstractTeamAddItemBinding;
import com.ralvador.sport.match.create.model.TeamEntity;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter {
    private List<TeamEntity> teams;
    private Context context;

    public TeamAdapter(Context context, List<TeamEntity> teamList){
        this.context = context;
        this.teams = teamList;
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the adapter.
     */
    public void setTeams(List<TeamEntity> teams) {
        this.teams = teams;
    }

    @Override
    public int getItemCount() {
        if (teams == null || teams.isEmpty()){
            return 0;
        }
        return teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the list has been emptied or set to null.
        if (teams == null || teams.isEmpty()){
            return;
        }
        TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
        teamViewHolder.bindItem(position, teamViewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamViewHolder(LayoutInflater.from(context).inflate(R.layout.match_item_manage_team, null));
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder{
        private AbstractTeamAddItemBinding binding;

        public TeamViewHolder(View itemView) {
            super(itemView);
            binding = (AbstractTeamAddItemBinding)DataBindingUtil.bind(itemView);
        }

        public void bindItem(int position, TeamViewHolder holder){
            TeamEntity entity = teams.get(position);
            if (entity == null){
                return;
            }
            // The place is stored on the entity itself, so position 0 writes 1, and the value
            // follows whatever position the team was last bound at.
            entity.titleName = (position+1) + "";
            binding.teamPlaceText.setText(entity.titleName);
            binding.teamLogo.setImageURI(entity.logo);
            binding.teamNameText.setText(entity.name);
            // Both listeners are reset on every bind so a recycled row acts on the team it now
            // shows, not a previous one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入编辑界面
                    ARouter.getInstance().build("/match/edit/myTeam").withParcelable("myTeamEntity", entity).navigation();
                }
            });
            binding.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete icon shows only the place number in a toast.
                    ToastHelper.show( entity.titleName + "");
                }
            });
        }
    }
}
