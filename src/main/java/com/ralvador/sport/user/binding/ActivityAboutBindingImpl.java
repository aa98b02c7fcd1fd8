/*
 * Binds the about layout: a static table gives each view id a slot, mapBindings fills an 8-entry
 * array from the view tree, and the private constructor casts those slots into the base-class
 * fields. No variables are bound, so dirtyFlags is the only state: markDirty sets it and requests
 * a rebind, and executeBindings simply clears it.
 */
package com.ralvador.sport.user.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.user.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

  /*View包含的区域与Binding的映射逻辑*/
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slot 0 holds the root layout and the seven ids take slots 1 to 7, which is why mapBindings is
   * asked for 8.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.about_user_back, 2);
    sViewsWithIds.put(R.id.head_layout,3);
    sViewsWithIds.put(R.id.version_tv, 4);
    sViewsWithIds.put(R.id.update_version_layout,5);
    sViewsWithIds.put(R.id.tv_private, 6);
    sViewsWithIds.put(R.id.tv_protocol, 7);
  }
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Starts at -1 so hasPendingBindings reports true until the first executeBindings pass.
   */
  private long dirtyFlags = -1L;

  public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root){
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

  private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's type in the layout, or a ClassCastException is thrown during
    // construction.
    super(bindingComponent, root,0
     ,(ImageView) bindings[2],(LinearLayout) bindings[3]
    ,(RelativeLayout) bindings[1],(TextView) bindings[6]
     ,(TextView) bindings[7],(RelativeLayout) bindings[5]
    ,(TextView) bindings[4]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's layout tag once mapping is done; it was needed only to choose this binding
    // class.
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
