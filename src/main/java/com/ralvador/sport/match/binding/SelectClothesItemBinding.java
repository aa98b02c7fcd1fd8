/*
 * Binds a layout with a LinearLayout root, an item RelativeLayout and two images, and no
 * variables. mapBindings returns a four-slot array; slots 2, 1 and 3 go to the base class in that
 * order, and slot 0 is kept as rootLayout. The binding's only state is a dirty flag under the
 * instance lock, raised in the constructor through invalidateAll().
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;

public class SelectClothesItemBinding extends SelectItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // select_clothes_icon is slot 2 and selected_iv is slot 3; the constructor reads them back
        // by these numbers.
        sViewsWithIds.put(R.id.select_item_layout, 1);
        sViewsWithIds.put(R.id.select_clothes_icon, 2);
        sViewsWithIds.put(R.id.selected_iv, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Non-zero until executeBindings() runs, so hasPendingBindings() starts out true.
     */
    private long mDirtyFlags = -1L;

    public SelectClothesItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectClothesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional: clothesIcon, itemLayout, selectedIcon, which matches the ids in alphabetical
        // order. clothesIcon and selectedIcon are both ImageView, so swapping them still compiles.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so a rebind it triggers finds every field set; the flag goes from -1 to 1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
