/*
 * Presents team names inside a TeamPopWindow and reports the tapped name through
 * ValueChangeCallback with a side key, then closes the popup. List order decides the key: index 0
 * is sent as "home" and every later index as "away". The listener and the popup arrive through
 * setData, not the constructor, so setData has to run before rows are tapped.
 */
package com.ralvador.sport.match.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.AbstractTeamNameBinding;
import com.ralvador.sport.match.record.view.window.TeamPopWindow;
import com.ralvador.sport.match.callback2.ValueChangeCallback;

import java.util.List;

public class TeamSelectAdapter extends RecyclerView.Adapter {

    private List<String> teams;
    private Context context;
    private ValueChangeCallback listener;
    private TeamPopWindow popWindow;

    public TeamSelectAdapter(List<String> teams, Context context) {
        this.teams = teams;
        this.context = context;
    }

    /**
     * Does not notify the adapter; a caller that changes the list while it is displayed must
     * refresh it.
     */
    public void setData(List<String> teams, ValueChangeCallback listener, TeamPopWindow popWindow) {
        this.teams = teams;
        this.listener = listener;
        this.popWindow = popWindow;
    }

    @Override
    public int getItemCount() {
        // A null list is treated like an empty one and shows no rows.
        if (teams == null || teams.isEmpty()) {
            return 0;
        }
        return teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TeamViewHolder viewHolder = (TeamViewHolder) holder;

        viewHolder.bind(teams.get(position));
        // The position is captured at bind time, so the side key follows the row's place when it
        // was last bound; with ["A", "B"], tapping the second row sends ("away", "B").
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // first item is the home team, the rest count as away
                if (position == 0) {
                    listener.onValueChanged("home", teams.get(position));
                } else {
                    listener.onValueChanged("away", teams.get(position));
                }
                popWindow.dismiss();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamViewHolder(LayoutInflater.from(context).inflate(R.layout.match_team_item_layout, parent, false));
    }


    public class TeamViewHolder extends RecyclerView.ViewHolder {
        private AbstractTeamNameBinding binding;

        public TeamViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final String team) {
            binding.teamName.setText(team);
        }

    }
}
