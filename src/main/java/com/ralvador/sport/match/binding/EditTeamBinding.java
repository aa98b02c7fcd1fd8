/*
 * Binds a layout that has no variables. mapBindings fills an eight-slot array, with slots 1 to 7
 * from the ids registered below and slot 0 holding the root RelativeLayout. The private
 * constructor hands slots 1 to 7 to the base class and keeps slot 0 itself. All state is one long
 * flag under the instance lock, and executeBindings() clears that flag without touching any view.
 */
package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;

public class EditTeamBinding extends EditTeamBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each put ties a view id to a slot index in the mapped array; for example, team_name_edt
        // lands in bindings[4], which the constructor passes as teamNameEdit.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.edit_team_back, 2);
        sViewsWithIds.put(R.id.edit_time_title, 3);
        sViewsWithIds.put(R.id.team_name_edt, 4);
        sViewsWithIds.put(R.id.team_logo, 5);
        sViewsWithIds.put(R.id.team_place_edt, 6);
        sViewsWithIds.put(R.id.edit_team_save, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Non-zero from the start, so hasPendingBindings() is true until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public EditTeamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: seven id slots (1 to 7) plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditTeamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes its views by position, here in the alphabetical order of their ids rather
        // than slot order, so edit_team_back in slot 2 comes first. A view of another type at any
        // of these ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (UnifyImageView) bindings[5]
                , (EditText) bindings[4]
                , (EditText) bindings[6]
                , (RelativeLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag below then records this binding on
        // root so the binding can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Any non-zero value marks the binding dirty, because hasPendingBindings() only compares against zero.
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
