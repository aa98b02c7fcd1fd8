/*
 * Abstract view holder for the log-off layout; its constructor takes nine views and keeps four:
 * the check box, the back image and two text views.
 */
package com.ralvador.sport.user.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views the log-off screen uses. conProtocol, title, tvDesc, tvTip and tvTitle
 * are constructor arguments only and are not stored.
 */
public abstract class ActivityLogOffBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvBtnLogoff;
  @NonNull
  public final TextView tvProtocol;

  /**
   * Parameters are in name order while ActivityLogOffBindingImpl reads slots in layout order, e.g.
   * cbCheck from slot 7 and tvProtocol from slot 9; conProtocol and title are ConstraintLayouts.
   */
  protected ActivityLogOffBinding(Object bindingComponent, View root, int localFieldCount,
      CheckBox cbCheck, ConstraintLayout conProtocol, ImageView ivBack,
      ConstraintLayout title, TextView tvBtnLogoff, TextView tvDesc,
      TextView tvProtocol, TextView tvTip, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.cbCheck = cbCheck;
    this.ivBack = ivBack;
    this.tvBtnLogoff = tvBtnLogoff;
    this.tvProtocol = tvProtocol;
  }
}
