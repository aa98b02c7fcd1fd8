/*
 * Hosts RightSlidingMenuFragment in a bare FragmentActivity. The tests check that the menu shows
 * the logged-in user's nickname and verification status, opens the expected screen for each entry,
 * and refreshes after a UserChangeEvent is posted on the default EventBus.
 */
package com.ralvador.sport.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvador.server.StandInServer;
import com.ralvador.sport.user.model.UserChangeEvent;
import com.ralvador.sport.user.view.AboutUsActivity;
import com.ralvador.sport.user.view.CustomerActivity;
import com.ralvador.sport.user.view.EditUserActivity;
import com.ralvador.sport.user.view.FeedBackActivity;
import com.ralvador.sport.user.view.IdentifyUserActivity;
import com.ralvador.sport.user.view.RightSlidingMenuFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The drawer menu as MainActivity hosts it: a RightSlidingMenuFragment in a container. */
public class SideMenuTest extends UserTestSupport {

    private FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new RightSlidingMenuFragment()).commitNow();
        return host;
    }

    private static String opened(FragmentActivity host, int id) {
        host.findViewById(id).performClick();
        // Returns the class name of the activity the tap started.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void showsUserAndOpensEntries() {
        StandInServer.Account account = loggedIn("13900000001");
        account.video_nick_name = "球迷小王";
        // is_verify 1 is expected to show as 认证中 and to be passed on as the identify_status extra.
        account.is_verify = 1;
        FragmentActivity host = host();
        TextView name = host.findViewById(R.id.user_name_tv);
        waitFor(() -> name.getText().toString().equals("球迷小王"));
        assertEquals("认证中", ((TextView) host.findViewById(R.id.identify_status_tv)).getText().toString());

        host.findViewById(R.id.identify_layout).performClick();
        Intent identify = nextStarted();
        assertEquals(IdentifyUserActivity.class.getName(), identify.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this assertion.
        assertEquals(1, identify.getIntExtra("identify_status", 0));
        assertEquals(EditUserActivity.class.getName(), opened(host, R.id.user_head_icon));
        assertEquals(CustomerActivity.class.getName(), opened(host, R.id.online_customer_ly));
        assertEquals(FeedBackActivity.class.getName(), opened(host, R.id.feedback_layout));
        assertEquals(AboutUsActivity.class.getName(), opened(host, R.id.about_layout));
    }

    @Test
    public void refreshesOnUserChange() {
        StandInServer.Account account = loggedIn("13900000002");
        FragmentActivity host = host();
        TextView name = host.findViewById(R.id.user_name_tv);
        TextView status = host.findViewById(R.id.identify_status_tv);
        waitFor(() -> name.getText().toString().equals(account.video_nick_name));
        assertEquals("未认证", status.getText().toString());

        account.video_nick_name = "新名字";
        account.is_verify = 1;
        UserChangeEvent event = new UserChangeEvent();
        event.identifyStatus = 1;
        // The status label is asserted right after the post, but the name is waited for, because
        // it changes only later.
        EventBus.getDefault().post(event);
        assertEquals("认证中", status.getText().toString());
        waitFor(() -> name.getText().toString().equals("新名字"));
    }
}
