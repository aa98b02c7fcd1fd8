/*
 * Binds the match detail layout's views to typed fields without binding any data. A static table
 * maps 22 view ids to slots 1 to 22 of an array that mapBindings fills by walking the root view.
 * The constructor then casts each slot and hands the views, in the base class's parameter order,
 * to MatchDetailBaseBinding, and keeps slot 0 as the root layout. There are no variables or
 * observed fields, so the dirty-flag cycle only records whether one binding pass is still pending:
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class MatchDetailBinding2 extends MatchDetailBaseBinding  {

    /**
     * No included layouts are merged, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array, and slots must stay unique and below the
        // 23 passed to mapBindings, or the constructor's casts read the wrong view; for example
        // R.id.goal_tv maps to 7, and bindings[7] is the entry cast to TextView in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exit_model_tv, 1);
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(R.id.match_title_tv, 3);
        sViewsWithIds.put(R.id.home_team_icon, 4);
        sViewsWithIds.put(R.id.home_name_tv, 5);
        sViewsWithIds.put(R.id.match_time_tv, 6);
        sViewsWithIds.put(R.id.goal_tv, 7);
        sViewsWithIds.put(R.id.away_team_icon, 8);
        sViewsWithIds.put(R.id.away_name_tv, 9);
        sViewsWithIds.put(R.id.home_recycle_list, 10);
        sViewsWithIds.put(R.id.away_recycle_list, 11);
        sViewsWithIds.put(R.id.goal_view, 12);
        sViewsWithIds.put(R.id.goal_title_tv, 13);
        sViewsWithIds.put(R.id.goal_home_icon, 14);
        sViewsWithIds.put(R.id.goal_home_name, 15);
        sViewsWithIds.put(R.id.goal_time_tv, 16);
        sViewsWithIds.put(R.id.goal_tv2, 17);
        sViewsWithIds.put(R.id.goal_away_icon, 18);
        sViewsWithIds.put(R.id.goal_away_name, 19);
        sViewsWithIds.put(R.id.goal_event_list, 20);
        sViewsWithIds.put(R.id.sponsor_logo, 21);
        sViewsWithIds.put(R.id.my_logo, 22);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public MatchDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 23 covers root slot 0 plus the 22 id slots; a listed id that the layout lacks
        // leaves its slot null, and that null is passed on unchecked.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MatchDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields; the casts must follow the base
        // constructor's parameter order, so a slot moved in the table must be moved here too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (UnifyImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (UnifyImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (UnifyImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (UnifyImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (UnifyImageView) bindings[21]
            );
        // Slot 0 is the only index the id table does not assign and holds the root view, which
        // must be a RelativeLayout or this cast fails.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, leaving the view's tag free.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so the first executeBindings run happens
        // without any variable being set.
        invalidateAll();
    }

    /**
     * -1 means dirty until executeBindings() runs. markDirty sets 1, and hasPendingBindings() treats any non-zero value as
     * pending.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // The layout has no expressions, so a pass only resets the flag to 0, which ends
                // the pending state.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, whether the initial -1 or the 1 from invalidateAll, counts as
            // pending.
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
        // Called after the lock is released; it schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables.
        return false;
    }

    /**
     * Returns false because no fields are observed (count 0 in the constructor), so no field
     * change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
