package com.ralvador.sport.match;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.server.MatchApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.match.create.view.AcceptInviteActivity;
import com.ralvador.sport.match.create.view.CreateMatchActivity;
import com.ralvador.sport.match.create.view.FinishCreateMatchActivity;
import com.ralvador.sport.match.create.view.InputTeamActivity;
import com.ralvador.sport.match.create.view.SearchTeamActivity;
import com.ralvador.sport.match.create.view.SelectMyTeamActivity;
import com.ralvador.sport.match.detail.view.MatchDetailActivity;
import com.ralvador.sport.match.detail.view.VideoFullScreenActivity;
import com.ralvador.sport.match.list.model.UserInfo;
import com.ralvador.sport.match.list.view.EditTeamActivity;
import com.ralvador.sport.match.list.view.ManageTeamActivity;
import com.ralvador.sport.match.record.view.RecordActivity;
import com.ralvador.sport.user.UserTestSupport;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A signed-in, verified user with no teams or matches on the stand-in server; helpers of the matches tests. */
public abstract class MatchTestBase extends UserTestSupport {
    static MatchApi api;
    StandInServer.Account me;

    @Before
    public void signIn() {
        api = server.area(MatchApi.class);
        api.matches.clear();
        api.teams.clear();
        me = loggedIn("13800000001");
        me.is_verify = 2;
        UserInfo info = new UserInfo();
        info.is_verify = 2;
        SpUtils.getInstance().saveObject("user_info", info);
        // the match group, as ARouter$$Group$$match registers it once the route roots are in the build
        ARouter.getInstance().addRouteGroup(atlas -> {
            route(atlas, "/match/create", CreateMatchActivity.class);
            route(atlas, "/match/create/finish", FinishCreateMatchActivity.class);
            route(atlas, "/match/detail", MatchDetailActivity.class);
            route(atlas, "/match/edit/myTeam", EditTeamActivity.class);
            route(atlas, "/match/fullscreen", VideoFullScreenActivity.class);
            route(atlas, "/match/input/team", InputTeamActivity.class);
            route(atlas, "/match/invite", AcceptInviteActivity.class);
            route(atlas, "/match/manage/myTeam", ManageTeamActivity.class);
            route(atlas, "/match/record", RecordActivity.class);
            route(atlas, "/match/search", SearchTeamActivity.class);
            route(atlas, "/match/select/myTeam", SelectMyTeamActivity.class);
        });
    }

    private static void route(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "match", null, -1, Integer.MIN_VALUE));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view shows, its children's included, each followed by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
