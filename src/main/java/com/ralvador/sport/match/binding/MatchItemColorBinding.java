/*
 * Binds a header layout whose root is a LinearLayout holding a single TextView with id color_tv,
 * and binds no data. mapBindings fills a two-slot array with the root in slot 0 and the TextView
 * in slot 1, and the constructor passes both to MatchHeaderBaseBinding. The dirty-flag cycle only
 * tracks whether one empty binding pass is still pending.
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

public class MatchItemColorBinding extends MatchHeaderBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // color_tv goes to slot 1 and slot 0 is left for the root, which is why mapBindings is
        // given a size of 2.
        sViewsWithIds.put(R.id.color_tv, 1);
    }

    public MatchItemColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MatchItemColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the TextView and then the root LinearLayout in the base constructor's order, with
        // 0 observed fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the tag on the inherited headerLayout view.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1 so that hasPendingBindings() reports pending work from the moment of construction. Any non-zero
     * value counts as dirty.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is bound, so a pass just resets the flag to 0.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        // Schedules the binding pass once the lock has been released.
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
