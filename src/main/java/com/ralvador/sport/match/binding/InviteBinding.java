/*
 * Concrete binding for the invite layout. mapBindings gathers nine views into an array by the
 * slots in sViewsWithIds. The private constructor casts slots 1 to 8 into InviteBaseBinding's
 * parameters and keeps slot 0 as the root RelativeLayout. With no bound variables, mDirtyFlags
 * only marks a pending rebind: invalidateAll sets it and calls requestRebind, and executeBindings
 * clears it under the same lock.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class InviteBinding extends InviteBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These slot numbers are the indexes the private constructor reads; for example, owner_icon at
     * 3 is cast to UnifyImageView and owner_tv at 4 to TextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title,1);
        sViewsWithIds.put(R.id.invite_back_tv,2);
        sViewsWithIds.put(R.id.owner_icon,3);
        sViewsWithIds.put(R.id.owner_tv,4);
        sViewsWithIds.put(R.id.invite_title_tv,5);
        sViewsWithIds.put(R.id.invite_place_tv,6);
        sViewsWithIds.put(R.id.sure_play_tv,7);
        sViewsWithIds.put(R.id.refuse_play_tv,8);
    }
    // views
    @NonNull
    private final RelativeLayout  rootLayout;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1;

    public InviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 fits the root at slot 0 and slots 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    private InviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slot 1, mapped from the title id, is cast to RelativeLayout and goes to the base
            // constructor's last parameter. The other slots follow base-field order; for example,
            // slot 8 is the refuse text and slot 7 the sure text.
            super(bindingComponent,root,0
            ,(ImageView ) bindings[2]
            ,(TextView ) bindings[6]
            ,(TextView ) bindings[5]
            ,(UnifyImageView ) bindings[3]
            ,(TextView ) bindings[4]
            ,(TextView ) bindings[8]
            ,(TextView ) bindings[7]
            ,(RelativeLayout) bindings[1]
        );
        // views
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag stores this binding there.
        rootLayout.setTag(null);
        // initialize
        setRootTag(root);
        // initialization call
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
