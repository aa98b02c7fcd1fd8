/*
 * Adds the "payment" group's one route to the router's map: "/payment/detail" resolves to an
 * activity entry for PayDetailActivity, with no typed parameters and priority -1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvador.sport.payment.view.PayDetailActivity;

import java.util.Map;

public class ARouter$$Group$$payment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/payment/detail", RouteMeta.build(RouteType.ACTIVITY, PayDetailActivity.class, "/payment/detail", "payment", null, -1, Integer.MIN_VALUE));
  }
}
