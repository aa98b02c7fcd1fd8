/*
 * Stand-in for the QQ open SDK's error answer (com.tencent.tauth.UiError); see Tencent.
 */
package com.tencent.tauth;

public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
