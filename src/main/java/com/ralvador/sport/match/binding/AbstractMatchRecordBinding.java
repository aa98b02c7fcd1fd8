/*
 * Lets the record screen reach the views of its live overlay as final fields rather than by id
 * lookups. A generated subclass builds an array of views from the inflated layout and feeds them
 * to the protected constructor by position. The superclass registers the root first, and the
 * constructor then stores the views it keeps. Nothing here changes the fields afterwards, so the
 * screen code only reads them and sets their content.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the live control overlay of the match record screen: the latest event row, the
 * phase, end and event buttons, both teams' names, kits and scores, the clock, the network speed
 * and the video quality, all final and set once.
 */
public abstract class AbstractMatchRecordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout allEventLayout;
    @NonNull
    public final TextView endGameTv;
    @NonNull
    public final TextView eventContentTv;
    @NonNull
    public final ImageView eventGoalIv;
    @NonNull
    public final LinearLayout eventItemLayout;
    @NonNull
    public final ImageView eventMomentIv;
    @NonNull
    public final ImageView eventTeamIv;
    @NonNull
    public final ImageView finishIv;
    @NonNull
    public final TextView matchStatusTv;
    @NonNull
    public final LinearLayout moreFunctionLayout;
    @NonNull
    public final TextView netSpeedTv;
    @NonNull
    public final TextView playTimeTv;
    @NonNull
    public final ImageView teamBIv;
    /** the root of the layout */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView startGameTv;
    @NonNull
    public final ImageView shareIv;
    @NonNull
    public final TextView teamAName;
    @NonNull
    public final TextView teamAPoint;
    @NonNull
    public final ImageView teamAIv;
    @NonNull
    public final TextView teamBName;
    @NonNull
    public final TextView teamBPoint;
    @NonNull
    public final TextView videoQualityTv;
    /**
     * Arguments are matched by position only. A subclass must pass its casted views in exactly
     * this order, or a view lands in the wrong field or fails the cast on the subclass side.
     */
    protected AbstractMatchRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout allEventLayout
        , TextView endGameTv
        , TextView eventContentTv
        , ImageView eventGoalIv
        , LinearLayout eventItemLayout
        , ImageView eventMomentIv
        , ImageView eventTeamIv
        , ImageView finishIv
        , TextView matchStatusTv
        , LinearLayout moreFunctionLayout
        , TextView netSpeedTv
        , LinearLayout playTimeLayout
        , TextView playTimeTv
        , LinearLayout qualityLayout
        , RelativeLayout contentLayout
        , ImageView teamBIv
        , TextView startGameTv
        , ImageView shareIv
        , TextView teamAName
        , TextView teamAPoint
        , ImageView teamAIv
        , TextView teamBName
        , TextView teamBPoint
        , TextView videoQualityTv
    ) {
        // Java requires this call before the final fields can be assigned. It hands the binding
        // component, the root and the count of observable local fields to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.allEventLayout = allEventLayout;
        this.endGameTv = endGameTv;
        this.eventContentTv = eventContentTv;
        this.eventGoalIv = eventGoalIv;
        this.eventItemLayout = eventItemLayout;
        this.eventMomentIv = eventMomentIv;
        this.eventTeamIv = eventTeamIv;
        this.finishIv = finishIv;
        this.matchStatusTv = matchStatusTv;
        this.moreFunctionLayout = moreFunctionLayout;
        this.netSpeedTv = netSpeedTv;
        this.playTimeTv = playTimeTv;
        this.teamBIv = teamBIv;
        // Typed as RelativeLayout, so a subclass must supply that view type in this slot or its
        // cast throws ClassCastException.
        this.contentLayout = contentLayout;
        this.startGameTv = startGameTv;
        this.shareIv = shareIv;
        this.teamAName = teamAName;
        this.teamAPoint = teamAPoint;
        this.teamAIv = teamAIv;
        this.teamBName = teamBName;
        this.teamBPoint = teamBPoint;
        this.videoQualityTv = videoQualityTv;
    }
}
