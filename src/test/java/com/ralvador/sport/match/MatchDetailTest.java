/*
 * Drives the match detail screen against matches seeded on the server. Each test builds a match
 * through the shared api and opens the detail with an Intent shaped like a list row's. It then
 * waits for the asynchronous loads before checking the visible texts and the player's data source.
 * The first test follows a finished match from its highlight list into playback, then into the
 * full-screen screen and back. The second checks a live match's stream and the state shown when
 * there are no highlights.
 */
package com.ralvador.sport.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ralvador.lib.ttplayer.TTPlayer;
import com.ralvador.server.MatchApi;
import com.ralvador.sport.match.detail.view.MatchDetailActivity;
import com.ralvador.sport.match.detail.view.VideoFullScreenActivity;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.videolib.base.BaseVideoPlayer;
import com.ralvador.videolib.base.CoverAssistView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import app.player.cover.VideoPlayer;

/** Match detail: header, score, teams, highlights, live stream, full screen. */
public class MatchDetailTest extends MatchTestBase {

    /**
     * Each call adds two new teams, so no two matches share team records. Callers set status and
     * event fields on the returned object before opening the screen, and the screen shows those
     * values.
     */
    MatchApi.Match match(int liveStatus) {
        MatchApi.Match match = api.addMatch(me, "冠军杯", "2026-12-20 15:30:00", api.addTeam(me, "红队", "", "", 0), api.addTeam(me, "蓝队", "", "", 1));
        match.liveStatus = liveStatus;
        return match;
    }

    /** Opens the detail as a list row does, with the row's match. */
    ActivityController<MatchDetailActivity> open(MatchApi.Match match) {
        // The row is parsed from a lenient fastjson literal (unquoted keys, single quotes) into
        // the same entity the list passes, so the screen starts as it would from a tapped row.
        // Only id and status come from the match; competition, time and team names must agree with
        // match()'s constants.
        MatchListEntity row = JSON.parseObject("{id:'" + match.id + "',competition:'冠军杯',start_time:'2026-12-20 15:30:00',status:"
                + match.status + ",home:{name:'红队'},away:{name:'蓝队'}}", MatchListEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("detailModel", row);
        // setup() runs create, start and resume and makes the activity visible, so its views exist
        // and its first requests are already sent when the caller starts waiting.
        return Robolectric.buildActivity(MatchDetailActivity.class, intent).setup();
    }

    @Test
    public void finishedMatchShowsScoreAndHighlightsAndPlaysTheOneTappedThenFullScreenAndBack() throws Exception {
        // Two goals, one per side, give the expected 1 : 1, and all three events, the moment
        // included, become highlight rows.
        MatchApi.Match match = match(3);
        match.status = 5;
        api.addEvent(match, "goal", "home", "12:00", 0, 0, null, null, null);
        api.addEvent(match, "moment", "away", "30:00", 0, 0, null, null, null);
        api.addEvent(match, "goal", "away", "41:00", 0, 0, null, null, null);
        Activity detail = open(match).get();
        RecyclerView highlights = detail.findViewById(R.id.highlight_list);
        // The highlight count and the score are both awaited because they are filled by separate
        // updates; asserting after only one of them could find the other still empty.
        waitFor(() -> highlights.getAdapter().getItemCount() == 3 && texts(detail.findViewById(R.id.detail_info_layout)).contains("1 : 1"));
        String page = texts(detail.getWindow().getDecorView());
        // texts() joins every visible TextView with '|', so each substring also pins the order in
        // which header and score fields appear.
        assertTrue(page, page.contains("冠军杯 2026-12-20 15:30:00|红队|VS|蓝队|") && page.contains("红队|1 : 1|蓝队|"));
        // Each row reads as time, event kind and team, and rows follow the events' order.
        assertTrue(texts(highlights), texts(highlights).contains("12:00 进球 红队|30:00 精彩瞬间 蓝队|"));
        CoverAssistView player = detail.findViewById(R.id.assist_view);
        // Before any tap, the player is loaded with the first event's clip, whose URL ends in
        // '-<event_id>.mp4'. It shows its play button instead of playing.
        assertTrue(player.getDataSource().getData().endsWith("-" + match.events.get(0).get("event_id") + ".mp4"));
        assertEquals(View.VISIBLE, player.mPlayBtn.getVisibility());

        // Tapping the second row (index 1, the away moment) swaps the source to that event and
        // starts playback; idle() first runs the work the click posted to the main looper.
        highlights.getChildAt(1).performClick();
        idle();
        assertTrue(player.getDataSource().getData().endsWith("-" + match.events.get(1).get("event_id") + ".mp4"));
        assertTrue(player.isPlaying());
        // through decoder plan 1, ByteDance's engine
        Field assist = BaseVideoPlayer.class.getDeclaredField("player");
        assist.setAccessible(true);
        assertTrue(RecordTest.field(assist.get(VideoPlayer.getInstance()), "mPlayer") instanceof TTPlayer);

        // The switch-screen button lives in the player's cover container, not in the activity
        // layout, so it is reached through getSuperContainerHolder.
        player.getSuperContainerHolder().findViewById(R.id.cover_player_controller_image_view_switch_screen).performClick();
        Intent fullScreen = nextStarted();
        assertEquals(VideoFullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        // nextStarted only yields the Intent, so the full-screen activity must be built from it
        // here to run at all.
        Activity full = Robolectric.buildActivity(VideoFullScreenActivity.class, fullScreen).setup().get();
        // A single child in the full-screen container means the player view was moved there.
        assertEquals(1, ((android.view.ViewGroup) full.findViewById(R.id.listPlayContainer)).getChildCount());
        // The flag lives on the VideoPlayer singleton. It is false while full screen is shown and
        // back on true once back finishes that screen.
        assertEquals(false, VideoPlayer.getInstance().getGroupValue().get("screen_switch_enable"));
        full.findViewById(R.id.back).performClick();
        assertTrue(full.isFinishing());
        assertEquals(true, VideoPlayer.getInstance().getGroupValue().get("screen_switch_enable"));
    }

    @Test
    public void liveMatchPlaysItsStreamAndAMatchWithoutHighlightsSaysSo() {
        MatchApi.Match match = match(1);
        match.status = 4;
        Activity detail = open(match).get();
        CoverAssistView player = detail.findViewById(R.id.assist_view);
        // The data source is set only after the detail loads, so null is ruled out before reading
        // it.
        waitFor(() -> player.getDataSource() != null && player.getDataSource().getData().startsWith("rtmp://"));
        assertEquals("value_url_live_stream", player.getDataSource().getExtra().get("data_source_url_type"));
        waitFor(() -> detail.findViewById(R.id.no_highlight_icon).isShown());
    }
}
