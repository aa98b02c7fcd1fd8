/*
 * Renders committed match events, each row showing a team shirt icon followed by the event time
 * and description; a tap hands that row's EventCommitResponse to the EventCommitListener. The
 * shirt icon comes from the clothes color index stored per match in SpUtils, so rows follow
 * whatever home and away colors were saved for this match.
 */
package com.ralvador.sport.match.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.match.ClothesResources;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.EventItemBaseBinding;
import com.ralvador.sport.match.record.model.EventCommitResponse;
import com.ralvador.sport.match.callback2.EventCommitListener;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter {
    private List<EventCommitResponse> events;
    private Context context;
    private EventCommitListener listener;
    /**
     * Key for reading this match's saved home and away clothes colors from SpUtils.
     */
    private String matchId;

    public EventAdapter(List<EventCommitResponse> events, Context context, EventCommitListener listener, String matchId) {
        this.events = events;
        this.context = context;
        this.listener = listener;
        this.matchId = matchId;
    }

    @Override
    public int getItemCount() {
        if(events == null || events.isEmpty()) {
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
        final EventViewHolder viewHolder = (EventViewHolder) holder;
        // Held as a final local so the click handler reports the object bound to this row instead
        // of reading the list again at click time.
        final EventCommitResponse response = events.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEventCommitted(response);
            }
        });
        viewHolder.bind(response);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventViewHolder(LayoutInflater.from(context).inflate(R.layout.match_event_item_layout, null));
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        private EventItemBaseBinding binding;

        public EventViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(final EventCommitResponse response) {
            StringBuilder stringBuilder = new StringBuilder();
            // saved clothes color index, falling back to 0 for home and 1 for away
            if(TextUtils.equals(response.team, "home")) {
                // The getter is called twice, once to test against -1 and once to use the value;
                // any other stored value goes straight into clothesDrawables as an index, so it
                // has to be within that array's range.
                int id = SpUtils.getInstance().getHomeClothesColor(matchId) != -1 ? SpUtils.getInstance().getHomeClothesColor(matchId) : 0;
                stringBuilder.append("");
                binding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[id]);
            } else {
                // Any team value other than "home", including null, is treated as away, because
                // TextUtils.equals accepts null.
                int id = SpUtils.getInstance().getAwayClothesColor(matchId) != -1 ? SpUtils.getInstance().getAwayClothesColor(matchId) : 1;
                stringBuilder.append("");
                binding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[id]);
            }
            // The text is the time, a space, then the description, e.g. event_time 35 and
            // event_desc Goal give "35 Goal".
            stringBuilder.append(response.event_time).append(" ").append(response.event_desc);
            binding.contentText.setText(stringBuilder);
        }

    }
}
