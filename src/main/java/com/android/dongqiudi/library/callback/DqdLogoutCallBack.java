/*
 * Single-method callback used to signal that the user has logged out.
 */
package com.android.dongqiudi.library.callback;

/**
 * 退出
 */
public interface DqdLogoutCallBack {
    void onLogout();
}
