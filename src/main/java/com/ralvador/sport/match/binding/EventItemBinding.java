/*
 * Concrete binding for the event item layout. mapBindings walks the root and places four views in
 * an array by the slots in sViewsWithIds. The private constructor casts them into
 * EventItemBaseBinding's parameters and keeps slot 0 as the root LinearLayout. No variables are
 * bound, so mDirtyFlags only records a pending rebind: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it under the same lock.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;

public class EventItemBinding extends EventItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_event_team_iv,1);
        sViewsWithIds.put(R.id.item_event_content_tv,2);
        sViewsWithIds.put(R.id.item_event_edit,3);
    }
    // views
    @NonNull
    private final LinearLayout  rootLayout;

    private long mDirtyFlags = -1;

    public EventItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root at slot 0 plus slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag counts as pending; reading it under the lock matches the writes in
        // executeBindings and invalidateAll.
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
    /**
     * Receives the array from mapBindings; it ends with invalidateAll, so a new binding reports a
     * pending rebind until executeBindings clears the flag.
     */
    private EventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slot 2 (content text), slot 3 (edit icon) and slot 1 (team icon) are passed in the
            // base constructor's parameter order, not in slot order.
            super(bindingComponent,root,0
            ,(TextView ) bindings[2]
            ,(ImageView ) bindings[3]
            ,(ImageView) bindings[1]
        );
        // views
        rootLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag stores this binding on it.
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
