/*
 * Binds a layout with no variables. mapBindings returns six slots: slot 0 is the root LinearLayout
 * and slots 1 to 5 are the views registered below. The private constructor passes slots 5, 1, 2, 3
 * and 4 to the base. A lock-guarded long flag records whether a rebind is pending, and
 * executeBindings() only clears it.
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

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class TeamSearchItemBinding extends TeamSearchBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Put order sets the slot numbers; other_selected_iv comes last here as slot 5, though it
        // is the base's first argument.
        sViewsWithIds.put(R.id.search_team_div, 1);
        sViewsWithIds.put(R.id.search_team_icon, 2);
        sViewsWithIds.put(R.id.search_team_name, 3);
        sViewsWithIds.put(R.id.search_team_owner, 4);
        sViewsWithIds.put(R.id.other_selected_iv, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * A non-zero start keeps hasPendingBindings() true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public TeamSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TeamSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the alphabetical order of the ids, other_selected_iv first, which is the base
        // parameter order; the divider is cast only to View.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (View) bindings[1]
                , (UnifyImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset to 0, so hasPendingBindings() returns false until the next invalidateAll().
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all values as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings() only checks against zero, so the exact non-zero value does not matter there.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
