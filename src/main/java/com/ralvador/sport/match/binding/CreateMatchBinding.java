/*
 * Binds the create-match form layout, where no data expressions are bound, and exposes its views
 * through the inherited fields. The public constructor asks mapBindings to walk the inflated
 * hierarchy into an array indexed by the id table. The private constructor casts that array into
 * the superclass fields, tags the root and requests a first pass. The pass only tracks a dirty
 * flag: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it. All
 * three lock this object to keep the flag consistent.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class CreateMatchBinding extends MatchCreateBinding {

    /**
     * Null tells mapBindings that the layout includes no other binding layouts, so the id table
     * alone decides which views are collected.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which is
     * why the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.create_match_back, 2);
        sViewsWithIds.put(R.id.add_home_team_ly, 3);
        sViewsWithIds.put(R.id.add_home_team, 4);
        sViewsWithIds.put(R.id.my_team_icon, 5);
        sViewsWithIds.put(R.id.add_away_team_ly, 6);
        sViewsWithIds.put(R.id.add_away_team, 7);
        sViewsWithIds.put(R.id.other_team_icon, 8);
        sViewsWithIds.put(R.id.match_name_edt, 9);
        sViewsWithIds.put(R.id.begin_day_tv, 10);
        sViewsWithIds.put(R.id.begin_time_tv, 11);
        sViewsWithIds.put(R.id.select_home_tv, 12);
        sViewsWithIds.put(R.id.match_place_edt, 13);
        sViewsWithIds.put(R.id.problem_tv, 14);
        sViewsWithIds.put(R.id.to_dqd_check, 15);
        sViewsWithIds.put(R.id.my_team_phone_ly, 16);
        sViewsWithIds.put(R.id.home_phone_tv, 17);
        sViewsWithIds.put(R.id.other_team_phone_ly, 18);
        sViewsWithIds.put(R.id.away_phone_tv, 19);
        sViewsWithIds.put(R.id.dqd_desc_tv, 20);
        sViewsWithIds.put(R.id.create_match_tv, 21);
        sViewsWithIds.put(R.id.date_picker_ly, 22);
        sViewsWithIds.put(R.id.date_picker_sure, 23);
        sViewsWithIds.put(R.id.date_picker, 24);
        sViewsWithIds.put(R.id.time_picker_ly, 25);
        sViewsWithIds.put(R.id.time_picker_sure, 26);
        sViewsWithIds.put(R.id.time_picker, 27);
    }

    @NonNull
    private final RelativeLayout createMatchRoot;
    /**
     * Starts at -1 so that a pass counts as pending before the first executeBindings. Zero means
     * nothing is pending, and 1 means invalidateAll asked for a rebind.
     */
    private long mDirtyFlags = -1;
    public CreateMatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-eight slots: the root at index 0 plus the 27 ids in the table, numbered 1 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so executing a pass only resets the flag. It does so under the
        // same lock that invalidateAll uses.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1, the initial value, and 1, set by invalidateAll, count as pending. Only 0
            // reports nothing to do.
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
        // The flag is set before the pass is scheduled, so when the pass runs it finds the flag at
        // 1 and clears it.
        requestRebind();
    }
    private CreateMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the id table. For example,
        // add_away_team at index 7 comes first and its layout at index 6 comes second. If a view
        // at one of these ids changes type in the layout, its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (EditText) bindings[19]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[2]
            , (TextView) bindings[21]
            , (DatePicker) bindings[24]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[20]
            , (EditText) bindings[17]
            , (EditText) bindings[9]
            , (EditText) bindings[13]
            , (UnifyImageView) bindings[5]
            , (RelativeLayout) bindings[16]
            , (UnifyImageView) bindings[8]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TimePicker) bindings[27]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[26]
            , (RelativeLayout) bindings[1]
            , (CheckBox) bindings[15]
            );
        // The root is at index 0 and has no entry in the id table; this class keeps it privately.
        this.createMatchRoot = (RelativeLayout) bindings[0];
        // Removes the tag from the root now that mapBindings has built the array.
        this.createMatchRoot.setTag(null);
        // Stores this binding as the root view's tag, so that the binding can later be looked up
        // from the view.
        setRootTag(root);
        // Requests the first pass, which here only moves the flag from 1 to 0.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables.
        return false;
    }

    /**
     * No observable field was registered, since the local field count is zero, so there is never a
     * change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
