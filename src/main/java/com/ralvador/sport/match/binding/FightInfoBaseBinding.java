/*
 * Abstract data-binding holder for nine views of one layout. Each view is kept in a public final
 * field that the protected constructor sets once, after the base ViewDataBinding is built. Home
 * and away each have a name text and a UnifyImageView icon.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

/**
 * Holds the views of the finished-creation screen (the created match and its two teams).
 */
public abstract class FightInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView awayNameTv;
    @NonNull
    public final UnifyImageView awayTeamIcon;
    @NonNull
    public final TextView createFinishTv;
    @NonNull
    public final ImageView fightIcon;
    @NonNull
    public final TextView fightPlaceTv;
    @NonNull
    public final TextView fightTitleTv;
    @NonNull
    public final TextView homeNameTv;
    @NonNull
    public final UnifyImageView homeTeamIcon;
    @NonNull
    public final RelativeLayout title;

    /**
     * The arguments are positional. awayNameTv comes first while homeNameTv and homeTeamIcon sit
     * near the end, so home and away views of the same type must not be swapped.
     */
    protected FightInfoBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   TextView awayNameTv, UnifyImageView awayTeamIcon, TextView createFinishTv, ImageView fightIcon,
                                   TextView fightPlaceTv, TextView fightTitleTv, TextView homeNameTv, UnifyImageView homeTeamIcon,
                                   RelativeLayout title) {
        super(bindingComponent, root, localFieldCount);
        this.awayNameTv = awayNameTv;
        this.awayTeamIcon = awayTeamIcon;
        this.createFinishTv = createFinishTv;
        this.fightIcon = fightIcon;
        this.fightPlaceTv = fightPlaceTv;
        this.fightTitleTv = fightTitleTv;
        this.homeNameTv = homeNameTv;
        this.homeTeamIcon = homeTeamIcon;
        this.title = title;
    }
}
