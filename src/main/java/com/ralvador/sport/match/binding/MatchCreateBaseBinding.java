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
 * Holds the views of the match create screen. Subclasses pass them by position; titleText and
 * submitText are both TextView, so a swap would still compile.
 */
public abstract class MatchCreateBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final ImageView fightIcon;

    @NonNull
    public final UnifyImageView logoIcon;

    @NonNull
    public final RecyclerView teamRecyclerView;

    @NonNull
    public final EditText searchEdit;

    /**
     * createFinish and title are taken but kept in no field; only the six views below are stored.
     */
    protected MatchCreateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , LinearLayout createFinish
            , TextView submitText
            , ImageView fightIcon
            , UnifyImageView logoIcon
            , RecyclerView teamRecyclerView
            , EditText searchEdit
            , RelativeLayout title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.submitText = submitText;
        this.fightIcon = fightIcon;
        this.logoIcon = logoIcon;
        this.teamRecyclerView = teamRecyclerView;
        this.searchEdit = searchEdit;
    }

}
