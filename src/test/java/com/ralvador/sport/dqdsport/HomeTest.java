package com.ralvador.sport.dqdsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.dongqiudi.library.R;
import com.jude.rollviewpager.RollPagerView;
import com.ralvador.server.AppApi;
import com.ralvador.server.MatchApi;
import com.ralvador.server.PayApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.AppTestSupport;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.BannerModel;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.user.model.UserInfoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/** The home screen, started as the launcher, against the stand-in server. */
public class HomeTest extends AppTestSupport {
    private StandInServer.Account me;
    private ActivityController<MainActivity> controller;

    @Before
    public void signIn() {
        // The logged-in account that purchases, matches and teams are added for.
        me = loggedIn("13900000001");
    }

    private MainActivity start() {
        // setup runs create, start and resume, so the home screen sends its requests right away.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void leave() {
        // Destroys the activity before the next test's reset. Tests that restart the screen
        // destroy the old one themselves.
        if (controller != null) controller.pause().stop().destroy();
        // The default release is one the app treats as its own version: the upgrade test sees no
        // offer with it. Restoring it undoes that test's release(2, "1.1").
        server.area(AppApi.class).release(1, "1.0");
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE adds nothing, and neither do its
     * children; each TextView adds its text and a '|'. For example, a visible layout holding "红队"
     * and "蓝队" gives "红队|蓝队|", and a GONE one gives "".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Lets animations run: frames are drawn as the screen would draw them. */
    private static void settle(MainActivity home) {
        View decor = home.getWindow().getDecorView();
        // Six rounds of 100 ms of looper time, each followed by drawing the whole window into a
        // bitmap of its size: 600 ms of frames in all.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** The class of the next started activity, or null. */
    private static String nextRoute() {
        Intent intent = nextStarted();
        // Tests strip "com.ralvador.sport" from the result, so the check holds whether the name
        // comes back short or in full.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void homeShowsTheServersBannersListsAndRemainingCountAndOpensTheLongConnection() {
        // A purchase of 5 is what the remaining-count view must show once the reply arrives.
        server.area(PayApi.class).addPurchase(me, 5, "50.00");
        MatchApi matches = server.area(MatchApi.class);
        matches.addMatch(me, "周末联赛", "2026-12-20 15:00:00", matches.addTeam(me, "红队", "", "", 0), matches.addTeam(me, "蓝队", "", "", 1));

        MainActivity home = start();
        RollPagerView banner = home.findViewById(R.id.rb_banner);
        // The server's two banners fill the banner pager.
        waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 2);
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("红队"));
        String screen = texts(home.getWindow().getDecorView());
        // The screen text must hold both tab titles as well as the seeded match.
        assertTrue(screen, screen.contains("未直播|") && screen.contains("已直播|"));
        assertTrue(screen, screen.contains("周末联赛"));
        waitFor(() -> "5".equals(((TextView) home.findViewById(R.id.tv_left_count)).getText().toString()));
        // the reply is kept: banners, the customer QQ and the identify flag the record button reads
        assertEquals(2, SpUtils.getInstance().getObjectList("banner_list", BannerModel.class).size());
        assertEquals(server.area(AppApi.class).customerQQ, SpUtils.getInstance().getCustomerQQ());
        assertTrue(SpUtils.getInstance().getIsNeedIdentify());
        // The long connection counts as open once the server sees at least one open connection.
        waitFor(() -> server.openConnections() > 0);

        // the second tab lists the finished matches (none)
        ((ViewPager) home.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Idling lets the second tab load after the page switch.
        shadowOf(Looper.getMainLooper()).idle();
        // a banner opens its page
        banner.getViewPager().getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals("com.ralvador.sport.base.view.WebActivity", page.getComponent().getClassName());
        BannerModel model = page.getParcelableExtra("bannerModel");
        assertTrue(model.url.endsWith("n.app.example/webapp/banner-1.html"));
    }

    @Test
    public void cachedBannersAreShownWithoutAskingTheServer() {
        BannerModel cached = new BannerModel();
        cached.imgUrl = server.imageUrl("cached", "00897B");
        cached.scheme = "/base/web";
        // One banner saved under "banner_list", the key the home reply is stored under.
        SpUtils.getInstance().saveObject("banner_list", Collections.singletonList(cached));
        SpUtils.getInstance().saveCustomerQQ("123");

        MainActivity home = start();
        RollPagerView banner = home.findViewById(R.id.rb_banner);
        // Counted straight after setup, with no waiting, so the single cached banner is on screen
        // from the start.
        assertEquals(1, banner.getViewPager().getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A full second of looper time still leaves the cached customer QQ in place.
        assertEquals("123", SpUtils.getInstance().getCustomerQQ());
    }

    @Test
    public void aNewerReleaseOffersTheUpgradeAndConfirmDownloadsItForTheInstaller() throws Exception {
        MainActivity home = start();
        // Two seconds of looper time pass with no upgrade dialog, because the release is the
        // default one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("the same version offers nothing", ShadowDialog.getLatestDialog());

        server.area(AppApi.class).release(2, "1.1");
        // The release is checked when the screen starts, so the activity is destroyed and started
        // again after the server raises it.
        controller.pause().stop().destroy();
        home = start();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("发现新版本 1.1|"));
        // Confirming the dialog shows the downloading toast.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("正在下载，请稍等...", toast());
        // A one-element array lets the lambda keep the install intent. The loop drains started
        // activities, dropping any that are not ACTION_VIEW, until one arrives.
        Intent[] install = new Intent[1];
        waitFor(() -> {
            Intent next = nextStarted();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        });
        // The install intent carries the APK mime type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void recordButtonAsksForTheRealNameCheckOnlyWhenTheServerWantsIt() {
        MainActivity home = start();
        // Waits until the home reply has stored the identify flag as true.
        waitFor(() -> SpUtils.getInstance().getIsNeedIdentify());
        while (nextStarted() != null) ;
        home.findViewById(R.id.iv_red_record).performClick();
        // With the flag set and no verified user stored, the button shows a toast and opens the
        // real-name check.
        assertEquals("请先进行实名制认证", toast());
        assertEquals(".user.view.IdentifyUserActivity", nextRoute().replace("com.ralvador.sport", ""));

        UserInfoResponse verified = new UserInfoResponse();
        // A stored user with is_verify 2 goes straight to recording although the flag is still
        // true.
        verified.is_verify = 2;
        SpUtils.getInstance().saveObject("user_info", verified);
        home.findViewById(R.id.iv_red_record).performClick();
        assertEquals(".match.record.view.RecordActivity", nextRoute().replace("com.ralvador.sport", ""));

        SpUtils.getInstance().saveObject("user_info", new UserInfoResponse());
        // An unverified user also records once the flag is false.
        SpUtils.getInstance().saveIsNeedIdentify(false);
        home.findViewById(R.id.iv_red_record).performClick();
        assertEquals(".match.record.view.RecordActivity", nextRoute().replace("com.ralvador.sport", ""));
    }

    @Test
    public void buttonsOpenTheirPagesTheMenuOpensAndBackNeedsTwoPresses() {
        MainActivity home = start();
        while (nextStarted() != null) ;
        home.findViewById(R.id.rl_buy_detail).performClick();
        assertEquals("com.ralvador.sport.payment.view.PayDetailActivity", nextStarted().getComponent().getClassName());
        home.findViewById(R.id.tv_buy).performClick();
        assertEquals(ApiUrls.host + ApiUrls.liveProduceUrl, nextStarted().getStringExtra("url"));

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.iv_open_sliding).performClick();
        // The drawer only reports open after its animation has run, hence settle.
        settle(home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back press closes the drawer and leaves the screen running.
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());

        // With the drawer closed, a back press only shows the exit toast; the next press, with no
        // looper time between them, finishes the screen.
        home.onBackPressed();
        assertEquals("再按一次则退出直播君", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
