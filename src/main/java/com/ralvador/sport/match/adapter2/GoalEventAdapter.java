/*
 * Lays out goal events as a two-sided timeline. A row shows the scorer's number, name and minute
 * on the home side when the event's team_id equals the teamId given to the constructor, and on the
 * away side otherwise. The other side is set INVISIBLE rather than GONE, so it keeps its space and
 * the two columns stay aligned. A divider separates rows except under the last one.
 */
package com.ralvador.sport.match.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.GoalItemBaseBinding;
import com.ralvador.sport.match.detail.model.GoalEventModel;

import java.util.List;

public class GoalEventAdapter extends RecyclerView.Adapter {

    private List<GoalEventModel> events;
    private Context context;
    /**
     * Team id placed on the home side; every event with any other team_id goes to the away side.
     */
    private int teamId;

    public GoalEventAdapter(List<GoalEventModel> events, Context context, int teamId, int type) {
        this.context = context;
        this.events = events;
        this.teamId = teamId;
    }

    @Override
    public int getItemCount() {
        if (events == null || events.isEmpty()) {
            return 0;
        }
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoalViewHolder viewHolder = (GoalViewHolder) holder;
        viewHolder.bind(events.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoalViewHolder(LayoutInflater.from(context).inflate(R.layout.match_goal_item_layout, parent, false));
    }

    public class GoalViewHolder extends RecyclerView.ViewHolder {
        private GoalItemBaseBinding binding;

        public GoalViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final GoalEventModel event, int position) {
            // A null entry returns before any view is touched, so the recycled row keeps its
            // previous contents.
            if (event == null) {
                return;
            }
            if (event.team_id == teamId) {
                binding.homeLayout.setVisibility(View.VISIBLE);
                binding.awayLayout.setVisibility(View.INVISIBLE);
                // Without a person, the number and name are left as they were, but the minute
                // below is still set.
                if (event.person != null) {
                    binding.homeNumberText.setText(event.person.shirt_number + "");
                    binding.homeNameText.setText(event.person.name);
                }
                // The minute is shown with an apostrophe mark, e.g. minute 27 appears as 27'.
                binding.homeMinuteText.setText(event.minute + "'");
            } else {
                binding.homeLayout.setVisibility(View.INVISIBLE);
                binding.awayLayout.setVisibility(View.VISIBLE);
                if (event.person != null) {
                    binding.awayNumberText.setText(event.person.shirt_number + "");
                    binding.awayNameText.setText(event.person.name);
                }
                binding.awayMinuteText.setText(event.minute + "'");
            }

            // no divider below the last item
            if (position == getItemCount() - 1) {
                // This depends on the item count, so after a row is appended the former last row
                // needs rebinding before it shows its divider.
                binding.divider.setVisibility(View.GONE);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
            }
        }

    }
}
