package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;

/**
 * Binding for a layout whose root is a LinearLayout, with a single TextView found by the id
 * color_tv.
 */
public class MatchItemColorBinding extends MatchHeaderBaseBinding  {

    @Nullable
    private static final ViewDataBinding.d_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This is slot 1 of the bindings array, and the root takes slot 0. That is why the array
        // size passed below is 2 and why the cast to TextView reads bindings[1].
        sViewsWithIds.put(R.id.color_tv, 1);
    }

    public MatchItemColorBinding(@Nullable androidx.databinding.f bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MatchItemColorBinding(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.headerLayout.setTag(null);
        u(root);
        markDirty();
    }

    /**
     * Starts at -1 so that n() reports pending work from the moment of construction. Any non-zero
     * value counts as dirty.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void g() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean n() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        t();
    }
}
