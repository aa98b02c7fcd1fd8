/*
 * Binds the match share layout, which has no data variables. The public constructor runs
 * mapBindings once over the inflated tree, keeps slot 0 as its root, and passes six id-mapped
 * views to the parent by position. The binding then only tracks whether a rebind is pending, and
 * executeBindings clears that without changing any view.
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

import com.ralvador.sport.match.R;

public class MatchShareBinding extends MatchShareBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers follow the order ids are listed here, not the parent's argument order:
        // liveTimeTv is the third argument but reads slot 5.
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.goal_count_tv, 2);
        sViewsWithIds.put(R.id.moment_count_tv, 3);
        sViewsWithIds.put(R.id.match_time_tv, 4);
        sViewsWithIds.put(R.id.live_time_tv, 5);
        sViewsWithIds.put(R.id.share_tv, 6);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public MatchShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 7: slot 0 for the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MatchShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Slot 0 is kept as this class's own private root, since the parent has no field for it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // Clearing to 0 is all a rebind does here, because no view depends on a variable.
        synchronized(this) {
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
        // Marks the binding dirty under the lock. requestRebind then schedules the pass that ends
        // in executeBindings, from outside the lock.
        synchronized(this) {
            mDirtyFlags = 1;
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
