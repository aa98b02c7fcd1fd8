/*
 * Callback contract for a payment outcome: success receives the request model, failure receives
 * the response model, and cancel takes no arguments.
 */
package com.android.dongqiudi.library.callback;

import com.android.dongqiudi.library.model.PayReqModel;
import com.android.dongqiudi.library.model.PayResModel;

public interface DqdPayCallBack {
    void onSuccess(PayReqModel payReqModel);

    void onFail(PayResModel payResModel);

    void onCancel();
}
