package com.ralvador.sport.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralvador.server.StandInServer;
import com.ralvador.sport.AppTestSupport;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.share.ShareDialog;
import com.ralvador.sport.base.util.Const;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.view.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser and the share sheet. */
public class WebActivityTest extends AppTestSupport {

    /**
     * Puts the page in the "url" extra and runs create, start and resume through setup; callers
     * take get() for the activity.
     */
    private ActivityController<WebActivity> open(String url) {
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup();
    }

    @Test
    public void pageLoadsWithTheSessionTitleAndProgressFollowTheWebView() {
        // The token issued here is what the page must carry, so the login has to come before open.
        StandInServer.Account me = loggedIn("13600000001");
        String url = ApiUrls.host + ApiUrls.buyFacilityUrl;
        WebActivity web = open(url).get();
        BridgeWebView page = web.findViewById(R.id.bridge_webview);
        ShadowWebView shadow = shadowOf((WebView) page);
        assertEquals(url, shadow.getLastLoadedUrl());
        // These are the extra headers passed with loadUrl: Authorization must equal the account's
        // video_access_token, and UUID the one SpUtils keeps.
        assertEquals(me.video_access_token, shadow.getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals(SpUtils.getInstance().getUUID(), shadow.getLastAdditionalHttpHeaders().get("UUID"));

        // The title view and the progress view only change through these callbacks, so the test
        // calls them itself with the page and its URL.
        shadow.getWebChromeClient().onReceivedTitle(page, "购买设备");
        shadow.getWebViewClient().onPageFinished(page, url);
        assertEquals("购买设备", ((TextView) web.findViewById(R.id.web_title_tv)).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.progress_view).getVisibility());

        // a link to another page loads in place with the session
        String next = ApiUrls.host + ApiUrls.userAgreementUrl;
        // Returning true means the activity took the navigation and loaded it itself; the last
        // loaded URL shows that it did.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, next));
        assertEquals(next, shadow.getLastLoadedUrl());
        // The back control finishes the activity here even though a second page has been loaded.
        web.findViewById(R.id.web_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void appLinksOpenTheirRoutesAndTheBridgeOpensCustomerService() {
        WebActivity web = open(ApiUrls.host + ApiUrls.liveProduceJoinUrl).get();
        BridgeWebView page = web.findViewById(R.id.bridge_webview);
        // An app-scheme link is not loaded. Instead the activity finishes with
        // CREATE_MATCH_RESULT_CODE3 and starts the create-match screen with todqd set to 1.
        shadowOf((WebView) page).getWebViewClient().shouldOverrideUrlLoading(page, "zhibojun://v3/sportsvideo/match/create");
        assertTrue(web.isFinishing());
        assertEquals(Const.CREATE_MATCH_RESULT_CODE3, shadowOf(web).getResultCode());
        Intent create = nextStarted();
        assertEquals("com.ralvador.sport.match.create.view.CreateMatchActivity", create.getComponent().getClassName());
        assertEquals(1, create.getIntExtra("todqd", 0));

        web = open(ApiUrls.host + ApiUrls.liveProduceJoinUrl).get();
        ((BridgeWebView) web.findViewById(R.id.bridge_webview)).callHandler("toCustomerService", "", "");
        // With a condition that is already true, waitFor skips its loop and idles the main looper
        // once. That is enough for the bridge handler to start the customer service screen.
        waitFor(() -> true);
        assertEquals("com.ralvador.sport.user.view.CustomerActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareSheetShowsTheInstalledAppsAndSharesBySystem() {
        WebActivity activity = open(ApiUrls.host + ApiUrls.liveProduceUrl).get();
        ShareDialog.showShareDialog(activity, "http://x.example/m?match_id=1", "红队 VS 蓝队", "周末联赛");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // No WeChat or QQ package is installed yet, so both rows are gone.
        assertEquals(View.GONE, sheet.findViewById(R.id.weixin_layout).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.qq_layout).getVisibility());
        // Registers an activity for the chooser action before the "more" row is clicked, so the
        // chooser intent the share starts resolves to something.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        sheet.findViewById(R.id.more_layout).performClick();
        // The started intent is the chooser; the ACTION_SEND it wraps sits in EXTRA_INTENT, and
        // its text ends with the shared link.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://x.example/m?match_id=1"));
        assertTrue(!sheet.isShowing());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0a0b")};
        // The package is installed through the application's package manager, which the next sheet
        // consults; only that second sheet shows the WeChat row.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ShareDialog.showShareDialog(activity, "http://x.example/m?match_id=1", "红队 VS 蓝队", "周末联赛");
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.weixin_layout).getVisibility());
        sheet.findViewById(R.id.news_share_weixin).performClick();
        // Choosing WeChat dismisses the sheet just as the system share did.
        assertTrue(!sheet.isShowing());
    }
}
