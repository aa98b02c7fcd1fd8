/*
 * Shows a read-only lineup, one row per PlayerModel with shirt number and name, capped at 11 rows,
 * with no click handling.
 */
package com.ralvador.sport.match.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.PlayerItemBaseBinding;
import com.ralvador.sport.match.detail.model.PlayerModel;

import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter {
    private List<PlayerModel> players;
    private Context context;

    public PlayerAdapter(List<PlayerModel> players, Context context) {
        this.players = players;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (players == null || players.isEmpty()) {
            return 0;
        }
        // shows at most 11 players
        if(players.size() > 11) {
            // Players after the eleventh stay in the list but are never bound, e.g. a list of 15
            // shows indices 0 to 10.
            return 11;
        }
        return players.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerViewHolder viewHolder = (PlayerViewHolder) holder;

        viewHolder.bind(players.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerViewHolder(LayoutInflater.from(context).inflate(R.layout.match_player_item_layout, parent, false));
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        private PlayerItemBaseBinding binding;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final PlayerModel player) {
            // A null entry returns early, leaving the recycled row's previous number and name.
            if (player == null) {
                return;
            }
            // Concatenating with an empty string turns the number into text, so setText uses its
            // String overload instead of treating the int as a string resource id.
            binding.playerNumTv.setText(player.shirt_number + "");
            binding.playerNameTv.setText(player.name);
        }
    }

}
