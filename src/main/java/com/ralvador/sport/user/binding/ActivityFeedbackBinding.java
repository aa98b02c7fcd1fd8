/*
 * Abstract view holder for the feedback layout; of its seven view arguments, the constructor keeps
 * five as public fields and drops switchLineTv and title.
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

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtContact;
  @NonNull
  public final EditText edtFeedback;
  @NonNull
  public final ImageView feedbackCloseIv;
  @NonNull
  public final TextView feedbackCommitTv;
  @NonNull
  public final UnifyImageView feedbackIcon;
  /**
   * Parameters run in name order; ActivityFeedbackBindingImpl fills edtContact from slot 6 and
   * edtFeedback from slot 4, and feedbackIcon must be a UnifyImageView in the layout.
   */
  protected ActivityFeedbackBinding(Object bindingComponent,
      View root, int localFieldCount, EditText edtContact,
      EditText edtFeedback, ImageView feedbackCloseIv,
      TextView feedbackCommitTv, UnifyImageView feedbackIcon,
      TextView switchLineTv, RelativeLayout title) {
    super(bindingComponent, root, localFieldCount);
    this.edtContact = edtContact;
    this.edtFeedback = edtFeedback;
    this.feedbackCloseIv = feedbackCloseIv;
    this.feedbackCommitTv = feedbackCommitTv;
    this.feedbackIcon = feedbackIcon;
  }
}
