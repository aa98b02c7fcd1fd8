/*
 * Two callbacks: implementers get onAgree on acceptance and cancel on refusal.
 */
package com.ralvador.sport.user.view;

/**
 * 隐私政策弹窗的回调
 */
public interface AgreePolicyListener {
    void onAgree();

    void cancel();
}
