/*
 * Binds a fixed layout that has no variables. mapBindings returns a ten-slot array holding the
 * root RelativeLayout in slot 0 and nine looked-up views in slots 1 to 9, which the private
 * constructor passes to the base class. The only state is a long dirty flag, set by
 * invalidateAll(), cleared by executeBindings() and read by hasPendingBindings(), each under the
 * instance lock; clearing it updates no view.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class FightInfoBinding extends FightInfoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow put order, 1 to 9, and mapBindings places the view with each id at its
        // slot; for example, away_name_tv goes to 9.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.create_finish_tv, 2);
        sViewsWithIds.put(R.id.fight_icon, 3);
        sViewsWithIds.put(R.id.fight_title_tv, 4);
        sViewsWithIds.put(R.id.fight_place_tv, 5);
        sViewsWithIds.put(R.id.home_team_icon, 6);
        sViewsWithIds.put(R.id.home_name_tv, 7);
        sViewsWithIds.put(R.id.away_team_icon, 8);
        sViewsWithIds.put(R.id.away_name_tv, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Non-zero until executeBindings() runs, so hasPendingBindings() reports pending work right after construction.
     */
    private long mDirtyFlags = -1L;

    public FightInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length, nine id slots plus slot 0; a slot number above 9 would need this
        // count raised to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FightInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the alphabetical order of their ids, not by slot, so bindings[9]
        // (away_name_tv) comes first and bindings[1] (title) last; the base matches them by
        // position only.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (UnifyImageView) bindings[8]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (UnifyImageView) bindings[6]
                , (RelativeLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after setRootTag and every field assignment, so the rebind it requests finds the
        // binding complete; it also turns the -1 start value into 1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Every access to the long flag field takes the instance lock, so a concurrent hasPendingBindings() or invalidateAll()
        // never sees a partly written value.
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
        // Any non-zero value counts as dirty for hasPendingBindings().
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, which tells a generic caller that the value was not taken.
     */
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
