package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;

/**
 * Binds a clothes select item: three id-mapped slots plus slot 0, the outer LinearLayout.
 */
public class SelectClothesItemBinding extends SelectItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.d_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_item_layout, 1);
        sViewsWithIds.put(R.id.select_clothes_icon, 2);
        sViewsWithIds.put(R.id.selected_iv, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Non-zero until g() runs, so n() starts out true.
     */
    private long mDirtyFlags = -1L;

    public SelectClothesItemBinding(@Nullable androidx.databinding.f bindingComponent, @NonNull View root) {
        // 4 slots: three ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectClothesItemBinding(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are both cast to ImageView. Only the index decides which one becomes
        // clothesIcon and which becomes selectedIcon.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[3]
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
        // Any non-zero value counts as dirty for n().
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        super.t();
    }
}
