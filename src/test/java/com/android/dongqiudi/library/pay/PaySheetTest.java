/*
 * Drives the SDK pay sheet under Robolectric. A plain host activity calls payManager with a fixed
 * request, and the test builds PayActivity from the intent that call records. Clicks on the pay
 * options create orders on a local server, whose orders map the tests read and change. Host
 * callbacks are appended to outcomes as strings, so each test asserts the exact order of success,
 * fail and cancel. The server is shared by all tests in the class and reaches the app through the
 * sport.server system property. Each test signs in again by writing a fresh token into
 * preferences.
 */
package com.android.dongqiudi.library.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.callback.DqdPayCallBack;
import com.android.dongqiudi.library.model.PayReqModel;
import com.android.dongqiudi.library.model.PayResModel;
import com.android.dongqiudi.library.pay.activity.PayActivity;
import com.android.dongqiudi.library.utils.SpUtils;
import com.ralvador.server.SdkApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.AppTestSupport;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The SDK pay sheet as a host opens it with payManager, against the stand-in pay host; payments answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaySheetTest {
    /**
     * Started once on a free port (0) before any test and stopped after the last one, so orders
     * from earlier tests stay in its map.
     */
    static StandInServer server;
    static SdkApi sdk;
    Application app;
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    final List<String> outcomes = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startOn(0);
        sdk = server.area(SdkApi.class);
        // Set before any test runs, so the SDK's requests go to this server.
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
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        SpUtils.instance = null;
        String token = server.issueToken(server.accountForPhone("13900000001"));
        // The token is stored under Authorization in the MatchInfo preferences;
        // orderErrorsReachTheHostWithTheirCodes removes this key to act as a signed-out user.
        app.getSharedPreferences("MatchInfo", Context.MODE_PRIVATE).edit().putString("Authorization", token).commit();
    }

    /**
     * Polls for up to 10 s. Each turn advances the main looper 50 ms, which runs posted and
     * delayed work, then sleeps 20 ms of real time so network threads can progress. The final
     * assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    ActivityController<PayActivity> openSheet() {
        // payManager starts the sheet from this bare host, but Robolectric only records that
        // start, so the sheet is built below from the recorded intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayReqModel req = new PayReqModel();
        req.price = "6.00";
        req.pid = "3";
        req.extra = "";
        DQDSDKManager.getInstance().payManager(host, req, new DqdPayCallBack() {
            @Override
            public void onSuccess(PayReqModel payReqModel) {
                outcomes.add("success");
            }

            @Override
            public void onFail(PayResModel payResModel) {
                // A null result model is recorded as plain "fail"; otherwise code and message are
                // appended, e.g. "fail 102 …".
                outcomes.add(payResModel == null ? "fail" : "fail " + payResModel.code + " " + payResModel.message);
            }

            @Override
            public void onCancel() {
                outcomes.add("cancel");
            }
        });
        ActivityController<PayActivity> sheet = Robolectric.buildActivity(PayActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The sheet shows the request's price "6.00" behind a currency sign, which confirms the
        // request reached the activity.
        assertEquals("\u00A56.00", ((TextView) sheet.get().findViewById(R.id.tv_price)).getText().toString());
        return sheet;
    }

    SdkApi.Order awaitOrder(int count) throws InterruptedException {
        // the server has the order, and the sheet its reply (its progress dialog closes)
        await(() -> sdk.orders.size() == count && !ShadowDialog.getLatestDialog().isShowing());
        // Picks the order whose orderNo compares greatest as a string and treats it as the newest;
        // the count check above ensures exactly count orders exist.
        SdkApi.Order newest = null;
        for (SdkApi.Order order : sdk.orders.values()) {
            if (newest == null || order.orderNo.compareTo(newest.orderNo) > 0) newest = order;
        }
        return newest;
    }

    @Test
    public void weChatOrderIsDecidedByTheStatusCheckOnReturn() throws Exception {
        // The server is shared across tests, so its orders are cleared first to make awaitOrder's
        // count meaningful.
        sdk.orders.clear();
        ActivityController<PayActivity> sheet = openSheet();
        sheet.get().findViewById(R.id.ll_wechat).performClick();
        // With no WeChat package installed, the click only shows a toast and sends no order.
        assertEquals(app.getString(R.string.please_install_wechat_first), ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.orders.isEmpty());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Once a package named com.tencent.mm is installed, the same click creates an order with
        // payType weixin and the request's price and pid.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        sheet.get().findViewById(R.id.ll_wechat).performClick();
        SdkApi.Order order = awaitOrder(1);
        assertEquals("weixin", order.payType);
        assertEquals("6.00", order.price);
        assertEquals("3", order.pid);
        // back from WeChat: the server still holds the order unpaid
        sheet.pause().resume();
        // The resume runs the status check. Because the order is unpaid, the host gets a single
        // "fail" with no result model.
        await(() -> outcomes.equals(Arrays.asList("fail")));
        // A second return is expected to add no outcome, and the sheet stays open for another
        // attempt.
        sheet.pause().resume();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("fail"), outcomes);
        assertFalse(sheet.get().isFinishing());

        sheet.get().findViewById(R.id.ll_wechat).performClick();
        SdkApi.Order second = awaitOrder(2);
        // Marking the server's copy paid makes the check on the next return report success, and
        // the sheet then finishes.
        second.paid = true; // only a test pays an order
        sheet.pause().resume();
        await(() -> outcomes.equals(Arrays.asList("fail", "success")));
        assertTrue(sheet.get().isFinishing());
    }

    @Test
    public void alipayCreatesTheOrderAndClosingCancels() throws Exception {
        sdk.orders.clear();
        ActivityController<PayActivity> sheet = openSheet();
        sheet.get().findViewById(R.id.ll_ali).performClick();
        // An Alipay click creates an alipay order first; only after the server answers does the
        // toast asking to install Alipay appear.
        assertEquals("alipay", awaitOrder(1).payType);
        await(() -> app.getString(R.string.please_install_ali_first).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The close button reports cancel to the host and finishes the sheet.
        sheet.get().findViewById(R.id.iv_close).performClick();
        assertEquals(Arrays.asList("cancel"), outcomes);
        assertTrue(sheet.get().isFinishing());
    }

    @Test
    public void orderErrorsReachTheHostWithTheirCodes() throws Exception {
        // Without a token the order request is refused, and the host receives code 102 with the
        // server's message.
        app.getSharedPreferences("MatchInfo", Context.MODE_PRIVATE).edit().remove("Authorization").commit();
        ActivityController<PayActivity> sheet = openSheet();
        sheet.get().findViewById(R.id.ll_ali).performClick();
        await(() -> outcomes.equals(Arrays.asList("fail 102 请先登录")));

        // The second click is sent to an address where nothing answers, and the result is expected
        // to start with code 105. The finally block restores the real base URL for later tests.
        System.setProperty("sport.server", "http://127.0.0.1:1/");
        try {
            sheet.get().findViewById(R.id.ll_ali).performClick();
            await(() -> outcomes.size() == 2);
        } finally {
            System.setProperty("sport.server", server.baseUrl());
        }
        assertTrue(outcomes.get(1).startsWith("fail 105"));

        // a sheet opened without order info closes at once
        assertTrue(Robolectric.buildActivity(PayActivity.class).setup().get().isFinishing());
    }
}
