/*
 * Abstract binding for an item layout that exposes the player name text, the player number text
 * and the root LinearLayout as final public fields. A subclass fills them through the protected
 * constructor after ViewDataBinding receives the component, root view and local field count.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlainItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView playerNameTv;
    @NonNull
    public final TextView playerNumTv;
    @NonNull
    public final LinearLayout rootLayout;

    protected PlainItemBinding(Object bindingComponent, View root, int localFieldCount,
                               TextView playerNameTv, TextView playerNumTv, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);

        this.playerNameTv = playerNameTv;
        this.playerNumTv = playerNumTv;
        this.rootLayout = rootLayout;
    }

}
