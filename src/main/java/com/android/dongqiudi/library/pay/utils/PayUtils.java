/*
 * Process-wide holder for one DqdPayCallBack: the eager singleton from getDefault keeps whatever
 * was set last, and the getter returns null until setDqdPayCallBack is first called.
 */
package com.android.dongqiudi.library.pay.utils;

import com.android.dongqiudi.library.callback.DqdPayCallBack;

public class PayUtils {
    private DqdPayCallBack mDqdPayCallBack;
    private static final PayUtils instance = new PayUtils();

    private PayUtils() {
    }

    public static PayUtils getDefault() {
        return instance;
    }

    public DqdPayCallBack geDqdPayCallBack() {
        return mDqdPayCallBack;
    }

    public void setDqdPayCallBack(DqdPayCallBack dqdPayCallBack) {
        this.mDqdPayCallBack = dqdPayCallBack;
    }

}
