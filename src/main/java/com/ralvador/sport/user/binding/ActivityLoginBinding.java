/*
 * Holds typed references to the views of the login layout, so callers reach them without looking
 * them up by id. A concrete subclass finds the views and passes them to the protected constructor,
 * which stores each one in a final field. ActivityLoginBindingImpl is that subclass here.
 */
package com.ralvador.sport.user.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtVerifyCode;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextView sendVerifyCodeTv;

  @NonNull
  public final UnifyImageView testImage;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ImageView webviewClose;

  @NonNull
  public final RelativeLayout webviewLayout;

  /**
   * Each argument goes into the field of the same name. The fields are final, so the set of views
   * is fixed once construction ends. localFieldCount is handed to ViewDataBinding, and
   * ActivityLoginBindingImpl passes 0 because it observes no fields.
   */
  protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount,
      CheckBox cbCheck, EditText edtPhone, EditText edtVerifyCode, Button loginBtn,
      ProgressBar loginProgress, TextView sendVerifyCodeTv, UnifyImageView testImage,
      TextView tvPrivate, TextView tvProtocol, WebView webview, ImageView webviewClose,
      RelativeLayout webviewLayout) {
    super(bindingComponent, root, localFieldCount);
    this.cbCheck = cbCheck;
    this.edtPhone = edtPhone;
    this.edtVerifyCode = edtVerifyCode;
    this.loginBtn = loginBtn;
    this.loginProgress = loginProgress;
    this.sendVerifyCodeTv = sendVerifyCodeTv;
    this.testImage = testImage;
    this.tvPrivate = tvPrivate;
    this.tvProtocol = tvProtocol;
    this.webview = webview;
    this.webviewClose = webviewClose;
    this.webviewLayout = webviewLayout;
  }
}
