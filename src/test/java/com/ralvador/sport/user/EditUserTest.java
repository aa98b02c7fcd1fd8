/*
 * Drives the profile-edit screen with Robolectric against the test server's account. The first
 * test picks an avatar from the gallery, chooses a gender in a full-width dialog and renames the
 * user, then checks that saving changes both the server account and the object stored under
 * "user_info". The second test covers the line-switch dialog, the log-off entry and logging out,
 * which clears login status and token and opens the login screen. Each test stores the account
 * under "user_info" before it builds the activity.
 */
package com.ralvador.sport.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.user.model.UserInfoResponse;
import com.ralvador.sport.user.view.EditUserActivity;
import com.ralvador.sport.user.view.LogOffActivity;
import com.ralvador.sport.user.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EditUserTest extends UserTestSupport {

    /**
     * The save must come before setup(), because setup() runs the activity's creation; the later
     * checks on the name and phone fields depend on this order.
     */
    private EditUserActivity open(StandInServer.Account account) {
        SpUtils.getInstance().saveObject("user_info", account);
        return Robolectric.buildActivity(EditUserActivity.class).setup().get();
    }

    @Test
    public void savesAvatarNicknameAndGender() throws Exception {
        StandInServer.Account account = loggedIn("13600000001");
        account.video_nick_name = "老昵称";
        EditUserActivity activity = open(account);
        EditText name = activity.findViewById(R.id.user_name_edt);
        assertEquals("老昵称", name.getText().toString());
        assertEquals("13600000001", ((TextView) activity.findViewById(R.id.phone_tv)).getText().toString());

        activity.findViewById(R.id.head_icon).performClick();
        // The avatar tap starts a picker for a result. Feeding it the gallery intent from picked()
        // starts the upload, and the test waits for the upload's success toast.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked("avatar"));
        waitFor(() -> "图片上传成功！".equals(toast()));

        activity.findViewById(R.id.sex_layout).performClick();
        // The gender dialog must span the full screen width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
        ShadowDialog.getLatestDialog().findViewById(R.id.gender_women).performClick();
        assertEquals("女", ((TextView) activity.findViewById(R.id.sex_tv)).getText().toString());

        name.setText("新昵称");
        activity.findViewById(R.id.save).performClick();
        waitFor(activity::isFinishing);
        assertEquals("新昵称", account.video_nick_name);
        // The value 2 is what the women's option chosen above produces.
        assertEquals(2, account.gender);
        // The avatar URL is checked only by its prefix, which is the server's upload path.
        assertTrue(account.video_avatar.startsWith(server.baseUrl() + "img.app.example/upload/"));
        UserInfoResponse stored = SpUtils.getInstance().getObject("user_info", UserInfoResponse.class);
        assertEquals("新昵称", stored.video_nick_name);
        assertEquals(account.video_avatar, stored.video_avatar);
    }

    @Test
    public void switchesLineOpensLogOffAndLogsOut() {
        StandInServer.Account account = loggedIn("13600000002");
        EditUserActivity activity = open(account);

        activity.findViewById(R.id.switch_line_tv).performClick();
        Dialog lines = ShadowDialog.getLatestDialog();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, lines.getWindow().getAttributes().width);
        assertEquals("当前：正式线路", ((TextView) lines.findViewById(R.id.cur_line)).getText().toString());
        lines.findViewById(R.id.beta_tv).performClick();
        // Picking the beta line stores 1 as the net line and closes the dialog at once.
        assertEquals(1, SpUtils.getInstance().getNetLine());
        assertFalse(lines.isShowing());

        activity.findViewById(R.id.rel_account_logoff).performClick();
        assertEquals(LogOffActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logging out clears the stored state before the assertions read it, starts the login
        // screen and finishes this screen.
        activity.findViewById(R.id.user_exit_tv).performClick();
        assertFalse(SpUtils.getInstance().getLoginStatus());
        assertEquals("", SpUtils.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
