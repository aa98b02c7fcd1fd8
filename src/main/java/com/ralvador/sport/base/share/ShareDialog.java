/*
 * Shows a full-width share sheet anchored to the bottom of the screen. Each tap becomes a call on
 * one of four abstract hooks, and the dialog closes afterwards. Subclasses supply the hooks, and
 * showShareDialog builds an anonymous subclass that forwards every target to ShareHelper with the
 * same url, title and description. onCreate inflates the layout, wires each button to onClick, and
 * hides the WeChat and QQ rows when isInstalled finds those client packages absent.
 */
package com.ralvador.sport.base.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ralvador.sport.base.R;
import com.ralvador.sport.base.view.BaseDialog;

public abstract class ShareDialog extends BaseDialog implements View.OnClickListener {

    protected ShareDialog(Context context) {
        super(context);
    }

    /**
     * Returns true only when the package manager finds the package and reports the same name back.
     * getPackageInfo throws for an unknown package, and that is caught and logged, so a missing
     * app yields false rather than an exception.
     */
    public static boolean isInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                if (packageInfo.packageName.equals(packageName)) {
                    installed = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return installed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend);

        findViewById(R.id.news_share_friend).setOnClickListener(this);
        findViewById(R.id.news_share_weixin).setOnClickListener(this);
        findViewById(R.id.more_layout).setOnClickListener(this);
        findViewById(R.id.group_layout).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        // Lets a tap outside close the sheet, then pins it to the bottom edge and sets its window
        // width to the display width so it spans the screen.
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = display.getWidth();
        this.getWindow().setAttributes(params);
        // Rows are hidden with GONE so the remaining targets close up. The check runs only in
        // onCreate, so installing an app while the sheet is open changes nothing.
        if (!isInstalled(getContext(), "com.tencent.mm")) {
            findViewById(R.id.weixin_layout).setVisibility(View.GONE);
        }
        if (!isInstalled(getContext(), "com.tencent.mobileqq")) {
            findViewById(R.id.qq_layout).setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Each share target runs its hook before cancel(), so the hook sees the dialog still open.
        // The cancel button only closes the dialog, and unlisted ids are ignored.
        int id = v.getId();
        if (id == R.id.news_share_weixin) {
            onWechatClicked(this, v);
            cancel();
        } else if (id == R.id.news_share_friend) {
            onQQClicked(this, v);
            cancel();
        } else if (id == R.id.more_layout) {
            onMoreClicked(this, v);
            cancel();
        } else if (id == R.id.group_layout) {
            onGroupClicked(this, v);
            cancel();
        } else if (id == R.id.cancel) {
            cancel();
        }
    }


    public abstract void onWechatClicked(Dialog dialog, View clicked);

    public abstract void onQQClicked(Dialog dialog, View clicked);

    public abstract void onMoreClicked(Dialog dialog, View clicked);

    public abstract void onGroupClicked(Dialog dialog, View clicked);


    public static void showShareDialog(final Activity activity, final String url, final String title, final String description) {
        new ShareDialog(activity) {

            @Override
            public void onWechatClicked(Dialog dialog, View clicked) {
                ShareHelper.shareToWechat(activity, url, title, description, 0);
            }

            @Override
            public void onQQClicked(Dialog dialog, View clicked) {
                ShareHelper.shareToQq(activity, url, title, description);
            }

            @Override
            public void onMoreClicked(Dialog dialog, View clicked) {
                ShareHelper.shareBySystem(activity, description, url, null);
            }

            @Override
            public void onGroupClicked(Dialog dialog, View clicked) {
                // share to circle of friends
                ShareHelper.shareToWechat(activity, url, title, description, 1);
            }
        }.show();
    }
}
