/*
 * Holds the views of a pull-to-refresh list screen as public final fields: a create row and its
 * text, a load-more progress bar, the list and the swipe-refresh container. A subclass supplies
 * the views by position to the protected constructor, which stores each one once.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout createLayout;

  @NonNull
  public final TextView createMatchTv;

  @NonNull
  public final ProgressBar loadMoreBar;

  @NonNull
  public final RecyclerView myMatchList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Views arrive by position only, so a subclass must cast each array slot for the parameter in
   * that place.
   */
  protected RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout createLayout, TextView createMatchTv, ProgressBar loadMoreBar,
      RecyclerView myMatchList, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createLayout = createLayout;
    this.createMatchTv = createMatchTv;
    this.loadMoreBar = loadMoreBar;
    this.myMatchList = myMatchList;
    this.refreshLayout = refreshLayout;
  }
}
