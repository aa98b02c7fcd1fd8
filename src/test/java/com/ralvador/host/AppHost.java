package com.ralvador.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.server.StandInServer;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The start command (README "Start"), the host's part that Android would do: starts the stand-in server, lets
 * Robolectric create the application from the manifest, launches the launcher activity, follows the activities
 * the app starts and finishes, and runs steps (-Dsteps, a file "@path", or stdin), printing the screen and saving
 * a screenshot after each. Run by exec:exec, not by surefire (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.startOn(0);
        // the one setting that points the app at the stand-in server, set before the application is created
        System.setProperty("sport.server", server.baseUrl());
        System.out.println("stand-in server: " + server.baseUrl());
        int rc = 0;
        for (Failure f : new JUnitCore().run(AppHost.class).getFailures()) {
            System.out.println(f.getTrace());
            rc = 1;
        }
        server.stop();
        System.exit(rc);
    }

    /** An activity on the back stack and who started it for which result. */
    static final class Entry {
        ActivityController<? extends Activity> c;
        Activity a;
        Entry caller;
        int request;
    }

    private final List<Entry> stack = new ArrayList<>();
    private Application app;
    private int step;
    private int toasts;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        out("application: " + app.getClass().getName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (File f : screens.listFiles()) f.delete();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
        launch(main.setClassName(ri.activityInfo.packageName, ri.activityInfo.name), -1);
        settle(2000);
        report("start");
        String steps = System.getProperty("steps", "").trim();
        List<String> lines = new ArrayList<>(steps.startsWith("@") ? Files.readAllLines(new File(steps.substring(1)).toPath())
                : Arrays.asList(steps.split("\\s*[;\n]\\s*")));
        BufferedReader in = steps.isEmpty() ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)) : null;
        while (!stack.isEmpty()) {
            System.out.print("\n> ");
            String line = in != null ? in.readLine() : lines.isEmpty() ? null : lines.remove(0);
            if (line == null || (line = line.trim()).equals("quit")) break;
            if (in == null || System.console() == null) System.out.println(line);
            String[] w = line.split("\\s+", 2);
            if (line.isEmpty() || line.startsWith("#") || !perform(w[0], w.length > 1 ? w[1] : "")) continue;
            report(w[0]);
        }
        out(stack.isEmpty() ? "no activity left: the app has closed" : "");
    }

    // ---- steps

    private boolean perform(String verb, String rest) {
        String[] a = rest.split("\\s+", 2);
        String arg = a.length > 1 ? a[1] : "";
        try {
            switch (verb) {
                case "click": {
                    View v = find(rest), t = v;
                    if (v == null) return missing(rest);
                    while (!t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
                    (t.isClickable() ? t : v).performClick();
                    break;
                }
                case "type": {
                    View v = find(a[0]);
                    if (!(v instanceof TextView)) return missing(a[0]);
                    v.requestFocus();
                    ((TextView) v).setText(arg);
                    break;
                }
                case "row":
                    if (!row(a[0], Integer.parseInt(arg))) return missing(rest);
                    break;
                case "back": {
                    List<View> ws = windows();
                    View top = ws.get(ws.size() - 1);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                case "wait":
                    settle(Long.parseLong(rest));
                    break;
                case "js":
                    if (!js(a[0], arg.isEmpty() ? "{}" : arg)) return missing("a bridge WebView");
                    break;
                case "jsi":
                    if (!jsi(a[0], arg)) return missing("JavaScript interface " + rest);
                    break;
                default:
                    out("steps: click <id|text> | type <id|hint> <text> | row <list-id> <n> | back | js <handler> <json>"
                            + " | jsi <name> <method> <args> | wait <ms> | quit");
                    return false;
            }
        } catch (Throwable t) {
            out("the app threw:");
            t.printStackTrace(System.out);
        }
        try {
            settle(600);
        } catch (Throwable t) {
            out("the app threw:");
            t.printStackTrace(System.out);
        }
        return true;
    }

    private static boolean missing(String what) {
        out("not on screen: " + what);
        return false;
    }

    /** Scrolls a RecyclerView or ListView to the row and clicks it (or, if the row has no listener, its first clickable view). */
    private boolean row(String id, int n) {
        View v = find(id);
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(n);
            settle(100);
            RecyclerView.ViewHolder h = ((RecyclerView) v).findViewHolderForAdapterPosition(n);
            List<View> all = new ArrayList<>();
            if (h != null) collect(h.itemView, View.class, all);
            for (View c : all) if (c.isClickable()) return c.performClick();
            return h != null && h.itemView.performClick();
        }
        if (!(v instanceof AbsListView)) return false;
        AbsListView lv = (AbsListView) v;
        lv.setSelection(n);
        settle(100);
        View child = lv.getChildAt(n - lv.getFirstVisiblePosition());
        if (child != null) lv.performItemClick(child, n, lv.getItemIdAtPosition(n));
        return child != null;
    }

    /** A JsBridge handler, called as the page calls it: through the bridge's own JavaScript interface. */
    private boolean js(String name, String json) throws Exception {
        for (WebView w : webViews()) {
            Object o = shadowOf(w).getJavascriptInterface("WebViewJavascriptBridge");
            if (o == null) continue;
            String before = shadowOf(w).getLastEvaluatedJavascript();
            onPageThread(o.getClass().getMethod("callHandler", String.class, String.class, String.class), o, name, json, "host");
            settle(300);
            String after = shadowOf(w).getLastEvaluatedJavascript();
            if (after != null && !after.equals(before)) out("page receives: " + after);
            return true;
        }
        return false;
    }

    /** A @JavascriptInterface method: "name method args" (a method of one String gets all the rest). */
    private boolean jsi(String name, String rest) throws Exception {
        String[] a = rest.split("\\s+", 2);
        for (WebView w : webViews()) {
            Object o = shadowOf(w).getJavascriptInterface(name);
            for (Method m : o == null ? new Method[0] : o.getClass().getMethods()) {
                if (!m.getName().equals(a[0]) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] p = m.getParameterTypes();
                String[] s = a.length < 2 ? new String[0] : a[1].split(p.length == 1 ? "\n" : "\\s+", p.length);
                Object[] args = new Object[p.length];
                for (int i = 0; i < p.length && i < s.length; i++) {
                    args[i] = p[i] == int.class ? Integer.valueOf(s[i]) : p[i] == long.class ? Long.valueOf(s[i])
                            : p[i] == boolean.class ? (Object) Boolean.valueOf(s[i]) : p[i] == double.class ? Double.valueOf(s[i]) : s[i];
                }
                Object r = onPageThread(m, o, args);
                if (m.getReturnType() != void.class) out("page receives: " + r);
                return true;
            }
        }
        return false;
    }

    /** A WebView calls its JavaScript interfaces on its own thread, not the main one. */
    private static Object onPageThread(Method m, Object o, Object... args) throws Exception {
        m.setAccessible(true);
        Object[] r = new Object[2];
        Thread t = new Thread(() -> {
            try {
                r[0] = m.invoke(o, args);
            } catch (Throwable e) {
                r[1] = e.getCause() != null ? e.getCause() : e;
            }
        }, "JavaBridge");
        t.start();
        t.join();
        if (r[1] != null) throw new RuntimeException("on the JavaBridge thread", (Throwable) r[1]);
        return r[0];
    }

    private List<WebView> webViews() {
        List<WebView> list = new ArrayList<>();
        for (View r : windows()) collect(r, WebView.class, list);
        Collections.reverse(list);
        return list;
    }

    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** A shown view by id name, text, hint or description: topmost window first, on-screen views first, exact first. */
    private View find(String key) {
        List<View> ws = windows();
        for (int exact = 1; exact >= 0; exact--) {
            for (int i = ws.size() - 1; i >= 0; i--) {
                List<View> all = new ArrayList<>();
                collect(ws.get(i), View.class, all);
                View hit = null;
                for (View v : all) {
                    if (v.isShown() && matches(v, key, exact == 1) && (hit == null || onScreen(v) && !onScreen(hit))) hit = v;
                }
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static boolean matches(View v, String key, boolean exact) {
        List<CharSequence> names = new ArrayList<>(Arrays.asList(idName(v), v.getContentDescription()));
        if (v instanceof TextView) names.addAll(Arrays.asList(((TextView) v).getText(), ((TextView) v).getHint()));
        for (CharSequence n : names) {
            String s = n == null ? "" : n.toString().trim();
            if (!s.isEmpty() && (exact ? s.equals(key) : s.toLowerCase().contains(key.toLowerCase()))) return true;
        }
        return false;
    }

    private static boolean onScreen(View v) {
        return v.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- the activities, as Android runs them

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Runs the main looper in 10 ms slices of both clocks, so background replies land and posted work runs. */
    private void settle(long ms) {
        for (long t = 0; t <= ms && !stack.isEmpty(); t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            follow();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts what the app started, then closes what it finished, until nothing is left to do. */
    private void follow() {
        for (boolean again = true; again && !stack.isEmpty(); ) {
            again = false;
            for (ShadowActivity.IntentForResult next; !stack.isEmpty()
                    && (next = shadowOf(top().a).getNextStartedActivityForResult()) != null; again = true) {
                launch(next.intent, next.requestCode);
            }
            shadowOf(app).clearNextStartedActivities();
            for (Entry e : new ArrayList<>(stack)) {
                if (e.a.isFinishing()) {
                    close(e);
                    again = true;
                }
            }
        }
    }

    private void launch(Intent intent, int request) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
            out("not followed (another app's): " + intent);
            if (request >= 0) shadowOf(top().a).callOnActivityResult(request, Activity.RESULT_CANCELED, null);
            return;
        }
        ActivityInfo ai = ri.activityInfo;
        Class<? extends Activity> type;
        try {
            type = Class.forName(ai.targetActivity != null ? ai.targetActivity : ai.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + ai.name, e);
        }
        int flags = intent.getFlags();
        Entry same = null;
        for (Entry e : stack) same = e.a.getClass() == type ? e : same;
        if (same != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || ai.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK
                || same == top() && (ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
            // the instance there comes to the top (those above it finish) and gets the intent
            for (Entry t = top(); t != same; t = top()) {
                t.a.finish();
                close(t);
            }
            same.c.pause().newIntent(intent).resume();
            return;
        }
        List<Entry> old = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? new ArrayList<>(stack) : Collections.emptyList();
        Entry e = new Entry(), caller = top();
        e.caller = caller;
        e.request = request;
        e.c = Robolectric.buildActivity(type, intent);
        e.a = e.c.get();
        StringBuilder s = new StringBuilder("starting " + type.getName());
        for (String k : intent.getExtras() == null ? Collections.<String>emptySet() : intent.getExtras().keySet()) {
            s.append(' ').append(k).append('=').append(intent.getExtras().get(k));
        }
        out(s.toString());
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
        for (Entry o : old) {
            stack.remove(o);
            o.c.destroy();
            removeWindow(o.a);
        }
    }

    /** A finished activity: paused, the one below restarted, handed the result and resumed; then stopped and destroyed. */
    private void close(Entry e) {
        boolean wasTop = e == top();
        stack.remove(e);
        Entry below = top();
        out("finishing " + e.a.getClass().getName());
        if (wasTop) e.c.pause();
        if (wasTop && below != null) below.c.restart();
        if (e.request >= 0 && stack.contains(e.caller)) {
            shadowOf(e.caller.a).callOnActivityResult(e.request, shadowOf(e.a).getResultCode(), shadowOf(e.a).getResultIntent());
        }
        if (wasTop && below != null) below.c.resume();
        if (wasTop) e.c.stop();
        e.c.destroy();
        removeWindow(e.a);
    }

    private static void removeWindow(Activity a) {
        View d = a.getWindow().getDecorView();
        if (d.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(d);
    }

    /** The current activity's window and, above it, the dialogs and popups shown since. */
    private List<View> windows() {
        List<View> all = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        View decor = top().a.getWindow().getDecorView();
        List<View> ws = new ArrayList<>(Collections.singletonList(decor));
        for (View v : all.subList(all.indexOf(decor) + 1, all.size())) {
            if (v.getVisibility() == View.VISIBLE && !(owner(v) instanceof Activity)) ws.add(v);
        }
        return ws;
    }

    private static Object owner(View root) {
        try {
            return ReflectionHelpers.<Window>getField(root, "mWindow").getCallback();
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- what the screen shows

    private void report(String verb) {
        step++;
        if (stack.isEmpty()) return;
        List<View> ws = windows();
        StringBuilder s = new StringBuilder("activity: " + top().a.getClass().getName() + "   [stack:");
        for (Entry e : stack) s.append(' ').append(e.a.getClass().getSimpleName());
        s.append("]\n");
        for (View w : ws) {
            Object o = owner(w);
            if (w != ws.get(0)) s.append(o != null ? "dialog " + o.getClass().getName() : "popup " + w.getClass().getName()).append(":\n");
            texts(w, s);
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast t = ShadowToast.getLatestToast();
            StringBuilder v = new StringBuilder();
            if (ShadowToast.getTextOfLatestToast() == null && t.getView() != null) texts(t.getView(), v);
            s.append("toast: ").append(v.length() == 0 ? ShadowToast.getTextOfLatestToast() : v.toString().trim()).append('\n');
        }
        File f = new File("target/screens", String.format("%02d-%s.png", step, verb));
        out(s.append("screenshot: ").append(shot(ws, f) ? f.getPath() : "(none)").toString());
    }

    /** The texts shown on screen with their id names; lists, web pages and clickable views without text. */
    private static void texts(View v, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE || !onScreen(v) && v.getWidth() > 0) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "", hint = v instanceof TextView ? ((TextView) v).getHint() : null;
        int rows = v instanceof AbsListView ? ((AbsListView) v).getCount()
                : v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount() : -1;
        String line = v instanceof EditText ? "edit \"" + text + "\"" + (hint != null ? " (" + hint + ")" : "")
                : text.length() > 0 ? (v instanceof CompoundButton ? ((CompoundButton) v).isChecked() ? "[x] " : "[ ] " : "") + text
                : v instanceof WebView ? "web page " + ((WebView) v).getUrl()
                : rows >= 0 ? "list of " + rows + " rows"
                : id != null && v.isClickable() ? "(" + v.getClass().getSimpleName() + ", clickable)" : null;
        if (line != null) s.append(id == null ? "  " : "  [" + id + "] ").append(line.replace('\n', ' ')).append('\n');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
    }

    /** Draws the windows as the screen shows them: dialogs and popups placed by their gravity, dimming behind. */
    private static boolean shot(List<View> ws, File f) {
        int w = ws.get(0).getWidth(), h = ws.get(0).getHeight();
        if (w <= 0 || h <= 0) return false;
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        for (View v : ws) {
            Rect at = new Rect(0, 0, v.getWidth(), v.getHeight());
            if (v != ws.get(0) && v.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                Gravity.apply(lp.gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            }
            c.save();
            c.translate(at.left, at.top);
            v.draw(c);
            c.restore();
        }
        try (FileOutputStream o = new FileOutputStream(f)) {
            return bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (Exception e) {
            return false;
        }
    }

    private static void out(String s) {
        System.out.println(s);
        System.out.flush();
    }
}
