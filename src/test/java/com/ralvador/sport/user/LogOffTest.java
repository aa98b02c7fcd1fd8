/*
 * Deletes the logged-in account from the log-off screen. Without ticking the agreement box, the
 * button only shows a toast and no dialog. After ticking and confirming, the local token is
 * cleared, the server no longer maps the old token to an account, login status is false, and the
 * login screen opens with a toast.
 */
package com.ralvador.sport.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.user.view.LogOffActivity;
import com.ralvador.sport.user.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LogOffTest extends UserTestSupport {

    @Test
    public void deletesAccountAfterAgreementAndConfirmation() {
        StandInServer.Account account = loggedIn("13500000001");
        // The token is kept before deletion so the test can check afterwards that the server maps
        // it to no account.
        String token = account.video_access_token;
        LogOffActivity activity = Robolectric.buildActivity(LogOffActivity.class).setup().get();

        activity.findViewById(R.id.tv_btn_logoff).performClick();
        assertEquals("请先阅读并同意注销协议", toast());
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.cb_check).performClick();
        activity.findViewById(R.id.tv_btn_logoff).performClick();
        // The confirm button belongs to the base module's dialog layout, hence the fully qualified
        // R.
        ShadowDialog.getLatestDialog().findViewById(com.ralvador.sport.base.R.id.confirm).performClick();
        waitFor(() -> SpUtils.getInstance().getToken().isEmpty());
        assertNull(server.accountForToken(token));
        assertFalse(SpUtils.getInstance().getLoginStatus());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("您的账号已注销，请重新注册登录！", toast());
    }
}
