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
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The start command (README "Start"): the host's part that Android would do. It starts the stand-in server,
 * lets Robolectric create the application from the manifest, launches the launcher activity, follows the
 * activities the app starts and finishes, and runs steps (from -Dsteps, a file "@path", or stdin), printing the
 * screen and saving a screenshot after each. Not a test: it matches no test pattern, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(0);
        // the one setting that points the app at the stand-in server; set before the application is created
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

    /** One activity on the back stack, with whoever started it for a result. */
    static final class Entry {
        ActivityController<? extends Activity> c;
        Activity a;
        Entry caller;
        int request = -1;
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
        if (ri == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        launch(main.setClassName(ri.activityInfo.packageName, ri.activityInfo.name), -1);
        settle(2000);
        report("start");
        String steps = System.getProperty("steps", "").trim();
        BufferedReader in = null;
        List<String> lines = new ArrayList<>();
        if (steps.startsWith("@")) lines.addAll(Files.readAllLines(new File(steps.substring(1)).toPath()));
        else if (!steps.isEmpty()) lines.addAll(Arrays.asList(steps.split("\\s*[;\n]\\s*")));
        else in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        while (!stack.isEmpty()) {
            String line;
            if (in == null) {
                if (lines.isEmpty()) break;
                line = lines.remove(0).trim();
                out("\n> " + line);
            } else {
                System.out.print("\n> ");
                System.out.flush();
                if ((line = in.readLine()) == null) break;
                line = line.trim();
            }
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] w = line.split("\\s+", 2);
            if (w[0].equals("quit")) break;
            try {
                if (!perform(w[0], w.length > 1 ? w[1] : "")) continue;
            } catch (Throwable t) {
                out("the app threw:");
                t.printStackTrace(System.out);
            }
            try {
                settle(w[0].equals("wait") ? 0 : 600);
            } catch (Throwable t) {
                out("the app threw:");
                t.printStackTrace(System.out);
            }
            report(w[0]);
        }
        if (stack.isEmpty()) out("no activity left: the app has closed");
    }

    // ---- steps

    private boolean perform(String verb, String rest) throws Exception {
        String[] a = rest.split("\\s+", 2);
        switch (verb) {
            case "click": {
                View v = find(rest);
                if (v == null) return missing(rest);
                View t = v;
                while (!t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
                (t.isClickable() ? t : v).performClick();
                return true;
            }
            case "type": {
                View v = find(a[0]);
                if (!(v instanceof TextView)) return missing(a[0]);
                v.requestFocus();
                ((TextView) v).setText(a.length > 1 ? a[1] : "");
                return true;
            }
            case "row": return row(a[0], Integer.parseInt(a[1].trim()));
            case "back": {
                List<View> ws = windows();
                View top = ws.get(ws.size() - 1);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return true;
            }
            case "wait": settle(Long.parseLong(rest.trim())); return true;
            case "js": return js(a[0], a.length > 1 ? a[1] : "{}");
            case "jsi": return jsi(a[0], a.length > 1 ? a[1] : "");
            default:
                out("steps: click <id|text> | type <id|hint> <text> | row <list-id> <n> | back | js <handler> <json>"
                        + " | jsi <name> <method> <args> | wait <ms> | quit");
                return false;
        }
    }

    private boolean missing(String what) {
        out("no such view on screen: " + what);
        return false;
    }

    private boolean row(String id, int n) {
        View v = find(id);
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(n);
            settle(100);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) return missing(id + " row " + n);
            if (!h.itemView.performClick()) {
                View c = firstClickable(h.itemView);
                if (c != null) c.performClick();
            }
            return true;
        }
        if (v instanceof AbsListView) {
            AbsListView lv = (AbsListView) v;
            lv.setSelection(n);
            settle(100);
            View child = lv.getChildAt(n - lv.getFirstVisiblePosition());
            if (child == null) return missing(id + " row " + n);
            lv.performItemClick(child, n, lv.getItemIdAtPosition(n));
            return true;
        }
        return missing(id + " (a RecyclerView or ListView)");
    }

    private static View firstClickable(View v) {
        if (v.isClickable() && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = firstClickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Calls a handler registered on a bridge WebView, on the main thread, as the bridge does for the page. */
    private boolean js(String name, String json) throws Exception {
        for (WebView w : webViews()) {
            for (Class<?> k = w.getClass(); k != WebView.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Map.class.isAssignableFrom(f.getType())) continue;
                    f.setAccessible(true);
                    Object h = f.get(w) == null ? null : ((Map<?, ?>) f.get(w)).get(name);
                    if (h == null) continue;
                    for (Method m : h.getClass().getMethods()) {
                        if (m.getParameterCount() != 2 || m.getDeclaringClass() == Object.class || m.isBridge()) continue;
                        Class<?>[] p = m.getParameterTypes();
                        Object data = p[0] == String.class ? json
                                : p[0].getName().startsWith("org.json") ? new org.json.JSONObject(json)
                                : com.alibaba.fastjson.JSON.parseObject(json);
                        m.setAccessible(true);
                        m.invoke(h, data, p[1].isInterface() ? Proxy.newProxyInstance(p[1].getClassLoader(), new Class<?>[] {p[1]},
                                (px, cm, ca) -> cm.getDeclaringClass() == Object.class ? (cm.getName().equals("equals") ? px == ca[0]
                                        : cm.getName().equals("hashCode") ? 0 : "page callback")
                                        : out("  page receives: " + Arrays.toString(ca))) : null);
                        return true;
                    }
                }
            }
        }
        return missing("bridge handler " + name);
    }

    /** Calls a @JavascriptInterface method on the page's own thread (not the main one), as a WebView does. */
    private boolean jsi(String name, String rest) throws Exception {
        String[] a = rest.split("\\s+", 2);
        for (WebView w : webViews()) {
            Object o = shadowOf(w).getJavascriptInterface(name);
            if (o == null) continue;
            for (Method m : o.getClass().getMethods()) {
                if (!m.getName().equals(a[0]) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] p = m.getParameterTypes();
                String[] s = p.length == 1 ? new String[] {a.length > 1 ? a[1] : ""}
                        : a.length > 1 ? a[1].split("\\s+", p.length) : new String[0];
                Object[] args = new Object[p.length];
                for (int i = 0; i < p.length && i < s.length; i++) {
                    args[i] = p[i] == int.class ? (Object) Integer.parseInt(s[i]) : p[i] == long.class ? (Object) Long.parseLong(s[i])
                            : p[i] == boolean.class ? (Object) Boolean.parseBoolean(s[i]) : p[i] == double.class ? (Object) Double.parseDouble(s[i]) : s[i];
                }
                m.setAccessible(true);
                Throwable[] err = new Throwable[1];
                Thread t = new Thread(() -> {
                    try {
                        Object r = m.invoke(o, args);
                        if (m.getReturnType() != void.class) out("  page receives: " + r);
                    } catch (Throwable e) {
                        err[0] = e.getCause() != null ? e.getCause() : e;
                    }
                }, "JavaBridge");
                t.start();
                t.join();
                if (err[0] != null) throw new RuntimeException("on the JavaBridge thread", err[0]);
                return true;
            }
        }
        return missing("JavaScript interface " + name + "." + a[0]);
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
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** A shown view by id name, text, hint or description: the topmost window first, on-screen views first. */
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

    private boolean matches(View v, String key, boolean exact) {
        List<CharSequence> names = new ArrayList<>(Arrays.asList(idName(v), v.getContentDescription()));
        if (v instanceof TextView) names.addAll(Arrays.asList(((TextView) v).getText(), ((TextView) v).getHint()));
        for (CharSequence n : names) {
            if (n == null || n.length() == 0) continue;
            String s = n.toString().trim();
            if (exact ? s.equals(key) : s.toLowerCase().contains(key.toLowerCase())) return true;
        }
        return false;
    }

    private static boolean onScreen(View v) {
        return v.getGlobalVisibleRect(new Rect());
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- the activities, as Android runs them

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Idles the main looper in 10 ms slices of both clocks, so background replies land and posted work runs. */
    private void settle(long ms) {
        for (long t = 0; t <= ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            follow();
            if (stack.isEmpty()) return;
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
            ShadowActivity.IntentForResult next;
            while (!stack.isEmpty() && (next = shadowOf(top().a).getNextStartedActivityForResult()) != null) {
                launch(next.intent, next.requestCode);
                again = true;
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
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
                out("(an intent for another app, not followed: " + intent + ")");
                if (request >= 0 && top() != null) shadowOf(top().a).callOnActivityResult(request, Activity.RESULT_CANCELED, null);
                return;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        ActivityInfo ai;
        Class<? extends Activity> type;
        try {
            ai = app.getPackageManager().getActivityInfo(cn, 0);
            String name = ai.targetActivity != null ? ai.targetActivity : ai.name;
            type = Class.forName(name, true, getClass().getClassLoader()).asSubclass(Activity.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + intent, e);
        }
        int flags = intent.getFlags();
        Entry same = null;
        for (Entry e : stack) if (e.a.getClass() == type) same = e;
        boolean singleTop = ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (same != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || ai.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK
                || singleTop && same == top())) {
            // the existing instance comes to the top (those above it finish) and gets the intent
            for (Entry t = top(); t != same; t = top()) {
                t.a.finish();
                close(t);
            }
            same.c.pause();
            same.c.newIntent(intent).resume();
            return;
        }
        Entry caller = top();
        List<Entry> old = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? new ArrayList<>(stack) : Collections.emptyList();
        Entry e = new Entry();
        e.caller = caller;
        e.request = request;
        e.c = Robolectric.buildActivity(type, intent);
        e.a = e.c.get();
        out("starting " + type.getName() + extras(intent));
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

    private static String extras(Intent i) {
        if (i.getExtras() == null || i.getExtras().isEmpty()) return "";
        StringBuilder s = new StringBuilder(" with");
        for (String k : i.getExtras().keySet()) s.append(' ').append(k).append('=').append(i.getExtras().get(k));
        return s.toString();
    }

    /** An activity that finished: paused and stopped, the one below resumed with its result, then destroyed. */
    private void close(Entry e) {
        boolean wasTop = e == top();
        stack.remove(e);
        Entry below = top();
        out("finishing " + e.a.getClass().getName());
        if (wasTop) {
            e.c.pause();
            if (below != null) below.c.restart();
        }
        if (e.request >= 0 && e.caller != null && stack.contains(e.caller)) {
            ShadowActivity s = shadowOf(e.a);
            shadowOf(e.caller.a).callOnActivityResult(e.request, s.getResultCode(), s.getResultIntent());
        }
        if (wasTop) {
            if (below != null) below.c.resume();
            e.c.stop();
        }
        e.c.destroy();
        removeWindow(e.a);
    }

    private static void removeWindow(Activity a) {
        View d = a.getWindow().getDecorView();
        if (d.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(d);
    }

    /** The current activity's window and, above it, the dialogs and popups shown since. */
    private List<View> windows() {
        List<View> ws = new ArrayList<>();
        if (stack.isEmpty()) return ws;
        List<View> all = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        View decor = top().a.getWindow().getDecorView();
        ws.add(decor);
        for (View v : all.subList(all.indexOf(decor) + 1, all.size())) {
            if (v.getVisibility() == View.VISIBLE && !(owner(v) instanceof Activity)) ws.add(v);
        }
        return ws;
    }

    private static Object owner(View root) {
        try {
            return ((android.view.Window) ReflectionHelpers.getField(root, "mWindow")).getCallback();
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- what the screen shows

    private void report(String verb) {
        step++;
        if (stack.isEmpty()) return;
        List<View> ws = windows();
        StringBuilder s = new StringBuilder();
        s.append("activity: ").append(top().a.getClass().getName());
        for (Entry e : stack) s.append(e == stack.get(0) ? "   [stack: " : " > ").append(e.a.getClass().getSimpleName());
        s.append("]\n");
        for (View w : ws) {
            if (w != ws.get(0)) {
                Object o = owner(w);
                s.append(o != null ? "dialog " + o.getClass().getName() : "popup " + w.getClass().getName()).append(":\n");
            }
            texts(w, s);
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast t = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            StringBuilder v = new StringBuilder();
            if (text == null && t != null && t.getView() != null) texts(t.getView(), v);
            s.append("toast: ").append(text != null ? text : v.toString().trim()).append('\n');
        }
        File f = new File("target/screens", String.format("%02d-%s.png", step, verb));
        s.append("screenshot: ").append(shot(ws, f) ? f.getPath() : "(none: the window has no size)");
        out(s.toString());
    }

    private void texts(View v, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE || !onScreen(v) && v.getWidth() > 0) return;
        String id = idName(v);
        String tag = id == null ? "  " : "  [" + id + "] ";
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            s.append(tag).append("edit \"").append(e.getText()).append('"').append(e.getHint() != null ? " (" + e.getHint() + ")" : "").append('\n');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(tag).append(v instanceof CompoundButton ? ((CompoundButton) v).isChecked() ? "[x] " : "[ ] " : "")
                    .append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        } else if (v instanceof WebView) {
            s.append(tag).append("web page ").append(((WebView) v).getUrl()).append('\n');
        } else if (v instanceof RecyclerView || v instanceof AbsListView) {
            int n = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount()
                    : ((AbsListView) v).getCount();
            s.append(tag).append("list of ").append(n).append(" rows\n");
        } else if (id != null && v.isClickable() && !(v instanceof TextView)) {
            s.append(tag).append("(").append(v.getClass().getSimpleName()).append(", clickable)\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
        }
    }

    /** Draws the windows as the screen shows them (dialogs placed by their gravity, dimming behind). */
    private static boolean shot(List<View> ws, File f) {
        View base = ws.get(0);
        int w = base.getWidth(), h = base.getHeight();
        if (w <= 0 || h <= 0) return false;
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        for (View v : ws) {
            Rect at = new Rect(0, 0, v.getWidth(), v.getHeight());
            if (v != base && v.getLayoutParams() instanceof WindowManager.LayoutParams) {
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

    private static Object out(String s) {
        System.out.println(s);
        System.out.flush();
        return null;
    }
}
