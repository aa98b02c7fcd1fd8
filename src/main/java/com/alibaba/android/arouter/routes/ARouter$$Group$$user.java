/*
 * Fills the router's map with the seven activity routes of the "user" group, from login and
 * log-off to profile editing, identity checks, feedback, customer service and the about screen.
 * Each key equals its entry's path exactly, and every entry carries no parameter types, priority
 * -1 and Integer.MIN_VALUE extra flags.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvador.sport.user.view.AboutUsActivity;
import com.ralvador.sport.user.view.CustomerActivity;
import com.ralvador.sport.user.view.EditUserActivity;
import com.ralvador.sport.user.view.FeedBackActivity;
import com.ralvador.sport.user.view.IdentifyUserActivity;
import com.ralvador.sport.user.view.LogOffActivity;
import com.ralvador.sport.user.view.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already stored under the same key, so if another loadInto wrote
    // one of these keys into the same map, whichever call runs last decides the entry.
    atlas.put("/user/about", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/user/about", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/customer", RouteMeta.build(RouteType.ACTIVITY, CustomerActivity.class, "/user/customer", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/edit", RouteMeta.build(RouteType.ACTIVITY, EditUserActivity.class, "/user/edit", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/user/feedback", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/identify", RouteMeta.build(RouteType.ACTIVITY, IdentifyUserActivity.class, "/user/identify", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/logoff", RouteMeta.build(RouteType.ACTIVITY, LogOffActivity.class, "/user/logoff", "user", null, -1, Integer.MIN_VALUE));
  }
}
