package com.ralvador.sport.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.laifeng.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.laifeng.sopcastsdk.ui.CameraLivingView;
import com.ralvador.server.MatchApi;
import com.ralvador.server.PayApi;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.dqdsport.MainActivity;
import com.ralvador.sport.match.g.viewmodel.MatchTimerViewModel;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.list.view.MatchListFragment;
import com.ralvador.sport.match.record.view.RecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Live broadcasting with the phone camera: start, slots, match control, events, overlays, end. */
public class RecordTest extends MatchTestBase {
    PayApi pay;

    @Before
    public void noSlotsAndAStoppedClock() {
        pay = server.area(PayApi.class);
        while (pay.spend(me)) ;
        MatchTimerViewModel.getInstance().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    MatchApi.Match match() {
        return api.addMatch(me, "周赛", "2026-12-20 15:30:00", api.addTeam(me, "红队", "", "", 0), api.addTeam(me, "蓝队", "", "", 1));
    }

    /** What a match row's camera dialog starts with the button given. */
    static Intent fromRow(int button) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchListFragment(0)).commitNow();
        RecyclerView list = host.findViewById(R.id.my_match_list);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        latestDialog().findViewById(button).performClick();
        return nextStarted();
    }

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
        match.slotUsed = true;
        SpUtils.getInstance().saveHomeClothesColor(String.valueOf(match.id), 0);
        SpUtils.getInstance().saveAwayClothesColor(String.valueOf(match.id), 1);
        MatchListEntity row = JSON.parseObject("{id:'" + match.id + "',competition:'周赛',status:" + match.status
                + ",home:{name:'红队'},away:{name:'蓝队'}}", MatchListEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
                .putExtra("matchListEntity", row).putExtra("cameraPosition", position);
        return Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
    }

    /** Confirms the next phase (or the end) in its dialog. */
    static void confirm(View button, String question) {
        button.performClick();
        assertTrue(texts(latestDialog().getWindow().getDecorView()), texts(latestDialog().getWindow().getDecorView()).contains(question));
        latestDialog().findViewById(R.id.end_match_sure).performClick();
        idle();
    }

    static int traffic;

    /** Lets the clock run; the stream moves 400 KB a second unless the network is down. */
    static void advance(int seconds, boolean network) {
        for (int i = 0; i < seconds; i++) {
            if (network) ShadowTrafficStats.setTotalTxBytes(traffic += 400 * 1024);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Taps a row of the latest window's list. */
    static void pick(int list, int row) {
        idle();
        ((RecyclerView) latestDialog().findViewById(list)).getChildAt(row).performClick();
        idle();
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static View liveFragmentView(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container).getView();
    }

    /** Taps start, spends a slot if asked, and waits for the control overlay. */
    static void goLive(RecordActivity activity) {
        activity.findViewById(R.id.live_start).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.video_event_container) != null
                || (latestDialog() != null && latestDialog().isShowing()));
        if (activity.getSupportFragmentManager().findFragmentById(R.id.video_event_container) == null) {
            latestDialog().findViewById(R.id.confirm).performClick();
        }
        waitFor(() -> screen(activity).contains("开始比赛|结束比赛") || screen(activity).contains("|结束比赛|"));
    }

    @Test
    public void phoneCameraLiveFromAMatchRowSpendsASlotAndPushesToTheGivenUrl() {
        MatchApi.Match match = match();
        pay.addPurchase(me, 2, "20");
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, fromRow(R.id.single_camera_tv)).setup().get();
        assertTrue(screen(record), screen(record).contains("周赛|红队|VS|蓝队|开始直播|"));
        record.findViewById(R.id.live_start).performClick();
        assertEquals("请选择双方队服！", toast());
        // kits: the away team may not wear the home team's colour
        record.findViewById(R.id.team_a_iv).performClick();
        pick(R.id.select_clothes_list, 2);
        latestDialog().findViewById(R.id.sure_select_tv).performClick();
        record.findViewById(R.id.team_b_iv).performClick();
        pick(R.id.select_clothes_list, 2);
        assertEquals("请选择不同颜色的队服", toast());
        pick(R.id.select_clothes_list, 5);
        latestDialog().findViewById(R.id.sure_select_tv).performClick();

        record.findViewById(R.id.live_start).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("确定使用一场绑定该比赛？"));
        assertEquals(2, pay.remaining(me));
        latestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> screen(record).contains("开始比赛|结束比赛"));

        assertEquals(1, pay.remaining(me));
        assertEquals(2, SpUtils.getInstance().getHomeClothesColor(String.valueOf(match.id)));
        assertEquals(5, SpUtils.getInstance().getAwayClothesColor(String.valueOf(match.id)));
        assertEquals("1", match.cameras[0]);
        assertEquals(4, match.status);
        assertEquals("直播开始", toast());
        View live = liveFragmentView(record, R.id.video_living_container);
        RtmpSender sender = field(record.getSupportFragmentManager().findFragmentById(R.id.video_living_container), "mRtmpSender");
        assertEquals("rtmp://127.0.0.1:1935/live/" + match.id + "_0", sender.getAddress());
        assertTrue(((CameraLivingView) live.findViewById(R.id.liveView)).isLiving());
        assertEquals(View.GONE, record.findViewById(R.id.start_view).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.close).getVisibility());
        View overlay = liveFragmentView(record, R.id.video_event_container);
        waitFor(() -> texts(overlay).contains("红队|0|:|0|蓝队|开始比赛|结束比赛|"));
        assertTrue(texts(overlay), texts(overlay).contains("未开始|00'00''|红队|0|:|0|蓝队|开始比赛|结束比赛|"));
    }

    @Test
    public void homeRecordButtonCreatesATemporaryMatchAndReportsTooFewSlotsThenAUsedSlotStartsAtOnce() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(com.ralvador.sport.dqdsport.R.id.iv_red_record).performClick();
        Intent intent = nextStarted();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        assertTrue(screen(record), screen(record).contains("蓝队|VS|红队|开始直播|"));

        record.findViewById(R.id.live_start).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("直播场次不足"));
        MatchApi.Match temporary = api.matches.values().iterator().next();
        assertEquals("蓝队", temporary.home.name);
        assertEquals("红队", temporary.away.name);
        assertEquals(1, temporary.home.type);
        assertEquals(0, temporary.liveStatus);

        // a slot already bound to the match needs no confirmation
        temporary.slotUsed = true;
        latestDialog().dismiss();
        record.findViewById(R.id.live_start).performClick();
        waitFor(() -> temporary.liveStatus == 1 && screen(record).contains("开始比赛|结束比赛"));
        assertFalse(latestDialog().isShowing());
        assertEquals(0, pay.remaining(me));
    }

    @Test
    public void phasesRunTheSharedClockThePollingBringsOtherChangesAndABadNetworkReconnects() {
        MatchApi.Match match = match();
        RecordActivity record = open(match, 0);
        goLive(record);
        View overlay = liveFragmentView(record, R.id.video_event_container);
        View start = overlay.findViewById(R.id.start_game_tv);

        confirm(start, "确定开始比赛吗？");
        waitFor(() -> "1H".equals(match.phase));
        assertEquals("00:00", match.events.get(0).get("event_time"));
        advance(65, true);
        assertTrue(texts(overlay), texts(overlay).contains("上半场|01'05''|红队|0|:|0|蓝队|中场休息|结束比赛|"));
        assertEquals(record.getResources().getColor(R.color.green), ((android.widget.TextView) overlay.findViewById(R.id.net_speed_tv)).getCurrentTextColor());

        confirm(start, "确定进入中场休息吗？");
        waitFor(() -> "HT".equals(match.phase));
        assertEquals("01:05", match.events.get(1).get("event_time"));
        advance(30, true);
        assertTrue(texts(overlay), texts(overlay).contains("中场休息|01'05''|"));
        // the break keeps the first half's time; the polling (every 10 s) shows what another device recorded
        api.addEvent(match, "goal", "away", "01:05", 0, 0, null, null, null);
        advance(10, true);
        waitFor(() -> texts(overlay).contains("红队|0|:|1|蓝队|"));

        confirm(start, "确定开始下半场吗？");
        waitFor(() -> "2H".equals(match.phase));
        advance(10, true);
        assertTrue(texts(overlay), texts(overlay).contains("下半场|01'16''|"));
        confirm(start, "确定进入加时赛吗？");
        waitFor(() -> "ES".equals(match.phase));
        confirm(start, "确定进入点球大战吗？");
        waitFor(() -> "PS".equals(match.phase));
        assertEquals(View.GONE, start.getVisibility());
        confirm(overlay.findViewById(R.id.end_game_tv), "确定结束比赛吗？");
        waitFor(() -> "end".equals(match.phase));
        assertTrue(texts(overlay), texts(overlay).contains("比赛结束|"));
        assertEquals("01:16", match.endTime);
        // the stop window offers to go on broadcasting
        latestDialog().findViewById(R.id.not_tips).performClick();
        assertFalse(latestDialog().isShowing());
        assertEquals(1, match.liveStatus);

        // three slow ticks in a row (2 s each) reconnect the stream, which comes back 2 s later
        CameraLivingView camera = liveFragmentView(record, R.id.video_living_container).findViewById(R.id.liveView);
        for (int i = 0; i < 8 && !"网络异常".equals(toast()); i++) advance(1, false);
        assertEquals("网络异常", toast());
        assertEquals(record.getResources().getColor(R.color.red), ((android.widget.TextView) overlay.findViewById(R.id.net_speed_tv)).getCurrentTextColor());
        assertFalse(camera.isLiving());
        advance(2, true);
        assertTrue(camera.isLiving());
    }
}
