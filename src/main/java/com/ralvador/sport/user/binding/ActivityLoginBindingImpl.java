/*
 * Builds an ActivityLoginBinding from an inflated login root and keeps the dirty-flag bookkeeping
 * ViewDataBinding expects. The public constructor has mapBindings fill a slot array, with
 * sViewsWithIds placing each view in its slot and slot 0 holding the root. The private constructor
 * then casts those slots into the parent's fields. The layout has no variables and no observed
 * fields, so the dirty flag is the only state: markDirty sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.ralvador.sport.user.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.user.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers decide which parent field gets which view, and the private
        // constructor reads the same numbers, so both lists must change together. Example:
        // login_pro is slot 12, which is cast to ProgressBar and becomes loginProgress.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.test_img, 1);
        sViewsWithIds.put(R.id.cb_check, 2);
        sViewsWithIds.put(R.id.tv_protocol, 3);
        sViewsWithIds.put(R.id.tv_private, 4);
        sViewsWithIds.put(R.id.edt_phone, 5);
        sViewsWithIds.put(R.id.send_verify_code_tv, 6);
        sViewsWithIds.put(R.id.edt_verify_code, 7);
        sViewsWithIds.put(R.id.login_btn, 8);
        sViewsWithIds.put(R.id.webview_layout, 9);
        sViewsWithIds.put(R.id.webview, 10);
        sViewsWithIds.put(R.id.webview_close, 11);
        sViewsWithIds.put(R.id.login_pro, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the 12 mapped ids plus slot 0 for the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 2 becomes cbCheck
        // and slot 1 becomes testImage. The 0 is the local field count.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (com.ralvador.framework.utils.UnifyImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding against the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marking dirty at construction requests the first executeBindings pass.
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Only bit 0x1 is used. Setting it marks pending work, and hasPendingBindings() reports
            // that work until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set. The read takes the same lock as markDirty and executeBindings(), so
        // it sees their writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no bound expressions to push
            // into the views.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Has the same effect as construction: it sets the single flag and asks for a rebind.
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables.
        return false;
    }

    /**
     * The constructor registers zero local fields, so this always reports that nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
