/*
 * Tests phone-number login: policy consent on a first start, the captcha web page whose JavaScript
 * bridge sends the SMS code, the 60-second resend countdown, and a successful login that stores
 * token and status and sets the Authorization header in the Perseus config. It also checks the
 * refusal toasts in the order the login button checks them. sendCode is the shared way to get a
 * code sent, and open() presets consent so that the policy dialog does not appear.
 */
package com.ralvador.sport.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvador.library.perseus.Perseus;
import com.ralvador.server.UserApi;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.user.login.LoginJsInterface;
import com.ralvador.sport.dqdsport.MainActivity;
import com.ralvador.sport.user.view.LoginActivity;
import com.ralvador.sport.user.view.PrivatePolicyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends UserTestSupport {

    /** A returning user, who agreed to the policy before. */
    private LoginActivity open() {
        // Presetting the consent flag keeps the policy dialog out of tests that don't exercise it.
        SpUtils.getInstance().putBoolean("private_policy_allow", true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A new install meets the policy over the login screen the launcher opens: 不同意 leaves, 同意 is kept. */
    @Test
    public void policyConsentAtFirstStart() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] login = new Intent[1];
        // The launcher is expected to start the login screen. The intent is kept in a one-element
        // array because the lambda can only assign through an effectively final reference.
        waitFor(() -> (login[0] = nextStarted()) != null && login[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        home.pause().stop().destroy();

        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class, login[0]).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PrivatePolicyDialog && policy.isShowing());
        // Declining finishes the activity and leaves the consent flag false.
        policy.findViewById(R.id.tv_cancel).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(SpUtils.getInstance().getBoolean("private_policy_allow"));

        LoginActivity agreed = Robolectric.buildActivity(LoginActivity.class, login[0]).setup().get();
        policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.tv_agree).performClick();
        assertFalse(policy.isShowing());
        assertFalse(agreed.isFinishing());
        assertTrue(SpUtils.getInstance().getBoolean("private_policy_allow"));
        // Sending a code shows that the screen is usable once the user has agreed.
        sendCode(agreed, "13800000004");

        // A third start after consent shows no new dialog: the latest dialog is still the one from
        // the agreed run.
        Robolectric.buildActivity(LoginActivity.class, login[0]).setup();
        assertEquals(policy, ShadowDialog.getLatestDialog());
    }

    /** The send button opens the captcha page; its bridge call sends the code. */
    private void sendCode(LoginActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        activity.findViewById(R.id.send_verify_code_tv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_layout).getVisibility());
        WebView webView = activity.findViewById(R.id.webview);
        // The bridge is looked up under the name the screen registers on its WebView.
        LoginJsInterface bridge = (LoginJsInterface) shadowOf(webView).getJavascriptInterface("testInterface");
        // The JSON carries the session id, token and signature that a completed slide on the
        // captcha page would pass to the bridge.
        bridge.getSlideData("{\"sessionid\":\"s1\",\"nc_token\":\"t1\",\"sig\":\"g1\"}");
        // The label reaching 60s marks the code as sent and the countdown as started.
        waitFor(() -> ((TextView) activity.findViewById(R.id.send_verify_code_tv)).getText().toString().equals("60s"));
    }

    @Test
    public void captchaSendsCodeAndCountsDown() {
        LoginActivity activity = open();
        sendCode(activity, "13800000001");
        TextView send = activity.findViewById(R.id.send_verify_code_tv);
        assertEquals(View.GONE, activity.findViewById(R.id.webview_layout).getVisibility());
        assertEquals(6, server.area(UserApi.class).codes.get("13800000001").length());
        assertFalse(send.isClickable());
        // idleFor advances the main looper's clock. After 30 of the 60 seconds the label reads
        // 30s; after 31 more seconds, 61 in total, the countdown is over and the button is
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void loginSavesTokenStatusAndHeaders() {
        LoginActivity activity = open();
        sendCode(activity, "13800000002");
        ((EditText) activity.findViewById(R.id.edt_verify_code)).setText(server.area(UserApi.class).codes.get("13800000002"));
        activity.findViewById(R.id.cb_check).performClick();
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(activity::isFinishing);
        String token = server.accountForPhone("13800000002").video_access_token;
        assertEquals(token, SpUtils.getInstance().getToken());
        assertTrue(SpUtils.getInstance().getLoginStatus());
        // The same token must also be set as the Authorization header for later requests.
        assertEquals(token, Perseus.Companion.getConfig().getHeaders().getHeadersMap().get("Authorization"));
        assertEquals("登录成功！", toast());
    }

    @Test
    public void loginRefusals() {
        LoginActivity activity = open();
        EditText phone = activity.findViewById(R.id.edt_phone);
        EditText code = activity.findViewById(R.id.edt_verify_code);
        View login = activity.findViewById(R.id.login_btn);
        phone.setText("13800000003");
        code.setText("000000");
        login.performClick();
        // With phone and code both filled but the box unticked, the agreement toast comes first,
        // so the box is checked before the fields.
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());

        activity.findViewById(R.id.cb_check).performClick();
        phone.setText("");
        login.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000003");
        code.setText("");
        login.performClick();
        assertEquals("请输入验证码", toast());

        // A known server code makes 654321 a sure mismatch.
        server.area(UserApi.class).codes.put("13800000003", "123456");
        code.setText("654321");
        login.performClick();
        // The test waits for the progress view to hide, which marks the request's end, before
        // reading the error toast.
        waitFor(() -> activity.findViewById(R.id.login_pro).getVisibility() == View.GONE);
        assertEquals("验证码错误", toast());
        assertFalse(activity.isFinishing());
        assertFalse(SpUtils.getInstance().getLoginStatus());
        // A failed login must not give the server account a token.
        assertNull(server.accountForPhone("13800000003").video_access_token);
    }
}
