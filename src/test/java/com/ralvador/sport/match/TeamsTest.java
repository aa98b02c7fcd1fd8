/*
 * Drives the team screens end to end under Robolectric: the list shows a team already on the
 * server, and the add button opens the edit form. The form sends a name, a place and a picked
 * logo, and clicking a row reopens the form filled from the saved team. Each later step reads
 * server state that an earlier step wrote, so the steps must run in this order.
 */
package com.ralvador.sport.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.server.MatchApi;
import com.ralvador.sport.match.list.view.EditTeamActivity;
import com.ralvador.sport.match.list.view.ManageTeamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My teams: list, create with a logo picked and uploaded, open a team to edit. */
public class TeamsTest extends MatchTestBase {

    @Test
    public void createATeamWithAnUploadedLogoThenOpenItToEdit() throws Exception {
        api.addTeam(me, "老虎队", "上海", "", 0);
        // setup() takes the activity through create, start and resume, so the list's first load
        // can begin before the wait below.
        ActivityController<ManageTeamActivity> manage = Robolectric.buildActivity(ManageTeamActivity.class).setup();
        RecyclerView list = manage.get().findViewById(R.id.team_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("1|老虎队|"));

        manage.get().findViewById(R.id.add_team_ly).performClick();
        Intent edit = nextStarted();
        assertEquals(EditTeamActivity.class.getName(), edit.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(EditTeamActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.team_name_edt)).setText("狮子队");
        ((EditText) form.findViewById(R.id.team_place_edt)).setText("北京");
        form.findViewById(R.id.team_logo).performClick();
        // The logo tap must start an activity for a result, and its intent must be a pick action;
        // that same intent is answered below with a picked image.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked("lion"));
        waitFor(() -> "图片上传成功！".equals(toast()));
        form.findViewById(R.id.edit_team_save).performClick();
        // The form is already finishing right after the save click, but the server is checked only
        // by waiting for a second team, so the save may reach the server after the form closes.
        assertTrue(form.isFinishing());
        waitFor(() -> api.teams.size() == 2);
        MatchApi.Team lion = api.teams.values().stream().filter(t -> t.name.equals("狮子队")).findFirst().get();
        assertEquals("北京", lion.place);
        // The logo value is the assertion message, so a failure shows what was stored.
        assertTrue(lion.logo, lion.logo.contains("img.app.example/upload/"));

        // The test relies on pausing and resuming the list screen to bring the new team into the
        // list, and waits until there are two rows.
        manage.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle();
        // Row 1 is the new team, so the form opened from it must show the name and place saved
        // above.
        list.getChildAt(1).performClick();
        Activity opened = Robolectric.buildActivity(EditTeamActivity.class, nextStarted()).setup().get();
        assertEquals("狮子队", ((EditText) opened.findViewById(R.id.team_name_edt)).getText().toString());
        assertEquals("北京", ((EditText) opened.findViewById(R.id.team_place_edt)).getText().toString());
    }
}
