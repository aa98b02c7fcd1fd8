package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlainItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final LinearLayout rootLayout;

    protected PlainItemBinding(Object bindingComponent, View root, int localFieldCount,
                               TextView firstText, TextView secondText, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);

        this.firstText = firstText;
        this.secondText = secondText;
        this.rootLayout = rootLayout;
    }

}
