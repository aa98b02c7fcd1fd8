/*
 * Binds one row of the team list: a delete icon, a logo, a name label, a place label and the view
 * at team_id_tv, under a LinearLayout root. mapBindings gathers six views, and the private
 * constructor hands five of them by position to AbstractTeamAddItemBinding. It keeps the root
 * itself, tags it with this binding and requests a first pass. Pending work is a dirty flag that
 * invalidateAll sets and executeBindings clears, under this object's lock.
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

public class TeamListItemBinding extends AbstractTeamAddItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 for the row views; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_id_tv, 1);
        sViewsWithIds.put(R.id.delete_icon, 2);
        sViewsWithIds.put(R.id.item_team_name, 3);
        sViewsWithIds.put(R.id.item_team_logo, 4);
        sViewsWithIds.put(R.id.item_team_place, 5);
    }

    @NonNull
    private final LinearLayout itemRoot;
    /**
     * Starts at -1 so the row reports a pending pass until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    public TeamListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            // Non-zero, either -1 or 1, means a pass is owed.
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
    private TeamListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the order the superclass declares. delete_icon at index 2 comes
        // first, then item_team_logo at 4 and item_team_name at 3. item_team_place at index 5
        // fills the fourth slot, and team_id_tv at index 1 fills the fifth slot, teamPlaceText.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (UnifyImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // The LinearLayout root at index 0 has no id entry and is held privately here.
        this.itemRoot = (LinearLayout) bindings[0];
        this.itemRoot.setTag(null);
        // Tags the root with this binding, so a recycled row view can give back its binding.
        setRootTag(root);
        // Requests the first pass, which only clears the flag.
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
