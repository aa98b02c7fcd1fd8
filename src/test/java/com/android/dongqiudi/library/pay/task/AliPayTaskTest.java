/*
 * Calls AliPayTask.onPostExecute directly with raw result strings, without running the task, and
 * collects in order the codes the callback receives. Status 9000 maps to success. 8000 and the
 * unknown 1234 map to dealing. 4000 and the empty string map to failed. 6001 maps to canceled and
 * 6002 to net error.
 */
package com.android.dongqiudi.library.pay.task;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.dongqiudi.library.pay.callback.AliPayCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How the Alipay result string maps to the pay sheet's result codes. */
@RunWith(RobolectricTestRunner.class)
public class AliPayTaskTest {

    @Test
    public void resultStatusMapsToTheCallbackCodes() {
        // The activity is only built, not set up, because the task needs it only as a constructor
        // argument.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Integer> codes = new ArrayList<>();
        // codes::add acts as the callback and records one code per onPostExecute call.
        AliPayTask task = new AliPayTask(activity, codes::add, "order");
        task.onPostExecute("resultStatus={9000};memo={};result={}");
        task.onPostExecute("resultStatus={8000};memo={}");
        task.onPostExecute("resultStatus={4000};memo={}");
        task.onPostExecute("resultStatus={6001};memo={}");
        task.onPostExecute("resultStatus={6002};memo={}");
        task.onPostExecute("");
        task.onPostExecute("resultStatus={1234};memo={}");
        assertEquals(Arrays.asList(AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_SUCCESS,
                AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_DEALING,
                AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_FAILED,
                AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_CANCELED,
                AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_NET_ERROR,
                AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_FAILED,
                AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_DEALING), codes);
    }
}
