package com.ralvador.sport.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.BaseApplication;
import com.ralvador.sport.base.R;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.base.util.VersionUtils;
import com.ralvador.sport.user.view.AboutUsActivity;
import com.ralvador.sport.user.view.CustomerActivity;
import com.ralvador.sport.user.view.EditUserActivity;
import com.ralvador.sport.user.view.FeedBackActivity;
import com.ralvador.sport.user.view.IdentifyUserActivity;
import com.ralvador.sport.user.view.LogOffActivity;
import com.ralvador.sport.user.view.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The user tests' common ground: the stand-in server, a logged-in user, the gallery, waiting. */
@RunWith(RobolectricTestRunner.class)
public abstract class UserTestSupport {
    protected static StandInServer server;

    /** Before the first application is created, so that it points at the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.startOn(0);
            System.setProperty("sport.server", server.baseUrl());
        }
    }

    private static void route(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "user", null, -1, Integer.MIN_VALUE));
    }

    @Before
    public void freshState() {
        BaseActivity.activityList.clear();
        // SpUtils and Perseus are made once per process; start from this test's application
        SpUtils.instance = null;
        Perseus.Companion.getInstance().setHeaders(SystemUtils.getOAuthMap());
        Robolectric.setupContentProvider(Gallery.class, "media");
        try {
            // what ARouter finds by scanning the dex: its own route root and providers
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Method afterInit = router.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
            // ARouter is set up once per process; each test's application is a new one
            Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // the user group, as ARouter$$Group$$user registers it once the route roots are in the build
        ARouter.getInstance().addRouteGroup(atlas -> {
            route(atlas, "/user/about", AboutUsActivity.class);
            route(atlas, "/user/customer", CustomerActivity.class);
            route(atlas, "/user/edit", EditUserActivity.class);
            route(atlas, "/user/feedback", FeedBackActivity.class);
            route(atlas, "/user/identify", IdentifyUserActivity.class);
            route(atlas, "/user/login", LoginActivity.class);
            route(atlas, "/user/logoff", LogOffActivity.class);
        });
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
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** What the started activity would be, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Puts a picture in the gallery and returns what the picker hands back for it. */
    protected static Intent picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("picture " + name).getBytes());
        }
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name);
        Gallery.paths.put(uri.toString(), file.getAbsolutePath());
        return new Intent().setData(uri);
    }

    /** The phone's media store as the picker's result is read: the DATA column of a picked uri. */
    public static class Gallery extends ContentProvider {
        static final Map<String, String> paths = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (paths.containsKey(uri.toString())) cursor.addRow(new Object[]{paths.get(uri.toString())});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
