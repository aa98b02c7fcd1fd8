/*
 * Holds the two views of a team name entry, its LinearLayout root and its name label, as final
 * fields. A subclass that maps the inflated layout sets them once.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTeamNameBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout nameRoot;
    @NonNull
    public final TextView teamName;
    protected AbstractTeamNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout nameRoot
        , TextView teamName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameRoot = nameRoot;
        this.teamName = teamName;
    }
}
