package com.ralvador.sport.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.server.MatchApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.match.create.view.AcceptInviteActivity;
import com.ralvador.sport.match.list.view.MatchListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Accepting or refusing an invitation. */
public class InviteTest extends MatchTestBase {

    MatchApi.Match invitation(String competition) {
        StandInServer.Account rival = server.accountForPhone("13800000002");
        // The rival creates the match with 黄队 at home and my 红队 away; it starts at status 1.
        return api.addMatch(rival, competition, "2027-02-01 10:00:00", api.addTeam(rival, "黄队", "", "", 0), api.addTeam(me, "红队", "", "", 0));
    }

    Activity open(MatchApi.Match match) {
        // The id goes in as a string in the "matchId" extra.
        return Robolectric.buildActivity(AcceptInviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AcceptInviteActivity.class).putExtra("matchId", String.valueOf(match.id))).setup().get();
    }

    @Test
    public void acceptShowsTheInvitationAndConfirmsTheMatch() {
        MatchApi.Match match = invitation("春季杯");
        // Set on the server's record before the screen opens, so the reply carries the place.
        match.place = "体育中心";
        assertEquals(1, match.status);
        Activity invite = open(match);
        waitFor(() -> texts(invite.getWindow().getDecorView()).contains("春季杯 黄队 VS 红队|"));
        assertTrue(texts(invite.getWindow().getDecorView()).contains("用户0002|春季杯 黄队 VS 红队|体育中心 2027-02-01 10:00:00|"));

        invite.findViewById(R.id.sure_play_tv).performClick();
        assertTrue(invite.isFinishing());
        // Accepting finishes the screen at once, but the status changes only when the request
        // arrives, hence the wait.
        waitFor(() -> match.status == 2);
    }

    @Test
    public void refuseCancelsTheMatchAndTheListsRefresh() {
        MatchApi.Match match = invitation("秋季杯");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // List 1 is the history. The test waits for its empty state before refusing.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchListFragment(1)).commitNow();
        RecyclerView history = home.findViewById(R.id.my_match_list);
        waitFor(() -> home.findViewById(R.id.create_layout).isShown());

        open(match).findViewById(R.id.refuse_play_tv).performClick();
        // After the refusal the history refreshes to one row, at status 6, shown as "已取消".
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals(6, match.status);
        idle();
        assertTrue(texts(history).contains("已取消|"));
    }
}
