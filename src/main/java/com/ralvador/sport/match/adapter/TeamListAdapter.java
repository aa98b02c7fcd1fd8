/*
 * Displays a plain list of teams, using showLogo for each icon, and reports a tapped team to the
 * listener. It keeps no selection state and has no placeholder, so a null or empty list shows no
 * rows. The list is fixed at construction, with no setter, so any update must change that same
 * list object and then call a notify method.
 */
package com.ralvador.sport.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.AbstractTeamItemBinding;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.callback.TeamSelectListener;

import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter{
    private Context context;
    private TeamSelectListener listener;
    private List<TeamEntity> teams;

    public TeamListAdapter(Context context, TeamSelectListener listener, List<TeamEntity> list){
        this.context = context;
        this.listener = listener;
        teams = list;
    }
    @Override
    public int getItemCount(){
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
        TeamViewHolder viewHolder = (TeamViewHolder)holder;
        // bind receives its own holder so it can attach the click handler to that row's itemView.
        viewHolder.bind(position, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new TeamViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.match_item_input_team, parent, false)
        );
    }
    public class TeamViewHolder extends RecyclerView.ViewHolder {
        private AbstractTeamItemBinding binding;
        public TeamViewHolder(View itemView) {
            super(itemView);
            binding = (AbstractTeamItemBinding)DataBindingUtil.bind(itemView);
        }
        public void bind(final int position, TeamViewHolder holder) {
            // A null entry leaves the row showing whatever it was last bound with, since nothing
            // is reset before returning.
            final TeamEntity entity = teams.get(position);
            if (entity == null) {
                return;
            }
            binding.teamIcon.setImageURI(entity.showLogo);
            binding.teamName.setText(entity.name);
            // the last row has no divider below it
            if (position == teams.size() - 1) {
                binding.divider.setVisibility(View.GONE);
            }else{
                // This restores the divider on a reused holder that last showed the final row.
                binding.divider.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All rows are redrawn before the listener runs, though this handler changes
                    // no bound data.
                    TeamListAdapter.this.notifyDataSetChanged();
                    // The team is looked up again by the position captured at bind, so it matches
                    // entity unless the list changed since.
                    TeamListAdapter.this.listener.onTeamSelected(teams.get(position));
                }
            });
        }
    }
}
