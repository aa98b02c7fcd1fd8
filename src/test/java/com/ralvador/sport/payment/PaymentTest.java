/*
 * Checks the payment screens against the pay records held by the server. The records screen must
 * show the server's totals and rows, and it must send a user who is not logged in to the login
 * screen. A payment asked for by the web page must go through the SDK pay sheet to a paid order.
 * The payment test listens on the default EventBus through onPaid, so registration comes before
 * the payment and the events list is read after it.
 */
package com.ralvador.sport.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongqiudi.library.pay.activity.PayActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralvador.server.PayApi;
import com.ralvador.server.SdkApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.AppTestSupport;
import com.ralvador.sport.base.R;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.event.PaySuccessEvent;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.view.WebActivity;
import com.ralvador.sport.dqdsport.MainActivity;
import com.ralvador.sport.payment.view.PayDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Purchase records, and buying live slots from the web page through the SDK pay sheet. */
public class PaymentTest extends AppTestSupport {
    /**
     * Filled by onPaid only while this object is registered on the default bus; the payment test
     * expects exactly one entry.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onPaid(PaySuccessEvent event) {
        events.add(event);
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void purchaseRecordsShowTheServersCountsAndRows() {
        StandInServer.Account me = loggedIn("13700000001");
        server.area(PayApi.class).addPurchase(me, 5, "50.00");
        server.area(PayApi.class).addPurchase(me, 1, "12.00");
        // Worked numbers: purchases of 5 and 1 make a total of 6, and one spend leaves 1 used and
        // 5 unused, which the assertions below expect.
        server.area(PayApi.class).spend(me);

        Activity records = Robolectric.buildActivity(PayDetailActivity.class).setup().get();
        waitFor(() -> text(records, R.id.total_count_tv).equals("6"));
        assertEquals("1", text(records, R.id.have_used_tv));
        assertEquals("5", text(records, R.id.not_used_tv));
        RecyclerView list = records.findViewById(R.id.buy_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates child views only after measure and layout, so without these two
        // calls getChildAt(0) would have no row to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 holds the purchase of 1 for 12.00, which was added second, so the list is expected
        // to show the later record first.
        assertEquals("购买1次", ((TextView) list.getChildAt(0).findViewById(R.id.buy_count_tv)).getText().toString());
        assertEquals("¥12.00", ((TextView) list.getChildAt(0).findViewById(R.id.buy_money_tv)).getText().toString());
    }

    @Test
    public void withoutALoginTheRecordsLeadToLogin() {
        SpUtils.getInstance().saveCustomerQQ("123");
        Robolectric.buildActivity(PayDetailActivity.class).setup();
        // The customer number saved just above must be cleared to empty when nobody is logged in,
        // and the wait holds until that happens.
        waitFor(() -> SpUtils.getInstance().getCustomerQQ().isEmpty());
        assertEquals("请先登录", toast());
        assertEquals("com.ralvador.sport.user.view.LoginActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePagesPayMoneyOpensThePaySheetAndAPaidOrderAddsSlots() throws Exception {
        StandInServer.Account me = loggedIn("13700000002");
        EventBus.getDefault().register(this);
        SdkApi sdk = server.area(SdkApi.class);
        // Clearing the orders first lets the wait below count only the order this test creates.
        sdk.orders.clear();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installs that package in the shadow package manager, so it is reported as present when
        // the sheet's payment option is chosen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        String url = ApiUrls.host + ApiUrls.liveProduceUrl;
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup();
        BridgeWebView page = web.get().findViewById(R.id.bridge_webview);
        // the page asks for five slots (pid 2) for 30 yuan
        page.callHandler("payMoney", "{\"price\":\"30.00\",\"pid\":\"2\"}", "");
        waitFor(() -> true);
        Intent sheetIntent = shadowOf(web.get()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), sheetIntent.getComponent().getClassName());
        ActivityController<PayActivity> sheet = Robolectric.buildActivity(PayActivity.class, sheetIntent).setup();
        assertEquals("¥30.00", text(sheet.get(), com.android.dongqiudi.library.R.id.tv_price));

        // only a test pays an order: the host hears of the success, and the slots are the user's
        sheet.get().findViewById(com.android.dongqiudi.library.R.id.ll_wechat).performClick();
        // Waits for exactly one order and for the latest dialog to close before the order is
        // changed.
        waitFor(() -> sdk.orders.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // Sets paid on every order the server holds, which here is only the one just waited for.
        for (SdkApi.Order order : sdk.orders.values()) order.paid = true;
        // The sheet goes through pause and resume after the order is paid; the following checks
        // expect the success toast, a finishing web page and one event.
        sheet.pause().resume();
        waitFor(() -> "支付成功".equals(toast()));
        assertTrue(web.get().isFinishing());
        assertEquals(1, events.size());
        // No purchases were made for this account in this test, so one paid order for pid 2 leaves
        // exactly 5 remaining.
        assertEquals(5, server.area(PayApi.class).remaining(me));
        // Unregistering before the home screen opens keeps later events out of the list.
        EventBus.getDefault().unregister(this);

        // the home screen's count agrees with the server
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen loads the count itself, so waiting for 5 checks it against the server
        // value asserted above.
        waitFor(() -> text(home, R.id.tv_left_count).equals("5"));
    }
}
