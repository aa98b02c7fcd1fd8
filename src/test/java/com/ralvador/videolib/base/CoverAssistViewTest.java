/*
 * Checks CoverAssistView playing through the shared VideoPlayer. Before each test, setUp clears
 * the singleton by reflection, puts a 1080x608 view in a new activity, makes a cover click start
 * playback and records the player's screen-switch and back requests. One test plays a highlight
 * with detail covers: the play button, the poster until the first frame, switch and back, then
 * pause and resume. The other plays a live stream with live covers, where the play-state icon
 * appears only after a tap on the player.
 */
package com.ralvador.videolib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.entity.DataSource;
import com.ralvador.sport.AppTestSupport;
import com.renrebex.video.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.player.cover.CoverFactory;
import app.player.cover.PlaybackListener;
import app.player.cover.VideoPlayer;

/** The inline player as VideoFragment drives it: a CoverAssistView playing through the shared VideoPlayer. */
@RunWith(RobolectricTestRunner.class)
public class CoverAssistViewTest {

    /**
     * Holds "switch" and "back" in the order the player's listener receives them.
     */
    private final List<String> requests = new ArrayList<>();
    private Activity activity;
    private CoverAssistView assistView;

    @After
    public void windowsGo() {
        // Removes the windows left over after each test, through the app's test support.
        AppTestSupport.removeWindows();
    }

    @Before
    public void setUp() throws Exception {
        // the app's start initialised Fresco and PlayerBase; the shared player is made anew per test
        Field instance = VideoPlayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so null is passed as the receiver.
        instance.set(null, null);

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        assistView = new CoverAssistView(activity);
        // The size matches the video width and height that source() puts in the extras.
        activity.setContentView(assistView, new ViewGroup.LayoutParams(1080, 608));
        assistView.setOnCoverClickListener(v -> assistView.play());
        VideoPlayer.getInstance().setListener(new PlaybackListener() {
            @Override
            public void onScreenSwitch() {
                requests.add("switch");
            }

            @Override
            public void onBackClick() {
                requests.add("back");
            }
        });
    }

    private DataSource source(String url, boolean live) {
        DataSource dataSource = new DataSource(url);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("data_source_video_width", "1080");
        extra.put("data_source_video_height", "608");
        extra.put("data_source_video_cover", "http://127.0.0.1/cover.jpg");
        // Only the live source gets the url-type entry; the highlight source has none.
        if (live) extra.put("data_source_url_type", "value_url_live_stream");
        dataSource.setExtra(extra);
        return dataSource;
    }

    private void idle() {
        // Runs the queued main-looper tasks; in these tests that is where preparation ends and
        // playback starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View inPlayer(int id) {
        // The player's covers sit inside the super container holder, not in the view itself.
        return assistView.getSuperContainerHolder().findViewById(id);
    }

    @Test
    public void highlightPlaysOnTapShowsPosterUntilFirstFrameAndAsksForFullScreenAndBack() {
        assistView.setIReceiverGroupFactory(() -> CoverFactory.getInstance()
                .createVideoDetailCovers(activity, VideoPlayer.getInstance().getGroupValue()));
        DataSource highlight = source("http://127.0.0.1/highlight.mp4", false);
        assistView.setDataSource(highlight);
        assertEquals(View.VISIBLE, assistView.mPlayBtn.getVisibility());
        // The states these tests see are -2 before play, 1 after the tap while the poster shows, 3
        // once isPlaying is true, and 4 after the pause tap.
        assertEquals(-2, assistView.getState());

        assistView.mPlayBtn.performClick();
        assertEquals(View.GONE, assistView.mPlayBtn.getVisibility());
        assertTrue(assistView.hasAttachedSuperContainer());
        // The shared player's group value holds the very DataSource that was set on the view.
        assertSame(highlight, VideoPlayer.getInstance().getGroupValue().get("data_source"));
        // the poster covers the player while it prepares
        View poster = inPlayer(R.id.video_cover);
        assertTrue(poster.isShown());
        assertEquals(1, assistView.getState());

        idle();
        assertEquals(3, assistView.getState());
        assertTrue(assistView.isPlaying());
        assertFalse(poster.isShown());

        inPlayer(R.id.cover_player_controller_image_view_switch_screen).performClick();
        inPlayer(R.id.cover_player_controller_image_view_back_icon).performClick();
        // Both requests arrive in click order through the listener set in setUp.
        assertEquals(List.of("switch", "back"), requests);

        // the controller's play/pause button pauses and resumes the shared player
        inPlayer(R.id.cover_player_controller_image_view_play_state).performClick();
        assertEquals(4, assistView.getState());
        inPlayer(R.id.cover_player_controller_image_view_play_state).performClick();
        assertEquals(3, assistView.getState());
    }

    @Test
    public void liveStreamTapShowsPlayStateThatPausesAndSwitchAsksForFullScreen() {
        assistView.setIReceiverGroupFactory(() -> CoverFactory.getInstance()
                .createLiveCovers(activity, VideoPlayer.getInstance().getGroupValue()));
        assistView.setDataSource(source("rtmp://127.0.0.1/live/42", true));
        assistView.play();
        idle();
        assertEquals(3, assistView.getState());

        View stateIcon = inPlayer(R.id.cover_player_controller_image_view_play_state);
        // In the live covers the play-state icon stays hidden until the player is tapped.
        assertFalse(stateIcon.isShown());
        View superContainer = assistView.getSuperContainerHolder().getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap on the player, which brings up
        // the controls.
        superContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 300, 0));
        superContainer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 500, 300, 0));
        assertTrue(stateIcon.isShown());

        stateIcon.performClick();
        assertEquals(4, assistView.getState());
        stateIcon.performClick();
        assertEquals(3, assistView.getState());

        inPlayer(R.id.cover_player_controller_image_view_switch_screen).performClick();
        // Only "switch" is expected, since nothing here clicks back.
        assertEquals(List.of("switch"), requests);
    }
}
