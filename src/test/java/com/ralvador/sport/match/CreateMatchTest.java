package com.ralvador.sport.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.server.MatchApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.util.Const;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.create.view.CreateMatchActivity;
import com.ralvador.sport.match.create.view.FinishCreateMatchActivity;
import com.ralvador.sport.match.create.view.InputTeamActivity;
import com.ralvador.sport.match.create.view.SearchTeamActivity;
import com.ralvador.sport.match.create.view.SelectMyTeamActivity;
import com.ralvador.sport.match.list.view.MatchListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Creating a match: my team, the opponent, pickers, home or away, partner review, submit, finish page. */
public class CreateMatchTest extends MatchTestBase {

    /** Opens what the screen started for a result, lets it run, and hands its result back. */
    interface Picker {
        /**
         * Acts on the started screen; it must leave that screen finishing.
         */
        void pick(Activity started) throws Exception;
    }

    /**
     * Fails if the activity started for a result is not the expected class.
     */
    static void pickFor(Activity screen, Class<? extends Activity> expected, Picker picker) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(expected, started.intent).setup().get();
        picker.pick(opened);
        assertTrue(opened.isFinishing());
        // Delivers the result with the intent that was started, so the opener's request code
        // matches.
        shadowOf(screen).receiveResult(started.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /**
     * Waits for an exact row count, then idles so the rows exist as children before callers click
     * getChildAt(0).
     */
    static RecyclerView waitRows(Activity screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        idle();
        return list;
    }

    @Test
    public void createAMatchAgainstASearchedTeamAndSeeItInTheList() throws Exception {
        // My team, plus a team in 广州 owned by another account, for the search to find.
        api.addTeam(me, "红队", "", "", 0);
        StandInServer.Account rival = server.accountForPhone("13800000002");
        api.addTeam(rival, "黄队", "广州", "", 0);
        // A bare FragmentActivity hosts the match list. The test waits for its empty state, so the
        // row that appears after submitting shows the list refreshing.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchListFragment(0)).commitNow();
        View empty = home.findViewById(R.id.create_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        Activity create = Robolectric.buildActivity(CreateMatchActivity.class).setup().get();
        create.findViewById(R.id.add_home_team_ly).performClick();
        pickFor(create, SelectMyTeamActivity.class, select -> {
            // Picks my only team, then confirms the selection.
            waitRows(select, R.id.my_team_list, 1).getChildAt(0).performClick();
            select.findViewById(R.id.select_team_sure).performClick();
        });
        create.findViewById(R.id.add_away_team_ly).performClick();
        pickFor(create, SearchTeamActivity.class, search -> {
            EditText keyword = search.findViewById(R.id.search_edit);
            keyword.setText("黄");
            // The IME search action starts the search; the result row shows the team name and then
            // its owner's name.
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView found = waitRows(search, R.id.search_result_list, 1);
            assertTrue(texts(found), texts(found).contains("黄队|用户0002|"));
            found.getChildAt(0).performClick();
        });
        ((EditText) create.findViewById(R.id.match_name_edt)).setText("友谊赛");
        create.findViewById(R.id.begin_day_tv).performClick();
        ((DatePicker) create.findViewById(R.id.date_picker)).updateDate(2027, 0, 5);
        create.findViewById(R.id.date_picker_sure).performClick();
        create.findViewById(R.id.begin_time_tv).performClick();
        ((TimePicker) create.findViewById(R.id.time_picker)).setHour(19);
        ((TimePicker) create.findViewById(R.id.time_picker)).setMinute(30);
        create.findViewById(R.id.time_picker_sure).performClick();
        create.findViewById(R.id.select_home_tv).performClick();
        // Choosing away puts my team away, so the server match has 黄队 at home and 红队 away, as
        // asserted below.
        latestDialog().findViewById(R.id.is_away_tv).performClick();
        ((EditText) create.findViewById(R.id.match_place_edt)).setText("体育中心");
        ((CheckBox) create.findViewById(R.id.to_dqd_check)).setChecked(true);
        ((EditText) create.findViewById(R.id.home_phone_tv)).setText("13800000001");
        String form = texts(create.getWindow().getDecorView());
        assertTrue(form, form.contains("红队|") && form.contains("黄队|") && form.contains("2027-01-05|") && form.contains("19:30|") && form.contains("我方客场|"));

        // Submitting finishes the create screen once the server has the match.
        create.findViewById(R.id.create_match_tv).performClick();
        waitFor(create::isFinishing);
        // Takes the first match the server holds; this test creates one.
        MatchApi.Match match = api.matches.values().iterator().next();
        assertEquals("友谊赛", match.competition);
        assertEquals("2027-01-05 19:30:00", match.startTime);
        assertEquals("黄队", match.home.name);
        assertEquals("红队", match.away.name);
        // Ticking to_dqd_check is sent as todqd 1, and a new match starts at status 1.
        assertEquals(1, match.todqd);
        assertEquals("13800000001", match.homePhone);
        assertEquals(1, match.status);

        // The finish page is built from the intent the create screen started. Its text runs name,
        // place and start, home team, then away team.
        Activity finish = Robolectric.buildActivity(FinishCreateMatchActivity.class, nextStarted()).setup().get();
        assertTrue(texts(finish.getWindow().getDecorView()), texts(finish.getWindow().getDecorView()).contains("友谊赛|体育中心 2027-01-05 19:30|黄队|红队|"));
        RecyclerView rows = home.findViewById(R.id.my_match_list);
        // The list in the other activity refreshes to one row without being reopened.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theOpponentCanBeATemporaryTeamNamedInTheInputPageOrAfterTheSearch() throws Exception {
        api.addTeam(me, "红队", "", "", 0);
        Activity create = Robolectric.buildActivity(CreateMatchActivity.class).setup().get();
        create.findViewById(R.id.other_team_icon).performClick();
        pickFor(create, InputTeamActivity.class, input -> {
            // Waits for my team list to load before naming a temporary team.
            waitRows(input, R.id.select_team_list, 1);
            ((EditText) input.findViewById(R.id.team_name_edt)).setText("野狐队");
            input.findViewById(R.id.commit_team_info).performClick();
            waitFor(input::isFinishing);
            // The input page returns RESULT_OTHER_TEAM rather than OK, and the create form shows
            // the typed name.
            assertEquals(CreateMatchActivity.RESULT_OTHER_TEAM, shadowOf(input).getResultCode());
        });
        assertTrue(texts(create.getWindow().getDecorView()).contains("野狐队|"));

        create.findViewById(R.id.add_away_team_ly).performClick();
        pickFor(create, SearchTeamActivity.class, search -> {
            EditText keyword = search.findViewById(R.id.search_edit);
            keyword.setText("闪电队");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // No team is named 闪电队, yet the search still shows one row for it; clicking its
            // content returns it.
            waitRows(search, R.id.search_result_list, 1).getChildAt(0).findViewById(R.id.content).performClick();
            waitFor(search::isFinishing);
            TeamEntity team = shadowOf(search).getResultIntent().getParcelableExtra("team");
            assertEquals("闪电队", team.name);
            // The returned team is of type "1", and the form shows its name.
            assertEquals("1", team.type);
        });
        assertTrue(texts(create.getWindow().getDecorView()).contains("闪电队|"));
    }

    @Test
    public void partnerReviewBoxShowsThePhonesAndThePartnerPageTicksIt() {
        Activity create = Robolectric.buildActivity(CreateMatchActivity.class).setup().get();
        // The partner phone box is hidden until the partner option is ticked.
        assertEquals(View.GONE, create.findViewById(R.id.my_team_phone_ly).getVisibility());
        create.findViewById(R.id.problem_tv).performClick();
        assertEquals(ApiUrls.host + ApiUrls.liveProduceUrl, nextStarted().getStringExtra("url"));

        create.findViewById(R.id.dqd_desc_tv).performClick();
        ShadowActivity.IntentForResult page = shadowOf(create).getNextStartedActivityForResult();
        assertTrue(page.intent.getBooleanExtra("isCreate", false));
        // Returning CREATE_MATCH_RESULT_CODE3 from the partner page ticks the box and shows the
        // phone fields.
        shadowOf(create).receiveResult(page.intent, Const.CREATE_MATCH_RESULT_CODE3, null);
        assertTrue(((CheckBox) create.findViewById(R.id.to_dqd_check)).isChecked());
        assertEquals(View.VISIBLE, create.findViewById(R.id.my_team_phone_ly).getVisibility());

        create.findViewById(R.id.create_match_tv).performClick();
        // Submitting without my team only toasts.
        assertEquals("请选择我的球队", toast());
    }
}
