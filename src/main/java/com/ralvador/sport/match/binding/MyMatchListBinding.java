/*
 * Binds a refreshable match list layout, which has no data variables. The layout holds a
 * swipe-refresh container, a create-match row and its text, the list itself and a load-more
 * progress bar. The public constructor runs mapBindings once and passes five views to the shared
 * refresh-list parent by position. Afterwards only a pending-rebind flag changes, and
 * executeBindings clears it.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvador.sport.match.R;

public class MyMatchListBinding extends RefreshListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 5. The constructor reads them in the parent's argument order, so
        // slot 5 becomes loadMoreBar before slot 4 becomes myMatchList.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.create_layout, 2);
        sViewsWithIds.put(R.id.create_match_tv, 3);
        sViewsWithIds.put(R.id.my_match_list, 4);
        sViewsWithIds.put(R.id.load_more_bar, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public MyMatchListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 6 covers the root in slot 0 and the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MyMatchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent's order: create layout, create text, progress bar,
        // list, refresh layout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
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
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }
}
