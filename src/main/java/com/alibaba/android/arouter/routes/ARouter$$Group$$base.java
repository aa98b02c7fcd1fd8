/*
 * Adds the one route of the "base" group to the router's map: the key "/base/web" resolves to an
 * activity entry for WebActivity, with no typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvador.sport.base.view.WebActivity;

import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/base/web", "base", null, -1, Integer.MIN_VALUE));
  }
}
