/*
 * Callback contract for a login outcome: success carries the login result, failure carries an
 * integer error code, and cancellation takes no arguments.
 */
package com.android.dongqiudi.library.callback;

import com.android.dongqiudi.library.model.LoginResModel;

/**
 * 登录回调接口
 */
public interface DqdLoginCallBack {
    void onSuccess(LoginResModel loginResModel);

    void onFail(int errorCode);

    void onCancel();
}
