/*
 * Binds the identify layout, which has no variables: sixteen view ids take slots 1 to 16,
 * mapBindings returns those views and the root in a 17-entry array, and the private constructor
 * casts each slot into ActivityIdentifyBinding's fields. State is one dirtyFlags value: markDirty
 * sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package com.ralvador.sport.user.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.user.R;

public class ActivityIdentifyBindingImpl extends ActivityIdentifyBinding  {

  /*View包含的区域与Binding的映射逻辑*/
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * With slots running to 16, the size passed to mapBindings must be 17; a new id here would need
   * slot 17 and a size of 18.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title,1);
    sViewsWithIds.put(R.id.identify_user_back,2);
    sViewsWithIds.put(R.id.identify_status_layout,3);
    sViewsWithIds.put(R.id.identify_status_icon,4);
    sViewsWithIds.put(R.id.identify_status_title,5);
    sViewsWithIds.put(R.id.identify_status_content,6);
    sViewsWithIds.put(R.id.scrollView,7);
    sViewsWithIds.put(R.id.user_name_edt,8);
    sViewsWithIds.put(R.id.user_num_edt,9);
    sViewsWithIds.put(R.id.identify_top_iv,10);
    sViewsWithIds.put(R.id.identify_top_icon,11);
    sViewsWithIds.put(R.id.identify_bottom_iv,12);
    sViewsWithIds.put(R.id.identify_bottom_icon,13);
    sViewsWithIds.put(R.id.identify_user_iv,14);
    sViewsWithIds.put(R.id.identify_user_icon,15);
    sViewsWithIds.put(R.id.identify_sure,16);
  }
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * -1 rather than 0 so the binding counts as pending before its first pass.
   */
  private long dirtyFlags = -1L;

  public ActivityIdentifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root){
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound from data, so a pass only clears the flag, under the lock markDirty also
    // takes.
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

  private ActivityIdentifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts mix types: slots 10, 12 and 14 are UnifyImageView, slot 7 is a ScrollView, slot 3
    // a LinearLayout, and slots 8 and 9 EditText. A layout view of another type throws
    // ClassCastException here.
    super(bindingComponent, root,0
     ,(ImageView) bindings[13],(UnifyImageView) bindings[12]
    ,(TextView) bindings[6],(ImageView) bindings[4]
     ,(LinearLayout) bindings[3],(TextView) bindings[5]
    ,(TextView) bindings[16],(ImageView) bindings[11]
     ,(UnifyImageView) bindings[10],(ImageView) bindings[2]
    ,(ImageView) bindings[15],(UnifyImageView) bindings[14]
     ,(ScrollView) bindings[7],(RelativeLayout) bindings[1]
    ,(EditText) bindings[8],(EditText) bindings[9]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's layout tag after mapping, since it served only to pick this class.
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
