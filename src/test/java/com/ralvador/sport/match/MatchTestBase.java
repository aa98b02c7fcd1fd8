/*
 * Shared setup and view helpers for the match tests. Before each test it points the static api at
 * the server's match area, empties its matches and teams, signs in a fixed account and saves a
 * verified user locally. The helpers run pending main-looper work, flatten a view tree into text
 * and fetch the newest dialog.
 */
package com.ralvador.sport.match;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvador.server.MatchApi;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.match.list.model.UserInfo;
import com.ralvador.sport.user.UserTestSupport;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;


/** A signed-in, verified user with no teams or matches on the stand-in server; helpers of the matches tests. */
public abstract class MatchTestBase extends UserTestSupport {
    /**
     * Static so the subclasses' static helpers can reach it; it is reassigned before every test.
     */
    static MatchApi api;
    StandInServer.Account me;

    @Before
    public void signIn() {
        api = server.area(MatchApi.class);
        api.matches.clear();
        api.teams.clear();
        me = loggedIn("13800000001");
        // Verification is set both on the server account and in the locally saved 'user_info'. The
        // row tests change the local copy to switch it off.
        me.is_verify = 2;
        UserInfo info = new UserInfo();
        info.is_verify = 2;
        SpUtils.getInstance().saveObject("user_info", info);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view shows, its children's included, each followed by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE contributes nothing, its children included, so hidden texts
        // never match an assertion.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Any TextView subclass counts, so button labels and EditText contents are included.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
