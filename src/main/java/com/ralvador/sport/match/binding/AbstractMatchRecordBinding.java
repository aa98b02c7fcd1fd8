package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the match record screen. It holds views for team A, team B and the play and game
 * status, all final and set once.
 */
public abstract class AbstractMatchRecordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout teamALayout;
    @NonNull
    public final TextView teamATitleText;
    @NonNull
    public final TextView teamAIconText;
    @NonNull
    public final ImageView teamAIcon;
    @NonNull
    public final LinearLayout teamAGoalLayout;
    @NonNull
    public final ImageView teamAMomentIcon;
    @NonNull
    public final ImageView teamASuperMomentIcon;
    @NonNull
    public final ImageView teamAPointIcon;
    @NonNull
    public final TextView teamAPointText;
    @NonNull
    public final LinearLayout teamBLayout;
    @NonNull
    public final TextView teamBTitleText;
    @NonNull
    public final TextView teamBIconText;
    @NonNull
    public final ImageView teamBGoalLayout;
    /** the root of the layout */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView teamBGoalText;
    @NonNull
    public final ImageView teamBMomentIcon;
    @NonNull
    public final TextView teamBSuperMomentText;
    @NonNull
    public final TextView teamBPointText;
    @NonNull
    public final ImageView teamBIcon;
    @NonNull
    public final TextView playStatusText;
    @NonNull
    public final TextView playTimeText;
    @NonNull
    public final TextView gameStatusText;
    /**
     * There are 24 view parameters in a fixed order. A subclass must match each one by position
     * and by type.
     */
    protected AbstractMatchRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout teamALayout
        , TextView teamATitleText
        , TextView teamAIconText
        , ImageView teamAIcon
        , LinearLayout teamAGoalLayout
        , ImageView teamAMomentIcon
        , ImageView teamASuperMomentIcon
        , ImageView teamAPointIcon
        , TextView teamAPointText
        , LinearLayout teamBLayout
        , TextView teamBTitleText
        , LinearLayout teamBTitleLayout
        , TextView teamBIconText
        , LinearLayout teamBIconLayout
        , RelativeLayout contentLayout
        , ImageView teamBGoalLayout
        , TextView teamBGoalText
        , ImageView teamBMomentIcon
        , TextView teamBSuperMomentText
        , TextView teamBPointText
        , ImageView teamBIcon
        , TextView playStatusText
        , TextView playTimeText
        , TextView gameStatusText
    ) {
        // The root and local field count go to ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.teamALayout = teamALayout;
        this.teamATitleText = teamATitleText;
        this.teamAIconText = teamAIconText;
        this.teamAIcon = teamAIcon;
        this.teamAGoalLayout = teamAGoalLayout;
        this.teamAMomentIcon = teamAMomentIcon;
        this.teamASuperMomentIcon = teamASuperMomentIcon;
        this.teamAPointIcon = teamAPointIcon;
        this.teamAPointText = teamAPointText;
        this.teamBLayout = teamBLayout;
        this.teamBTitleText = teamBTitleText;
        this.teamBIconText = teamBIconText;
        this.teamBGoalLayout = teamBGoalLayout;
        this.contentLayout = contentLayout;
        this.teamBGoalText = teamBGoalText;
        this.teamBMomentIcon = teamBMomentIcon;
        this.teamBSuperMomentText = teamBSuperMomentText;
        this.teamBPointText = teamBPointText;
        this.teamBIcon = teamBIcon;
        this.playStatusText = playStatusText;
        this.playTimeText = playTimeText;
        this.gameStatusText = gameStatusText;
    }
}
