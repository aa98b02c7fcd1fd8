/*
 * Builds an ActivityUserBinding from an inflated user-screen root. The public constructor has
 * mapBindings fill an 11-slot array, with sViewsWithIds placing each id'd view in its slot and
 * slot 0 holding the root. The private constructor then casts each slot to its parent field's
 * type. With no variables or observed fields, the state is a single dirty flag: markDirty sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.ralvador.sport.user.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.user.R;

public class ActivityUserBindingImpl extends ActivityUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Example: user_name_tv is slot 2, which becomes userNameText, and identify_status_tv is
        // slot 6, which becomes identifyStatusText. A number changed here needs the same change in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_head_icon, 1);
        sViewsWithIds.put(R.id.user_name_tv, 2);
        sViewsWithIds.put(R.id.create_match_ly, 3);
        sViewsWithIds.put(R.id.manage_team_ly, 4);
        sViewsWithIds.put(R.id.identify_layout, 5);
        sViewsWithIds.put(R.id.identify_status_tv, 6);
        sViewsWithIds.put(R.id.online_customer_ly, 7);
        sViewsWithIds.put(R.id.buy_match_ly, 8);
        sViewsWithIds.put(R.id.feedback_layout, 9);
        sViewsWithIds.put(R.id.about_layout, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    public ActivityUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the 10 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: slot 10 comes first as
        // aboutLayout, and slot 1 becomes userHeadIcon.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.ralvador.framework.utils.UnifyImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding against the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marking dirty here requests the first executeBindings pass.
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Sets bit 0x1, the only flag this binding uses, so hasPendingBindings() reports
            // pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set. It reads under the same lock that markDirty and executeBindings()
        // use to write.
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
            // Resetting the flag is all a pass does, since no expressions are bound to views.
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
        // Sets the single flag and requests a rebind, just as construction does.
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, this always reports that nothing changed.
        return false;
    }
}
