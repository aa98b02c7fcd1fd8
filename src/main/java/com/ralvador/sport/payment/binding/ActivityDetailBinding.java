/*
 * Abstract binding for payment_activity_detail that exposes five of its views as public final
 * fields. The constructor receives seven views from the generated subclass but stores only five.
 * The two RelativeLayout arguments, addHomeTeamLy and title, are accepted and not kept.
 */
package com.ralvador.sport.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView buyList;

  @NonNull
  public final TextView haveUsedText;

  @NonNull
  public final TextView notUsedText;

  @NonNull
  public final TextView totalCountText;

  /**
   * The parameter order must match the casts in ActivityDetailBindingImpl, which passes
   * bindings[3], [2], [7], [5], [6], [1], [4] in that order. Swapping two TextView parameters
   * would still compile but would bind the wrong view.
   */
  protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addHomeTeamLy, ImageView backButton, RecyclerView buyList,
      TextView haveUsedTv, TextView notUsedTv, RelativeLayout title, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.buyList = buyList;
    this.haveUsedText = haveUsedTv;
    this.notUsedText = notUsedTv;
    this.totalCountText = totalCountTv;
  }
}
