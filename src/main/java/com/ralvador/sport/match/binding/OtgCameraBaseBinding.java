/*
 * Abstract data-binding holder for a screen with two buttons, a dot text, a back image, an
 * operation text and an editable push URL, each kept in a public final field. A subclass looks the
 * views up and passes them to the constructor by position, where they are stored once.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OtgCameraBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button copyUrlButton;

    @NonNull
    public final TextView dotText;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final Button otgCameraButton;

    @NonNull
    public final TextView operateText;

    @NonNull
    public final EditText pushUrlEdit;

    /**
     * copyUrlButton and otgCameraButton are both Button, and dotText and operateText are both
     * TextView, so a swapped argument in a subclass compiles but wires the wrong view.
     */
    protected OtgCameraBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button copyUrlButton
            , TextView dotText
            , ImageView backButton
            , Button otgCameraButton
            , TextView operateText
            , EditText pushUrlEdit
            , RelativeLayout title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyUrlButton = copyUrlButton;
        this.dotText = dotText;
        this.backButton = backButton;
        this.otgCameraButton = otgCameraButton;
        this.operateText = operateText;
        this.pushUrlEdit = pushUrlEdit;
    }

}
