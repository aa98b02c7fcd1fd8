/*
 * Abstract binding for an invite layout that exposes the back icon, the place and title texts, the
 * owner icon and name, and the refuse and sure texts as final public fields. A subclass supplies
 * the mapped views through the protected constructor, which sets up ViewDataBinding first and then
 * assigns each field once.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class InviteBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backView;
    @NonNull
    public final TextView placeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final UnifyImageView ownerIcon;
    @NonNull
    public final TextView ownerName;
    @NonNull
    public final TextView refuseView;
    @NonNull
    public final TextView sureView;

    /**
     * Parameter order must match the casts in InviteBinding's private constructor, which passes
     * the views by slot number.
     */
    protected InviteBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView backView, TextView placeView, TextView titleView, UnifyImageView ownerIcon, TextView ownerName,
                                TextView refuseView, TextView sureView, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);

        this.backView = backView;
        this.placeView = placeView;
        this.titleView = titleView;
        this.ownerIcon = ownerIcon;
        this.ownerName = ownerName;
        this.refuseView = refuseView;
        this.sureView = sureView;
    }

}
