/*
 * Binds a layout with no variables whose root RelativeLayout holds seven looked-up views. The
 * public constructor maps them into an eight-slot array. The private one casts slots 1 to 7 into
 * the base class's fields, keeps slot 0 as rootLayout, then tags the root and calls
 * invalidateAll(). executeBindings() only clears the dirty flag, so a rebind changes no view.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;

public class OtgCameraBinding extends OtgCameraBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot table read by mapBindings; for example, copy_url_btn goes to slot 4, which
        // the constructor passes as copyUrlButton.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.otg_camera_back, 2);
        sViewsWithIds.put(R.id.push_url_tv, 3);
        sViewsWithIds.put(R.id.copy_url_btn, 4);
        sViewsWithIds.put(R.id.dot_tv, 5);
        sViewsWithIds.put(R.id.otg_camera_operate_tv, 6);
        sViewsWithIds.put(R.id.otg_camera_btn, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Non-zero until executeBindings() runs, so hasPendingBindings() starts out true.
     */
    private long mDirtyFlags = -1L;

    public OtgCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is seven id slots plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OtgCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the alphabetical order of their ids (copy_url_btn first, title last),
        // which is how the base parameters line up; the slot numbers do not follow that order.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[2]
                , (Button) bindings[7]
                , (TextView) bindings[6]
                , (EditText) bindings[3]
                , (RelativeLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock, so hasPendingBindings() on another thread sees either the old
            // value or 0.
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
