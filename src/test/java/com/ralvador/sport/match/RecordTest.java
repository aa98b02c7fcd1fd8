/*
 * Exercises the live-recording screens end to end against the server, in phone-camera,
 * multi-camera, USB-camera and dot modes. Each run goes from a list row or the home record button
 * through slot spending, kit choice, match phases, events, overlays and the end summary. quiet()
 * keeps the tests in step with network replies: it waits until Perseus's OkHttp dispatcher is
 * empty and the main looper idle. advance() moves time and feeds TrafficStats so the speed monitor
 * sees traffic. Every activity is built through start() so @After can tear it down, and singletons
 * are reset before each test because they outlive it.
 */
package com.ralvador.sport.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.github.faucamp.simplertmp.RtmpHandler;
import com.laifeng.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.laifeng.sopcastsdk.ui.CameraLivingView;
import com.ralvador.server.MatchApi;
import com.ralvador.server.PayApi;
import com.ralvador.framework.socket.SocketListener;
import com.ralvador.framework.socket.WebSocketManager;
import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.share.ShareDialog;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.dqdsport.MainActivity;
import com.ralvador.sport.match.g.viewmodel.MatchRecordRepository;
import com.ralvador.sport.match.g.viewmodel.MatchTimerViewModel;
import com.ralvador.sport.match.g.viewmodel.MatchViewModel;
import com.ralvador.sport.match.helper.TrafficSpeedMonitor;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.list.view.MatchListFragment;
import com.ralvador.sport.match.record.view.DotActivity;
import com.ralvador.sport.match.record.view.MoreCameraActivity;
import com.ralvador.sport.match.record.view.RecordActivity;
import com.ralvador.sport.match.record.view.RecordEndActivity;
import com.ralvador.sport.match.record.view.SelectOtgCameraModelActivity;
import com.ralvador.sport.match.viewmodel.MatchListViewModel;

import com.youngwu.live.UVCPublisher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Live broadcasting with the phone camera: start, slots, match control, events, overlays, end. */
public class RecordTest extends MatchTestBase {
    /**
     * The account's paid slots. They are all spent before each test, so a test has exactly the
     * ones it adds.
     */
    PayApi pay;

