/*
 * Generated-style binding for a purchase-list row. mapBindings finds the views listed in
 * sViewsWithIds in a single pass and passes them to ItemBuyListBinding. With no variables to bind,
 * the dirty flags only track whether executeBindings still has to run, and running it just zeroes
 * them.
 */
package com.ralvador.sport.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.payment.R;

public class ItemBuyListBindingImpl extends ItemBuyListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot numbers start at 1 because slot 0 is the root LinearLayout. Seven ids plus the root
    // give the 8 slots requested from mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.head_div, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.buy_count_tv, 3);
    sViewsWithIds.put(R.id.buy_time_tv, 4);
    sViewsWithIds.put(R.id.buy_money_tv, 5);
    sViewsWithIds.put(R.id.buy_list_div, 6);
    sViewsWithIds.put(R.id.last_desc_tv, 7);
  }
  /**
   * Starts at -1 so every flag bit is set until executeBindings() zeroes it.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ItemBuyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
        8, sIncludes, sViewsWithIds));
  }
  private ItemBuyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the parent this binding observes no local fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[7]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The layout tag used by DataBinderMapperImpl to pick this class is cleared. setRootTag then
    // attaches the binding to the root so it can be found from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This requests the first executeBindings pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flags are zeroed under the same lock that hasPendingBindings and invalidateAll use.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          return mDirtyFlags != 0;
      }
  }

  /**
   * The flags are set under the lock before requestRebind() is called, so hasPendingBindings()
   * returns true until executeBindings() runs.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used; any nonzero value counts as pending.
      mDirtyFlags = 1;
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
    // With no observable fields, no change ever calls for a rebind.
    return false;
  }
}
