package com.ralvador.sport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.R;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app under Robolectric against the stand-in server: the server is started and named in
 * "sport.server" before the first application is created; the process-wide singletons that outlive
 * one test's application (the app's and the SDK's preferences, Perseus' headers, ARouter's context)
 * start from each test's own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) server = StandInServer.startOn(0);
        // other test classes may have pointed the app at a server of their own meanwhile
        System.setProperty("sport.server", server.baseUrl());
    }

    @Before
    public void freshProcessState() throws Exception {
        BaseActivity.activityList.clear();
        SpUtils.instance = null;
        com.android.dongqiudi.library.utils.SpUtils.instance = null;
        Field sdkPrefs = AppSharedPreferences.class.getDeclaredField("sp");
        sdkPrefs.setAccessible(true);
        sdkPrefs.set(null, null);
        Perseus.Companion.getInstance().setHeaders(SystemUtils.getOAuthMap());
        // ARouter is initialised once per process: it navigates from this test's application
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void windowsGo() {
        removeWindows();
    }

    /** Takes down the test's windows: a view it left waiting to be laid out would be laid out in the next test's
     *  start, before that test has an application. */
    public static void removeWindows() {
        for (View root : new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"))) {
            WindowManagerGlobal.getInstance().removeView(root, true);
        }
    }

    /** Logs a user in as the app keeps it: token, login status, request headers. */
    protected StandInServer.Account loggedIn(String phone) {
        StandInServer.Account account = server.accountForPhone(phone);
        String token = server.issueToken(account);
        SpUtils.getInstance().saveToken(token);
        SpUtils.getInstance().saveLoginStatus(true);
        Perseus.Companion.getConfig().setOAuthMap(SystemUtils.getOAuthMap(token));
        return account;
    }

    /** Runs the main looper until the condition holds (network replies arrive there). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest ToastHelper toast, or null. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** What the started activity would be, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
