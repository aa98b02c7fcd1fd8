/*
 * Abstract binding for one payment_item_buy_list row, exposing its four text views and two divider
 * views as public final fields. Seven views arrive from the generated subclass. contentLayout is
 * accepted but not stored.
 */
package com.ralvador.sport.payment.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBuyListBinding extends ViewDataBinding {

  @NonNull
  public final TextView buyCountText;

  @NonNull
  public final View buyListDivider;

  @NonNull
  public final TextView buyMoneyText;

  @NonNull
  public final TextView buyTimeText;

  @NonNull
  public final View headDivider;

  @NonNull
  public final TextView lastDescText;

  /**
   * The argument order must match ItemBuyListBindingImpl, which passes bindings[3], [6], [5], [4],
   * [2], [1], [7]. Swapping two TextView or View parameters would compile but would put the wrong
   * view behind a field.
   */
  protected ItemBuyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyCountTv, View buyListDiv, TextView buyMoneyTv, TextView buyTimeTv,
      RelativeLayout contentLayout, View headDiv, TextView lastDescTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyCountText = buyCountTv;
    this.buyListDivider = buyListDiv;
    this.buyMoneyText = buyMoneyTv;
    this.buyTimeText = buyTimeTv;
    this.headDivider = headDiv;
    this.lastDescText = lastDescTv;
  }
}
