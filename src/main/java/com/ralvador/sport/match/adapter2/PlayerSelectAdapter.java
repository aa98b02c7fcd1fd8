/*
 * Offers a pick list of players inside a PlayerPopWindow. Each row shows shirt number and name. A
 * tap passes the bound player and its position to the PlayerCallback, then closes the popup. The
 * constructor stores only the list and the context. setData supplies the listener and the popup
 * and must be called before a row is tapped, since the click handler uses both.
 */
package com.ralvador.sport.match.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.PlayerItemBinding;
import com.ralvador.sport.match.detail.model.PlayerModel;
import com.ralvador.sport.match.record.view.window.PlayerPopWindow;
import com.ralvador.sport.match.callback2.PlayerCallback;

import java.util.List;

public class PlayerSelectAdapter extends RecyclerView.Adapter {

    private List<PlayerModel> players;
    private Context context;
    private PlayerCallback listener;
    private PlayerPopWindow popWindow;

    public PlayerSelectAdapter(List<PlayerModel> Players, Context context) {
        this.players = Players;
        this.context = context;
    }

    /**
     * Swaps the list without calling any notify method, so callers refresh the adapter themselves
     * when data on screen changes.
     */
    public void setData(List<PlayerModel> players, PlayerCallback listener, PlayerPopWindow popWindow) {
        this.players = players;
        this.listener = listener;
        this.popWindow = popWindow;
    }

    @Override
    public int getItemCount() {
        if (players == null || players.isEmpty()) {
            return 0;
        }
        return players.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
        // The player and the position are captured when the row is bound, so the click reports
        // exactly what that row shows.
        final PlayerModel player = players.get(position);
        viewHolder.bind(player);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the model and its index go to the listener, e.g. tapping the third row
                // sends that player with 2.
                listener.onPlayerSelected(player, position);
                popWindow.dismiss();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerViewHolder(LayoutInflater.from(context).inflate(R.layout.match_select_player_item_layout, parent, false));
    }


    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        private PlayerItemBinding binding;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final PlayerModel Player) {
            // A null entry returns early and leaves the row's previous text in place.
            if (Player == null) {
                return;
            }
            // The empty-string concatenation makes setText take its text overload instead of
            // reading the number as a resource id.
            binding.playerNumTv.setText(Player.shirt_number + "");
            binding.playerNameTv.setText(Player.name);
        }

    }
}
