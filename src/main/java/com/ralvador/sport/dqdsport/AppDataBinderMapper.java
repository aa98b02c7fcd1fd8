/*
 * Gives the app module its data-binding mapper, which binds no layouts or variables of its own.
 * The binding framework calls collectDependencies to get the mappers of the other modules, and
 * those mappers answer for their layouts. Every lookup here returns null or 0, which leaves the
 * answer to one of those dependencies.
 */
package com.ralvador.sport.dqdsport;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Layout ids whose root view must carry a tag before binding. The array is created with capacity
   * 0 and is never filled.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvador.sport.base.ActivityWebBinderMapper());
    result.add(new com.ralvador.sport.match.MatchDataBinderMapper());
    result.add(new com.ralvador.sport.payment.DataBinderMapperImpl());
    result.add(new com.ralvador.sport.user.UserDataBinderMapper());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so only a layout stored with a positive
    // value demands a tag.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns here, before views[0] is read, because that read would
    // otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // The app module binds no variables of its own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  /**
   * As a holder class, the map is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
