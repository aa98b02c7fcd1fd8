/*
 * Stand-in for the QQ open SDK's profile request (com.tencent.connect.UserInfo); see
 * com.tencent.tauth.Tencent. QQ profiles are outside data: the answer is an error, never a profile.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(mToken.isSessionValid() ? "QQ profiles are not available" : "not signed in to QQ"));
    }
}
