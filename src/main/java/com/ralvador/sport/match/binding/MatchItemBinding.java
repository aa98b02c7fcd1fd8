/*
 * Binds one match list row layout, which has no data variables. The public constructor runs
 * mapBindings once over the row's inflated tree. It casts slot 0 as the root LinearLayout and ten
 * id-mapped views into the types the parent expects, then passes them by position. executeBindings
 * only clears the pending flag, so row contents must be set through the public view fields.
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

public class MatchItemBinding extends MatchItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 10. The constructor reads each slot back by its number in the
        // parent's argument order, so slot 8 (away_name_tv) comes first, as awayNameTv.
        sViewsWithIds.put(R.id.check_status_icon, 1);
        sViewsWithIds.put(R.id.list_title_tv, 2);
        sViewsWithIds.put(R.id.home_team_icon, 3);
        sViewsWithIds.put(R.id.home_name_tv, 4);
        sViewsWithIds.put(R.id.start_time_tv, 5);
        sViewsWithIds.put(R.id.status_tv, 6);
        sViewsWithIds.put(R.id.away_team_icon, 7);
        sViewsWithIds.put(R.id.away_name_tv, 8);
        sViewsWithIds.put(R.id.match_list_div, 9);
        sViewsWithIds.put(R.id.last_desc_tv, 10);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MatchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 11 covers slot 0 for the root plus slots 1 to 10; a smaller length would leave
        // slot 10 out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (UnifyImageView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (UnifyImageView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (View) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Slot 0 is cast to LinearLayout; a layout with a different root type makes this throw
        // ClassCastException during construction.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 until the constructor's invalidateAll sets 1; executeBindings later sets 0, and
     * hasPendingBindings is true for any nonzero value.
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to the parent, no field change can mark this binding
        // dirty.
        return false;
    }
}
