/*
 * Holds the views of one match list row as public final fields: both teams' names and icons, a
 * status icon and text, the start time, a title, a last description line and a divider. The
 * protected constructor takes the views by position and stores each one once.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class MatchItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView awayNameTv;

  @NonNull
  public final UnifyImageView awayTeamIcon;

  @NonNull
  public final ImageView checkStatusIcon;

  @NonNull
  public final TextView homeNameTv;

  @NonNull
  public final UnifyImageView homeTeamIcon;

  @NonNull
  public final TextView lastDescTv;

  @NonNull
  public final TextView listTitleTv;

  /**
   * Typed as a plain View, so whatever widget the layout uses for the divider fits the cast that
   * fills it.
   */
  @NonNull
  public final View matchListDiv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Ten views follow the three ViewDataBinding arguments, and five of them are TextViews.
   */
  protected MatchItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awayNameTv, UnifyImageView awayTeamIcon, ImageView checkStatusIcon,
      TextView homeNameTv, UnifyImageView homeTeamIcon, TextView lastDescTv, TextView listTitleTv,
      View matchListDiv, TextView startTimeTv, TextView statusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayNameTv = awayNameTv;
    this.awayTeamIcon = awayTeamIcon;
    this.checkStatusIcon = checkStatusIcon;
    this.homeNameTv = homeNameTv;
    this.homeTeamIcon = homeTeamIcon;
    this.lastDescTv = lastDescTv;
    this.listTitleTv = listTitleTv;
    this.matchListDiv = matchListDiv;
    this.startTimeTv = startTimeTv;
    this.statusTv = statusTv;
  }
}
