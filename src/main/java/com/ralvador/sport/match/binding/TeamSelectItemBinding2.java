package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

/**
 * Binds a team select item: five id-mapped slots plus slot 0, the outer LinearLayout.
 */
public class TeamSelectItemBinding2 extends TeamSelectBaseBinding {

    @Nullable
    private static final ViewDataBinding.d_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_item_layout, 1);
        sViewsWithIds.put(R.id.item_team_icon, 2);
        sViewsWithIds.put(R.id.item_team_name, 3);
        sViewsWithIds.put(R.id.item_selected_iv, 4);
        sViewsWithIds.put(R.id.select_team_div, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Non-zero until g() runs, so n() starts out true.
     */
    private long mDirtyFlags = -1L;

    public TeamSelectItemBinding2(@Nullable androidx.databinding.f bindingComponent, @NonNull View root) {
        // 6 slots: five ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TeamSelectItemBinding2(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: selected icon from slot 4, team icon from 2,
        // name from 3, layout from 1, divider from 5.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (UnifyImageView) bindings[2]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (View) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        u(root);
        v();
    }

    @Override
    protected void g() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean n() {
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
    public void v() {
        synchronized (this) {
            // Any non-zero value counts as dirty for n().
            mDirtyFlags = 1L;
        }
        super.t();
    }
}
