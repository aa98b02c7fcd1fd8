/*
 * Abstract data-binding holder for a team search result: a selection image, a team icon, and two
 * texts for name and owner. Each view is kept in a public final field, set once from a subclass's
 * positional arguments.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class TeamSearchBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView otherSelectedIcon;

    @NonNull
    public final UnifyImageView teamIcon;

    @NonNull
    public final TextView teamName;

    @NonNull
    public final TextView teamOwner;

    /**
     * teamName and teamOwner are both TextView, so swapping them in a subclass call compiles but
     * shows each text in the other view.
     */
    protected TeamSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView otherSelectedIcon
            , View searchTeamDiv
            , UnifyImageView teamIcon
            , TextView teamName
            , TextView teamOwner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.otherSelectedIcon = otherSelectedIcon;
        this.teamIcon = teamIcon;
        this.teamName = teamName;
        this.teamOwner = teamOwner;
    }

}
