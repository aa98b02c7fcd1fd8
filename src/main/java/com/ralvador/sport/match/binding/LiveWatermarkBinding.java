/*
 * Binds a FrameLayout-rooted layout with three views (a watermark view, a UVC camera surface and a
 * reconnect text) and no variables. The public constructor maps the views into a four-slot array,
 * and the private one passes slots 3, 2 and 1 to the base and keeps slot 0 as the root. A
 * lock-guarded dirty flag is the only state; invalidateAll() sets it and executeBindings() clears
 * it.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.record.view.WatermarkView2;
import com.youngwu.live.UVCCameraGLSurfaceView;

public class LiveWatermarkBinding extends LiveCameraBaseBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide the indices the constructor casts; for example, reconnect_tv
        // is read back as bindings[3].
        sViewsWithIds.put(R.id.water_mark_view, 1);
        sViewsWithIds.put(R.id.uvcCameraView, 2);
        sViewsWithIds.put(R.id.reconnect_tv, 3);
    }
    
    @NonNull
    private final FrameLayout rootLayout;
    
    /**
     * -1 is non-zero, so the binding reads as dirty until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;
    
    public LiveWatermarkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so that the mapping can run before the final fields are set; 4 covers slots 0
        // to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private LiveWatermarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's parameter order (text, camera surface, watermark),
        // which here is the reverse of slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (UVCCameraGLSurfaceView) bindings[2]
                , (WatermarkView2) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, so any rebind it schedules runs on a binding whose views are all set.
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
        synchronized (this) {
            // Any non-zero value counts as dirty for hasPendingBindings().
            mDirtyFlags = 1L;
        }
        // requestRebind() sits outside the synchronized block, so the lock is held only for the
        // flag write.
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
