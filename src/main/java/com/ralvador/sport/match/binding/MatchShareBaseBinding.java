/*
 * Holds the close button and five text views of a match share screen as public final fields. The
 * text views cover goal and moment counts, match and live times, and a share action. The protected
 * constructor sets each one once.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MatchShareBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView goalCountTv;

  @NonNull
  public final TextView liveTimeTv;

  @NonNull
  public final TextView matchTimeTv;

  @NonNull
  public final TextView momentCountTv;

  @NonNull
  public final TextView shareTv;

  /**
   * Five TextViews in a row follow closeIv, so the compiler cannot catch two of them swapped by a
   * caller.
   */
  protected MatchShareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView goalCountTv, TextView liveTimeTv, TextView matchTimeTv,
      TextView momentCountTv, TextView shareTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.goalCountTv = goalCountTv;
    this.liveTimeTv = liveTimeTv;
    this.matchTimeTv = matchTimeTv;
    this.momentCountTv = momentCountTv;
    this.shareTv = shareTv;
  }
}
