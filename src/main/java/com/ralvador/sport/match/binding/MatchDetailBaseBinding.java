package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.framework.utils.UnifyImageView;

/**
 * Holds the views of the match detail screen. Every field is final and set once when a subclass
 * constructs it.
 */
public abstract class MatchDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final UnifyImageView avatarIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final UnifyImageView badgeIcon;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RecyclerView eventList;

  @NonNull
  public final UnifyImageView logoIcon;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView goalTimeTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView goalScoreTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final RecyclerView replyList;

  @NonNull
  public final UnifyImageView thumbIcon;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final UnifyImageView photoIcon;

  /**
   * Twenty-two views arrive by position, and several neighbours share a type, such as the run of
   * TextViews from scoreTv to goalScoreTv. A shifted argument still compiles but binds the wrong
   * view.
   */
  protected MatchDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, RecyclerView commentList, UnifyImageView avatarIcon,
      LinearLayout infoLayout, TextView nameTv, UnifyImageView badgeIcon, TextView timeTv,
      RecyclerView eventList, UnifyImageView logoIcon, TextView scoreTv, TextView tagTv,
      TextView descTv, TextView spareTv, TextView statusTv, LinearLayout bottomLayout,
      TextView footerTv, RecyclerView replyList, UnifyImageView thumbIcon, TextView summaryTv,
      TextView noteTv, ImageView markIcon, UnifyImageView photoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.commentList = commentList;
    this.avatarIcon = avatarIcon;
    this.infoLayout = infoLayout;
    this.nameTv = nameTv;
    this.badgeIcon = badgeIcon;
    this.timeTv = timeTv;
    this.eventList = eventList;
    this.logoIcon = logoIcon;
    this.scoreTv = scoreTv;
    this.goalTimeTv = tagTv;
    this.descTv = descTv;
    this.goalScoreTv = statusTv;
    this.bottomLayout = bottomLayout;
    this.footerTv = footerTv;
    this.replyList = replyList;
    this.thumbIcon = thumbIcon;
    this.startTimeTv = summaryTv;
    this.noteTv = noteTv;
    this.markIcon = markIcon;
    this.photoIcon = photoIcon;
  }
}
