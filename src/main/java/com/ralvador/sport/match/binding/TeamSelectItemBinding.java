/*
 * Binds one row of the team selection list, with a RelativeLayout root, a team icon, a name label
 * and a divider, into AbstractTeamItemBinding. mapBindings gathers four views, and the private
 * constructor passes them by position. It then clears the root's tag, tags the root with this
 * binding and requests a first pass. The only state is a dirty flag that invalidateAll sets and
 * executeBindings clears under this object's lock.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class TeamSelectItemBinding extends AbstractTeamItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids get slots 1 to 3, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_team_icon, 1);
        sViewsWithIds.put(R.id.item_team_name, 2);
        sViewsWithIds.put(R.id.select_team_div, 3);
    }

    /**
     * The initial -1 reports a pending pass until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    public TeamSelectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            // Either -1 or 1 means a pass is pending; 0 means none is.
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
    private TeamSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order matches the superclass parameters here: the root at 0, the icon at 1,
        // the name at 2 and the divider at 3. The divider is typed only as View, so any view type
        // at select_team_div passes the cast.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (UnifyImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        // Clears the tag on the inherited itemRoot once mapping is done.
        this.itemRoot.setTag(null);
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
