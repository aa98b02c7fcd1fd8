/*
 * Callback contract reporting whether initialization succeeded, or failed with an integer error
 * code.
 */
package com.android.dongqiudi.library.callback;

/**
 * 初始化回调
 */
public interface DqdInitCallBack {
    void onSuccess();

    void onFail(int errorCode);
}
