package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;
import com.ralvador.sport.match.record.view.WatermarkView2;
import com.youngwu.live.UVCCameraGLSurfaceView;

/**
 * Binds the live watermark layout: watermark in slot 1, camera view in 2, reconnect text in 3, and
 * the outer FrameLayout in 0.
 */
public class LiveWatermarkBinding extends LiveCameraBaseBinding {
    
    @Nullable
    private static final ViewDataBinding.d_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.water_mark_view, 1);
        sViewsWithIds.put(R.id.uvcCameraView, 2);
        sViewsWithIds.put(R.id.reconnect_tv, 3);
    }
    
    @NonNull
    private final FrameLayout rootLayout;
    
    /**
     * -1 is non-zero, so the binding reads as dirty until g() first runs.
     */
    private long mDirtyFlags = -1L;
    
    public LiveWatermarkBinding(@Nullable androidx.databinding.f bindingComponent, @NonNull View root) {
        // 4 slots: three ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private LiveWatermarkBinding(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, which is the reverse of slot order.
        // Each throws ClassCastException if the view in that slot has another type.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (UVCCameraGLSurfaceView) bindings[2]
                , (WatermarkView2) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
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
