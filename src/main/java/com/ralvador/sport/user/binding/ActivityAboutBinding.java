/*
 * Abstract view holder for the about layout: the constructor takes every mapped view from its
 * subclass and keeps five as public final fields, while headLayout and title are accepted but not
 * stored.
 */
package com.ralvador.sport.user.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutUserBack;
  @NonNull
  public final TextView tvPrivate;
  @NonNull
  public final TextView tvProtocol;
  @NonNull
  public final RelativeLayout updateVersionLayout;
  @NonNull
  public final TextView versionTv;
  /**
   * Views arrive ordered by parameter name rather than by slot; ActivityAboutBindingImpl fills
   * them from its bindings array, aboutUserBack from slot 2 and versionTv from slot 4.
   */
  protected ActivityAboutBinding(Object bindingComponent,
      View root,
      int localFieldCount,
      ImageView aboutUserBack, LinearLayout headLayout,
      RelativeLayout title, TextView tvPrivate,
      TextView tvProtocol,
      RelativeLayout updateVersionLayout,
      TextView versionTv) {
    super(bindingComponent, root, localFieldCount);
    this.aboutUserBack = aboutUserBack;
    this.tvPrivate = tvPrivate;
    this.tvProtocol = tvProtocol;
    this.updateVersionLayout = updateVersionLayout;
    this.versionTv = versionTv;
  }
}
