/*
 * Binds a layout that has no variables. The public constructor maps the inflated views into a
 * three-slot array, and the private one hands slots 1 and 2 to the base class and keeps slot 0 as
 * the root. A single dirty flag, guarded by the instance lock, is set by invalidateAll(), cleared
 * by executeBindings() and read by hasPendingBindings().
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;

public class CreateTeamBinding extends CreateTeamBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // sViewsWithIds maps each view id to its index in the array that mapBindings returns; slot
        // 0 has no entry here and is read as the root.
        sViewsWithIds.put(R.id.create_tmp_team, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, but the constructor's invalidateAll() overwrites it with 1 before construction
     * ends; only zero versus non-zero is ever tested.
     */
    private long mDirtyFlags = -1L;

    public CreateTeamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapping runs inside the this(...) argument because Java allows no statement before a
        // delegating constructor call; 3 is the slot count, the highest slot 2 plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CreateTeamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind it schedules sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // Any non-zero value counts as dirty for hasPendingBindings().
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
