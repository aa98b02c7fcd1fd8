/*
 * Binds the edit layout, which has no variables: mapBindings fills a 14-entry array (the root plus
 * thirteen id-bearing views) and the private constructor casts each slot for ActivityEditBinding.
 * Rebind bookkeeping is a single dirtyFlags value, which markDirty sets, executeBindings clears
 * and hasPendingBindings reads, all under this object's lock.
 */
package com.ralvador.sport.user.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.user.R;

public class ActivityEditBindingImpl extends ActivityEditBinding  {

  /*View包含的区域与Binding的映射逻辑*/
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slots 1 to 13 follow these puts; the count 14 passed to mapBindings is that number plus slot 0
   * for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title,1);
    sViewsWithIds.put(R.id.edit_user_back,2);
    sViewsWithIds.put(R.id.switch_line_tv,3);
    sViewsWithIds.put(R.id.save,4);
    sViewsWithIds.put(R.id.user_name_edt,5);
    sViewsWithIds.put(R.id.head_icon_layout,6);
    sViewsWithIds.put(R.id.head_icon,7);
    sViewsWithIds.put(R.id.sex_layout,8);
    sViewsWithIds.put(R.id.sex_tv,9);
    sViewsWithIds.put(R.id.phone_layout,10);
    sViewsWithIds.put(R.id.phone_tv,11);
    sViewsWithIds.put(R.id.rel_account_logoff,12);
    sViewsWithIds.put(R.id.user_exit_tv,13);
  }
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * -1 means pending from the start; markDirty uses 1 and executeBindings 0.
   */
  private long dirtyFlags = -1L;

  public ActivityEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root){
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private ActivityEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order: slot 2 (edit_user_back) comes first, then
    // slot 7 (head_icon) as UnifyImageView, and slot 5 (user_name_edt) comes last as EditText.
    super(bindingComponent, root,0
     ,(ImageView) bindings[2],(UnifyImageView) bindings[7]
    ,(RelativeLayout) bindings[6],(RelativeLayout) bindings[10]
     ,(TextView) bindings[11],(RelativeLayout) bindings[12]
    ,(TextView) bindings[4],(RelativeLayout) bindings[8]
     ,(TextView) bindings[9],(TextView) bindings[3]
    ,(RelativeLayout) bindings[1],(TextView) bindings[13]
     ,(EditText) bindings[5]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's tag is cleared after mapping because it was used only for layout lookup.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Schedules the first binding pass for the new object.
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
