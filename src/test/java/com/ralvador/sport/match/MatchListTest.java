/*
 * Tests the home screen's match list fragment in both tabs against matches seeded on the server.
 * It covers row contents, paging by scrolling to the end, reload on a RefreshEvent, the empty
 * state's create button, and what a row tap opens for finished matches and for verified or
 * unverified users. Each test hosts a fresh MatchListFragment in a bare FragmentActivity and waits
 * for the asynchronous page load before reading the RecyclerView.
 */
package com.ralvador.sport.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.server.MatchApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.event.RefreshEvent;
import com.ralvador.sport.base.share.ShareDialog;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.match.create.view.CreateMatchActivity;
import com.ralvador.sport.match.detail.view.MatchDetailActivity;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.list.model.UserInfo;
import com.ralvador.sport.match.list.view.MatchListFragment;
import com.ralvador.sport.match.record.view.RecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The two home tabs' match lists. */
public class MatchListTest extends MatchTestBase {

    /**
     * type picks the tab: 0 lists the status-2 and status-4 matches seeded in these tests, 1 the
     * status-5 one. commitNow attaches the fragment synchronously, so its view and
     * R.id.my_match_list exist when this returns.
     */
    RecyclerView open(int type) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchListFragment(type)).commitNow();
        return host.findViewById(R.id.my_match_list);
    }

    MatchApi.Match match(String competition, int status) {
        MatchApi.Match match = api.addMatch(me, competition, "2026-12-20 15:30:00",
                api.addTeam(me, "红队", "", "", 0), api.addTeam(me, "蓝队", "", "", 1));
        match.status = status;
        return match;
    }

    @Test
    public void listShowsRowsPagesByNextAndReloadsOnRefreshEvent() {
        // Twelve matches with status 2, one with status 4 and one with status 5: tab 0 omits the
        // finished one, so it holds 12 + 1 = 13 rows, 10 on the first page.
        for (int i = 1; i <= 12; i++) match("联赛" + i, 2);
        MatchApi.Match live = match("直播杯", 4);
        live.homeGoal = 2;
        match("决赛", 5);
        RecyclerView list = open(0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        idle();
        String first = texts(list.getChildAt(0));
        // The live match comes first although it was added after the twelve, showing its two home
        // goals as 2 : 0.
        assertTrue(first, first.contains("直播杯 2026-12-20") && first.contains("2 : 0") && first.contains("直播中") && first.contains("红队"));
        assertTrue(texts(list.getChildAt(1)).contains("15:30|未开始"));

        // paging: scrolling comes to rest on the last row, which loads the "next" page
        list.smoothScrollToPosition(9);
        // 13 = the first page's 10 plus the remaining 3; scrolling to index 12 then brings the
        // footer into view.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        idle();
        // The last laid-out child is the footer saying there are no more matches, which shows
        // paging has stopped.
        assertTrue(texts(list.getChildAt(list.getChildCount() - 1)).contains("没有更多比赛了"));

        match("新建的比赛", 2);
        // The RefreshEvent makes the fragment reload from the first page, so the count falls back
        // to 10 and the newly added match leads the list.
        EventBus.getDefault().post(new RefreshEvent());
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        idle();
        assertTrue(texts(list.getChildAt(0)).contains("新建的比赛"));
    }

    @Test
    public void aSessionEndedBeforeTheNextPageClearsTheUserAndOpensLogin() {
        for (int i = 1; i <= 12; i++) match("联赛" + i, 2);
        RecyclerView list = open(0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // With the token revoked on the server, the next-page request fails as an ended session.
        // The app then clears the stored token and starts the login screen, which is matched by
        // class name.
        server.revokeToken(SpUtils.getInstance().getToken());
        list.smoothScrollToPosition(9);
        waitFor(() -> SpUtils.getInstance().getToken().isEmpty());
        assertEquals("com.ralvador.sport.user.view.LoginActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void finishedTabAndEmptyStateWithCreateButton() {
        RecyclerView empty = open(0);
        // The create layout sits two parents above the list, in the fragment's root, so it is
        // searched from there.
        View create = ((View) empty.getParent().getParent()).findViewById(R.id.create_layout);
        // With no matches, the empty state becomes visible once the first load returns.
        waitFor(() -> create.getVisibility() == View.VISIBLE);
        ((View) create).findViewById(R.id.create_match_tv).performClick();
        assertEquals(CreateMatchActivity.class.getName(), nextStarted().getComponent().getClassName());

        match("决赛", 5);
        RecyclerView finished = open(1);
        waitFor(() -> finished.getAdapter().getItemCount() == 1);
        idle();
        assertTrue(texts(finished).contains("已结束"));
        finished.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's entity travels whole as the 'detailModel' parcelable, the same extra
        // MatchDetailTest.open builds.
        assertEquals("决赛", ((MatchListEntity) detail.getParcelableExtra("detailModel")).competition);
    }

    @Test
    public void rowOfAMatchNotFinishedOpensTheCameraDialogForAVerifiedUserOnly() {
        match("周赛", 2);
        // With identification required and the base class's stored user at is_verify 2, the row's
        // camera dialog opens.
        SpUtils.getInstance().saveIsNeedIdentify(true);
        RecyclerView list = open(0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle();

        list.getChildAt(0).performClick();
        assertTrue(latestDialog().isShowing());
        latestDialog().findViewById(R.id.single_camera_tv).performClick();
        Intent record = nextStarted();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // The single-camera button passes cameraType 1 and the row's entity under
        // 'matchListEntity'.
        assertEquals(1, record.getIntExtra("cameraType", 0));
        assertEquals("周赛", ((MatchListEntity) record.getParcelableExtra("matchListEntity")).competition);

        // A stored user with is_verify 1 fails the check while identification is required, so no
        // new dialog is created. latestDialog is still the one just dismissed, hence the
        // !isShowing check.
        UserInfo unverified = new UserInfo();
        unverified.is_verify = 1;
        SpUtils.getInstance().saveObject("user_info", unverified);
        latestDialog().dismiss();
        list.getChildAt(0).performClick();
        assertTrue(!latestDialog().isShowing());

        // With the requirement off, even the unverified user reaches the dialog, whose share entry
        // opens a ShareDialog.
        SpUtils.getInstance().saveIsNeedIdentify(false);
        list.getChildAt(0).performClick();
        assertTrue(latestDialog().isShowing());
        latestDialog().findViewById(R.id.share_layout).performClick();
        assertTrue(latestDialog() instanceof ShareDialog && latestDialog().isShowing());
    }
}
