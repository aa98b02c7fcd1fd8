/*
 * Binds a team name entry, a LinearLayout root holding one name label, into
 * AbstractTeamNameBinding. mapBindings collects two views, and the private constructor passes them
 * by position. It then clears the root's tag, tags the root with this binding and requests a first
 * pass. That pass only resets a dirty flag, which invalidateAll sets and hasPendingBindings reads
 * under this object's lock.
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

public class TeamNameBinding extends AbstractTeamNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // team_tv gets slot 1; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.team_tv, 1);
    }

    private long mDirtyFlags = -1;
    public TeamNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and team_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            // Pending while the flag is -1 before the first pass or 1 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    private TeamNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at index 0 goes first as nameRoot, and team_tv at index 1 becomes teamName.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the root's tag after mapping; the root is reached through the inherited nameRoot
        // field.
        this.nameRoot.setTag(null);
        setRootTag(root);
        // Requests the first pass, which here only sets the flag to 0.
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
