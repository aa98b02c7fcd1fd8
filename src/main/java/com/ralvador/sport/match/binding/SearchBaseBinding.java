package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the back button, search box and result list of the search screen. Each is set once in the
 * constructor from views a subclass found.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchBack;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView searchResultList;

  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchBack, EditText searchEdit, RecyclerView searchResultList,
      RelativeLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBack = searchBack;
    this.searchEdit = searchEdit;
    this.searchResultList = searchResultList;
  }
}
