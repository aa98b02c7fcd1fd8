/*
 * Concrete binding for a goal item layout. mapBindings collects ten views into an array by the
 * slots in sViewsWithIds. The private constructor hands slots 1 to 9 to the GoalItemBaseBinding
 * constructor and keeps slot 0 as the root LinearLayout. No variables are bound, so the dirty flag
 * only tracks whether a rebind is pending: invalidateAll sets it and calls requestRebind, and
 * executeBindings clears it.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;

public class GoalItemBinding extends GoalItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 9; changing an entry changes which view each cast in the private
     * constructor receives.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.home_goal_ly,1);
        sViewsWithIds.put(R.id.goal_num_tv,2);
        sViewsWithIds.put(R.id.player_name_tv,3);
        sViewsWithIds.put(R.id.goal_time_tv,4);
        sViewsWithIds.put(R.id.time_line,5);
        sViewsWithIds.put(R.id.away_goal_ly,6);
        sViewsWithIds.put(R.id.goal_time_tv2,7);
        sViewsWithIds.put(R.id.goal_num_tv2,8);
        sViewsWithIds.put(R.id.player_name_tv2,9);
    }
    // views
    @NonNull
    private final LinearLayout  rootLayout;

    private long mDirtyFlags = -1;

    public GoalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root at slot 0 plus the nine mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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
                // Setting the flag before requestRebind keeps hasPendingBindings true until the
                // scheduled executeBindings runs.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    private GoalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The casts must match the parameter order of GoalItemBaseBinding's constructor, which
            // gets slot 6 (a LinearLayout) first and slot 5 last. A wrong index fails with
            // ClassCastException only where the types differ; swapping two TextView slots would
            // compile and run while binding the wrong views.
            super(bindingComponent,root,0
            ,(LinearLayout ) bindings[6]
            ,(TextView ) bindings[2]
            ,(TextView ) bindings[8]
            ,(TextView ) bindings[4]
            ,(TextView ) bindings[7]
            ,(LinearLayout) bindings[1]
            ,(TextView) bindings[3]
            ,(TextView) bindings[9]
            ,(TextView) bindings[5]
        );
        // views
        rootLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then attaches this binding to the root
        // view.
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

    /**
     * localFieldCount is 0, so there are no observed fields and this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
