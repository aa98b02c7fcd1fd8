/*
 * Abstract data-binding holder that exposes one view, the content RelativeLayout; a subclass looks
 * the views up and passes them in by position, and the constructor sets the public final field
 * once.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CreateTeamBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;

    protected CreateTeamBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView createTmpTeamText
            , RelativeLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

}