    @Before
    public void noSlotsAndAStoppedClock() {
        pay = server.area(PayApi.class);
        while (pay.spend(me)) ;
        // The timer and the view model are singletons; without this, the previous test's clock or
        // chosen quality would show up in this one.
        MatchTimerViewModel.getInstance().reset();
        MatchViewModel.getInstance().getVideoQuality().setValue(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The counter and the static total are zeroed together, then the monitor is read once at
        // zero before any advance adds bytes.
        ShadowTrafficStats.setTotalTxBytes(traffic = 0);
        TrafficSpeedMonitor.getInstance().getSpeed();
    }

    /**
     * Controllers of every activity built through start, in creation order; the USB test resumes
     * the last one.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the whole create-to-resume sequence, so the screen's first requests are
        // already out on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The replies still on their way arrive in this test, then its screens close (none is left to hear the next). */
    @After
    public void closeTheScreens() {
        // Every controller is torn down, including those of screens the test already finished.
        quiet();
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    MatchApi.Match match() {
        // Each match gets two new teams and its own id, so rows, push URLs and events never mix
        // between matches.
        return api.addMatch(me, "周赛", "2026-12-20 15:30:00", api.addTeam(me, "红队", "", "", 0), api.addTeam(me, "蓝队", "", "", 1));
    }

    /** the home list fromRow opened last */
    MatchListFragment homeList;

    /** What a match row's camera dialog starts with the button given. */
    Intent fromRow(int button) {
        // The host is built through start so it is torn down too. The fragment is kept in homeList
        // so the dot test can watch it reload.
        FragmentActivity host = start(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, homeList = new MatchListFragment(0)).commitNow();
        RecyclerView list = host.findViewById(R.id.my_match_list);
        // Callers seed a single match before this, so row 0 is that match.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The row tap opens the camera dialog, and the given button in it starts a screen whose
        // Intent is returned, not started.
        latestDialog().findViewById(button).performClick();
        return nextStarted();
    }

    /**
     * Reads a field declared on the object's runtime class itself, not an inherited one.
     * Reflection failures become an AssertionError, so a missing field fails the test.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The phone-camera recording screen of a match as its row opens it, slot bound and kits chosen. */
    RecordActivity open(MatchApi.Match match, int position) {
        // Binding the slot means starting asks for no purchase, and saving two different kit
        // colours (0 and 1) passes the kit check. The start steps the other tests exercise are
        // skipped.
        match.slotUsed = true;
        SpUtils.getInstance().saveHomeClothesColor(String.valueOf(match.id), 0);
        SpUtils.getInstance().saveAwayClothesColor(String.valueOf(match.id), 1);
        MatchListEntity row = JSON.parseObject("{id:'" + match.id + "',competition:'周赛',status:" + match.status
                + ",home:{name:'红队'},away:{name:'蓝队'}}", MatchListEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
                .putExtra("matchListEntity", row).putExtra("cameraPosition", position);
        return start(RecordActivity.class, intent);
    }

    /** Confirms the next phase (or the end) in its dialog; the replies it sets off arrive. */
    static void confirm(View button, String question) {
        // The click opens the confirmation dialog, whose question is checked before end_match_sure
        // is tapped. quiet() then lets the phase request and any request its reply triggers
        // finish.
        button.performClick();
        assertTrue(texts(latestDialog().getWindow().getDecorView()), texts(latestDialog().getWindow().getDecorView()).contains(question));
        latestDialog().findViewById(R.id.end_match_sure).performClick();
        quiet();
    }

    /** Taps a row of the latest drop-down (team, player, colour). */
    static void popRow(int row) {
        // Drop-downs are PopupWindows, not dialogs, so they are reached through the application's
        // shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = recycler(pop.getContentView());
        // Robolectric may not have laid out the popup's list, leaving it without children.
        // Measuring and laying it out at 600 x 3000 px creates rows up to the highest index the
        // tests tap (10).
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 3000);
        }
        list.getChildAt(row).performClick();
    }

    /**
     * Depth-first search returning the first RecyclerView at or under view, or null if there is
     * none.
     */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static String events(MatchApi.Match match) {
        StringBuilder out = new StringBuilder();
        // Each event as 'event_time event_desc|' in the server's list order, so a whole sequence
        // is compared in one assertion.
        for (Map<String, Object> event : match.events) out.append(event.get("event_time")).append(' ').append(event.get("event_desc")).append('|');
        return out.toString();
    }

    /** Waits for the phase on the server and in the screen's reloaded detail (a reply still on its way would undo a later step). */
    static void inStep(Object screen, MatchApi.Match match, String phase) {
        // Both the event fragment and DotActivity keep their repository in a private field named
        // recordViewModel, so either can be passed as the screen.
        MatchRecordRepository repository = field(screen, "recordViewModel");
        // The wait ends only when the server's phase and the match_status of the detail the screen
        // reloaded both equal the phase.
        waitFor(() -> phase.equals(match.phase) && repository.getDetailData().getValue() != null
                && phase.equals(repository.getDetailData().getValue().match_status));
    }

    /**
     * Running total of the fake transmitted bytes. It is static so advance can be static, and
     * reset to zero before each test.
     */
    static int traffic;

    /** Lets the clock run; the stream moves 400 KB a second unless the network is down. The polls it set off are
     *  answered before the next step (a reply arriving after a later one would bring an earlier phase back). */
    static void advance(int seconds, boolean network) {
        for (int i = 0; i < seconds; i++) {
            // Each second adds 400 * 1024 = 409600 bytes; with network false the total stays put,
            // so the monitor measures nothing sent.
            if (network) ShadowTrafficStats.setTotalTxBytes(traffic += 400 * 1024);
            // Stepping one second at a time lets each tick of the clock and the speed monitor see
            // that second's bytes, not one lump.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        quiet();
    }

    /** Waits until every request has its reply delivered, and the requests those replies set off theirs. */
    static void quiet() {
        // Requests go through Perseus's OkHttp client, so its dispatcher counts every call in
        // flight.
        okhttp3.Dispatcher calls = Perseus.Companion.getInstance().getClient().dispatcher();
        // A reply handled on the main thread may start another call, so the wait repeats until no
        // call runs or queues and the looper has nothing due.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Taps a row of the latest window's list. */
    static void pick(int list, int row) {
        // The first idle lays out the dialog's list so the row exists; the second runs the work
        // the click posted.
        idle();
        ((RecyclerView) latestDialog().findViewById(list)).getChildAt(row).performClick();
        idle();
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static View liveFragmentView(FragmentActivity activity, int container) {
        // The container must hold a fragment with a view, or this throws.
        return activity.getSupportFragmentManager().findFragmentById(container).getView();
    }

    /** Taps start (the slot is bound) and waits for the control overlay with the match loaded and every reply in. */
    static void goLive(RecordActivity activity) {
        // No dialog is answered here, so the slot must already be bound and the kits saved, as
        // open() arranges.
        activity.findViewById(R.id.live_start).performClick();
        // The away team's name inside the overlay shows the match detail has reached the event
        // fragment.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.video_event_container) != null
                && texts(liveFragmentView(activity, R.id.video_event_container)).contains("|蓝队|"));
        quiet();
    }

    @Test
    public void phoneCameraLiveFromAMatchRowSpendsASlotAndPushesToTheGivenUrl() {
        MatchApi.Match match = match();
        // Two slots, so the bind can be seen to take exactly one.
        pay.addPurchase(me, 2, "20");
        RecordActivity record = start(RecordActivity.class, fromRow(R.id.single_camera_tv));
        // Before anything is chosen, the start screen shows the competition, both teams and the
        // start button.
        assertTrue(screen(record), screen(record).contains("周赛|红队|VS|蓝队|开始直播|"));
        record.findViewById(R.id.live_start).performClick();
        // Starting without kits is refused with a toast asking for both teams' kits.
        assertEquals("请选择双方队服！", toast());
        // kits: the away team may not wear the home team's colour
        record.findViewById(R.id.team_a_iv).performClick();
        pick(R.id.select_clothes_list, 2);
        latestDialog().findViewById(R.id.sure_select_tv).performClick();
        record.findViewById(R.id.team_b_iv).performClick();
        // Home took colour row 2, so the same row is refused for away; row 5 is accepted next.
        pick(R.id.select_clothes_list, 2);
        assertEquals("请选择不同颜色的队服", toast());
        pick(R.id.select_clothes_list, 5);
        latestDialog().findViewById(R.id.sure_select_tv).performClick();

        record.findViewById(R.id.live_start).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("确定使用一场绑定该比赛？"));
        // The dialog asks to confirm spending one slot on this match, and nothing is spent until
        // then: 2 left here, 1 after.
        assertEquals(2, pay.remaining(me));
        latestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> screen(record).contains("开始比赛|结束比赛"));

        assertEquals(1, pay.remaining(me));
        // The chosen rows are saved per match id as the kit colours, 2 for home and 5 for away.
        assertEquals(2, SpUtils.getInstance().getHomeClothesColor(String.valueOf(match.id)));
        assertEquals(5, SpUtils.getInstance().getAwayClothesColor(String.valueOf(match.id)));
        // Going live writes '1' for camera position 0 and status 4 to the server's match.
        assertEquals("1", match.cameras[0]);
        assertEquals(4, match.status);
        assertEquals("直播开始", toast());
        View live = liveFragmentView(record, R.id.video_living_container);
        RtmpSender sender = field(record.getSupportFragmentManager().findFragmentById(R.id.video_living_container), "mRtmpSender");
        // The push URL ends in '<match id>_<camera position>', here position 0.
        assertEquals("rtmp://127.0.0.1:1935/live/" + match.id + "_0", sender.getAddress());
        assertTrue(((CameraLivingView) live.findViewById(R.id.liveView)).isLiving());
        // Once live, the start panel and the close button are gone, so leaving goes through the
        // overlay's controls.
        assertEquals(View.GONE, record.findViewById(R.id.start_view).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.close).getVisibility());
        View overlay = liveFragmentView(record, R.id.video_event_container);
        // The overlay loads after its fragment is created, so it is awaited first. The full check
        // then includes the phase text and the clock at 00'00''.
        waitFor(() -> texts(overlay).contains("红队|0|:|0|蓝队|开始比赛|结束比赛|"));
        assertTrue(texts(overlay), texts(overlay).contains("未开始|00'00''|红队|0|:|0|蓝队|开始比赛|结束比赛|"));
    }

