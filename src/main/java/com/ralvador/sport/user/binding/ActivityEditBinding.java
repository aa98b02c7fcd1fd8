/*
 * Abstract view holder for the edit layout: its constructor receives thirteen views and keeps ten
 * as public final fields, dropping headIconLayout, phoneLayout and title.
 */
package com.ralvador.sport.user.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class ActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editUserBack;
  /**
   * headIcon is a UnifyImageView, not a plain ImageView, so the layout's view at head_icon must be
   * of that type for the subclass's cast to succeed.
   */
  @NonNull
  public final UnifyImageView headIcon;
  @NonNull
  public final TextView phoneTv;
  @NonNull
  public final RelativeLayout relAccountLogoff;
  @NonNull
  public final TextView save;
  @NonNull
  public final RelativeLayout sexLayout;
  @NonNull
  public final TextView sexTv;
  @NonNull
  public final TextView switchLineTv;
  @NonNull
  public final TextView userExitTv;
  @NonNull
  public final EditText userNameEdt;
  /**
   * Parameters are in alphabetical order of name, while ActivityEditBindingImpl supplies them from
   * slots that follow the layout's view order, e.g. headIcon from slot 7 and userNameEdt from slot
   * 5.
   */
  protected ActivityEditBinding(Object bindingComponent,
      View root, int localFieldCount,
      ImageView editUserBack, UnifyImageView headIcon,
      RelativeLayout headIconLayout, RelativeLayout phoneLayout,
      TextView phoneTv, RelativeLayout relAccountLogoff,
      TextView save, RelativeLayout sexLayout,
      TextView sexTv, TextView switchLineTv,
      RelativeLayout title, TextView userExitTv,
      EditText userNameEdt) {
    super(bindingComponent, root, localFieldCount);
    this.editUserBack = editUserBack;
    this.headIcon = headIcon;
    this.phoneTv = phoneTv;
    this.relAccountLogoff = relAccountLogoff;
    this.save = save;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
    this.switchLineTv = switchLineTv;
    this.userExitTv = userExitTv;
    this.userNameEdt = userNameEdt;
  }
}
