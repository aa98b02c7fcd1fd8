/*
 * Binds a layout of 23 looked-up views and no variables. mapBindings fills a 24-slot array, and
 * slot 0, which has no id entry, is cast to RelativeLayout. The private constructor passes all 24
 * entries, slot 0 included, to the base class by position. It keeps no root field of its own; the
 * plain tag is cleared on contentLayout, a field of the base class. The only state is one long
 * dirty flag under the instance lock.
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

import com.ralvador.sport.match.R;

public class MatchEventItemBinding extends AbstractMatchRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 23 follow put order, and each index is where mapBindings puts that view; for
        // example, more_function_layout goes to 23.
        sViewsWithIds.put(R.id.event_item_layout, 1);
        sViewsWithIds.put(R.id.event_team_iv, 2);
        sViewsWithIds.put(R.id.event_content_tv, 3);
        sViewsWithIds.put(R.id.all_event_layout, 4);
        sViewsWithIds.put(R.id.play_time_layout, 5);
        sViewsWithIds.put(R.id.play_time_tv, 6);
        sViewsWithIds.put(R.id.start_game_tv, 7);
        sViewsWithIds.put(R.id.end_game_tv, 8);
        sViewsWithIds.put(R.id.share_iv, 9);
        sViewsWithIds.put(R.id.finish_iv, 10);
        sViewsWithIds.put(R.id.quality_layout, 11);
        sViewsWithIds.put(R.id.video_quality_tv, 12);
        sViewsWithIds.put(R.id.net_speed_tv, 13);
        sViewsWithIds.put(R.id.event_goal_iv, 14);
        sViewsWithIds.put(R.id.event_moment_iv, 15);
        sViewsWithIds.put(R.id.match_status_tv, 16);
        sViewsWithIds.put(R.id.team_a_name, 17);
        sViewsWithIds.put(R.id.team_a_iv, 18);
        sViewsWithIds.put(R.id.team_a_point, 19);
        sViewsWithIds.put(R.id.team_b_point, 20);
        sViewsWithIds.put(R.id.team_b_iv, 21);
        sViewsWithIds.put(R.id.team_b_name, 22);
        sViewsWithIds.put(R.id.more_function_layout, 23);
    }

    /**
     * Starts non-zero, so hasPendingBindings() reports pending work until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;

    public MatchEventItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length, covering slots 0 to 23; a new id would take slot 24 and need
        // this count raised to 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private MatchEventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Matches the base constructor's 24 parameters by position. This order is neither slot
        // order nor id order, so check the base signature before inserting a view. A type mismatch
        // at any slot throws ClassCastException from its cast.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[15]
                , (ImageView) bindings[2]
                , (ImageView) bindings[10]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[21]
                , (TextView) bindings[7]
                , (ImageView) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (ImageView) bindings[18]
                , (TextView) bindings[22]
                , (TextView) bindings[20]
                , (TextView) bindings[12]
        );
        // Clears the plain tag of contentLayout, the only view whose tag this constructor resets.
        this.contentLayout.setTag(null);
        // setRootTag(root) and invalidateAll() run only after super has assigned every view field, and invalidateAll() comes last.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; with no variables there is no view to update.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers take, so the long value is never seen half
        // written.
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
            mDirtyFlags = 1L;
        }
        // Called after the lock is released, so requestRebind() never runs while this binding's monitor is
        // held.
        requestRebind();
    }

    /**
     * Returning false for every id lets a generic setVariable caller see that the value was not
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables.
        return false;
    }

    /**
     * With zero local fields passed to super there is no observed field, so no field change can
     * ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
