package com.ralvador.sport.match;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.server.MatchApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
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
import com.ralvador.sport.match.record.view.DotActivity;
import com.ralvador.sport.match.record.view.MoreCameraActivity;
import com.ralvador.sport.match.record.view.RecordActivity;
import com.ralvador.sport.match.record.view.SelectOtgCameraModelActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The stand-in server, a signed-in verified user and helpers shared by the matches tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class MatchTestBase {
    static StandInServer server;
    static MatchApi api;
    StandInServer.Account me;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startOn(0);
        api = server.area(MatchApi.class);
        System.setProperty("sport.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        SpUtils.instance = null;
        api.matches.clear();
        api.teams.clear();
        me = server.accountForPhone("13800000001");
        me.is_verify = 2;
        String token = server.issueToken(me);
        SpUtils.getInstance().saveToken(token);
        UserInfo info = new UserInfo();
        info.is_verify = 2;
        SpUtils.getInstance().saveObject("user_info", info);
        Perseus.Companion.getConfig().setOAuthMap(SystemUtils.getOAuthMap(token));
        registerRoutes();
    }

    /**
     * TEMPORARY until the route groups are in the build: ARouter's own services (registered after
     * init, so the interceptor service is set up again) and the match group as
     * ARouter$$Group$$match holds it.
     */
    static void registerRoutes() throws Exception {
        java.lang.reflect.Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        // ARouter is set up once per process; each test's application is a new one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        LogisticsCenter.addRouteGroupDynamic("match", atlas -> {
            put(atlas, "/match/camera/select", MoreCameraActivity.class);
            put(atlas, "/match/create", CreateMatchActivity.class);
            put(atlas, "/match/create/finish", FinishCreateMatchActivity.class);
            put(atlas, "/match/detail", MatchDetailActivity.class);
            put(atlas, "/match/dot", DotActivity.class);
            put(atlas, "/match/edit/myTeam", EditTeamActivity.class);
            put(atlas, "/match/fullscreen", VideoFullScreenActivity.class);
            put(atlas, "/match/input/team", InputTeamActivity.class);
            put(atlas, "/match/invite", AcceptInviteActivity.class);
            put(atlas, "/match/manage/myTeam", ManageTeamActivity.class);
            put(atlas, "/match/record", RecordActivity.class);
            put(atlas, "/match/search", SearchTeamActivity.class);
            put(atlas, "/match/select/myTeam", SelectMyTeamActivity.class);
            put(atlas, "/match/select/otg", SelectOtgCameraModelActivity.class);
        });
    }

    private static void put(java.util.Map<String, RouteMeta> atlas, String path, Class<?> type) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, type, path, "match", null, -1, Integer.MIN_VALUE));
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view shows, its children's included. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
