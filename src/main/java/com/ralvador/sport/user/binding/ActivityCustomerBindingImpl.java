/*
 * Binds the customer layout, which has no variables. mapBindings collects the root and eleven
 * id-bearing views into a 12-entry array, and the private constructor hands the eleven views to
 * ActivityCustomerBinding with their types cast. The dirtyFlags value is the only state, set by
 * markDirty and cleared by executeBindings.
 */
package com.ralvador.sport.user.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.user.R;

public class ActivityCustomerBindingImpl extends ActivityCustomerBinding  {

  /*View包含的区域与Binding的映射逻辑*/
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slot 0 is the root layout, so eleven ids in slots 1 to 11 require an array size of 12; adding
   * an id means raising that count.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title,1);
    sViewsWithIds.put(R.id.customer_user_back,2);
    sViewsWithIds.put(R.id.wx_title,3);
    sViewsWithIds.put(R.id.wx_num_tv,4);
    sViewsWithIds.put(R.id.wx_copy,5);
    sViewsWithIds.put(R.id.email_title,6);
    sViewsWithIds.put(R.id.email_copy,7);
    sViewsWithIds.put(R.id.email_num_tv,8);
    sViewsWithIds.put(R.id.qq_title,9);
    sViewsWithIds.put(R.id.qq_num_tv,10);
    sViewsWithIds.put(R.id.qq_open,11);
  }
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Non-zero from construction, so a pending binding is reported before the first pass.
   */
  private long dirtyFlags = -1L;

  public ActivityCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root){
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  /**
   * Reads dirtyFlags under the same lock that markDirty and executeBindings take when writing it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  //提示界面状态变化
  public void markDirty() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private ActivityCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slot 2 (customer_user_back) is cast to ImageView and slot 1 (title) to RelativeLayout.
    // The other nine are TextViews, passed in the superclass's parameter order rather than slot
    // order, for example slot 7 before slot 6.
    super(bindingComponent, root,0
     ,(ImageView) bindings[2],(TextView) bindings[7]
    ,(TextView) bindings[8],(TextView) bindings[6]
     ,(TextView) bindings[10],(TextView) bindings[11]
    ,(TextView) bindings[9],(RelativeLayout) bindings[1]
     ,(TextView) bindings[5],(TextView) bindings[4]
    ,(TextView) bindings[3]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's layout tag is cleared after mapping because it served only to select this class.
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
