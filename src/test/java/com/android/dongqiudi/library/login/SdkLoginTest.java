/*
 * Robolectric end-to-end tests for the login SDK. Each test starts from the example host's screen
 * and taps views. It follows every activity the SDK starts by reading the recorded intent and
 * building that activity itself, since Robolectric does not launch started activities. A test
 * server is started once for the class and queried through its SDK area for sent codes and stored
 * users, so assertions check both the saved local user and the server's record. Before each test
 * the saved user and the float ball instance are cleared and the host is set up; after each,
 * leftover windows are removed. Asynchronous work is awaited by polling while the main looper is
 * advanced.
 */
package com.android.dongqiudi.library.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.login.activity.AccountManagetActivity;
import com.android.dongqiudi.library.login.activity.BindAccountActivity;
import com.android.dongqiudi.library.login.activity.LoginActivity;
import com.android.dongqiudi.library.login.activity.OtherAccountActivity;
import com.android.dongqiudi.library.login.activity.PhonePasswordLoginActivity;
import com.android.dongqiudi.library.login.activity.ReplacingBindingPhoneAcitivty;
import com.android.dongqiudi.library.login.activity.SetNewPasswordActivity;
import com.android.dongqiudi.library.login.activity.SetNewPhoneNumberActivity;
import com.android.dongqiudi.library.login.activity.SetPasswordActivity;
import com.android.dongqiudi.library.login.activity.SettingRealNameInformationActivity;
import com.android.dongqiudi.library.login.activity.TouristAccountUpdateActivity;
import com.android.dongqiudi.library.login.activity.UserAgreementActivity;
import com.android.dongqiudi.library.login.activity.UserCenterAcitivity;
import com.android.dongqiudi.library.login.activity.UserCenterForTouristActivity;
import com.android.dongqiudi.library.login.activity.VerificationCodeActivity;
import com.android.dongqiudi.library.login.utils.WeChatQQUtils;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.android.dongqiudi.library.view.FloatBallHelper;
import com.ralvador.server.SdkApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.AppTestSupport;
import com.ralvador.sport.dqdsport.dqdapi.DqdEntryActivity;
import com.ralvador.sport.dqdsport.sdkdemo.SdkDemoActivity;
import com.ralvador.sport.dqdsport.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The SDK's login and account jobs, from the example host's login button, against the stand-in SDK host. */
@RunWith(RobolectricTestRunner.class)
public class SdkLoginTest {
    /**
     * Static, so one server serves all tests of the class and they share its users; that is why
     * each test uses its own phone number, 13800000001 to 13800000006.
     */
    static StandInServer server;
    /**
     * Test-side view of the server, used to read sent SMS codes and look up users by phone or
     * token.
     */
    static SdkApi sdk;
    Application app;
    /**
     * Kept so the float ball test can pause and resume the host.
     */
    ActivityController<SdkDemoActivity> hostController;
    SdkDemoActivity host;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test, so the host built in startHost can reach it through the
        // property set below.
        server = StandInServer.startOn(0);
        sdk = server.area(SdkApi.class);
        System.setProperty("sport.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void windowsGo() {
        AppTestSupport.removeWindows();
    }

