/*
 * Concrete binding for the camera live layout. The public constructor runs
 * ViewDataBinding.mapBindings over the root view to collect 14 views into an array indexed by the
 * slots in sViewsWithIds. The private constructor then casts those entries into the base-class
 * fields and keeps slot 0 as the root RelativeLayout. No variables are bound, so mDirtyFlags only
 * records whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class CameraLiveBinding extends CameraLiveBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings returns; slots 1
     * to 13 are listed here, and the private constructor reads slot 0 as the root layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title,1);
        sViewsWithIds.put(R.id.back_iv,2);
        sViewsWithIds.put(R.id.start_live_tv,3);
        sViewsWithIds.put(R.id.camera1_iv,4);
        sViewsWithIds.put(R.id.camera1_tv,5);
        sViewsWithIds.put(R.id.camera2_iv,6);
        sViewsWithIds.put(R.id.camera2_tv,7);
        sViewsWithIds.put(R.id.camera3_iv,8);
        sViewsWithIds.put(R.id.camera3_tv,9);
        sViewsWithIds.put(R.id.camera4_iv,10);
        sViewsWithIds.put(R.id.camera4_tv,11);
        sViewsWithIds.put(R.id.main_camera_iv,12);
        sViewsWithIds.put(R.id.main_camera_tv,13);
    }
    // views
    @NonNull
    private final RelativeLayout  rootLayout;

    /**
     * -1 sets every bit; the constructor's closing invalidateAll then sets it to 1, so a new
     * binding reports pending bindings until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public CameraLiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 must be one more than the highest slot (13), so that the root at 0 and
        // every listed view fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // Locked on this binding, like hasPendingBindings and invalidateAll, so the write is seen
        // by the other two; with nothing to bind, clearing the flag is the whole pass.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // The flag is set before requestRebind so that the scheduled pass and any
        // hasPendingBindings call in between see the binding as dirty.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * Arguments follow the base constructor's parameter order rather than slot order; for example,
     * bindings[2] is the back icon, bindings[3] the start-live text and bindings[1] the title
     * text.
     */
    private CameraLiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent,root,0
            ,(ImageView ) bindings[2]
            ,(UnifyImageView ) bindings[4]
            ,(TextView ) bindings[5]
            ,(UnifyImageView ) bindings[6]
            ,(TextView ) bindings[7]
            ,(UnifyImageView ) bindings[8]
            ,(TextView ) bindings[9]
            ,(UnifyImageView ) bindings[10]
            ,(TextView ) bindings[11]
            ,(UnifyImageView ) bindings[12]
            ,(TextView ) bindings[13]
            ,(TextView ) bindings[3]
            ,(TextView ) bindings[1]
        );
        // views
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag left on the root view for mapping; setRootTag then attaches this binding
        // to the root so it can be found from the view later.
        rootLayout.setTag(null);
        // initialize
        setRootTag(root);
        // initialization call
        invalidateAll();
    }

    /**
     * Returning false tells the caller that the variable id was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables.
        return false;
    }

    /**
     * localFieldCount is 0, so no observable field is tracked and no change ever triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
