/*
 * Concrete binding for payment_activity_detail. It walks the inflated view tree once and gathers
 * the views whose ids appear in sViewsWithIds into an array, then hands them to the abstract
 * parent. The layout binds no variables, so the dirty flags only record whether a rebind is
 * pending. executeBindings clears those flags and touches no view.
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

public class ActivityDetailBindingImpl extends ActivityDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slot 0 holds the root, so the numbers start
    // at 1, and mapBindings is asked for 8 slots: the root plus seven ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.buy_detail_back, 2);
    sViewsWithIds.put(R.id.add_home_team_ly, 3);
    sViewsWithIds.put(R.id.total_count_tv, 4);
    sViewsWithIds.put(R.id.have_used_tv, 5);
    sViewsWithIds.put(R.id.not_used_tv, 6);
    sViewsWithIds.put(R.id.buy_list, 7);
  }
  /**
   * Starts at -1 so every flag bit is set until executeBindings() zeroes it.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // sIncludes is null, so mapBindings resolves no included layouts. It only fills the array
    // passed to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
        8, sIncludes, sViewsWithIds));
  }
  private ActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable local fields, which fits onFieldChange never reporting a
    // change.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag was already checked by DataBinderMapperImpl, so it is cleared here.
    // setRootTag then stores this binding on the root so later lookups from the view return it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This marks the binding dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The same lock guards hasPendingBindings and invalidateAll, so a flag read never races
        // with a write.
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
      // Nothing else is tracked, so a single bit is enough; any nonzero value means a rebind is
      // pending.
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
    // Returning false means no observed field change triggers a rebind.
    return false;
  }
}