    @Before
    public void startHost() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with no saved user, so the login button opens the login screen.
        AppSharedPreferences.saveUserInfo(app, null);
        // The static instance would otherwise survive from an earlier test in the same JVM.
        ReflectionHelpers.setStaticField(FloatBallHelper.class, "mInstance", null); // a new process has no ball yet
        // setup() runs create, start and resume; the host's init writes the line that
        // phoneAndSmsCodeLogin checks in the log.
        hostController = Robolectric.buildActivity(SdkDemoActivity.class).setup();
        host = hostController.get();
        shadowOf(app).clearNextStartedActivities(); // the overlay permission it asked for as it resumed
    }

    /**
     * Polls for up to ten seconds. Each round advances the main looper by 50 ms, running messages
     * and delayed posts that fall due. It then sleeps 20 ms of real time so work on other threads,
     * such as server calls, can finish. The 20 ms sleep alone caps the loop at about 500 rounds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The condition is checked once more, so one still false at the deadline fails the test
        // here.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the next screen the SDK starts, checks it and opens it. */
    <T extends Activity> ActivityController<T> next(Class<T> type) throws InterruptedException {
        // peek only waits; it leaves the intent queued for the line below.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen. Building from that intent carries its extras into the new activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** the example host: its login button and the log its callbacks print to */
    View hostView(int index) {
        // Depends on the host layout's child order; a view inserted before these two would break
        // every test.
        return ((ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    String hostLog() {
        return ((TextView) hostView(1)).getText().toString();
    }

    LoginActivity openLogin() throws InterruptedException {
        // When a user is saved, the same click opens a user centre instead, as the tourist and
        // account tests use.
        hostView(0).performClick();
        return next(LoginActivity.class).get();
    }

    VerificationCodeActivity enterPhone(Activity screen, String phone) throws InterruptedException {
        ((TextView) screen.findViewById(R.id.et_phone)).setText(phone);
        // Works on any screen with the same phone field and next button, such as the bind screen.
        screen.findViewById(R.id.btn_next).performClick();
        return next(VerificationCodeActivity.class).get();
    }

    /** Asks for the SMS code and types what the stand-in "sent". */
    void typeSmsCode(VerificationCodeActivity screen, String phone, boolean wrongFirst) throws InterruptedException {
        screen.findViewById(R.id.tv_send).performClick();
        // The code is read only after the countdown has replaced the send button.
        await(() -> screen.findViewById(R.id.tv_count_down).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_send).getVisibility());
        String code = sdk.lastCode(phone);
        TextView box = screen.findViewById(R.id.ppv_verify_code);
        if (wrongFirst) {
            // Picks a six-digit code that differs from the real one, whatever the real one is.
            box.setText(code.equals("000000") ? "111111" : "000000");
            await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // A wrong code is refused with a toast, and the box is emptied for the next try.
            assertEquals("", box.getText().toString());
        }
        // No button follows and callers wait for the result, so completing the code box alone must
        // submit it.
        box.setText(code);
    }

    void assertClosesEntry() throws InterruptedException {
        // Success reopens LoginActivity with finish=true, which closes the entry screen; a missing
        // extra reads as false and fails the check.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent close = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), close.getComponent().getClassName());
        assertTrue(close.getBooleanExtra("finish", false));
    }

    @Test
    public void phoneAndSmsCodeLogin() throws Exception {
        // The host logs init success while being set up, before any click.
        assertTrue(hostLog().contains("init: success"));
        LoginActivity login = openLogin();
        VerificationCodeActivity code = enterPhone(login, "13800000001");
        assertEquals("13800000001", ((TextView) code.findViewById(R.id.tv_phone_number)).getText().toString());
        // A phone with no password has no password-login link; compare the password test.
        assertEquals(View.GONE, code.findViewById(R.id.tv_pwd_login).getVisibility());
        typeSmsCode(code, "13800000001", true);
        await(() -> hostLog().contains("login: success"));
        UserInfoModel user = AppSharedPreferences.getUserInfo(app);
        assertEquals(DqdConstants.PHONE_VERIFICATION_CODE_LOGIN, user.platform);
        assertEquals("13800000001", user.phoneNumber);
        // The saved token must resolve on the server to the same user that owns the phone.
        assertEquals(sdk.userByPhone("13800000001"), sdk.userForToken(user.accessToken));
        assertTrue(hostLog().contains("name=用户0001"));
        assertClosesEntry();
        // The code screen closes too, not only the entry screen.
        assertTrue(code.isFinishing());
        // the entry screen closes itself when reopened with "finish" (singleTask)
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().newIntent(new Intent().putExtra("finish", true)).get().isFinishing());
    }

    @Test
    public void phoneAndPasswordLoginKeepsTheLengthRule() throws Exception {
        // Registering a password for this phone makes the password-login link appear.
        sdk.addPhoneUser("13800000002", "secret1");
        VerificationCodeActivity code = enterPhone(openLogin(), "13800000002");
        assertEquals(View.VISIBLE, code.findViewById(R.id.tv_pwd_login).getVisibility());
        code.findViewById(R.id.tv_pwd_login).performClick();
        PhonePasswordLoginActivity password = next(PhonePasswordLoginActivity.class).get();
        TextView field = password.findViewById(R.id.et_password);
        field.setText("12345");
        password.findViewById(R.id.btn_login).performClick();
        // Checked right away without await: five characters are refused locally with the length
        // toast.
        assertEquals(app.getString(R.string.password_length), ShadowToast.getTextOfLatestToast());
        field.setText("wrong12");
        password.findViewById(R.id.btn_login).performClick();
        // Seven characters pass the local check, so this refusal comes from the server.
        await(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(hostLog().contains("login: success"));
        field.setText("secret1");
        password.findViewById(R.id.btn_login).performClick();
        await(() -> hostLog().contains("login: success"));
        assertEquals(DqdConstants.PHONE_PASSWORD_LOGIN, AppSharedPreferences.getUserInfo(app).platform);
        assertClosesEntry();
    }

    @Test
    public void entryChecksThePhoneNumberAndCloseReportsCancel() throws Exception {
        LoginActivity login = openLogin();
        ((TextView) login.findViewById(R.id.et_phone)).setText("2380000000");
        login.findViewById(R.id.btn_next).performClick();
        // Asserted without await and with no screen started, so this number is refused locally.
        assertEquals(app.getString(R.string.please_input_correct_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        login.findViewById(R.id.iv_close).performClick();
        // Closing reports cancel to the host and finishes the entry screen.
        assertTrue(hostLog().contains("login: cancel"));
        assertTrue(login.isFinishing());
    }

    UserInfoModel quickLogin() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.ll_quick_login).performClick();
        // Quick login asks for confirmation in a dialog, and the dialog's login button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        await(() -> hostLog().contains("login: success"));
        assertTrue(login.isFinishing());
        return AppSharedPreferences.getUserInfo(app);
    }

    @Test
    public void quickLoginMakesATouristAccountForTheDevice() throws Exception {
        UserInfoModel tourist = quickLogin();
        assertEquals(DqdConstants.QUICK_LOGIN, tourist.platform);
        assertTrue(tourist.name.startsWith("游客"));
        // The server ties the tourist account to a device.
        assertNotNull(sdk.userForToken(tourist.accessToken).touristDevice);
    }

    @Test
    public void touristCentreBindsAPhoneAndLogsOut() throws Exception {
        UserInfoModel tourist = quickLogin();
        // Logged in as a tourist, the login button opens the tourist centre instead.
        hostView(0).performClick();
        UserCenterForTouristActivity centre = next(UserCenterForTouristActivity.class).get();
        assertEquals(tourist.name, ((TextView) centre.findViewById(R.id.tv_name)).getText().toString());
        centre.findViewById(R.id.ll_bind_account).performClick();
        VerificationCodeActivity code = enterPhone(next(BindAccountActivity.class).get(), "13800000003");
        // Binding a fresh phone shows no password link either.
        assertEquals(View.GONE, code.findViewById(R.id.tv_pwd_login).getVisibility());
        typeSmsCode(code, "13800000003", false);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent close = shadowOf(app).getNextStartedActivity();
        assertEquals(UserCenterForTouristActivity.class.getName(), close.getComponent().getClassName());
        // Binding ends by reopening the tourist centre with finish=true, rather than the login
        // screen.
        assertTrue(close.getBooleanExtra("finish", false));
        UserInfoModel bound = AppSharedPreferences.getUserInfo(app);
        assertEquals("13800000003", bound.phoneNumber);
        // After binding, the saved user counts as an SMS-code phone login.
        assertEquals(DqdConstants.PHONE_VERIFICATION_CODE_LOGIN, bound.platform);
        assertEquals("13800000003", sdk.userForToken(bound.accessToken).phone);

        // now a phone account: login opens the regular user centre, whose logout ends the session
        hostView(0).performClick();
        UserCenterAcitivity user = next(UserCenterAcitivity.class).get();
        user.findViewById(R.id.tv_logout).performClick();
        assertTrue(hostLog().contains("logout"));
        // Logout clears the local user at once.
        assertNull(AppSharedPreferences.getUserInfo(app));
        // The server's token is gone only later, hence the wait.
        await(() -> sdk.userForToken(bound.accessToken) == null);
    }

    @Test
    public void upgradePromptLeadsToBindingAndClosesOnFinish() throws Exception {
        // Built directly, with no login, to test the prompt on its own.
        ActivityController<TouristAccountUpdateActivity> prompt = Robolectric.buildActivity(TouristAccountUpdateActivity.class).setup();
        prompt.get().findViewById(R.id.btn_update).performClick();
        // No await, so the tap must start the bind screen synchronously.
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen learns where it came from through the from extra.
        assertEquals("TouristAccountUpdateActivity", bind.getStringExtra("from"));
        // Only finish=true closes the prompt; false leaves it open.
        prompt.newIntent(new Intent().putExtra("finish", false));
        assertFalse(prompt.get().isFinishing());
        prompt.newIntent(new Intent().putExtra("finish", true));
        assertTrue(prompt.get().isFinishing());
    }

    @Test
    public void qqAndWeChatAnswerWithoutAnAccount() throws Exception {
        openLogin().findViewById(R.id.ll_other_account).performClick();
        OtherAccountActivity other = next(OtherAccountActivity.class).get();
        other.findViewById(R.id.ll_qq).performClick();
        // In this environment QQ yields no user info and WeChat counts as not installed, so both
        // end in toasts.
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
        other.findViewById(R.id.ll_wechat).performClick();
        assertEquals(app.getString(R.string.please_install_wechat_first), ShadowToast.getTextOfLatestToast());

        // WeChat's answer arrives in WXEntryActivity: a refusal reaches the login screen
        WeChatQQUtils.getDefault().setWeChatQQCallBack(other);
        // Created without setup, so onResp is called directly with no lifecycle run.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).get();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        denied.errStr = "用户拒绝授权";
        entry.onResp(denied);
        // The refusal's text is toasted, and the callback is cleared after this one answer.
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
        assertNull(WeChatQQUtils.getDefault().getWeChatQQCallBack());
        assertFalse(hostLog().contains("login: success"));
    }

    @Test
    public void partnerAppLoginComesBackThroughTheEntry() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.ll_dqd_account).performClick();
        // Without the partner package installed, the button only toasts.
        assertEquals(app.getString(R.string.dqd_install), ShadowToast.getTextOfLatestToast());
        PackageInfo partner = new PackageInfo();
        partner.packageName = DqdConstants.PACKAGE_NAME;
        partner.versionCode = DqdConstants.VERSION;
        // Installing a package with that name and version makes the button launch it.
        shadowOf(app.getPackageManager()).installPackage(partner);
        login.findViewById(R.id.ll_dqd_account).performClick();
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(DqdConstants.PACKAGE_NAME, out.getComponent().getPackageName());
        // The outgoing intent carries the host's app key.
        assertEquals("demo_app_key", out.getStringExtra(DqdConstants.KEY_APP_ID));

        // Mimics the partner's reply: the user as JSON plus an authorization token.
        Intent answer = new Intent(app, DqdEntryActivity.class)
                .putExtra(DqdConstants.KEY_CALL_BACK_DATA_RESULT, "{\"avatar\":\"\",\"name\":\"伙伴用户\",\"open_id\":\"p-1\"}")
                .putExtra("AUTHORIZATION", "partner-token");
        // The entry activity handles the reply in onCreate and finishes itself.
        assertTrue(Robolectric.buildActivity(DqdEntryActivity.class, answer).create().get().isFinishing());
        assertTrue(hostLog().contains("login: success open_id=p-1 name=伙伴用户"));
        assertEquals(DqdConstants.DQD_LOGIN, AppSharedPreferences.getUserInfo(app).platform);
        assertClosesEntry();
    }

    @Test
    public void agreementShowsTheBundledPage() throws Exception {
        openLogin().findViewById(R.id.tv_tip).performClick();
        UserAgreementActivity agreement = next(UserAgreementActivity.class).get();
        // The agreement comes from the app's bundled assets, not the network.
        assertEquals("file:///android_asset/web/userAgreement.html", shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
        // Also reads the asset, so a missing or renamed file fails here.
        assertTrue(new java.util.Scanner(app.getAssets().open("web/userAgreement.html")).useDelimiter("\\A").next().contains("用户协议"));
        agreement.findViewById(R.id.btn_confirm).performClick();
        assertTrue(agreement.isFinishing());
    }

    /** A phone account logged in by SMS code, its user centre and account manager opened. */
    ActivityController<AccountManagetActivity> openAccountManager(String phone) throws Exception {
        // No wrong try here; the login must close the entry screen before the login button is
        // reused.
        typeSmsCode(enterPhone(openLogin(), phone), phone, false);
        assertClosesEntry();
        // Now logged in by phone, the login button opens the regular user centre.
        hostView(0).performClick();
        next(UserCenterAcitivity.class).get().findViewById(R.id.ll_account_manager).performClick();
        ActivityController<AccountManagetActivity> manager = next(AccountManagetActivity.class);
        assertEquals(View.VISIBLE, manager.get().findViewById(R.id.ll_phone).getVisibility());
        return manager;
    }

    /** The account manager is reopened with the screen's message (singleTask) and shows it. */
    void assertBackInManager(ActivityController<AccountManagetActivity> manager, int message) throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountManagetActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(app.getString(message), back.getStringExtra("message"));
        // The intent is handed to the existing manager rather than to a new instance.
        manager.newIntent(back);
        TextView shown = manager.get().findViewById(R.id.tv_msg);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(app.getString(message), shown.getText().toString());
    }

    @Test
    public void accountManagerSetsAPassword() throws Exception {
        ActivityController<AccountManagetActivity> manager = openAccountManager("13800000004");
        manager.get().findViewById(R.id.ll_set_pwd).performClick();
        SetPasswordActivity sms = next(SetPasswordActivity.class).get();
        sms.findViewById(R.id.tv_get_code).performClick();
        // Waits until the server has recorded a code for this phone.
        await(() -> sdk.lastCode("13800000004") != null);
        ((TextView) sms.findViewById(R.id.et_code)).setText(sdk.lastCode("13800000004"));
        sms.findViewById(R.id.btn_next).performClick();
        SetNewPasswordActivity password = next(SetNewPasswordActivity.class).get();
        ((TextView) password.findViewById(R.id.et_new_pwd)).setText("abc123");
        ((TextView) password.findViewById(R.id.et_confirm_pwd)).setText("abc124");
        // The confirmation differs from the new password by one character, so finishing shows the
        // mismatch toast.
        password.findViewById(R.id.btn_finish).performClick();
        assertEquals(app.getString(R.string.password_inconsistent), ShadowToast.getTextOfLatestToast());
        ((TextView) password.findViewById(R.id.et_confirm_pwd)).setText("abc123");
        password.findViewById(R.id.btn_finish).performClick();
        assertBackInManager(manager, R.string.set_password_success);
        assertEquals("abc123", sdk.userByPhone("13800000004").password);
        // Setting a password keeps the saved session valid on the server.
        assertEquals(sdk.userByPhone("13800000004"), sdk.userForToken(AppSharedPreferences.getUserInfo(app).accessToken));
    }

    @Test
    public void accountManagerReplacesThePhoneAndSavesTheRealName() throws Exception {
        ActivityController<AccountManagetActivity> manager = openAccountManager("13800000005");
        manager.get().findViewById(R.id.ll_change_phone).performClick();
        ReplacingBindingPhoneAcitivty replace = next(ReplacingBindingPhoneAcitivty.class).get();
        assertEquals("13800000005", ((TextView) replace.findViewById(R.id.tv_phone)).getText().toString());
        replace.findViewById(R.id.btn_replace).performClick();
        // The same code screen used for setting a password first verifies the old phone.
        SetPasswordActivity old = next(SetPasswordActivity.class).get();
        old.findViewById(R.id.tv_get_code).performClick();
        await(() -> sdk.lastCode("13800000005") != null);
        ((TextView) old.findViewById(R.id.et_code)).setText(sdk.lastCode("13800000005"));
        old.findViewById(R.id.btn_next).performClick();
        SetNewPhoneNumberActivity fresh = next(SetNewPhoneNumberActivity.class).get();
        ((TextView) fresh.findViewById(R.id.et_phone)).setText("13800000005");
        fresh.findViewById(R.id.tv_get_code).performClick();
        // Entering the current number as the new one is refused with the same toast as a malformed
        // number.
        assertEquals(app.getString(R.string.please_input_correct_phone_number), ShadowToast.getTextOfLatestToast());
        ((TextView) fresh.findViewById(R.id.et_phone)).setText("13800000006");
        fresh.findViewById(R.id.tv_get_code).performClick();
        await(() -> sdk.lastCode("13800000006") != null);
        ((TextView) fresh.findViewById(R.id.et_code)).setText(sdk.lastCode("13800000006"));
        fresh.findViewById(R.id.btn_submission).performClick();
        assertBackInManager(manager, R.string.replace_phone_success);
        assertEquals("13800000006", AppSharedPreferences.getUserInfo(app).phoneNumber);
        // Both the local and the server records move to the new number, while the token stays
        // valid.
        assertEquals("13800000006", sdk.userForToken(AppSharedPreferences.getUserInfo(app).accessToken).phone);

        // real name: phone accounts give name and ID number only
        manager.get().findViewById(R.id.ll_real_name_information).performClick();
        SettingRealNameInformationActivity realName = next(SettingRealNameInformationActivity.class).get();
        assertEquals(View.GONE, realName.findViewById(R.id.ll_phone).getVisibility());
        ((TextView) realName.findViewById(R.id.et_name)).setText("张三");
        ((TextView) realName.findViewById(R.id.et_id_number)).setText("11010519491231002");
        realName.findViewById(R.id.btn_submission).performClick();
        // 17 characters is refused with the ID toast; the 18-character value below, ending in x,
        // is accepted.
        assertEquals(app.getString(R.string.please_input_id_legal_number), ShadowToast.getTextOfLatestToast());
        ((TextView) realName.findViewById(R.id.et_id_number)).setText("11010519491231002x");
        realName.findViewById(R.id.btn_submission).performClick();
        assertBackInManager(manager, R.string.real_information_success);
        assertEquals("张三", sdk.userByPhone("13800000006").realName);
        // The saved user now marks a real name as present, and the manager's label says so.
        assertTrue(AppSharedPreferences.getUserInfo(app).game_realname_exist);
        assertEquals(app.getString(R.string.authenticated_real_name),
                ((TextView) manager.get().findViewById(R.id.tv_real_name_information)).getText().toString());
    }

    @Test
    public void floatBallAsksForTheOverlayThenItsMenuOpensLoginOrCloses() throws Exception {
        // the example asks each time it resumes until drawing over other apps is allowed, then shows the ball
        hostController.pause().resume();
        // The first resume without permission sends the user to the overlay settings screen.
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        hostController.pause().resume();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(android.content.Context.WINDOW_SERVICE));
        // Once the overlay is allowed, the ball is the newest window view.
        View ball = windows.getViews().get(windows.getViews().size() - 1);
        ball.performClick();
        // Tapping the ball adds its menu as the newest window view.
        ViewGroup menu = (ViewGroup) windows.getViews().get(windows.getViews().size() - 1);
        // Menu child 1 opens the login screen.
        menu.getChildAt(1).performClick();
        next(LoginActivity.class);
        ball.performClick();
        // Child 0 closes the menu and removes the ball as well.
        menu.getChildAt(0).performClick();
        assertFalse(windows.getViews().contains(ball));
        assertFalse(windows.getViews().contains(menu));
    }
}
