/*
 * Fills the router's map with the sixteen routes of the "match" group, covering match creation,
 * team handling, match detail and full-screen video, and the recording screens. loadInto only
 * writes entries keyed by path string and keeps no state of its own. Calling it again on the same
 * map replaces each entry with an equal one. Fifteen entries are activities and one is a fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvador.sport.match.create.view.AcceptInviteActivity;
import com.ralvador.sport.match.create.view.CreateMatchActivity;
import com.ralvador.sport.match.create.view.FinishCreateMatchActivity;
import com.ralvador.sport.match.create.view.InputTeamActivity;
import com.ralvador.sport.match.create.view.SearchTeamActivity;
import com.ralvador.sport.match.create.view.SelectMyTeamActivity;
import com.ralvador.sport.match.detail.view.MatchDetailActivity;
import com.ralvador.sport.match.detail.view.VideoFullScreenActivity;
import com.ralvador.sport.match.list.view.EditTeamActivity;
import com.ralvador.sport.match.list.view.ManageTeamActivity;
import com.ralvador.sport.match.record.view.DotActivity;
import com.ralvador.sport.match.record.view.MoreCameraActivity;
import com.ralvador.sport.match.record.view.RecordActivity;
import com.ralvador.sport.match.record.view.RecordEndActivity;
import com.ralvador.sport.match.record.view.SelectOtgCameraModelActivity;
import com.ralvador.sport.match.record.view.UvcCameraLiveFragment;

import java.util.Map;

public class ARouter$$Group$$match implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every build call here passes null for parameter types, -1 for priority and Integer.MIN_VALUE
    // for extra flags, so no route declares typed arguments or a priority. Entries go in sorted
    // key order, but order has no effect on lookup since the map is keyed by path.
    atlas.put("/match/camera/select", RouteMeta.build(RouteType.ACTIVITY, MoreCameraActivity.class, "/match/camera/select", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/create", RouteMeta.build(RouteType.ACTIVITY, CreateMatchActivity.class, "/match/create", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/create/finish", RouteMeta.build(RouteType.ACTIVITY, FinishCreateMatchActivity.class, "/match/create/finish", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/detail", RouteMeta.build(RouteType.ACTIVITY, MatchDetailActivity.class, "/match/detail", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/dot", RouteMeta.build(RouteType.ACTIVITY, DotActivity.class, "/match/dot", "match", null, -1, Integer.MIN_VALUE));
    // The key keeps the capital T of "myTeam" while the path stored in the entry is all lowercase,
    // so the two strings differ. The same holds for the other myTeam keys and for uvcLive.
    atlas.put("/match/edit/myTeam", RouteMeta.build(RouteType.ACTIVITY, EditTeamActivity.class, "/match/edit/myteam", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/fullscreen", RouteMeta.build(RouteType.ACTIVITY, VideoFullScreenActivity.class, "/match/fullscreen", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/input/team", RouteMeta.build(RouteType.ACTIVITY, InputTeamActivity.class, "/match/input/team", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/invite", RouteMeta.build(RouteType.ACTIVITY, AcceptInviteActivity.class, "/match/invite", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/manage/myTeam", RouteMeta.build(RouteType.ACTIVITY, ManageTeamActivity.class, "/match/manage/myteam", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/record", RouteMeta.build(RouteType.ACTIVITY, RecordActivity.class, "/match/record", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/record/end", RouteMeta.build(RouteType.ACTIVITY, RecordEndActivity.class, "/match/record/end", "match", null, -1, Integer.MIN_VALUE));
    // This is the only fragment route in the group: with type FRAGMENT the router hands back a
    // fragment for this path instead of starting an activity.
    atlas.put("/match/record/uvcLive", RouteMeta.build(RouteType.FRAGMENT, UvcCameraLiveFragment.class, "/match/record/uvclive", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/search", RouteMeta.build(RouteType.ACTIVITY, SearchTeamActivity.class, "/match/search", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/select/myTeam", RouteMeta.build(RouteType.ACTIVITY, SelectMyTeamActivity.class, "/match/select/myteam", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/select/otg", RouteMeta.build(RouteType.ACTIVITY, SelectOtgCameraModelActivity.class, "/match/select/otg", "match", null, -1, Integer.MIN_VALUE));
  }
}
