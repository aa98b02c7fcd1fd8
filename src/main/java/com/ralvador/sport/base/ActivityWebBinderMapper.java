/*
 * Data-binding mapper for a single layout, activity_web. getDataBinder turns the layout resource
 * id into a local constant, checks the root view's tag and builds a WebViewBinding. getLayoutId
 * maps a tag string back to the resource id, and collectDependencies adds the base adapters
 * mapper.
 */
package com.ralvador.sport.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.base.binding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityWebBinderMapper extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYWEB = 1;

    /**
     * SparseIntArray.get yields 0 for absent keys, so local ids start at 1 and a positive result
     * means the layout belongs to this mapper.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Example: the id of activity_web maps to 1 and reaches the switch; any other layout id
        // maps to 0 and falls through to return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view has no tag fails here rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYWEB: {
                    if ("layout/activity_web_0".equals(tag)) {
                        return new WebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                                 int layoutId) {
        // A null or empty array returns null; otherwise only the first view's tag is checked.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both yield 0, and the null check on the boxed value avoids an
        // unboxing NullPointerException.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layout binds no variables.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Held in a nested class so the tag map is built when getLayoutId first touches it, not when
     * the mapper loads.
     */
    private static class LayoutIdLookup {

        static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(1);

        static {

            // This key must match the tag string checked in getDataBinder.
            layoutIdByTag.put("layout/activity_web_0", R.layout.activity_web);

        }
    }
}
