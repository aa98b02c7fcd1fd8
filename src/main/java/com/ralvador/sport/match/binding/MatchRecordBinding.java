/*
 * Binds the match record layout, where no data expressions are bound, handing its views to
 * AbstractMatchRecordBaseBinding. The public constructor has mapBindings gather 26 views. The
 * private constructor casts them by position, including a MatchStartView and the per-team goal and
 * moment labels, then tags the root and requests a first pass. Pending state is one dirty flag
 * guarded by this object's lock: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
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
import com.ralvador.sport.match.record.view.MatchStartView;

public class MatchRecordBinding extends AbstractMatchRecordBaseBinding {

    /**
     * Null because the record layout includes no nested binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns the ids slots 1 to 25; slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.dot_close_iv, 2);
        sViewsWithIds.put(R.id.create_video_tv, 3);
        sViewsWithIds.put(R.id.team_a_tv, 4);
        sViewsWithIds.put(R.id.team_a_icon, 5);
        sViewsWithIds.put(R.id.team_a_goal, 6);
        sViewsWithIds.put(R.id.team_a_moment, 7);
        sViewsWithIds.put(R.id.team_a_super_moment, 8);
        sViewsWithIds.put(R.id.team_b_icon, 9);
        sViewsWithIds.put(R.id.team_b_tv, 10);
        sViewsWithIds.put(R.id.team_b_goal, 11);
        sViewsWithIds.put(R.id.team_b_moment, 12);
        sViewsWithIds.put(R.id.team_b_super_moment, 13);
        sViewsWithIds.put(R.id.team_a_point, 14);
        sViewsWithIds.put(R.id.team_b_point, 15);
        sViewsWithIds.put(R.id.play_status_tv, 16);
        sViewsWithIds.put(R.id.play_time_tv, 17);
        sViewsWithIds.put(R.id.game_status_tv, 18);
        sViewsWithIds.put(R.id.game_end_tv, 19);
        sViewsWithIds.put(R.id.event_item_layout, 20);
        sViewsWithIds.put(R.id.event_team_iv, 21);
        sViewsWithIds.put(R.id.event_team_tv, 22);
        sViewsWithIds.put(R.id.event_content_tv, 23);
        sViewsWithIds.put(R.id.all_event_layout, 24);
        sViewsWithIds.put(R.id.start_view, 25);
    }

    @NonNull
    private final RelativeLayout matchRecordRoot;
    /**
     * Begins at -1, so a pass is reported as pending before the first executeBindings.
     */
    private long mDirtyFlags = -1;
    public MatchRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-six slots: the root and the 25 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, a pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 mean pending; only 0 from executeBindings means nothing is left.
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
        // The flag is raised first, so the scheduled pass has a flag to clear.
        requestRebind();
    }
    private MatchRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order comes from the superclass constructor. For example, start_view at index 25 is
        // the twelfth argument, cast to MatchStartView, and team_a_goal at index 6 is the
        // thirteenth. The title layout at index 1 goes last. A type change in the layout for any
        // of these ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[24]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (MatchStartView) bindings[25]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (ImageView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[1]
            );
        // The root at index 0 is not in the id table and is kept in this class.
        this.matchRecordRoot = (RelativeLayout) bindings[0];
        this.matchRecordRoot.setTag(null);
        // Makes this binding the root view's tag, so the binding can be fetched from the view
        // later.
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
        // The local field count passed up is zero, so no observed field exists to report a change.
        return false;
    }
}
