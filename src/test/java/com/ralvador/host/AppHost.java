/*
 * Keeps its own back stack as a list of Entry records and moves their activities through the
 * lifecycle. launch builds and sets up a new top, pausing and then stopping the one below. close
 * tears an entry down and resumes the one below with its result. settle advances time in slices
 * and calls follow after each one, so activities the app starts or finishes are mirrored onto that
 * stack. Each step is parsed in run and dispatched by perform to helpers that find views in the
 * top activity's windows(); then settle and report print the visible texts and save a PNG.
 */
package com.ralvador.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.ralvador.server.AppApi;
import com.ralvador.server.StandInServer;
import com.ralvador.server.UserApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The start command (README "Start"): the host's part that Android would do. Starts the stand-in server, lets
 * Robolectric create the application from the manifest, launches the launcher activity, follows the activities the
 * app starts and finishes, and runs steps (-Dsteps, "@file" or stdin), printing the screen and saving a screenshot
 * after each. Run by exec:exec; surefire skips it (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    /** started in Robolectric's sandbox, where the steps reach it as the server's operator */
    private static StandInServer server;

    /**
     * The process exits with 1 if JUnit reported any failure, otherwise 0, after printing each
     * failure's trace.
     */
    public static void main(String[] args) throws Exception {
        int rc = 0;
        for (Failure f : new JUnitCore().run(AppHost.class).getFailures()) {
            System.out.println(f.getTrace());
            rc = 1;
        }
        System.exit(rc);
    }

    @BeforeClass
    public static void serve() throws IOException {
        // Port 0 lets the system choose a free port; baseUrl carries the chosen one.
        server = StandInServer.startOn(0);
        // the one setting that points the app at the stand-in server, set before the application is created
        System.setProperty("sport.server", server.baseUrl());
        System.out.println("stand-in server: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServing() {
        server.stop();
    }

    /** An activity on the back stack and who started it for which result. */
    static final class Entry {
        /**
         * The controller that drives this activity's lifecycle; a is the instance it built.
         */
        ActivityController<? extends Activity> c;
        Activity a;
        /**
         * The entry that was on top when this one was launched; it receives the result if it is
         * still on the stack.
         */
        Entry caller;
        /**
         * The request code, or -1 when the starter wanted no result.
         */
        int request;
    }

    /**
     * The last element is the top activity; the run loop ends when this list empties.
     */
    private final List<Entry> stack = new ArrayList<>();
    private Application app;
    /**
     * Numbers the screenshot files; report increments it even when nothing is left to print.
     */
    private int step;
    /**
     * The toast count at the last report, so a toast is printed only when a new one has appeared.
     */
    private int toasts;
    /** the gallery's pictures that the next picks answer with */
    private final Deque<Uri> picks = new ArrayDeque<>();
    /** the thread a WebView calls its JavaScript interfaces on */
    private final ExecutorService javaBridge = Executors.newSingleThreadExecutor(r -> new Thread(r, "JavaBridge"));

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli()); // today, as on the server
        // Fresco's native memory and codecs are Android builds a JVM can't load (images would be fetched and never
        // decoded): the same pipeline on Java memory and the platform decoder
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setDownsampleEnabled(true).experiment().setNativeCodeDisabled(true).build());
        out("application: " + app.getClass().getName());
        // the phone has WeChat installed, signed as WeChat's SDK checks and with the pay entry its SDK opens (another
        // app's screen, not followed; WeChat Pay answers unpaid)
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new android.os.Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntryActivity");
        // The signature is read from the SDK's WX_APP_SIGNATURE field through the app's class
        // loader, so the installed package carries exactly the value the SDK compares.
        weChat.signatures = new Signature[]{new Signature(ReflectionHelpers.<String>getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        File screens = new File("target/screens");
        screens.mkdirs();
        // Screenshots from a previous run are removed, so the folder holds only this run's files.
        for (File f : screens.listFiles()) f.delete();
        // -Dlaunch names another activity to start with, as "am start -n" would (e.g. the SDK's example host)
        String launchClass = System.getProperty("launch", "").trim();
        // Without -Dlaunch, a MAIN/LAUNCHER intent limited to the app's package is resolved by
        // launch from the manifest.
        Intent main = launchClass.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())
                : new Intent().setClassName(app, launchClass);
        // -1 means the first activity has no caller waiting for a result.
        launch(main, -1);
        // 2000 ms gives startup activities and their first requests time to appear before the
        // first report.
        settle(2000);
        report("start");
        String steps = System.getProperty("steps", "").trim();
        // "@path" reads one step per line of the file. Otherwise steps are split on ";" or
        // newline, trimming spaces around them, e.g. "click ok; wait 500" gives two steps.
        List<String> lines = new ArrayList<>(steps.startsWith("@") ? Files.readAllLines(new File(steps.substring(1)).toPath())
                : Arrays.asList(steps.split("\\s*[;\n]\\s*")));
        // Steps come from stdin only when -Dsteps is absent.
        BufferedReader in = steps.isEmpty() ? new BufferedReader(new InputStreamReader(System.in, "UTF-8")) : null;
        while (!stack.isEmpty()) {
            System.out.print("\n> ");
            String line = in != null ? in.readLine() : lines.isEmpty() ? null : lines.remove(0);
            if (line == null || (line = line.trim()).equals("quit")) break;
            // The step is echoed when it came from a list, or when stdin is not a console, so the
            // output shows which step produced what follows.
            if (in == null || System.console() == null) System.out.println(line);
            String[] w = line.split("\\s+", 2);
            // Blank lines and "#" lines are echoed but skipped, so they get no settle and no
            // report.
            if (line.isEmpty() || line.startsWith("#")) continue;
            // A non-null result names what was not found, and the step is skipped without settling
            // or reporting. If perform throws, guard returns null, so the step is still settled
            // and reported.
            String missing = guard(() -> perform(w[0], w.length > 1 ? w[1] : ""));
            if (missing != null) {
                out(missing);
                continue;
            }
            // settle runs inside guard too, so an exception thrown while the looper runs is
            // printed and the loop goes on.
            guard(() -> {
                settle(600);
                return null;
            });
            report(w[0]);
        }
        out(stack.isEmpty() ? "no activity left: the app has closed" : "");
    }

    /**
     * Catches any Throwable, including assertion errors, prints its trace and returns null, which
     * callers read as "nothing missing".
     */
    private static String guard(Callable<String> c) {
        try {
            return c.call();
        } catch (Throwable t) {
            out("the app threw:");
            t.printStackTrace(System.out);
            return null;
        }
    }

    /** Runs one step; returns what was not found, or null. */
    private String perform(String verb, String rest) throws Exception {
        // Splits rest into a first word and the remainder, e.g. "type search hello" gives a[0]
        // "search" and arg "hello".
        String[] a = rest.split("\\s+", 2);
        String arg = a.length > 1 ? a[1] : "";
        // click and enter look up the whole rest, so texts with spaces work; type and row use only
        // the first word as the key.
        View v = verb.matches("click|type|row|enter") ? find(verb.matches("click|enter") ? rest : a[0]) : null;
        switch (verb) {
            case "click":
                if (v == null) return "not on screen: " + rest;
                tap(v);
                return null;
            case "type":
                // The instanceof check also rejects the null that find returns when nothing
                // matches.
                if (!(v instanceof TextView)) return "no such field on screen: " + a[0];
                v.requestFocus();
                ((TextView) v).setText(arg);
                return null;
            case "row":
                // parseInt throws on a non-number, and guard prints that throw.
                return row(v, Integer.parseInt(arg)) ? null : "no such list row on screen: " + rest;
            // Masking with IME_MASK_ACTION keeps only the action bits of imeOptions, so a field
            // with extra IME flags still sends its plain action.
            case "enter":
                // the keyboard's action key sends the field's imeOptions action
                if (!(v instanceof TextView)) return "no such field on screen: " + rest;
                ((TextView) v).onEditorAction(((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                return null;
            case "pick":
                return new File(rest).isFile() ? gallery(new File(rest)) : "no such picture file: " + rest;
            case "link":
                return link(rest) ? null : "no WebView on screen";
            case "start": {
                // as "am start -n <class> --es key value ..." would
                Intent intent = new Intent().setClassName(app, a[0]);
                // Only words containing "=" become String extras, split at the first "=", e.g.
                // "id=7=x" gives key "id" and value "7=x".
                for (String kv : arg.split("\\s+")) {
                    if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                }
                launch(intent, -1);
                return null;
            }
            case "server":
                return operate(rest.split("\\s+"));
            case "back": {
                View top = null;
                // Keeps the last window without FLAG_NOT_FOCUSABLE; the first window is always
                // taken, so it stays the target when no later window is focusable. The key's down
                // and up events go to that window's root.
                for (View w : windows()) top = top == null || flag(w, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 ? w : top;
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return null;
            }
            case "wait":
                // parseLong throws on bad input, and guard prints the throw.
                settle(Long.parseLong(rest));
                return null;
            case "js":
                // Passes three strings: the handler, the JSON (defaulting to "{}") and "host".
                // With three arguments, jsi does not split them further.
                return jsi("WebViewJavascriptBridge", "callHandler", a[0], arg.isEmpty() ? "{}" : arg, "host") ? null : "no bridge WebView on screen";
            case "jsi": {
                String[] m = arg.split("\\s+", 2);
                // The method's arguments go as one string, which jsi splits according to the
                // method's parameter count.
                return jsi(a[0], m[0], m.length > 1 ? m[1] : "") ? null : "no such JavaScript interface on screen: " + rest;
            }
            default:
                // An unknown verb returns this usage text as the "missing" message, so nothing is
                // settled or reported.
                return "steps: click <id|text> | type <id|hint> <text> | row <list-id> <n> | enter <id|hint> | back"
                        + " | pick <image file> | link <url> | start <activity class> [key=value ...] | js <handler> <json>"
                        + " | jsi <name> <method> <args> | server [release <versionCode> | review <phone> pass|reject]"
                        + " | wait <ms> | quit";
        }
    }

    /** Puts the picture in the phone's media store (its _data column: the store's file of it) for the next pick. */
    private String gallery(File file) throws IOException {
        ContentResolver media = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The MIME type is guessed from the file's extension and may be null for an unknown one.
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
        Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream o = media.openOutputStream(uri)) {
            Files.copy(file.toPath(), o);
        }
        // picks is first in, first out: each gallery pick intent takes the oldest stored picture.
        picks.add(uri);
        return null;
    }

    /** The server's operator: publishes a release or reviews a real-name submission; prints the open long connections. */
    private static String operate(String[] w) {
        // Publishes the version code with the name "<n>.0", e.g. "release 12" publishes 12 as
        // "12.0".
        if (w[0].equals("release") && w.length == 2 && w[1].matches("\\d+")) {
            server.area(AppApi.class).release(Integer.parseInt(w[1]), w[1] + ".0");
        } else if (w[0].equals("review") && w.length == 3 && w[2].matches("pass|reject")) {
            server.area(UserApi.class).review(w[1], w[2].equals("pass"));
            // is_verify is used as an index into the four labels, from 0 for not submitted to 3
            // for rejected.
            out("real-name check of " + w[1] + ": " + new String[]{"not submitted", "in review", "verified", "rejected"}[server.accountForPhone(w[1]).is_verify]);
        } else if (!w[0].isEmpty()) {
            return "server: release <versionCode> | review <phone> pass|reject";
        }
        out("stand-in server: " + server.openConnections() + " long connection(s) open");
        return null;
    }

    /** The shown WebView navigates as a tapped link does: its client may take the URL over, else the page loads it. */
    private boolean link(String url) {
        List<WebView> webs = new ArrayList<>();
        for (View r : windows()) collect(r, WebView.class, webs);
        if (webs.isEmpty()) return false;
        // The last WebView collected belongs to the topmost window, so that page is the one
        // navigated.
        WebView w = webs.get(webs.size() - 1);
        // The proxy answers getUrl with the URL and getMethod with "GET". Boolean methods return
        // true except isRedirect, which returns false. Remaining methods return an empty map, the
        // value getRequestHeaders needs.
        WebResourceRequest tap = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, x) -> m.getName().equals("getUrl") ? Uri.parse(url) : m.getName().equals("getMethod") ? "GET"
                        : m.getReturnType() == boolean.class ? (Object) !m.getName().equals("isRedirect") : Collections.emptyMap());
        WebViewClient client = shadowOf(w).getWebViewClient();
        // The page loads the URL itself only when there is no client or the client does not take
        // the URL.
        if (client == null || !client.shouldOverrideUrlLoading(w, tap)) w.loadUrl(url);
        return true;
    }

    /** Scrolls a RecyclerView or ListView to the row and taps it. */
    private boolean row(View v, int n) {
        View item = null;
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(n);
            // 100 ms of settling lets the scroll lay out the row; if it is still not laid out, the
            // holder is null and the step reports no such row.
            settle(100);
            RecyclerView.ViewHolder h = ((RecyclerView) v).findViewHolderForAdapterPosition(n);
            item = h == null ? null : h.itemView;
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).setSelection(n);
            settle(100);
            // The child index is the position minus the first visible one, e.g. row 12 with first
            // visible 10 is child 2; an index out of range gives null.
            item = ((AbsListView) v).getChildAt(n - ((AbsListView) v).getFirstVisiblePosition());
        }
        if (item != null) tap(item);
        return item != null;
    }

    /** Calls a @JavascriptInterface method as the page does (one String parameter gets all the rest); prints the answer. */
    private boolean jsi(String name, String method, String... s) throws Exception {
        List<WebView> webs = new ArrayList<>();
        for (View r : windows()) collect(r, WebView.class, webs);
        for (WebView w : webs) {
            // Interfaces are looked up by the name the app registered on the shadow WebView; only
            // methods annotated @JavascriptInterface are callable.
            Object o = shadowOf(w).getJavascriptInterface(name);
            for (Method m : o == null ? new Method[0] : o.getClass().getMethods()) {
                if (!m.getName().equals(method) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] p = m.getParameterTypes();
                // With a single argument string, a one-parameter method gets it whole, since a
                // limit of 1 means no split. Otherwise it splits on whitespace into at most
                // p.length parts, e.g. "a b c" for two parameters gives "a" and "b c".
                if (s.length == 1) s = s[0].split(p.length == 1 ? "\n" : "\\s+", p.length);
                Object[] args = new Object[p.length];
                for (int i = 0; i < p.length && i < s.length; i++) {
                    // Only int and boolean parameters are converted; all others get the string.
                    // Parameters beyond the given words stay null.
                    args[i] = p[i] == int.class ? Integer.valueOf(s[i]) : p[i] == boolean.class ? (Object) Boolean.valueOf(s[i]) : s[i];
                }
                // If the last evaluated JavaScript changes across the call, the method answered
                // the page through script, and that script is printed instead of the return value.
                String before = shadowOf(w).getLastEvaluatedJavascript();
                m.setAccessible(true);
                // Invoked on the JavaBridge thread while this thread waits; anything the method
                // throws comes back from get() and reaches guard.
                Object r = javaBridge.submit(() -> m.invoke(o, args)).get();
                // Settling lets main-thread work posted by the method run, including any
                // evaluateJavascript reply.
                settle(300);
                String after = shadowOf(w).getLastEvaluatedJavascript();
                if (after != null && !after.equals(before)) out("page receives: " + after);
                else if (m.getReturnType() != void.class) out("page receives: " + r);
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first: a view that is not VISIBLE is skipped together with all its children.
     */
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** A shown view by id name, text, hint or description: exact first, top window first (to a modal one), on screen first. */
    private View find(String key) {
        List<View> ws = windows();
        // Two passes: first an exact match in every reachable window, then a case-insensitive
        // substring match.
        for (int exact = 1; exact >= 0; exact--) {
            for (int i = ws.size() - 1; i >= 0; i--) {
                List<View> all = new ArrayList<>();
                collect(ws.get(i), View.class, all);
                View hit = null;
                for (View v : all) {
                    // The first match is kept unless a later match is on screen and the kept one
                    // is not.
                    if (v.isShown() && matches(v, key, exact == 1) && (hit == null || onScreen(v) && !onScreen(hit))) hit = v;
                }
                if (hit != null) return hit;
                // A window with neither NOT_TOUCH_MODAL nor NOT_FOCUSABLE is modal, so windows
                // below it are not searched.
                if (flag(ws.get(i), WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) break;
            }
        }
        return null;
    }

    /**
     * The candidates are the id entry name and content description, plus text and hint for a
     * TextView. Each is trimmed and empty ones are ignored, e.g. key "log" matches hint "Login" in
     * the non-exact pass.
     */
    private static boolean matches(View v, String key, boolean exact) {
        List<CharSequence> names = new ArrayList<>(Arrays.asList(idName(v), v.getContentDescription()));
        if (v instanceof TextView) names.addAll(Arrays.asList(((TextView) v).getText(), ((TextView) v).getHint()));
        for (CharSequence n : names) {
            String s = n == null ? "" : n.toString().trim();
            if (!s.isEmpty() && (exact ? s.equals(key) : s.toLowerCase().contains(key.toLowerCase()))) return true;
        }
        return false;
    }

    private static int flag(View root, int mask) {
        // A root whose layout params are not window params counts as having none of the flags.
        return root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).flags & mask : 0;
    }

    /** A finger's tap in the middle of the view's shown part, through its window (off screen: a click). */
    private static void tap(View v) {
        Rect r = new Rect();
        // When no part of the view is visible, the nearest clickable ancestor gets performClick
        // instead of touch events.
        if (!v.getGlobalVisibleRect(r)) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            return;
        }
        long t = SystemClock.uptimeMillis();
        // Down and up share downTime t, and the up's event time is 50 ms later, matching the 50 ms
        // the main looper is idled between them.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
    }

    private static boolean onScreen(View v) {
        return v.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View v) {
        try {
            // getResourceEntryName throws for an id not defined in resources, and that case gives
            // null like NO_ID.
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Returns null on an empty stack.
     */
    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Runs the main looper in 10 ms slices of both clocks and draws a frame every 20 ms (drawing moves scrolls on). */
    private void settle(long ms) {
        // The loop stops early once the stack empties. t runs from 0 to ms inclusive, so
        // settle(600) makes 61 slices of 10 ms of looper time, each followed by a 10 ms real
        // sleep.
        for (long t = 0; t <= ms && !stack.isEmpty(); t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Following after every slice mirrors activity starts and finishes before time moves
            // on.
            follow();
            // Windows are drawn on every second slice, when t is a multiple of 20, into a Picture
            // that is then discarded.
            for (View w : t % 20 != 0 || stack.isEmpty() ? Collections.<View>emptyList() : windows()) {
                Picture p = new Picture();
                // Math.max(1, …) gives the recording a positive size for a window not laid out
                // yet.
                w.draw(p.beginRecording(Math.max(1, w.getWidth()), Math.max(1, w.getHeight())));
                p.endRecording();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the settle early.
                return;
            }
        }
    }

    /** Starts what the app started, then closes what it finished, until nothing is left to do. */
    private void follow() {
        // Repeats until a pass neither launches nor closes anything, because a newly set-up
        // activity can start another and a close can make the one below start or finish more.
        for (boolean again = true; again && !stack.isEmpty(); ) {
            again = false;
            for (ShadowActivity.IntentForResult next; !stack.isEmpty()
                    && (next = shadowOf(top().a).getNextStartedActivityForResult()) != null; again = true) {
                launch(next.intent, next.requestCode);
            }
            // Starts recorded on the application itself are dropped, not launched.
            shadowOf(app).clearNextStartedActivities();
            // Iterates over a copy because close removes entries from stack.
            for (Entry e : new ArrayList<>(stack)) {
                if (e.a.isFinishing()) {
                    close(e);
                    again = true;
                }
            }
        }
    }

    private void launch(Intent intent, int request) {
        // A permission request goes to grant instead of starting an activity.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            grant(intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES), request);
            return;
        }
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        // An intent that resolves to nothing, or to another package, counts as another app's
        // screen.
        if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
            int result = Activity.RESULT_CANCELED;
            Intent data = null;
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                // the system's overlay settings, answered "allow"
                ShadowSettings.setCanDrawOverlays(true);
                out("overlay permission granted");
            } else if (Intent.ACTION_PICK.equals(intent.getAction()) && !picks.isEmpty()) {
                // the gallery: the user picks the picture
                result = Activity.RESULT_OK;
                data = new Intent().setData(picks.remove());
                out("picked from the gallery: " + data.getData());
            } else {
                out("not followed (another app's): " + intent);
            }
            // another app's screen covers the caller, and the user comes straight back from it
            Entry caller = top();
            // Pausing and stopping, then restarting, replays leaving and coming back. The result
            // is delivered after restart and before resume, with RESULT_CANCELED and no data
            // unless set above.
            caller.c.pause().stop();
            caller.c.restart();
            if (request >= 0) shadowOf(caller.a).callOnActivityResult(request, result, data);
            caller.c.resume();
            return;
        }
        ActivityInfo ai = ri.activityInfo;
        Class<? extends Activity> type = ReflectionHelpers.loadClass(getClass().getClassLoader(),
                ai.targetActivity != null ? ai.targetActivity : ai.name).asSubclass(Activity.class);
        Entry same = null;
        // After the loop, same is the topmost stack entry of the same class.
        for (Entry e : stack) same = e.a.getClass() == type ? e : same;
        // LAUNCH_SINGLE_TASK and LAUNCH_SINGLE_INSTANCE are 2 and 3, so both reuse any existing
        // instance; singleTop reuses only an instance already on top.
        if (same != null && (ai.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && same == top())) {
            // the instance there comes to the top (those above it finish) and gets the intent
            for (Entry t = top(); t != same; t = top()) {
                t.a.finish();
                close(t);
            }
            // The new intent arrives while the activity is paused, between pause and resume.
            same.c.pause().newIntent(intent).resume();
            return;
        }
        Entry e = new Entry(), caller = top();
        e.caller = caller;
        e.request = request;
        // The component is set to the manifest entry's name, so for an alias getIntent shows the
        // alias.
        e.c = Robolectric.buildActivity(type, intent.setClassName(ai.packageName, ai.name));
        e.a = e.c.get();
        out("starting " + type.getName() + (intent.getExtras() == null || intent.getExtras().isEmpty() ? "" : " " + intent.getExtras()));
        // The caller is paused before setup and stopped only after setup has created, started and
        // resumed the new one. If setup throws, the entry is removed, the caller is resumed, and
        // the exception goes to guard.
        if (caller != null) caller.c.pause();
        stack.add(e);
        try {
            e.c.setup();
        } catch (RuntimeException x) {
            stack.remove(e);
            if (caller != null) caller.c.resume();
            throw x;
        }
        if (caller != null) caller.c.stop();
    }

    /** The system's permission dialog, answered "allow": granted, and the result handed to the activity that asked. */
    private void grant(String[] names, int request) {
        // Everything requested is granted, even if no stack entry matches below; only a match gets
        // the result.
        shadowOf(app).grantPermissions(names);
        for (Entry e : stack) {
            ShadowActivity.PermissionsRequest p = shadowOf(e.a).getLastRequestedPermission();
            // Only the entry whose last request has the same code and the same names in the same
            // order gets the result.
            if (p == null || p.requestCode != request || !Arrays.equals(p.requestedPermissions, names)) continue;
            out("permissions granted: " + String.join(", ", names));
            // new int[names.length] is all zeros, which is PERMISSION_GRANTED for every name.
            shadowOf(e.a).internalCallDispatchActivityResult("@android:requestPermissions:", request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
            return;
        }
    }

    /** A finished activity: paused; the one below restarted, handed the result, resumed; then stopped, destroyed. */
    private void close(Entry e) {
        // Only the top entry is paused and stopped here; entries below it were stopped when
        // something was launched over them.
        boolean wasTop = e == top();
        stack.remove(e);
        Entry below = top();
        out("finishing " + e.a.getClass().getName());
        if (wasTop) e.c.pause();
        if (wasTop && below != null) below.c.restart();
        // The result is delivered only if one was requested and the caller is still on the stack.
        if (e.request >= 0 && stack.contains(e.caller)) {
            shadowOf(e.caller.a).callOnActivityResult(e.request, shadowOf(e.a).getResultCode(), shadowOf(e.a).getResultIntent());
        }
        if (wasTop && below != null) below.c.resume();
        if (wasTop) e.c.stop();
        e.c.destroy();
        // its windows go with it, dialogs and popups it left open too
        for (View v : roots()) {
            // Removing the roots immediately keeps later windows() calls from listing this
            // activity's window or the dialogs it left open.
            if (belongs(v, e.a) || v == e.a.getWindow().getDecorView()) e.a.getWindowManager().removeViewImmediate(v);
        }
    }

    private static boolean belongs(View root, Activity a) {
        // Unwraps ContextWrapper layers, such as a dialog's themed context, until the activity or
        // the bottom of the chain is reached.
        Context c = root.getContext();
        while (c instanceof ContextWrapper && c != a) c = ((ContextWrapper) c).getBaseContext();
        return c == a;
    }

    private static List<View> roots() {
        // Reads WindowManagerGlobal's private mViews, in the order windows were added. It returns
        // a copy, so close can remove windows while iterating.
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    /** The current activity's window and, above it, its own dialogs (also those shown before its window, from
     *  onCreate) and the dialogs and popups shown since. */
    private List<View> windows() {
        List<View> all = roots();
        View decor = top().a.getWindow().getDecorView();
        List<View> ws = new ArrayList<>(Collections.singletonList(decor));
        for (View v : all) {
            // A root counts if it was added after the top decor, or if its context unwraps to the
            // top activity, which catches dialogs shown from onCreate before the decor was added.
            boolean above = all.indexOf(v) > all.indexOf(decor) || belongs(v, top().a);
            // Roots whose window callback is an Activity are excluded, because those are other
            // activities' own windows.
            if (v != decor && above && v.getVisibility() == View.VISIBLE && !(owner(v) instanceof Activity)) ws.add(v);
        }
        return ws;
    }

    private static Object owner(View root) {
        try {
            // Roots without an mWindow field, such as popups, throw here and get null; report then
            // labels them popups.
            return ReflectionHelpers.<Window>getField(root, "mWindow").getCallback();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void report(String verb) {
        step++;
        // Counting before the empty check keeps screenshot numbers in step with the steps.
        if (stack.isEmpty()) return;
        List<View> ws = windows();
        StringBuilder s = new StringBuilder("activity: " + top().a.getClass().getName() + "   [stack:");
        for (Entry e : stack) s.append(' ').append(e.a.getClass().getSimpleName());
        s.append("]\n");
        for (View w : ws) {
            Object o = owner(w);
            // Every window after the first gets a header: "dialog" with the owning callback's
            // class, or "popup" with the root's class.
            if (w != ws.get(0)) s.append(o != null ? "dialog " + o.getClass().getName() : "popup " + w.getClass().getName()).append(":\n");
            texts(w, s);
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            StringBuilder t = new StringBuilder();
            // A toast with its own view is described by that view's texts; otherwise its plain
            // text is used.
            if (ShadowToast.getLatestToast().getView() != null) texts(ShadowToast.getLatestToast().getView(), t);
            s.append("toast: ").append(t.length() == 0 ? ShadowToast.getTextOfLatestToast() : t.toString().trim()).append('\n');
        }
        // The name is the two-digit step and the verb, e.g. step 3 "click" gives 03-click.png.
        File f = new File("target/screens", String.format("%02d-%s.png", step, verb));
        out(s.append("screenshot: ").append(shot(ws, f) ? f.getPath() : "(none)").toString());
    }

    /** The texts shown on screen with their id names; lists, web pages and clickable views without text. */
    private static void texts(View v, StringBuilder s) {
        // Skips views that are not VISIBLE, and views that are laid out but off screen; views with
        // width 0 are still listed.
        if (v.getVisibility() != View.VISIBLE || !onScreen(v) && v.getWidth() > 0) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "", hint = v instanceof TextView ? ((TextView) v).getHint() : null;
        int rows = v instanceof AbsListView ? ((AbsListView) v).getCount()
                : v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount() : -1;
        // The first matching label wins: an edit field with its hint; text, with a check marker
        // for a CompoundButton; a WebView's URL; a list's row count; or a clickable view with an
        // id. Otherwise nothing is printed, though children are still visited.
        String line = v instanceof EditText ? "edit \"" + text + "\"" + (hint != null ? " (" + hint + ")" : "")
                : text.length() > 0 ? (v instanceof CompoundButton ? ((CompoundButton) v).isChecked() ? "[x] " : "[ ] " : "") + text
                : v instanceof WebView ? "web page " + ((WebView) v).getUrl()
                : rows >= 0 ? "list of " + rows + " rows"
                : id != null && v.isClickable() ? "(" + v.getClass().getSimpleName() + ", clickable)" : null;
        // Newlines become spaces, so each view takes one output line.
        if (line != null) s.append(id == null ? "  " : "  [" + id + "] ").append(line.replace('\n', ' ')).append('\n');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
    }

    /** Draws the windows as the screen shows them: dialogs and popups placed by their gravity, dimming behind. */
    private static boolean shot(List<View> ws, File f) {
        // The bitmap takes the activity window's size; before layout that size is 0 and no
        // screenshot is saved.
        int w = ws.get(0).getWidth(), h = ws.get(0).getHeight();
        if (w <= 0 || h <= 0) return false;
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        for (View v : ws) {
            Rect at = new Rect(0, 0, v.getWidth(), v.getHeight());
            if (v != ws.get(0) && v.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                // dimAmount from 0 to 1 becomes alpha, e.g. 0.6 gives 153 of black over everything
                // drawn so far.
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                // Gravity.apply places the window inside the full screen by its gravity and x/y
                // offsets; the activity's window stays at 0,0.
                Gravity.apply(lp.gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            }
            c.save();
            c.translate(at.left, at.top);
            v.draw(c);
            c.restore();
        }
        try (FileOutputStream o = new FileOutputStream(f)) {
            // PNG is lossless, so the quality of 100 has no effect; any failure to write gives
            // false, and report prints "(none)".
            return bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (Exception e) {
            return false;
        }
    }

    private static void out(String s) {
        // Flushing after every line keeps output in order with the "> " prompts when stdout is
        // piped.
        System.out.println(s);
        System.out.flush();
    }
}
