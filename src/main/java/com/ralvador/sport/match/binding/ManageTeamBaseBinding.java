/*
 * Holds the add-team row, back button and team list of a team management screen as public final
 * fields. The protected constructor sets each one once from views a subclass passes in by
 * position.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ManageTeamBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addTeamLy;

  @NonNull
  public final ImageView manageTeamBack;

  @NonNull
  public final RecyclerView teamList;

  protected ManageTeamBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addTeamLy, ImageView manageTeamBack, RecyclerView teamList,
      RelativeLayout rootLayout) {
    // ViewDataBinding needs this super call before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTeamLy = addTeamLy;
    this.manageTeamBack = manageTeamBack;
    this.teamList = teamList;
  }
}
