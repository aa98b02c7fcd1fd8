/*
 * Holds the views of a match detail screen as public final fields. These are team names and icons
 * for both sides, their two player lists, an event list, a goal panel with its own names, icons,
 * time, title and score, the start time, the match title and two logos. A subclass finds the views
 * and passes them to the protected constructor, which stores each one once. Because the fields are
 * final, the views cannot be swapped after construction.
 */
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
 * The class is abstract and its constructor protected, so only a subclass can create an instance.
 */
public abstract class MatchDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView awayNameTv;

  @NonNull
  public final RecyclerView awayRecycleList;

  @NonNull
  public final UnifyImageView awayTeamIcon;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView exitModelTv;

  @NonNull
  public final UnifyImageView goalAwayIcon;

  @NonNull
  public final TextView goalAwayName;

  /**
   * A list placed among the goal-panel fields; its constructor argument sits between goalAwayName
   * and goalHomeIcon, so callers count it there.
   */
  @NonNull
  public final RecyclerView eventList;

  @NonNull
  public final UnifyImageView goalHomeIcon;

  @NonNull
  public final TextView goalHomeName;

  @NonNull
  public final TextView goalTimeTv;

  @NonNull
  public final TextView goalTitleTv;

  @NonNull
  public final TextView goalScoreTv;

  /**
   * A LinearLayout, so it can be shown or hidden as one block around the goal views it holds.
   */
  @NonNull
  public final LinearLayout goalView;

  @NonNull
  public final TextView homeNameTv;

  @NonNull
  public final RecyclerView homeRecycleList;

  @NonNull
  public final UnifyImageView homeTeamIcon;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView matchTitleTv;

  @NonNull
  public final ImageView myLogo;

  @NonNull
  public final UnifyImageView sponsorLogo;

  /**
   * Twenty-two views arrive by position, and several neighbours share a type, such as the run of
   * TextViews from goalHomeName to goalScoreTv. A shifted argument still compiles but binds the wrong
   * view.
   */
  protected MatchDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awayNameTv, RecyclerView awayRecycleList, UnifyImageView awayTeamIcon,
      LinearLayout contentView, TextView exitModelTv, UnifyImageView goalAwayIcon, TextView goalAwayName,
      RecyclerView eventList, UnifyImageView goalHomeIcon, TextView goalHomeName, TextView goalTimeTv,
      TextView goalTitleTv, TextView goalTv, TextView goalScoreTv, LinearLayout goalView,
      TextView homeNameTv, RecyclerView homeRecycleList, UnifyImageView homeTeamIcon, TextView startTimeTv,
      TextView matchTitleTv, ImageView myLogo, UnifyImageView sponsorLogo) {
    // The observed-field count passes through to ViewDataBinding unchanged; the fields are
    // assigned only after this call, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.awayNameTv = awayNameTv;
    this.awayRecycleList = awayRecycleList;
    this.awayTeamIcon = awayTeamIcon;
    this.contentView = contentView;
    this.exitModelTv = exitModelTv;
    this.goalAwayIcon = goalAwayIcon;
    this.goalAwayName = goalAwayName;
    this.eventList = eventList;
    this.goalHomeIcon = goalHomeIcon;
    this.goalHomeName = goalHomeName;
    this.goalTimeTv = goalTimeTv;
    this.goalTitleTv = goalTitleTv;
    // goalScoreTv takes the argument two places after goalTitleTv, not the one right after it.
    this.goalScoreTv = goalScoreTv;
    this.goalView = goalView;
    this.homeNameTv = homeNameTv;
    this.homeRecycleList = homeRecycleList;
    this.homeTeamIcon = homeTeamIcon;
    this.startTimeTv = startTimeTv;
    this.matchTitleTv = matchTitleTv;
    this.myLogo = myLogo;
    this.sponsorLogo = sponsorLogo;
  }
}
