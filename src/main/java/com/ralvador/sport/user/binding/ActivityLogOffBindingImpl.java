/*
 * Binds the log-off layout, which has no variables: nine view ids take slots 1 to 9, mapBindings
 * fills a 10-entry array with them and the root, and the private constructor casts the slots for
 * ActivityLogOffBinding. The root here is a ConstraintLayout rather than a RelativeLayout.
 */
package com.ralvador.sport.user.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.user.R;

public class ActivityLogOffBindingImpl extends ActivityLogOffBinding  {

  /*View包含的区域与Binding的映射逻辑*/
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slot 0 stays the root, hence the 10 passed to mapBindings for nine ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title,1);
    sViewsWithIds.put(R.id.iv_back,2);
    sViewsWithIds.put(R.id.tv_title,3);
    sViewsWithIds.put(R.id.tv_tip,4);
    sViewsWithIds.put(R.id.tv_btn_logoff,5);
    sViewsWithIds.put(R.id.con_protocol,6);
    sViewsWithIds.put(R.id.cb_check,7);
    sViewsWithIds.put(R.id.tv_desc,8);
    sViewsWithIds.put(R.id.tv_protocol,9);
  }
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Starts non-zero so hasPendingBindings is true until executeBindings first runs.
   */
  private long dirtyFlags = -1L;

  public ActivityLogOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root){
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  //提示界面状态变化
  public void markDirty() {
    // Set under the lock; requestRebind then schedules a pass that ends in executeBindings
    // clearing it.
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private ActivityLogOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order: slot 7 (cb_check) comes first as a
    // CheckBox, slots 6 and 1 are cast to ConstraintLayout, and slot 3 (tv_title) comes last.
    super(bindingComponent, root,0
     ,(CheckBox) bindings[7],(ConstraintLayout) bindings[6]
    ,(ImageView) bindings[2],(ConstraintLayout) bindings[1]
     ,(TextView) bindings[5],(TextView) bindings[8]
    ,(TextView) bindings[9],(TextView) bindings[4]
     ,(TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag after mapping, as it was needed only for lookup.
    this.rootLayout.setTag(null);

    setRootTag(root);
    markDirty();
  }

  @Override
  public void invalidateAll() {
    markDirty();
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
