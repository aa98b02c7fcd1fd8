/*
 * Abstract data-binding holder that keeps direct references to the views of one layout as public
 * final fields. A subclass passes the binding component, root view and local field count on to
 * ViewDataBinding. It hands in every view through the protected constructor, which assigns each
 * view to its field once. Team A and team B each get the same six views: goal, icon, moment,
 * score, super moment and name.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.record.view.MatchStartView;

/**
 * Holds the views of the dot (event tagging) screen: the pre-start panel, both teams with their
 * goal, moment and super-moment buttons, the phase controls and the latest event.
 */
public abstract class AbstractMatchRecordBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout allEventLayout;
    @NonNull
    public final TextView createVideoTv;
    @NonNull
    public final ImageView dotCloseIv;
    @NonNull
    public final TextView eventDescTv;
    @NonNull
    public final LinearLayout eventItemLayout;
    @NonNull
    public final ImageView eventTeamIv;
    @NonNull
    public final TextView eventTeamTv;
    @NonNull
    public final TextView gameEndTv;
    @NonNull
    public final TextView gameStatusTv;
    @NonNull
    public final TextView gameStatusDescTv;
    @NonNull
    public final TextView gameTimeTv;
    /**
     * Typed as MatchStartView, so callers reach it without a cast.
     */
    @NonNull
    public final MatchStartView matchStartView;
    /**
     * Start of the team A group; the team B fields below mirror it in the same order.
     */
    @NonNull
    public final TextView teamAGoal;
    @NonNull
    public final ImageView teamAIcon;
    @NonNull
    public final TextView teamAMoment;
    @NonNull
    public final TextView teamAScoreTv;
    @NonNull
    public final TextView teamASuperMoment;
    @NonNull
    public final TextView teamANameTv;
    @NonNull
    public final TextView teamBGoal;
    @NonNull
    public final ImageView teamBIcon;
    @NonNull
    public final TextView teamBMoment;
    @NonNull
    public final TextView teamBScoreTv;
    @NonNull
    public final TextView teamBSuperMoment;
    @NonNull
    public final TextView teamBNameTv;
    /**
     * The header layout, which is also the last constructor argument.
     */
    @NonNull
    public final RelativeLayout title;

    /**
     * Twenty-five views follow the three base arguments, in the same order as the fields. Many of
     * them share a type, so swapping two of the same type still compiles but wires the wrong view.
     */
    protected AbstractMatchRecordBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                             LinearLayout allEventLayout, TextView createVideoTv, ImageView dotCloseIv,
                                             TextView eventDescTv, LinearLayout eventItemLayout, ImageView eventTeamIv,
                                             TextView eventTeamTv, TextView gameEndTv, TextView gameStatusTv,
                                             TextView gameStatusDescTv, TextView gameTimeTv, MatchStartView matchStartView,
                                             TextView teamAGoal, ImageView teamAIcon, TextView teamAMoment,
                                             TextView teamAScoreTv, TextView teamASuperMoment, TextView teamANameTv,
                                             TextView teamBGoal, ImageView teamBIcon, TextView teamBMoment,
                                             TextView teamBScoreTv, TextView teamBSuperMoment, TextView teamBNameTv,
                                             RelativeLayout title) {
        // The base class receives the component, root and local field count before any view field
        // is set.
        super(bindingComponent, root, localFieldCount);
        this.allEventLayout = allEventLayout;
        this.createVideoTv = createVideoTv;
        this.dotCloseIv = dotCloseIv;
        this.eventDescTv = eventDescTv;
        this.eventItemLayout = eventItemLayout;
        this.eventTeamIv = eventTeamIv;
        this.eventTeamTv = eventTeamTv;
        this.gameEndTv = gameEndTv;
        this.gameStatusTv = gameStatusTv;
        this.gameStatusDescTv = gameStatusDescTv;
        this.gameTimeTv = gameTimeTv;
        this.matchStartView = matchStartView;
        this.teamAGoal = teamAGoal;
        this.teamAIcon = teamAIcon;
        this.teamAMoment = teamAMoment;
        this.teamAScoreTv = teamAScoreTv;
        this.teamASuperMoment = teamASuperMoment;
        this.teamANameTv = teamANameTv;
        this.teamBGoal = teamBGoal;
        this.teamBIcon = teamBIcon;
        this.teamBMoment = teamBMoment;
        this.teamBScoreTv = teamBScoreTv;
        this.teamBSuperMoment = teamBSuperMoment;
        this.teamBNameTv = teamBNameTv;
        this.title = title;
    }
}
