/*
 * Binds the feedback layout, which has no variables: seven view ids map to slots 1 to 7,
 * mapBindings returns those views plus the root in an 8-entry array, and the private constructor
 * casts them into ActivityFeedbackBinding's fields. A single dirtyFlags value tracks whether a
 * binding pass is due.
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

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

  /*View包含的区域与Binding的映射逻辑*/
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * The 8 passed to mapBindings equals these seven slots plus slot 0 for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title,1);
    sViewsWithIds.put(R.id.feedback_close_iv,2);
    sViewsWithIds.put(R.id.switch_line_tv,3);
    sViewsWithIds.put(R.id.edt_feedback,4);
    sViewsWithIds.put(R.id.feedback_icon,5);
    sViewsWithIds.put(R.id.edt_contact,6);
    sViewsWithIds.put(R.id.feedback_commit_tv,7);
  }
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Begins at -1 so a new binding reports pending work before its first pass.
   */
  private long dirtyFlags = -1L;

  public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root){
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that markDirty and executeBindings take when writing.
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

  private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 (edt_contact) is passed first and slot 1 (title) last, matching the superclass's
    // parameter order; slot 3 (switch_line_tv) is passed although the superclass does not keep it.
    super(bindingComponent, root,0
     ,(EditText) bindings[6],(EditText) bindings[4]
    ,(ImageView) bindings[2],(TextView) bindings[7]
     ,(UnifyImageView) bindings[5],(TextView) bindings[3]
    ,(RelativeLayout) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's layout tag is cleared once the views are mapped.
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
