/*
 * Binds a team selection item with no variables. mapBindings fills six slots, slot 0 with the root
 * LinearLayout and slots 1 to 5 by id. The private constructor passes slots 4, 2, 3, 1 and 5 to
 * the base, keeps slot 0, and then calls invalidateAll(). Pending work is one long flag under the
 * instance lock, raised by invalidateAll() and cleared by executeBindings().
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class TeamSelectItemBinding2 extends TeamSelectBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // select_item_layout is slot 1 and item_selected_iv is slot 4; the constructor's indices
        // depend on these numbers.
        sViewsWithIds.put(R.id.select_item_layout, 1);
        sViewsWithIds.put(R.id.item_team_icon, 2);
        sViewsWithIds.put(R.id.item_team_name, 3);
        sViewsWithIds.put(R.id.item_selected_iv, 4);
        sViewsWithIds.put(R.id.select_team_div, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Non-zero until executeBindings() runs, so hasPendingBindings() starts out true.
     */
    private long mDirtyFlags = -1L;

    public TeamSelectItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length for slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TeamSelectItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ids in alphabetical order give the base's parameter order, so slot 4 (item_selected_iv)
        // goes first and slot 5 (select_team_div) last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (UnifyImageView) bindings[2]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (View) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag records this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Updates no view; it only marks the binding clean.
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
