/*
 * Binds the match detail layout, where no data expressions are bound, and exposes its views
 * through the fields of AbstractMatchDetailBinding. mapBindings collects the views into an array
 * indexed by the id table. The private constructor casts them by position into the superclass,
 * tags the root and requests a first pass. Pending work is a single dirty flag that invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads, each under a lock on this object.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.ralvador.sport.match.detail.view.MatchDetailTopView;

public class MatchDetailBinding extends AbstractMatchDetailBinding {

    /**
     * Null means the detail layout includes no nested binding layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids 1 to 13 give each view its array slot, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_top_view, 1);
        sViewsWithIds.put(R.id.detail_info_layout, 2);
        sViewsWithIds.put(R.id.detail_title_tv, 3);
        sViewsWithIds.put(R.id.home_team_icon, 4);
        sViewsWithIds.put(R.id.home_name_tv, 5);
        sViewsWithIds.put(R.id.score_tv, 6);
        sViewsWithIds.put(R.id.away_team_icon, 7);
        sViewsWithIds.put(R.id.away_name_tv, 8);
        sViewsWithIds.put(R.id.no_highlight_icon, 9);
        sViewsWithIds.put(R.id.highlight_list, 10);
        sViewsWithIds.put(R.id.video_container, 11);
        sViewsWithIds.put(R.id.match_detail_back, 12);
        sViewsWithIds.put(R.id.match_detail_share, 13);
    }

    @NonNull
    private final RelativeLayout matchDetailRoot;
    /**
     * The initial value -1 makes hasPendingBindings report true until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1;
    public MatchDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the 13 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass consists of clearing the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any value other than 0, whether -1 or 1, means a pass is still owed.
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
        // The rebind is requested after the flag is set, so the resulting pass finds work to
        // clear.
        requestRebind();
    }
    private MatchDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed by position in the superclass order. For example, away_name_tv at
        // index 8 is first, video_container at index 11 is last, and the back and share buttons
        // come from indices 12 and 13.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (UnifyImageView) bindings[7]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (MatchDetailTopView) bindings[1]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[5]
            , (UnifyImageView) bindings[4]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[11]
            );
        // The root at index 0 has no id entry and is held only in this class.
        this.matchDetailRoot = (RelativeLayout) bindings[0];
        this.matchDetailRoot.setTag(null);
        // Attaches this binding to the root view as its tag, so the binding can later be retrieved
        // from the view.
        setRootTag(root);
        // Schedules the first pass, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing can report a change.
        return false;
    }
}
