/*
 * Abstract data-binding holder for the customer-service screen. The subclass passes every view to
 * the constructor, which keeps the seven that CustomerActivity reads: the back icon, three number
 * labels and three action buttons.
 */
package com.ralvador.sport.user.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes seven views. The three titles and title are constructor arguments only and are not
 * stored.
 */
public abstract class ActivityCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView customerUserBack;
  @NonNull
  public final TextView emailCopy;
  @NonNull
  public final TextView emailNumTv;
  @NonNull
  public final TextView qqNumTv;
  @NonNull
  public final TextView qqOpen;
  @NonNull
  public final TextView wxCopy;
  @NonNull
  public final TextView wxNumTv;

  /**
   * Parameter order is what ActivityCustomerBindingImpl's casts rely on.
   */
  protected ActivityCustomerBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView customerUserBack, TextView emailCopy, TextView emailNumTv, TextView emailTitle,
      TextView qqNumTv, TextView qqOpen, TextView qqTitle, RelativeLayout title,
      TextView wxCopy, TextView wxNumTv, TextView wxTitle) {
    // The binding component, root and local field count go to the base class unchanged.
    super(bindingComponent, root, localFieldCount);
    this.customerUserBack = customerUserBack;
    this.emailCopy = emailCopy;
    this.emailNumTv = emailNumTv;
    this.qqNumTv = qqNumTv;
    this.qqOpen = qqOpen;
    this.wxCopy = wxCopy;
    this.wxNumTv = wxNumTv;
  }
}
