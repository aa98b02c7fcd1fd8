/*
 * Stand-in for the Tencent QQ open SDK's entry class (com.tencent.tauth.Tencent; no package registry
 * serves the QQ SDK). QQ sign-in and sharing are outside services: this keeps the app id and the
 * session the caller sets and hands login and share to the QQ app when one is installed, but it
 * signs no one in: without the QQ app, login and share answer an error at once; a login the QQ app
 * returns answers a cancel (back) or an error, never an account.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final int REQUEST_LOGIN = 10100;

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void logout(Context context) {
        mToken.setOpenId(null);
        mToken.setAccessToken(null, null);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        if (intent == null) {
            listener.onError(new UiError("QQ is not installed"));
            return;
        }
        intent.putExtra("scope", scope).putExtra("client_id", mToken.getAppId());
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    /** The QQ app's answer to login(): back is a cancel, anything else an error (no account here). */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError("QQ sign-in is not available"));
        }
        return true;
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, params.getString("summary") + " " + params.getString("targetUrl"));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError("QQ is not installed"));
            return;
        }
        activity.startActivity(intent);
        listener.onComplete(null);
    }
}
