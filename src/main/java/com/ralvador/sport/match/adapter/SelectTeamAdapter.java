/*
 * Lists teams with a selection icon and keeps single selection through each TeamEntity's
 * isSelected flag. The list passed in holds the selection state, so whoever owns it sees the
 * changes. On a tap, every flag is cleared and the tapped one is set. Then all rows are redrawn
 * from the flags and the team is reported to the listener.
 */
package com.ralvador.sport.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.TeamSelectBaseBinding;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.callback.TeamSelectListener;

import java.util.List;

public class SelectTeamAdapter extends RecyclerView.Adapter {
    private Context context;
    private TeamSelectListener listener;
    private List<TeamEntity> teams;

    public SelectTeamAdapter(Context context, TeamSelectListener listener, List<TeamEntity> list){
        this.context = context;
        this.listener = listener;
        teams = list;
    }
    public void setTeams(List<TeamEntity> list){
        this.teams = list;
    }
    @Override
    public int getItemCount(){
        // Null and empty lists both give zero rows, so RecyclerView never binds a row in those
        // cases.
        if(teams == null || teams.isEmpty()){
            return 0;
        }
        return teams.size();
    }
    @Override
    public int getItemViewType(int position){
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        if(teams == null || teams.isEmpty()){
            return;
        }
        SelectTeamViewHolder viewHolder = (SelectTeamViewHolder)holder;
        viewHolder.bind(position, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // With a null parent, the inflated item root's layout_ attributes from XML are not
        // applied.
        return new SelectTeamViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.match_item_select_team, null)
        );
    }
    public class SelectTeamViewHolder extends RecyclerView.ViewHolder {
        private TeamSelectBaseBinding binding;

        public SelectTeamViewHolder(View itemView) {
            super(itemView);
            binding = (TeamSelectBaseBinding)DataBindingUtil.bind(itemView);
        }

        public void bind(final int position, SelectTeamViewHolder holder) {
            final TeamEntity entity = teams.get(position);
            if (entity == null) {
                return;
            }
            binding.teamIcon.setImageURI(entity.logo);
            binding.teamName.setText(entity.name);
            // The icon comes only from the flag, so after notifyDataSetChanged each row shows the
            // current selection.
            if(entity.isSelected){
                binding.selectedIcon.setImageResource(R.drawable.selected_team_icon);
            }else{
                binding.selectedIcon.setImageResource(R.drawable.not_select_team_icon);
            }

            // The last row hides its divider, and the else branch restores it, because holders are
            // reused at other positions.
            if(position == teams.size() - 1){
                binding.teamDivider.setVisibility(View.GONE);
            }else{
                binding.teamDivider.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single selection: clear all, then mark the clicked team
                    for(int i=0;i<teams.size();i++){
                        teams.get(i).isSelected = false;
                    }
                    // position is the one captured at bind. For example, tapping row 2 of four
                    // leaves indices 0, 1 and 3 false and sets index 2 true.
                    teams.get(position).isSelected = true;
                    binding.selectedIcon.setVisibility(View.VISIBLE);
                    // Rebinding every row switches the previously selected row back to
                    // not_select_team_icon.
                    SelectTeamAdapter.this.notifyDataSetChanged();
                    SelectTeamAdapter.this.listener.onTeamSelected(teams.get(position));
                }
            });
        }
    }
}
