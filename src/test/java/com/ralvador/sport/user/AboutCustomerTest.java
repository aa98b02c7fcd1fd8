/*
 * Checks the about screen's version text and update check, and the customer service screen's copy
 * buttons and chat link. The update test changes the server's release and restores it in a finally
 * block. The chat test installs a package between two taps so that it sees both outcomes.
 */
package com.ralvador.sport.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.ralvador.server.AppApi;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.user.view.AboutUsActivity;
import com.ralvador.sport.user.view.CustomerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Relies on UserTestSupport for server, toast() and waitFor().
 */
public class AboutCustomerTest extends UserTestSupport {

    @Test
    public void aboutShowsVersionAndChecksForUpdate() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());

        activity.findViewById(R.id.update_version_layout).performClick();
        // The first check runs before the release is changed, so it must end in the up-to-date
        // toast.
        waitFor(() -> "已是最新版本".equals(toast()));

        AppApi app = server.area(AppApi.class);
        // After release(2, "1.1") the next check must find a newer version and show a dialog whose
        // title carries 1.1.
        app.release(2, "1.1");
        try {
            activity.findViewById(R.id.update_version_layout).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            TextView title = ShadowDialog.getLatestDialog().findViewById(com.ralvador.sport.base.R.id.title);
            assertEquals("发现新版本 1.1", title.getText().toString());
        } finally {
            // Restores release(1, "1.0") even when an assertion fails, so the server area no
            // longer offers an update afterwards.
            app.release(1, "1.0");
        }
    }

    @Test
    public void customerServiceCopiesAndOpensQQ() {
        SpUtils.getInstance().saveCustomerQQ("800012345");
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        assertEquals("800012345", ((TextView) activity.findViewById(R.id.qq_num_tv)).getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.wx_copy).performClick();
        // Each copy button replaces the primary clip, so item 0 holds only the text copied last.
        assertEquals("zhibojun_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.email_copy).performClick();
        assertEquals("kefu@app.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", toast());

        activity.findViewById(R.id.qq_open).performClick();
        // Before the package is installed, the tap only shows a toast asking for the install.
        assertTrue(toast().startsWith("请先安装QQ"));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        activity.findViewById(R.id.qq_open).performClick();
        // Once the package is installed, the tap starts an activity whose data URI carries the
        // number saved at the top of the test.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
