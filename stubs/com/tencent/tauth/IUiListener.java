/*
 * Stand-in for the QQ open SDK's answer listener (com.tencent.tauth.IUiListener); see Tencent.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
