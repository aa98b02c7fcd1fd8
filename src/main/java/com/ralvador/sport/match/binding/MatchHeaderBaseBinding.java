/*
 * Holds a header's title text and its layout as public final fields. The protected constructor
 * sets each one once from views a subclass supplies, in that order.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MatchHeaderBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout headerLayout;

  protected MatchHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, LinearLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.headerLayout = headerLayout;
  }
}
