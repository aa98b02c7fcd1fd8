/*
 * Binds the team management layout, which has no data variables. The public constructor runs
 * mapBindings once over the inflated tree. It casts the root and four id-mapped views from the
 * returned array and hands them to the parent by position. From then on the binding only tracks a
 * pending-rebind flag, which executeBindings clears without updating any view.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.sport.match.R;

public class ManageTeamBinding extends ManageTeamBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 4, and the constructor reads the same numbers: slot 4 becomes
        // addTeamLy, and slot 1, the title, is the last argument.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.manage_team_back, 2);
        sViewsWithIds.put(R.id.team_list, 3);
        sViewsWithIds.put(R.id.add_team_ly, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ManageTeamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 covers slot 0 for the root plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ManageTeamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag left from mapping; setRootTag then records this binding on
        // the root view so the binding can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since no view here depends on a variable.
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
        // Guarded by the same lock as executeBindings and hasPendingBindings, so a read never sees
        // a half-done update of the long.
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