    @Test
    public void aKitSavedForOneSideLocksItAndBarsTheOtherSideFromItsColour() {
        MatchApi.Match match = match();
        // Only the away kit is saved: that side is locked against clicks, and its colour 5 is
        // refused for the home side.
        SpUtils.getInstance().saveAwayClothesColor(String.valueOf(match.id), 5);
        RecordActivity record = start(RecordActivity.class, fromRow(R.id.single_camera_tv));
        assertFalse(record.findViewById(R.id.team_b_iv).isClickable());
        record.findViewById(R.id.team_a_iv).performClick();
        pick(R.id.select_clothes_list, 5);
        assertEquals("请选择不同颜色的队服", toast());
    }

    @Test
    public void homeRecordButtonCreatesATemporaryMatchAndReportsTooFewSlotsThenAUsedSlotStartsAtOnce() {
        // The home screen's record button starts a RecordActivity without a match; tapping start
        // later creates a temporary match on the server.
        Activity home = start(MainActivity.class, null);
        home.findViewById(com.ralvador.sport.dqdsport.R.id.iv_red_record).performClick();
        Intent intent = nextStarted();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        RecordActivity record = start(RecordActivity.class, intent);
        assertTrue(screen(record), screen(record).contains("蓝队|VS|红队|开始直播|"));
        ((EditText) record.findViewById(R.id.team_a_name)).setText("蓝&白 队");
        ((EditText) record.findViewById(R.id.team_b_name)).setText("红队#1");

        // The names typed, with '&', a space and '#', must reach the server unchanged, as the
        // assertions below check.
        record.findViewById(R.id.live_start).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        // All slots were spent before the test, so the dialog reports too few, yet the temporary
        // match has already been created.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("直播场次不足"));
        // The store was emptied before the test, so the only match in it is the temporary one.
        MatchApi.Match temporary = api.matches.values().iterator().next();
        assertEquals("蓝&白 队", temporary.home.name);
        assertEquals("红队#1", temporary.away.name);
        assertEquals(1, temporary.home.type);
        assertEquals(0, temporary.liveStatus);

        // a slot already bound to the match needs no confirmation
        temporary.slotUsed = true;
        latestDialog().dismiss();
        record.findViewById(R.id.live_start).performClick();
        // With the slot bound on the server object, the second tap goes live at once: liveStatus
        // 1, no dialog, and remaining still 0.
        waitFor(() -> temporary.liveStatus == 1 && screen(record).contains("开始比赛|结束比赛"));
        assertFalse(latestDialog().isShowing());
        assertEquals(0, pay.remaining(me));
    }

    @Test
    public void phasesRunTheSharedClockThePollingBringsOtherChangesAndABadNetworkReconnects() {
        MatchApi.Match match = match();
        MatchTimerViewModel.getInstance().setElapsedSeconds(45 * 60); // the shared clock as a previous match left it
        // open() binds the slot and saves kits, so goLive starts without any dialog.
        RecordActivity record = open(match, 0);
        goLive(record);
        Fragment events = record.getSupportFragmentManager().findFragmentById(R.id.video_event_container);
        View overlay = events.getView();
        View start = overlay.findViewById(R.id.start_game_tv);

        // Each confirm moves one phase, and inStep waits for it on the server and in the reloaded
        // detail before the clock moves.
        confirm(start, "确定开始比赛吗？");
        inStep(events, match, "1H");
        // Kick-off is stamped 00:00 although the shared clock was left at 45 minutes, so starting
        // the first half resets it.
        assertEquals("00:00", match.events.get(0).get("event_time"));
        advance(65, true);
        // 65 seconds show as 01'05'', and the phase button now offers the break.
        assertTrue(texts(overlay), texts(overlay).contains("上半场|01'05''|红队|0|:|0|蓝队|中场休息|结束比赛|"));
        // A steady 400 KB each second shows the speed in green.
        assertEquals(record.getResources().getColor(R.color.green), ((android.widget.TextView) overlay.findViewById(R.id.net_speed_tv)).getCurrentTextColor());

        confirm(start, "确定进入中场休息吗？");
        inStep(events, match, "HT");
        // The break is stamped 01:05, the first half's running time.
        assertEquals("01:05", match.events.get(1).get("event_time"));
        advance(30, true);
        assertTrue(texts(overlay), texts(overlay).contains("中场休息|01'05''|"));
        // the break keeps the first half's time; the polling (every 10 s) shows what another device recorded
        api.addEvent(match, "goal", "away", "01:05", 0, 0, null, null, null);
        // a reply still on its way from before may overwrite one poll's result: the next poll brings it again
        for (int polls = 0; !texts(overlay).contains("红队|0|:|1|蓝队|"); polls++) {
            assertTrue(texts(overlay), polls < 5);
            // Each pass moves 10 seconds, one polling interval, and at most 5 passes are allowed.
            advance(10, true);
            // The real 300 ms sleep gives a reply coming over the network time to arrive before
            // idle() runs what it posted.
            waitFor(() -> true);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }

        confirm(start, "确定开始下半场吗？");
        inStep(events, match, "2H");
        advance(10, true);
        // The second half continues from the first half's time instead of zero, reaching 01'16''
        // ten seconds after it starts.
        assertTrue(texts(overlay), texts(overlay).contains("下半场|01'16''|"));
        confirm(start, "确定进入加时赛吗？");
        inStep(events, match, "ES");
        confirm(start, "确定进入点球大战吗？");
        inStep(events, match, "PS");
        // After the shoot-out there is no next phase, so the phase button hides and only end
        // remains.
        assertEquals(View.GONE, start.getVisibility());
        confirm(overlay.findViewById(R.id.end_game_tv), "确定结束比赛吗？");
        inStep(events, match, "end");
        assertTrue(texts(overlay), texts(overlay).contains("比赛结束|"));
        // The server records the last clock value, 01:16, as the end time.
        assertEquals("01:16", match.endTime);
        // the stop window offers to go on broadcasting
        latestDialog().findViewById(R.id.not_tips).performClick();
        // Declining keeps the broadcast on, so liveStatus stays 1.
        assertFalse(latestDialog().isShowing());
        assertEquals(1, match.liveStatus);

        // three slow ticks in a row (2 s each) reconnect the stream, which comes back 2 s later
        CameraLivingView camera = liveFragmentView(record, R.id.video_living_container).findViewById(R.id.liveView);
        // The loop stops as soon as the network-error toast shows; if 8 seconds pass first, the
        // assertion below fails.
        for (int i = 0; i < 8 && !"网络异常".equals(toast()); i++) advance(1, false);
        assertEquals("网络异常", toast());
        // On the error the speed turns red and the camera stops living; two seconds of traffic
        // bring it back.
        assertEquals(record.getResources().getColor(R.color.red), ((android.widget.TextView) overlay.findViewById(R.id.net_speed_tv)).getCurrentTextColor());
        assertFalse(camera.isLiving());
        advance(2, true);
        assertTrue(camera.isLiving());
    }

