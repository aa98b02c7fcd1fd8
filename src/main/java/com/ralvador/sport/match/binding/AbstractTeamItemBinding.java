/*
 * Exposes one selectable team row as final fields: its RelativeLayout root, the team icon, the
 * name label and a divider view. A subclass supplies all four by position through the protected
 * constructor.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class AbstractTeamItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout itemRoot;
    @NonNull
    public final UnifyImageView teamIcon;
    @NonNull
    public final TextView teamName;
    @NonNull
    public final View divider;
    protected AbstractTeamItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout itemRoot
        , UnifyImageView teamIcon
        , TextView teamName
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Kept as a field so that TeamSelectItemBinding can clear the root's tag right after
        // construction.
        this.itemRoot = itemRoot;
        this.teamIcon = teamIcon;
        this.teamName = teamName;
        this.divider = divider;
    }
}
