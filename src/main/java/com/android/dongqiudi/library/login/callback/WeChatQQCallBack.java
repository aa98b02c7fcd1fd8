/*
 * Callback contract for WeChat and QQ login; a flow reports either cancel, a failure with message,
 * or the logged-in user.
 */
package com.android.dongqiudi.library.login.callback;

import androidx.annotation.Nullable;

import com.android.dongqiudi.library.model.UserInfoModel;

public interface WeChatQQCallBack {
    void onCancel();
    void onFail(@Nullable Exception e, String msg);
    void onSuccess();
    void onLoginSuccess(UserInfoModel userInfoModel);
}