    @Test
    public void goalsMomentsAndSubstitutionsAreRecordedListedEditedAndDeleted() {
        MatchApi.Match match = match();
        RecordActivity record = open(match, 0);
        goLive(record);
        View overlay = liveFragmentView(record, R.id.video_event_container);
        overlay.findViewById(R.id.event_goal_iv).performClick();
        // Events are refused with a toast until the match is started.
        assertEquals("请先点击开始比赛！", toast());
        confirm(overlay.findViewById(R.id.start_game_tv), "确定开始比赛吗？");
        // Five seconds in, so the events below are stamped 00:05.
        advance(5, true);

        // a goal for a home player, a moment for the away team
        overlay.findViewById(R.id.event_goal_iv).performClick();
        latestDialog().findViewById(R.id.home_goal_ly).performClick();
        latestDialog().findViewById(R.id.select_player_ly).performClick();
        // Row 2 of the player drop-down is the home team's number 3, as the event text shows.
        popRow(2);
        latestDialog().findViewById(R.id.goal_sure_btn).performClick();
        waitFor(() -> texts(overlay).contains("红队|1|:|0|蓝队|") && texts(overlay).contains("00:05 进球 红队 3号|"));
        overlay.findViewById(R.id.event_moment_iv).performClick();
        latestDialog().findViewById(R.id.away_goal_ly).performClick();
        latestDialog().findViewById(R.id.goal_sure_btn).performClick();
        waitFor(() -> texts(overlay).contains("00:05 精彩瞬间 蓝队|"));
        // The server lists events oldest first, kick-off included.
        assertEquals("00:00 上半场开始|00:05 进球 红队 3号|00:05 精彩瞬间 蓝队|", events(match));

        // the list, latest first; the goal edited to the away side
        overlay.findViewById(R.id.all_event_layout).performClick();
        idle();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("00:05 精彩瞬间 蓝队|00:05 进球 红队 3号|00:00 上半场开始|"));
        ((RecyclerView) latestDialog().findViewById(R.id.right_event_list)).getChildAt(1).performClick();
        // In the latest-first list, row 1 is the goal; editing it to the away side turns the score
        // into 0 : 1.
        latestDialog().findViewById(R.id.update_event_btn).performClick();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("编辑进球"));
        latestDialog().findViewById(R.id.away_goal_ly).performClick();
        latestDialog().findViewById(R.id.goal_sure_btn).performClick();
        waitFor(() -> texts(overlay).contains("红队|0|:|1|蓝队|"));
        assertEquals("编辑成功！", toast());

        // the latest event (the moment) deleted from its row
        overlay.findViewById(R.id.event_item_layout).performClick();
        latestDialog().findViewById(R.id.delete_event_btn).performClick();
        waitFor(() -> texts(overlay).contains("00:05 进球 蓝队|"));
        assertEquals("00:00 上半场开始|00:05 进球 蓝队|", events(match));

        // a substitution from the more-functions window: one player may not replace himself
        overlay.findViewById(R.id.more_function_layout).performClick();
        latestDialog().findViewById(R.id.fun_replace_person_tv).performClick();
        Dialog replace = latestDialog();
        replace.findViewById(R.id.select_team_ly).performClick();
        // Team row 1 is the away team, and player rows 8 and 10 are its numbers 9 and 11, as the
        // recorded text shows.
        popRow(1);
        replace.findViewById(R.id.select_down_ly).performClick();
        popRow(8);
        replace.findViewById(R.id.select_up_ly).performClick();
        popRow(8);
        // Picking the same row for both sides is refused with a toast, and the incoming player is
        // chosen again.
        assertEquals("不能选择相同的球员，请重新选择", toast());
        replace.findViewById(R.id.select_up_ly).performClick();
        popRow(10);
        replace.findViewById(R.id.replace_sure_btn).performClick();
        // After kick-off and the remaining goal, the substitution is the third event.
        waitFor(() -> match.events.size() == 3);
        assertEquals("换人 蓝队 11号 换下 蓝队 9号", match.events.get(2).get("event_desc"));
        String stream = texts(liveFragmentView(record, R.id.video_living_container));
        // The substitution is also drawn over the stream, with the clock at 00'05''.
        assertTrue(stream, stream.contains("蓝队|00'05'' 换人|11号 蓝队 11号|9号 蓝队 9号|"));
    }

    @Test
    public void moreFunctionsShowPreviewsSponsorsRollingTextAndCardsAndTheQualityKitsAndShareChange() {
        MatchApi.Match match = match();
        // Twelve logos: two distinct ones first, then ten more, so the sponsor list outgrows its
        // view and must reuse rows.
        match.businessLogos.add(server.imageUrl("sponsor-a", "FF0000"));
        match.businessLogos.add(server.imageUrl("sponsor-b", "0000FF"));
        for (int i = 0; i < 10; i++) match.businessLogos.add(server.imageUrl("sponsor-" + i, "00FF00"));
        RecordActivity record = open(match, 0);
        goLive(record);
        View overlay = liveFragmentView(record, R.id.video_event_container);
        View stream = liveFragmentView(record, R.id.video_living_container);

        // lineup and score previews on the screen and in the stream, each closed back to the controls
        overlay.findViewById(R.id.more_function_layout).performClick();
        latestDialog().findViewById(R.id.battle_model_tv).performClick();
        idle();
        // The lineup preview opens in its own container and hides the control overlay until it is
        // closed.
        View preview = liveFragmentView(record, R.id.preview_container);
        assertTrue(texts(preview), texts(preview).contains("周赛|红队|15:30||蓝队|红队 1号|1|红队 2号|2|"));
        assertTrue(texts(stream), texts(stream).contains("周赛|红队|15:30||蓝队|红队 1号|1|"));
        assertEquals(View.GONE, overlay.getVisibility());
        preview.findViewById(R.id.exit_model_tv).performClick();
        idle();
        // Closing removes the preview fragment and shows the overlay again.
        assertNull(record.getSupportFragmentManager().findFragmentById(R.id.preview_container));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.findViewById(R.id.more_function_layout).performClick();
        latestDialog().findViewById(R.id.goal_model_tv).performClick();
        idle();
        // The score preview shows '0 : 0' where the lineup preview left the score empty.
        assertTrue(texts(stream), texts(stream).contains("周赛|红队|15:30|0 : 0|蓝队|"));
        liveFragmentView(record, R.id.preview_container).findViewById(R.id.exit_model_tv).performClick();
        idle();

        // the sponsors' logos in turn every 5 s
        overlay.findViewById(R.id.more_function_layout).performClick();
        latestDialog().findViewById(R.id.fun_business_water_tv).performClick();
        Dialog sponsors = latestDialog();
        // The first two logos are selected for rotation.
        pick(R.id.water_list, 0);
        pick(R.id.water_list, 1);
        // the rows scrolled to show their own logos' choice, not the one of the row they reuse
        RecyclerView logos = sponsors.findViewById(R.id.water_list);
        // Eight scrolls of one row's width each move the selected rows out of view, so the visible
        // rows are reused views bound again.
        for (int i = 0; i < 8; i++) logos.scrollBy(logos.getChildAt(0).getWidth(), 0);
        for (int i = 0; i < logos.getChildCount(); i++) {
            assertEquals(R.drawable.match_water_select, shadowOf(((ImageView) logos.getChildAt(i).findViewById(R.id.water_select_iv)).getDrawable()).getCreatedFromResId());
        }
        ((EditText) sponsors.findViewById(R.id.interval_time_edt)).setText("5");
        // With an interval of 5, five seconds later the stream's logo changes from the first to
        // the second.
        sponsors.findViewById(R.id.water_sure_btn).performClick();
        UnifyImageView logo = stream.findViewById(R.id.sponsor_logo);
        // The image controller's text carries its uri, which identifies the logo shown.
        assertTrue(String.valueOf(logo.getController()).contains("uri=" + match.businessLogos.get(0) + ","));
        advance(5, true);
        assertTrue(String.valueOf(logo.getController()).contains("uri=" + match.businessLogos.get(1) + ","));

        // quality, kits and share
        CameraLivingView camera = stream.findViewById(R.id.liveView);
        overlay.findViewById(R.id.video_quality_tv).performClick();
        latestDialog().findViewById(R.id.fluent_ly).performClick();
        idle();
        assertTrue(texts(overlay).contains("|流畅|"));
        // Choosing the fluent quality shows its label and sets the camera's bitrate to 1000.
        assertEquals(1000, camera.getVideoBps());
        overlay.findViewById(R.id.team_b_iv).performClick();
        pick(R.id.select_clothes_list, 0);
        // Row 0 is the home kit open() saved, so away may not take it; row 7 is accepted and
        // saved.
        assertEquals("请选择不同颜色的队服", toast());
        pick(R.id.select_clothes_list, 7);
        assertEquals(7, SpUtils.getInstance().getAwayClothesColor(String.valueOf(match.id)));
        overlay.findViewById(R.id.share_iv).performClick();
        assertTrue(latestDialog() instanceof ShareDialog && latestDialog().isShowing());

        // a red card and rolling text over the stream
        overlay.findViewById(R.id.more_function_layout).performClick();
        Dialog more = latestDialog();
        more.findViewById(R.id.select_team_ly).performClick();
        // Team row 0, colour row 1 and player row 6 give the red card to the home team's number 7,
        // as shown below.
        popRow(0);
        more.findViewById(R.id.select_color_ly).performClick();
        popRow(1);
        more.findViewById(R.id.select_player_ly).performClick();
        popRow(6);
        more.findViewById(R.id.card_sure_btn).performClick();
        overlay.findViewById(R.id.more_function_layout).performClick();
        ((EditText) latestDialog().findViewById(R.id.roll_edt)).setText("欢迎观看周赛");
        latestDialog().findViewById(R.id.roll_sure_btn).performClick();
        // The rolling text and the card both show in the stream's layer.
        assertTrue(texts(stream), texts(stream).contains("|欢迎观看周赛|红队|红牌|7号 红队 7号|"));
        // the text rolls for ever: stopped, so that the next tests' clocks stand still while idle
        ((ValueAnimator) field(stream.findViewById(R.id.water_mark_view), "translationX")).cancel();
    }

    @Test
    public void endingTheBroadcastOpensTheSummaryWhileBackAfterGoingLiveOnlyStopsAndCloseBeforeJustLeaves() {
        MatchApi.Match left = match();
        RecordActivity record = open(left, 0);
        // Closing before going live only finishes the screen, and the match never goes live
        // (liveStatus 0).
        record.findViewById(R.id.close).performClick();
        assertTrue(record.isFinishing());
        assertEquals(0, left.liveStatus);

        MatchApi.Match ended = match();
        // The first half began 3725 s ago, which is 01:02:05. The summary's duration is matched
        // only up to '01:02:0' so seconds passing during the test don't matter.
        api.addEvent(ended, "1H", "", "00:00", 0, System.currentTimeMillis() / 1000 - 3725, null, null, null);
        api.addEvent(ended, "goal", "home", "10:00", 0, 0, "10", null, null);
        api.addEvent(ended, "moment", "away", "12:00", 0, 0, null, null, null);
        record = open(ended, 0);
        goLive(record);
        View overlay = liveFragmentView(record, R.id.video_event_container);
        waitFor(() -> texts(overlay).contains("12:00 精彩瞬间 蓝队|"));
        confirm(overlay.findViewById(R.id.finish_iv), "确定结束直播吗？");
        // Ending the broadcast sets liveStatus 3, status 5 and camera position 0 to '3' on the
        // server, finishes the screen and starts the summary.
        waitFor(() -> ended.liveStatus == 3);
        assertEquals(5, ended.status);
        assertEquals("3", ended.cameras[0]);
        assertTrue(record.isFinishing());
        Activity end = start(RecordEndActivity.class, nextStarted());
        assertTrue(screen(end), screen(end).contains("直播结束|1|进球|1|精彩瞬间|比赛时间|2026-12-20 15:30:00|直播时长|01:02:0"));
        end.findViewById(R.id.share_tv).performClick();
        assertTrue(latestDialog() instanceof ShareDialog && latestDialog().isShowing());
        end.findViewById(R.id.close_iv).performClick();
        assertTrue(end.isFinishing());

        // a match ended while still on air opens as ended; back stops the broadcast without a summary
        MatchApi.Match stopped = match();
        // With phase 'end' set before opening, the overlay starts in the ended state without a
        // phase button.
        stopped.phase = "end";
        record = open(stopped, 0);
        goLive(record);
        View endedOverlay = liveFragmentView(record, R.id.video_event_container);
        assertTrue(texts(endedOverlay), texts(endedOverlay).contains("比赛结束|"));
        assertEquals(View.GONE, endedOverlay.findViewById(R.id.start_game_tv).getVisibility());
        // Back asks first instead of finishing. Confirming stops the broadcast and finishes
        // without a summary, so nextStarted is null.
        record.onBackPressed();
        assertFalse(record.isFinishing());
        latestDialog().findViewById(R.id.end_match_sure).performClick();
        waitFor(() -> stopped.liveStatus == 3);
        assertTrue(record.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void anotherCameraPositionJoinsTheBroadcastAndTheLongConnectionKeepsScorePhaseAndCamerasInStep() {
        MatchApi.Match match = match();
        // The slot is bound and position 0 already marked '1', so joining as another position
        // needs neither step.
        match.slotUsed = true;
        match.cameras[0] = "1";
        String avatar = server.imageUrl("avatar", "00FF00");
        // The stored user carries an avatar URL, which the main camera's tile shows once loaded.
        SpUtils.getInstance().saveObject("user_info", JSON.parseObject("{is_verify:2,video_avatar:'" + avatar + "'}"));
        // reached without a match (a web page's link), the screen leaves
        assertTrue(start(MoreCameraActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreCameraActivity.class)).isFinishing());
        Activity cameras = start(MoreCameraActivity.class, fromRow(R.id.more_camera_tv));
        UnifyImageView main = cameras.findViewById(R.id.main_camera_iv);
        waitFor(() -> String.valueOf(main.getController()).contains("uri=" + avatar + ","));
        // Position 2 is picked; after confirmation, its number is passed as cameraPosition.
        cameras.findViewById(R.id.camera2_iv).performClick();
        confirm(cameras.findViewById(R.id.start_live_tv), "开播吗？");
        Intent intent = nextStarted();
        assertEquals(2, intent.getIntExtra("cameraPosition", 0));

        // The test sets up the WebSocket singleton with the app's header and socket URL and a 1000
        // ms timeout.
        WebSocketManager.Builder socket = new WebSocketManager.Builder();
        socket.setApplication(RuntimeEnvironment.getApplication());
        socket.setTimeout(1000);
        socket.setHeader(SystemUtils.getHeader());
        socket.setUrl(ApiUrls.redPacketSocketUrl);
        WebSocketManager.getInstance().init(socket);
        // the connection is up once a message sent on it arrives (an earlier test's may still be closing)
        List<String> probe = new ArrayList<>();
        SocketListener prober = (type, message) -> probe.add(type);
        WebSocketManager.getInstance().register("probe", prober);
        waitFor(() -> {
            // The probe is sent again on each check until one arrives, so a message sent before
            // the connection opened is never relied on.
            if (probe.isEmpty()) server.broadcast("probe", "");
            return !probe.isEmpty();
        });
        // Removed before the screen starts, so only the screen's own listeners remain.
        WebSocketManager.getInstance().unregister("probe", prober);
        RecordActivity record = start(RecordActivity.class, intent);
        // A secondary position offers no kit choice.
        assertEquals(View.GONE, record.findViewById(R.id.team_a_iv).getVisibility());
        goLive(record);
        View status = record.findViewById(R.id.live_status_layout);
        // the five positions' status: the main camera and this one (position 2) on line
        waitFor(() -> texts(status).equals("在线|未设置|在线|未设置|未设置|"));
        // Going live wrote '1' for position 2 on the server.
        assertEquals("1", match.cameras[2]);
        View overlay = liveFragmentView(record, R.id.video_event_container);
        // A secondary camera has no phase or event buttons; score and phase reach it only through
        // pushes.
        assertEquals(View.GONE, overlay.findViewById(R.id.start_game_tv).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.event_goal_iv).getVisibility());

        // the changes arrive as pushes: one before kick-off (a fourth camera) does not start the clock
        match.cameras[4] = "1";
        api.addEvent(match, "moment", "home", "00:00", 0, 0, null, null, null);
        // A push before kick-off updates the camera statuses, but the clock stays at 00'00''.
        waitFor(() -> texts(status).equals("在线|未设置|在线|未设置|在线|"));
        advance(3, true);
        assertTrue(texts(overlay), texts(overlay).contains("未开始|00'00''|"));
        // After the first-half event the clock runs (00'03'' three seconds later). Camera values
        // map to labels: '1' online, '3' disconnected, '0' not set.
        api.addEvent(match, "1H", "", "00:00", 0, 0, null, null, null);
        match.cameras[3] = "1";
        match.cameras[0] = "3";
        match.cameras[4] = "0";
        api.addEvent(match, "goal", "home", "00:02", 0, 0, null, null, null);
        waitFor(() -> texts(overlay).contains("红队|1|:|0|蓝队|") && texts(status).equals("断线|未设置|在线|在线|未设置|"));
        advance(3, true);
        assertTrue(texts(overlay), texts(overlay).contains("|00'03''|"));

        // a push of another match changes nothing
        MatchApi.Match other = match();
        other.cameras[1] = "1";
        List<String> pushes = new ArrayList<>();
        SocketListener seen = (type, message) -> pushes.add(message.getContent());
        WebSocketManager.getInstance().register("sv_match_info", seen);
        api.addEvent(other, "goal", "away", "00:01", 0, 0, null, null, null);
        // The push content is JSON whose match_id is the other match's id, proving it arrived
        // before the screen's state is checked.
        waitFor(() -> pushes.toString().contains("\"match_id\":\"" + other.id + "\""));
        WebSocketManager.getInstance().unregister("sv_match_info", seen);
        assertEquals("断线|未设置|在线|在线|未设置|", texts(status));
        assertTrue(texts(overlay).contains("红队|1|:|0|蓝队|"));
    }

    @Test
    public void usbCameraLiveGetsThePushAddressThenPublishesThroughTheConnectedCameraAndReconnects() {
        MatchApi.Match match = match();
        // One slot, spent when the dialog on the USB screen is confirmed.
        pay.addPurchase(me, 1, "10");
        Activity otg = start(SelectOtgCameraModelActivity.class, fromRow(R.id.self_camera_tv));
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.confirm).performClick();
        String url = "rtmp://127.0.0.1:1935/live/" + match.id + "_0";
        // The push URL fills the EditText once the bind reply arrives, in the same form as the
        // phone camera's.
        waitFor(() -> ((EditText) otg.findViewById(R.id.push_url_tv)).getText().toString().equals(url));
        assertEquals(0, pay.remaining(me));
        otg.findViewById(R.id.copy_url_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) otg.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // no camera on the USB port: nothing opens
        otg.findViewById(R.id.otg_camera_btn).performClick();
        idle();
        assertNull(nextStarted());
        // Only the device's presence matters to the screen; none of its fields are checked.
        UsbDevice camera = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 14, 0, 0, "maker", "camera", "1.0",
                new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        UsbManager usb = (UsbManager) otg.getSystemService(Context.USB_SERVICE);
        // Added with permission granted, after which the same button starts the recording screen
        // with cameraType 3.
        shadowOf(usb).addOrUpdateUsbDevice(camera, true);
        otg.findViewById(R.id.otg_camera_btn).performClick();
        idle();
        Intent intent = nextStarted();
        assertEquals(3, intent.getIntExtra("cameraType", 0));

        RecordActivity record = start(RecordActivity.class, intent);
        idle();
        // On start, the recording screen finds the connected device and reports it in a toast.
        assertEquals("设备已连接！", toast());
        record.findViewById(R.id.team_a_iv).performClick();
        pick(R.id.select_clothes_list, 3);
        latestDialog().findViewById(R.id.sure_select_tv).performClick();
        record.findViewById(R.id.team_b_iv).performClick();
        pick(R.id.select_clothes_list, 4);
        latestDialog().findViewById(R.id.sure_select_tv).performClick();
        goLive(record);
        Fragment uvc = record.getSupportFragmentManager().findFragmentById(R.id.video_living_container);
        // The UVC fragment's publisher streams to the URL shown on the previous screen.
        UVCPublisher publisher = field(uvc, "publisher");
        assertTrue(publisher.isPublishing());
        assertEquals(url, publisher.getPublishUrl());
        assertEquals("直播开始！", toast());
        View status = record.findViewById(R.id.live_status_layout);
        waitFor(() -> texts(status).equals("在线|未设置|未设置|未设置|未设置|"));
        waitFor(() -> texts(uvc.getView()).contains("红队|0|:|0|蓝队|"));

        // an RTMP error stops the stream; the reconnect button publishes again
        RtmpHandler rtmp = field(publisher, "rtmpHandler");
        // An error sent through the RTMP handler's callback stops publishing and shows the
        // reconnect button, which resumes it.
        rtmp.notifyRtmpIllegalArgumentException(new IllegalArgumentException("lost"));
        idle();
        assertFalse(publisher.isPublishing());
        View reconnect = uvc.getView().findViewById(R.id.reconnect_tv);
        assertEquals(View.VISIBLE, reconnect.getVisibility());
        reconnect.performClick();
        assertTrue(publisher.isPublishing());
        assertEquals(View.GONE, reconnect.getVisibility());

        // after a pause (the screen goes off) the camera is looked for again on return
        int shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        // The last controller started is this recording screen; pausing and resuming it is what
        // the screen going off and on does.
        started.get(started.size() - 1).pause().resume();
        idle();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // The USB monitor's attach toast after resume shows the camera was found again, and
        // publishing goes on.
        assertTrue(toasts.subList(shown, toasts.size()).stream().anyMatch(toast -> texts(toast.getView()).equals("USBMonitor:onAttach！|")));
        assertTrue(publisher.isPublishing());
    }

    @Test
    public void dotModeRecordsPhasesAndEachTeamsEventsAndFinishesToTheSummary() {
        MatchApi.Match match = match();
        // reached without a match (a web page's link), the screen leaves
        assertTrue(start(DotActivity.class, new Intent(RuntimeEnvironment.getApplication(), DotActivity.class)).isFinishing());
        Activity dot = start(DotActivity.class, fromRow(R.id.dot_tv));
        View panel = dot.findViewById(R.id.start_view);
        // The start panel shows both teams and the start button, and kits are required before it
        // starts.
        assertTrue(texts(panel), texts(panel).contains("周赛|红队|VS|蓝队|开始打点|"));
        dot.findViewById(R.id.live_start).performClick();
        assertEquals("请选择双方队服！", toast());
        // Here a kit takes effect as soon as its row is picked, without a confirm button.
        panel.findViewById(R.id.team_a_iv).performClick();
        pick(R.id.select_clothes_list, 3);
        panel.findViewById(R.id.team_b_iv).performClick();
        pick(R.id.select_clothes_list, 4);
        dot.findViewById(R.id.live_start).performClick();
        // Starting hides the panel and saves the home kit, row 3, for this match.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(3, SpUtils.getInstance().getHomeClothesColor(String.valueOf(match.id)));

        confirm(dot.findViewById(R.id.game_status_tv), "确定开始比赛吗？");
        // DotActivity itself holds recordViewModel, so the screen is passed to inStep directly.
        inStep(dot, match, "1H");
        advance(5, true);
        dot.findViewById(R.id.team_a_goal).performClick();
        latestDialog().findViewById(R.id.select_player_ly).performClick();
        // Player row 9 is the home team's number 10.
        popRow(9);
        latestDialog().findViewById(R.id.goal_sure_btn).performClick();
        waitFor(() -> screen(dot).contains("红队|1| : |0|蓝队|"));
        dot.findViewById(R.id.team_b_moment).performClick();
        latestDialog().findViewById(R.id.goal_sure_btn).performClick();
        // A moment and a super moment for the away team, each confirmed with the same button.
        dot.findViewById(R.id.team_b_super_moment).performClick();
        latestDialog().findViewById(R.id.goal_sure_btn).performClick();
        waitFor(() -> screen(dot).contains("00:05 超级瞬间 蓝队|"));
        confirm(dot.findViewById(R.id.game_status_tv), "确定进入中场休息吗？");
        waitFor(() -> screen(dot).contains("|00:05 中场休息|"));
        // Five events in server order, the break stamped at 00:05.
        assertEquals("00:00 上半场开始|00:05 进球 红队 10号|00:05 精彩瞬间 蓝队|00:05 超级瞬间 蓝队|00:05 中场休息|", events(match));

        // the list and an edit: the goal was the away side's
        dot.findViewById(R.id.all_event_layout).performClick();
        idle();
        ((RecyclerView) latestDialog().findViewById(R.id.right_event_list)).getChildAt(3).performClick();
        // In the latest-first list (break, super moment, moment, goal), row 3 is the goal, edited
        // here to the away side.
        latestDialog().findViewById(R.id.update_event_btn).performClick();
        latestDialog().findViewById(R.id.away_goal_ly).performClick();
        latestDialog().findViewById(R.id.goal_sure_btn).performClick();
        waitFor(() -> screen(dot).contains("红队|0| : |1|蓝队|"));

        // the end keeps the screen open for the summary
        confirm(dot.findViewById(R.id.game_end_tv), "确定结束比赛吗？");
        waitFor(() -> screen(dot).contains("|00:05 比赛结束|"));
        // 300 ms of real time pass after the end so a late reply has had its chance; the screen
        // must still be open for the summary.
        long refetched = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > refetched);
        assertFalse(dot.isFinishing());
        // The home list's current value is kept so its reload can be detected as a different
        // object.
        MatchListViewModel homeModel = field(homeList, "viewModel");
        Object listed = homeModel.getMatchesByType().getValue();
        // Ending dot mode sets liveStatus 3, finishes the screen and starts the summary.
        confirm(dot.findViewById(R.id.create_video_tv), "确定结束打点吗？");
        waitFor(() -> match.liveStatus == 3);
        assertTrue(dot.isFinishing());
        // the home list reloads (its request goes out with the end's, so either may reach the server first)
        waitFor(() -> homeModel.getMatchesByType().getValue() != listed);
        Activity end = start(RecordEndActivity.class, nextStarted());
        // The summary counts one goal and two moments, the moment and the super moment.
        assertTrue(screen(end), screen(end).contains("直播结束|1|进球|2|精彩瞬间|"));

        // a match that has ended closes the screen as soon as its detail arrives
        Activity again = start(DotActivity.class, new Intent(RuntimeEnvironment.getApplication(), DotActivity.class)
                .putExtra("matchListEntity", JSON.parseObject("{id:'" + match.id + "'}", MatchListEntity.class)));
        waitFor(again::isFinishing);
    }
}
