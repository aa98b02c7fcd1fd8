package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.framework.utils.UnifyImageView;

/**
 * Holds the views of the match create screen. Subclasses pass them by position; commitTeamInfo and
 * inputTeamTitle are both TextView, so a swap would still compile.
 */
public abstract class MatchCreateBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView commitTeamInfo;

    @NonNull
    public final TextView inputTeamTitle;

    @NonNull
    public final ImageView selectTeamBack;

    @NonNull
    public final UnifyImageView logoIcon;

    @NonNull
    public final RecyclerView teamRecyclerView;

    @NonNull
    public final EditText teamNameEdt;

    /**
     * hasTeamLayout and title are taken but kept in no field; only the six views below are stored.
     */
    protected MatchCreateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView commitTeamInfo
            , LinearLayout hasTeamLayout
            , TextView inputTeamTitle
            , ImageView selectTeamBack
            , UnifyImageView logoIcon
            , RecyclerView teamRecyclerView
            , EditText teamNameEdt
            , RelativeLayout title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitTeamInfo = commitTeamInfo;
        this.inputTeamTitle = inputTeamTitle;
        this.selectTeamBack = selectTeamBack;
        this.logoIcon = logoIcon;
        this.teamRecyclerView = teamRecyclerView;
        this.teamNameEdt = teamNameEdt;
    }

}
