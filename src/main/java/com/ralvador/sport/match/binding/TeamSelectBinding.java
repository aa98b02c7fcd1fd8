/*
 * Binds a team selection layout, which has no data variables. The public constructor maps the
 * inflated tree into a nine-slot array and passes eight id-mapped views to its parent by position.
 * It keeps slot 0 as its root and marks itself dirty. A scheduled executeBindings only clears that
 * flag.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class TeamSelectBinding extends MatchCreateBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 8. The constructor reads them out of order, slot 6
        // (commit_team_info) first and slot 1 (title) last, so each cast's index must stay matched
        // to its parameter.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.select_team_back, 2);
        sViewsWithIds.put(R.id.input_team_title, 3);
        sViewsWithIds.put(R.id.select_team_icon, 4);
        sViewsWithIds.put(R.id.team_name_edt, 5);
        sViewsWithIds.put(R.id.commit_team_info, 6);
        sViewsWithIds.put(R.id.has_team_layout, 7);
        sViewsWithIds.put(R.id.select_team_list, 8);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public TeamSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 9 is the highest slot, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TeamSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mixed types protect most positions, but slots 6 and 3 are both TextViews, so swapping
        // them would still compile and bind the wrong views.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (UnifyImageView) bindings[4]
            , (RecyclerView) bindings[8]
            , (EditText) bindings[5]
            , (RelativeLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 until invalidateAll in the constructor sets it to 1; executeBindings sets it to 0.
     */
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
        // Outside the lock, so the monitor is released before the rebind is scheduled.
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
