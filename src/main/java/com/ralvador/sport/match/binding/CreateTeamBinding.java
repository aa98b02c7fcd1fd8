package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;

/**
 * Binds the create team layout: two id-mapped slots plus slot 0, the outer LinearLayout.
 */
public class CreateTeamBinding extends CreateTeamBaseBinding {

    @Nullable
    private static final ViewDataBinding.d_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_tmp_team, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CreateTeamBinding(@Nullable androidx.databinding.f bindingComponent, @NonNull View root) {
        // 3 slots: create_tmp_team in 1, content in 2, and slot 0 read below as rootLayout.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CreateTeamBinding(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot is of another type.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[1]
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
