package com.ralvador.sport.user.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * This binding exposes no view fields. The views passed to the constructor fix the argument order
 * the Impl uses and are dropped after super.
 */
public abstract class ActivityLogOffBinding extends ViewDataBinding {
  protected ActivityLogOffBinding(Object bindingComponent, View root, int localFieldCount,
      CheckBox cbCheck, ConstraintLayout conProtocol, ImageView ivBack,
      ConstraintLayout title, TextView tvBtnLogoff, TextView tvDesc,
      TextView tvProtocol, TextView tvTip, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
  }
}
