/*
 * Abstract view holder for the identify layout: the constructor receives sixteen views and keeps
 * fifteen of them as public final fields, leaving out only title.
 */
package com.ralvador.sport.user.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class ActivityIdentifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView identifyBottomIcon;
  /**
   * Three image views (identifyBottomIv, identifyTopIv, identifyUserIv) are UnifyImageView, so the
   * matching layout views must be of that type for the subclass's casts to succeed.
   */
  @NonNull
  public final UnifyImageView identifyBottomIv;
  @NonNull
  public final TextView identifyStatusContent;
  @NonNull
  public final ImageView identifyStatusIcon;
  /**
   * identifyStatusLayout is a LinearLayout and scrollView a ScrollView; changing either view's
   * type in the layout breaks the casts in ActivityIdentifyBindingImpl.
   */
  @NonNull
  public final LinearLayout identifyStatusLayout;
  @NonNull
  public final TextView identifyStatusTitle;
  @NonNull
  public final TextView identifySure;
  @NonNull
  public final ImageView identifyTopIcon;
  @NonNull
  public final UnifyImageView identifyTopIv;
  @NonNull
  public final ImageView identifyUserBack;
  @NonNull
  public final ImageView identifyUserIcon;
  @NonNull
  public final UnifyImageView identifyUserIv;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final EditText userNameEdt;
  @NonNull
  public final EditText userNumEdt;
  /**
   * Parameters are in name order, while ActivityIdentifyBindingImpl supplies them from slots in
   * layout order. The first, identifyBottomIcon, comes from slot 13 and the last, userNumEdt, from
   * slot 9.
   */
  protected ActivityIdentifyBinding(Object bindingComponent,
      View root, int localFieldCount, ImageView identifyBottomIcon,
      UnifyImageView identifyBottomIv, TextView identifyStatusContent,
      ImageView identifyStatusIcon, LinearLayout identifyStatusLayout,
      TextView identifyStatusTitle, TextView identifySure,
      ImageView identifyTopIcon, UnifyImageView identifyTopIv,
      ImageView identifyUserBack, ImageView identifyUserIcon,
      UnifyImageView identifyUserIv, ScrollView scrollView,
      RelativeLayout title, EditText userNameEdt, EditText userNumEdt) {
    super(bindingComponent, root, localFieldCount);
    this.identifyBottomIcon = identifyBottomIcon;
    this.identifyBottomIv = identifyBottomIv;
    this.identifyStatusContent = identifyStatusContent;
    this.identifyStatusIcon = identifyStatusIcon;
    this.identifyStatusLayout = identifyStatusLayout;
    this.identifyStatusTitle = identifyStatusTitle;
    this.identifySure = identifySure;
    this.identifyTopIcon = identifyTopIcon;
    this.identifyTopIv = identifyTopIv;
    this.identifyUserBack = identifyUserBack;
    this.identifyUserIcon = identifyUserIcon;
    this.identifyUserIv = identifyUserIv;
    this.scrollView = scrollView;
    this.userNameEdt = userNameEdt;
    this.userNumEdt = userNumEdt;
  }
}
