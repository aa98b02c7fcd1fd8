/*
 * Abstract data-binding holder for an item with an icon image, a RelativeLayout container and a
 * selection image, each stored once in a public final field from a subclass's positional
 * arguments.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clothesIcon;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final ImageView selectedIcon;

    /**
     * clothesIcon and selectedIcon share the ImageView type, so swapping them in a subclass call
     * still compiles and shows each image in the other's place.
     */
    protected SelectItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView clothesIcon
            , RelativeLayout itemLayout
            , ImageView selectedIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clothesIcon = clothesIcon;
        this.itemLayout = itemLayout;
        this.selectedIcon = selectedIcon;
    }

}
