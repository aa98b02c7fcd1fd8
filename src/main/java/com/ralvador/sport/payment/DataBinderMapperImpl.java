/*
 * Maps this module's two data-binding layouts to their binding classes. A layout resource id is
 * first turned into a local code through layoutIds. getDataBinder then checks the root view's tag
 * string before it builds the matching binding. getLayoutId does the reverse lookup, from tag
 * string to resource id. collectDependencies hands the framework two more mappers, which cover
 * layouts that are not in this module.
 */
package com.ralvador.sport.payment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.payment.binding.ActivityDetailBindingImpl;
import com.ralvador.sport.payment.binding.ItemBuyListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_PAYMENTACTIVITYDETAIL = 1;

  private static final int LAYOUT_PAYMENTITEMBUYLIST = 2;

  /**
   * Keys are layout resource ids and values are the local codes 1 and 2. SparseIntArray.get
   * returns 0 for a missing key, which is why callers test for a code above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.payment_activity_detail, LAYOUT_PAYMENTACTIVITYDETAIL);
    layoutIds.put(R.layout.payment_item_buy_list, LAYOUT_PAYMENTITEMBUYLIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvador.sport.base.ActivityWebBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id that is not in layoutIds, such as one from another module, gives 0 here. It skips the
    // switch and returns null, leaving it to the mappers from collectDependencies.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a view with no tag fails with an exception rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PAYMENTACTIVITYDETAIL: {
          // The tag must equal this exact "_0" string. Any other tag on a known layout throws
          // IllegalArgumentException instead of falling through to null.
          if ("layout/payment_activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payment_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTITEMBUYLIST: {
          if ("layout/payment_item_buy_list_0".equals(tag)) {
            return new ItemBuyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payment_item_buy_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only views[0] has to carry a tag here, and for every layout id the method ends by returning
    // null.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The module's layouts bind no variables.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The idsByTag map is filled by the static block when this holder class is first used, which is
   * on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(2);

    static {
      idsByTag.put("layout/payment_activity_detail_0", R.layout.payment_activity_detail);
      idsByTag.put("layout/payment_item_buy_list_0", R.layout.payment_item_buy_list);
    }
  }
}
