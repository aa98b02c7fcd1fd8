/*
 * Abstract data-binding holder for a selectable team row: a selection image, a team icon, a name
 * text and a divider view. Each view is set once in a public final field from a subclass's
 * positional arguments.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class TeamSelectBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final UnifyImageView teamIcon;

    @NonNull
    public final TextView teamName;

    @NonNull
    public final View teamDivider;


    /**
     * teamDivider is typed as plain View, so any view type at that position is accepted.
     */
    protected TeamSelectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView selectedIcon
            , UnifyImageView teamIcon
            , TextView teamName
            , RelativeLayout selectLayout
            , View teamDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedIcon = selectedIcon;
        this.teamIcon = teamIcon;
        this.teamName = teamName;
        this.teamDivider = teamDivider;
    }

}
