/*
 * Runs one Alipay app payment off the main thread and turns the SDK's raw result string into an
 * AliPayCallback result code. The order string is fixed in the constructor, and the arguments
 * given to execute are ignored. doInBackground blocks on the SDK call and passes its string to
 * onPostExecute, which runs on the main thread and does all callback dispatch, so listeners may
 * touch the UI.
 */
package com.android.dongqiudi.library.pay.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.pay.callback.AliPayCallback;

public class AliPayTask extends AsyncTask<String, String, String> {
    private final String TAG = "AliPayAsyncTask";

    private Activity mActivity;
    private String mOrder;
    private AliPayCallback mCallback;

    public AliPayTask(Activity activity, AliPayCallback callback, String order) {
        this.mActivity = activity;
        this.mCallback = callback;
        this.mOrder = order;
    }

    @Override
    protected String doInBackground(String... params) {
        // PayTask.pay blocks until the payment flow finishes, which is why it runs here rather
        // than on the main thread; its string result goes unchanged to onPostExecute.
        PayTask alipay = new PayTask(mActivity);
        String result = alipay.pay(mOrder, true);
        Log.e(TAG, result);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (DQDSDKManager.getInstance().getDebug()) {
            Log.d(TAG, "result:" + result);
        }
        if(TextUtils.isEmpty(result) ){
            if(mCallback!=null) {
                mCallback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_FAILED);
            }
            return;
        }
        // The result is a semicolon-separated list of key=value segments; only segments starting
        // with resultStatus are inspected, and each one found fires its own callback, so a result
        // with no such segment produces no callback at all.
        String[] resultParams = result.split(";");
        if (resultParams != null && resultParams.length >= 1) {
            for (String resultParam : resultParams) {
                if (!TextUtils.isEmpty(resultParam) && resultParam.startsWith("resultStatus")) {
                    // Codes are matched by substring, so a segment like resultStatus={9000} maps
                    // to SUCCESS; the checks run in the order 9000, 8000, 4000, 6001, 6002, and
                    // any other code falls through to DEALING.
                    if (resultParam.contains("9000")) {
                        //成功
                        if(mCallback!=null) {
                            mCallback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_SUCCESS);
                        }

                    } else if (resultParam.contains("8000")) {
                        //正在处理中
                        if(mCallback!=null) {
                            mCallback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_DEALING);
                        }

                    } else if (resultParam.contains("4000")) {
                        //失败
                        if(mCallback!=null) {
                            mCallback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_FAILED);
                        }

                    } else if (resultParam.contains("6001")) {
                        //用户取消
                        if(mCallback!=null) {
                            mCallback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_CANCELED);
                        }

                    } else if (resultParam.contains("6002")) {
                        //网络连接出错
                        if(mCallback!=null) {
                            mCallback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_NET_ERROR);
                        }

                    } else {
                        //其他状态，结果未知，按处理中上报
                        if(mCallback!=null) {
                            mCallback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_DEALING);
                        }

                    }

                }
            }
        }else{
            if(mCallback!=null) {
                mCallback.callback(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_FAILED);
            }
        }

    }
}
