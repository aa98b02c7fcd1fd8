/*
 * Binds the live camera layout, which has no data variables. The public constructor runs
 * mapBindings once over the inflated tree. It casts the root and three id-mapped views out of the
 * returned array and passes the three to the parent by position. After that the binding only keeps
 * a flag saying whether a rebind is pending, and executeBindings clears the flag without touching
 * any view.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.record.view.LiveZoomView;
import com.ralvador.sport.match.record.view.WatermarkView;
import com.laifeng.sopcastsdk.ui.CameraLivingView;

public class LiveBinding extends LiveBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the array slot mapBindings fills for that id, and the index the
        // constructor reads back. Changing one means changing the matching cast too.
        sViewsWithIds.put(R.id.water_mark_view, 1);
        sViewsWithIds.put(R.id.liveView, 2);
        sViewsWithIds.put(R.id.live_zoom_view, 3);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public LiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 4 is one more than the highest slot, 3, because slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (liveView) goes first because the parent takes the camera view first; 0 observed
        // fields matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (CameraLivingView) bindings[2]
            , (LiveZoomView) bindings[3]
            , (WatermarkView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Set to -1 (all bits) before the constructor body runs, then invalidateAll makes it 1 and the
     * first executeBindings makes it 0.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock, so scheduling the rebind never holds this binding's monitor.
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
