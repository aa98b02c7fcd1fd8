/*
 * Keeps the views of one added-team row, its delete icon, logo, name label and place label, as
 * final fields. A subclass fills them once, by position, from the inflated row layout.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class AbstractTeamAddItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final UnifyImageView teamLogo;
    @NonNull
    public final TextView teamNameText;
    @NonNull
    public final TextView teamPlaceText;
    protected AbstractTeamAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView deleteIcon
        , UnifyImageView teamLogo
        , TextView teamNameText
        , TextView teamPlaceView
        , TextView teamPlaceText
    ) {
        // The superclass is set up first with the root and a local field count.
        // TeamListItemBinding passes zero for that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIcon = deleteIcon;
        this.teamLogo = teamLogo;
        this.teamNameText = teamNameText;
        this.teamPlaceText = teamPlaceText;
    }
}
