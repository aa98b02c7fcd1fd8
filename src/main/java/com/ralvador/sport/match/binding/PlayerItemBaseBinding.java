/*
 * Holds a player row's name text, number text and root LinearLayout as public final fields. The
 * protected constructor sets each one once, and the root is exposed with the two text views.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView playerNameTv;

  @NonNull
  public final TextView playerNumTv;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The root comes last, after the two TextViews, which share a type and must not be swapped.
   */
  protected PlayerItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playerNameTv, TextView playerNumTv, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerNameTv = playerNameTv;
    this.playerNumTv = playerNumTv;
    this.rootLayout = rootLayout;
  }
}
