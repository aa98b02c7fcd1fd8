/*
 * Holds typed references to the views of the user layout: seven RelativeLayouts, two TextViews and
 * one UnifyImageView. A subclass finds these views and passes them to the protected constructor,
 * which stores each one once in a final field. ActivityUserBindingImpl is that subclass here.
 */
package com.ralvador.sport.user.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class ActivityUserBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout buyMatchLayout;

  @NonNull
  public final RelativeLayout createMatchLayout;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final RelativeLayout identifyLayout;

  @NonNull
  public final TextView identifyStatusText;

  @NonNull
  public final RelativeLayout manageTeamLayout;

  @NonNull
  public final RelativeLayout onlineCustomerLayout;

  @NonNull
  public final UnifyImageView userHeadIcon;

  @NonNull
  public final TextView userNameText;

  /**
   * Assignment is one-to-one by name, and nothing reassigns the fields later. localFieldCount goes
   * to ViewDataBinding, and ActivityUserBindingImpl passes 0, which registers no observed fields.
   */
  protected ActivityUserBinding(Object bindingComponent, View root, int localFieldCount,
      RelativeLayout aboutLayout, RelativeLayout buyMatchLayout, RelativeLayout createMatchLayout,
      RelativeLayout feedbackLayout, RelativeLayout identifyLayout, TextView identifyStatusText,
      RelativeLayout manageTeamLayout, RelativeLayout onlineCustomerLayout, UnifyImageView userHeadIcon,
      TextView userNameText) {
    super(bindingComponent, root, localFieldCount);
    this.aboutLayout = aboutLayout;
    this.buyMatchLayout = buyMatchLayout;
    this.createMatchLayout = createMatchLayout;
    this.feedbackLayout = feedbackLayout;
    this.identifyLayout = identifyLayout;
    this.identifyStatusText = identifyStatusText;
    this.manageTeamLayout = manageTeamLayout;
    this.onlineCustomerLayout = onlineCustomerLayout;
    this.userHeadIcon = userHeadIcon;
    this.userNameText = userNameText;
  }
}
