/*
 * Defines the single-method listener that Alipay payment code reports to, plus the integer result
 * codes 1 to 5 it passes: success, still processing, failed, canceled by the user, and network
 * error.
 */
package com.android.dongqiudi.library.pay.callback;

public interface AliPayCallback {
    /**
     * 支付宝支付回调结果码
     */
    interface AliPayResultCode {
        /**
         * 支付成功
         */
        int ALI_PAY_RESULT_CODE_SUCCESS = 1;
        /**
         * 正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
         */
        int ALI_PAY_RESULT_CODE_DEALING = 2;
        /**
         * 支付失败
         */
        int ALI_PAY_RESULT_CODE_FAILED = 3;
        /**
         * 用户中途取消
         */
        int ALI_PAY_RESULT_CODE_CANCELED = 4;
        /**
         * 网络连接出错
         */
        int ALI_PAY_RESULT_CODE_NET_ERROR = 5;
    }

    /**
     * 支付宝支付回调
     *
     * @param resultCode 结果码
     */
    void callback(int resultCode);
}
