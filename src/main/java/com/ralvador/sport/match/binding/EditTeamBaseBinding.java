/*
 * Abstract data-binding holder for a screen with a back image, a save text, a title text, a logo
 * image and two text inputs, each kept in a public final field. A subclass resolves the views and
 * passes them to the constructor by position, and the constructor stores them once.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class EditTeamBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView timeTitle;

    @NonNull
    public final UnifyImageView teamLogo;

    @NonNull
    public final EditText teamNameEdit;

    @NonNull
    public final EditText teamPlaceEdit;

    /**
     * saveButton and timeTitle are both TextView, as are the two EditText inputs, so swapping
     * either pair in a subclass call still compiles but wires the wrong views.
     */
    protected EditTeamBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backButton
            , TextView saveButton
            , TextView timeTitle
            , UnifyImageView teamLogo
            , EditText teamNameEdit
            , EditText teamPlaceEdit
            , RelativeLayout titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.timeTitle = timeTitle;
        this.teamLogo = teamLogo;
        this.teamNameEdit = teamNameEdit;
        this.teamPlaceEdit = teamPlaceEdit;
    }
}
