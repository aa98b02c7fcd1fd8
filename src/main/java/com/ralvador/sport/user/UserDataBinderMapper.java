/*
 * Resolves a data-binding object for each of this module's eight layouts, given either a layout
 * resource id or the tag on a root view. The static layoutIds table turns a resource id into a
 * local ordinal from 1 to 8. getDataBinder switches on that ordinal and checks the root view's tag
 * before it creates the matching binding class. The nested TagLookup table maps the same tags back
 * to resource ids for getLayoutId. Ids and tags outside these tables give null or 0, while a known
 * layout with a missing or mismatched tag throws.
 */
package com.ralvador.sport.user;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.base.ActivityWebBinderMapper;
import com.ralvador.sport.user.binding.ActivityEditBindingImpl;
import com.ralvador.sport.user.binding.ActivityFeedbackBindingImpl;
import com.ralvador.sport.user.binding.ActivityIdentifyBindingImpl;
import com.ralvador.sport.user.binding.ActivityLogOffBindingImpl;
import com.ralvador.sport.user.binding.ActivityLoginBindingImpl;
import com.ralvador.sport.user.binding.ActivityUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDataBinderMapper extends DataBinderMapper {

  /**
   * Ordinals start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is free to
   * mean "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYLOGOFF = 1;

  private static final int LAYOUT_USERACTIVITYABOUT =  2;

  private static final int LAYOUT_USERACTIVITYCUSTOMER = 3;

  private static final int LAYOUT_USERACTIVITYEDIT = 4;

  private static final int LAYOUT_USERACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_USERACTIVITYIDENTIFY = 6;

  private static final int LAYOUT_USERACTIVITYLOGIN = 7;

  private static final int LAYOUT_USERSIDEFRAGMENT = 8;

  //记录layout id与本地序号的对应关系
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    // Each entry pairs a resource id with its ordinal. A layout put here without a case in
    // getDataBinder falls through to null, and without a TagLookup entry getLayoutId returns 0 for
    // its tag.
    layoutIds.put(R.layout.activity_log_off, LAYOUT_ACTIVITYLOGOFF);
    layoutIds.put(R.layout.user_activity_about, LAYOUT_USERACTIVITYABOUT);
    layoutIds.put(R.layout.user_activity_customer, LAYOUT_USERACTIVITYCUSTOMER);
    layoutIds.put(R.layout.user_activity_edit, LAYOUT_USERACTIVITYEDIT);
    layoutIds.put(R.layout.user_activity_feedback, LAYOUT_USERACTIVITYFEEDBACK);
    layoutIds.put(R.layout.user_activity_identify, LAYOUT_USERACTIVITYIDENTIFY);
    layoutIds.put(R.layout.user_activity_login, LAYOUT_USERACTIVITYLOGIN);
    layoutIds.put(R.layout.user_side_fragment, LAYOUT_USERSIDEFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list on every call, holding the base-adapters mapper from the data-binding library and
    // ActivityWebBinderMapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ActivityWebBinderMapper());
    return result;
  }

  /**
   * Example: R.layout.user_activity_login reads as ordinal 7, and if the view's tag equals
   * "layout/user_activity_login_0" the result is a new ActivityLoginBindingImpl over that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An id absent from layoutIds reads as 0 and skips to the final return null without touching
    // the view's tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYLOGOFF: {
          // The match is exact, suffix included; a tag from any other layout throws
          // IllegalArgumentException instead of building a binding over the wrong view tree.
          if("layout/activity_log_off_0".equals(tag)) {
            return new ActivityLogOffBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_off is invalid. Received: " + tag);
        }
        case LAYOUT_USERACTIVITYABOUT: {
          if("layout/user_activity_about_0".equals(tag)) {
            return new com.ralvador.sport.user.binding.ActivityAboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_about is invalid. Received: " + tag);
        }
        case LAYOUT_USERACTIVITYCUSTOMER: {
          if("layout/user_activity_customer_0".equals(tag)) {
            return new com.ralvador.sport.user.binding.ActivityCustomerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_customer is invalid. Received: " + tag);
        }
        case LAYOUT_USERACTIVITYEDIT: {
          if("layout/user_activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_edit is invalid. Received: " + tag);
        }
        case LAYOUT_USERACTIVITYFEEDBACK: {
          if("layout/user_activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_feedback is invalid. Received: " + tag);
        }
        case LAYOUT_USERACTIVITYIDENTIFY: {
          if("layout/user_activity_identify_0".equals(tag)) {
            return new ActivityIdentifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_identify is invalid. Received: " + tag);
        }
        case LAYOUT_USERACTIVITYLOGIN: {
          if("layout/user_activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_login is invalid. Received: " + tag);
        }
        // Unlike the other cases, user_side_fragment is bound by ActivityUserBindingImpl, whose
        // name does not follow the layout's name.
        case LAYOUT_USERSIDEFRAGMENT: {
          if("layout/user_side_fragment_0".equals(tag)) {
            return new ActivityUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_side_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds, since all eight ordinals either return or throw
    // inside the switch.
    return null;
  }

  /**
   * A null or empty array gives null. For a known layout only the first view's tag is checked, and
   * every path returns null, so no layout here is bound from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to TagLookup's field initializes that nested class, so the tag map is built
    // on the first getLayoutId call rather than when this mapper loads.
    final Integer tmpVal = TagLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts bind no variables.
    return null;
  }

  private static class TagLookup {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(8);

    static {
      // Keys must equal the strings getDataBinder compares against, so a renamed tag has to change
      // in both places.
      layoutIdsByTag.put("layout/activity_log_off_0", R.layout.activity_log_off);
      layoutIdsByTag.put("layout/user_activity_about_0", R.layout.user_activity_about);
      layoutIdsByTag.put("layout/user_activity_customer_0", R.layout.user_activity_customer);
      layoutIdsByTag.put("layout/user_activity_edit_0", R.layout.user_activity_edit);
      layoutIdsByTag.put("layout/user_activity_feedback_0", R.layout.user_activity_feedback);
      layoutIdsByTag.put("layout/user_activity_identify_0", R.layout.user_activity_identify);
      layoutIdsByTag.put("layout/user_activity_login_0", R.layout.user_activity_login);
      layoutIdsByTag.put("layout/user_side_fragment_0", R.layout.user_side_fragment);
    }
  }
}
