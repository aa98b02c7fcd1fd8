/*
 * Shows a payment sheet for the order passed in as the "orderInfo" extra and lets the user pay
 * with WeChat or Alipay. A tap builds a request for the chosen channel and posts it to the
 * setOrder endpoint; the reply carries either WeChat parameters, which go to the WeChat SDK, or an
 * Alipay string, which AliPayTask runs. The final result comes from the getStat query, fired in
 * onResume through mWXRequestModel for WeChat and from the task's callback for Alipay. Outcomes
 * reach the game through the pay callbacks held by DQDSDKManager and PayUtils, with numeric codes
 * marking each failure kind.
 */
package com.android.dongqiudi.library.pay.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.http.NetRequest;
import com.android.dongqiudi.library.model.CheckOrderModel;
import com.android.dongqiudi.library.model.NewOrderResponse;
import com.android.dongqiudi.library.model.NewPayModel;
import com.android.dongqiudi.library.model.NewWeixinModel;
import com.android.dongqiudi.library.model.OrderInfoReqModel;
import com.android.dongqiudi.library.model.OrderStatReqModel;
import com.android.dongqiudi.library.model.PayReqModel;
import com.android.dongqiudi.library.model.PayResModel;
import com.android.dongqiudi.library.pay.callback.AliPayCallback;
import com.android.dongqiudi.library.pay.task.AliPayTask;
import com.android.dongqiudi.library.pay.utils.PayUtils;
import com.android.dongqiudi.library.utils.SdkUtils;
import com.android.dongqiudi.library.utils.SpUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Implements OnClickListener itself; onClick tells the close button and the two channel rows apart
 * by view id.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate; the setOrder callbacks return early while it is null.
     */
    private Context mContext;
    /**
     * Order number from the setOrder reply, used when building the WeChat status request.
     */
    private String mOrderNo;
    /**
     * Order handed in by the caller under the "orderInfo" extra; its appkey, order_no, price, pid
     * and extra feed every order request.
     */
    private PayReqModel mPayReqModel;
    /**
     * Pending WeChat status request; non-null only from a WeChat order reply until the next
     * onResume.
     */
    private OrderStatReqModel mWXRequestModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Runs after setContentView because it reads the first child of the content view.
        setFullScreenWithStatusBar();
        setWidthAndHeight();
        mContext = this;
        // May be null; initView then closes the activity.
        mPayReqModel = getIntent().getParcelableExtra("orderInfo");
        initView();
    }

    /**
     * mWXRequestModel is set only after a WeChat order is created, so coming back from WeChat
     * triggers the status query once; it is cleared so later resumes do not query again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //如果是微信，调查订单
        if (mWXRequestModel != null) {
            String orderNo = mWXRequestModel.order_no;
            mWXRequestModel = null;
            requestCheckOrder(orderNo);
        }
    }

    private void initView() {
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        LinearLayout llWeChat = (LinearLayout) findViewById(R.id.ll_wechat);
        LinearLayout llAliPay = (LinearLayout) findViewById(R.id.ll_ali);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("实付金额");

        ivClose.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        llAliPay.setOnClickListener(this);

        // Without an order there is nothing to charge, so the sheet closes; otherwise the price is
        // shown after the ¥ sign, so price "6" reads ¥6.
        if (mPayReqModel == null) {
            finish();
        } else {
            tvPrice.setText("\u00A5" + mPayReqModel.price);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Closing counts as a cancel, reported through DQDSDKManager's callback when one is
            // registered.
            if (DQDSDKManager.getInstance().getPayCallBack() != null) {
                DQDSDKManager.getInstance().getPayCallBack().onCancel();
            }
            finish();
        } else if (id == R.id.ll_wechat) {
            // WeChat is checked by package name before any order is created; Alipay is checked
            // only in payWithAli, after the server has made the order.
            if (!SdkUtils.isInstalled(PayActivity.this, "com.tencent.mm")) {
                SdkUtils.myToast(mContext, getString(R.string.please_install_wechat_first),
                        Toast.LENGTH_SHORT);
                return;
            }
            // Both branches fill the same request and differ only in pay_type, "weixin" here and
            // "alipay" below.
            OrderInfoReqModel orderInfoReqModel = new OrderInfoReqModel();
            orderInfoReqModel.setApp_id(mPayReqModel.appkey);
            orderInfoReqModel.setOrder_no(mPayReqModel.order_no);
            orderInfoReqModel.setPrice(mPayReqModel.price);
            orderInfoReqModel.setPay_type("weixin");
            orderInfoReqModel.setExtra(mPayReqModel.extra);
            orderInfoReqModel.pid = mPayReqModel.pid;
            requestOrderInfoAsync(orderInfoReqModel);
        } else if (id == R.id.ll_ali) {
            OrderInfoReqModel orderInfoReqModel = new OrderInfoReqModel();
            orderInfoReqModel.setApp_id(mPayReqModel.appkey);
            orderInfoReqModel.setOrder_no(mPayReqModel.order_no);
            orderInfoReqModel.setPrice(mPayReqModel.price);
            orderInfoReqModel.setPay_type("alipay");
            orderInfoReqModel.pid = mPayReqModel.pid;
            orderInfoReqModel.setExtra(mPayReqModel.extra);
            requestOrderInfoAsync(orderInfoReqModel);
        }
    }

    private void requestOrderInfoAsync(final OrderInfoReqModel orderInfoReqModel) {
        // The dialog opened here is dismissed at the start of each callback once mContext is found
        // non-null.
        showDialogOnUI();
        // Only pid, price, pay_type and extra are posted; app_id and order_no stay in the model,
        // and app_id is later copied into the WeChat status request.
        Map<String, String> params = new HashMap<>();
        params.put("pid", orderInfoReqModel.pid);
        params.put("price", orderInfoReqModel.price);
        params.put("pay_type", orderInfoReqModel.pay_type);
        params.put("extra", orderInfoReqModel.extra);
        String urlPrefix = switchNetLine();
        NetRequest.postFormRequest(NewOrderResponse.class,
                urlPrefix + "api.pay.example/v3/sportsvideo/pay/setOrder",
                params, getHeader(), new NetRequest.DataCallBack<NewOrderResponse>() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // Transport failure: code 105, carrying the exception's message or the
                        // generic pay_fail text when that message is empty.
                        if (mContext == null) {
                            return;
                        }
                        dismissDialogOnUI();
                        String retmsg = getString(R.string.pay_fail);
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            retmsg = e.getMessage();
                        }
                        if (DQDSDKManager.getInstance().getPayCallBack() != null) {
                            DQDSDKManager.getInstance().getPayCallBack().onFail(new PayResModel(retmsg, 105));
                        }
                        Log.i("dqdGameSdk", "failed " + retmsg);
                    }

                    @Override
                    public void requestSuccess(final NewOrderResponse orderResp) {
                        if (mContext == null) {
                            return;
                        }
                        dismissDialogOnUI();
                        if (orderResp != null) {
                            // errno 0 means the order exists; the reply's data is then checked for
                            // a WeChat payload first and an Alipay one second, so WeChat wins if
                            // both are present.
                            if (orderResp.errno == 0) {

                                final NewPayModel payModel = orderResp.data;
                                mOrderNo = payModel.order_no;
                                if (payModel.ret_weixin != null) {
                                    payWithWeixin(payModel.ret_weixin);
                                    // Set after sendReq so that returning from WeChat lets
                                    // onResume query this order; it is set even when payWithWeixin
                                    // stopped early because WeChat is not installed.
                                    mWXRequestModel = new OrderStatReqModel();
                                    mWXRequestModel.setApp_id(orderInfoReqModel.app_id);
                                    mWXRequestModel.setOrder_no(mOrderNo);
                                } else if (payModel.ret_alipay != null) {
                                    AliPayCallback callback = new AliPayCallback() {
                                        @Override
                                        public void callback(int resultStatus) {
                                            // Success is not taken on its own; the server status
                                            // query decides. A cancel is reported as such, and any
                                            // other value fails with 101.
                                            if (AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_SUCCESS == resultStatus) {
                                                Log.i("dqdGameSdk", getString(R.string.pay_cancel));
                                                // payModel.order_no, the same value stored in
                                                // mOrderNo, is checked with the server.
                                                requestCheckOrder(payModel.order_no);
                                            } else if (AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_CANCELED == resultStatus) {
                                                Log.i("dqdGameSdk", getString(R.string.pay_cancel));
                                                // Cancel and other failures here go to PayUtils'
                                                // callback, not DQDSDKManager's.
                                                if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                                                    PayUtils.getDefault().geDqdPayCallBack().onCancel();
                                                }
                                            } else {
                                                Log.i("dqdGameSdk", getString(R.string.pay_fail));
                                                if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                                                    PayUtils.getDefault().geDqdPayCallBack().
                                                            onFail(new PayResModel(getString(R.string.pay_fail), 101));
                                                }
                                            }
                                        }
                                    };
                                    // If no app handles alipays links, payWithAli shows a toast
                                    // and returns, and this callback is never invoked.
                                    payWithAli(callback, payModel.ret_alipay);
                                } else {
                                    // A successful reply with neither payload fails with code 104,
                                    // through PayUtils' callback rather than DQDSDKManager's.
                                    Log.i("dqdGameSdk", getString(R.string.pay_fail));
                                    if (PayUtils.getDefault().geDqdPayCallBack() != null) {

                                        PayUtils.getDefault().geDqdPayCallBack().
                                                onFail(new PayResModel(
                                                        getString(R.string.pay_fail),
                                                        104));
                                    }
                                }
                            } else {
                                // Non-zero errno: the server's errmsg is preferred over the
                                // generic text, reported with code 102.
                                String errMsg = getString(R.string.pay_fail);
                                if (!TextUtils.isEmpty(orderResp.errmsg)) {
                                    errMsg = orderResp.errmsg;
                                }
                                if (DQDSDKManager.getInstance().getPayCallBack() != null) {
                                    DQDSDKManager.getInstance().getPayCallBack().onFail(
                                            new PayResModel(errMsg, 102));
                                }

                                Log.i("dqdGameSdk", errMsg);
                            }
                        } else {
                            // A reply that parsed to null fails with code 103.
                            if (DQDSDKManager.getInstance().getPayCallBack() != null) {
                                DQDSDKManager.getInstance().getPayCallBack().onFail(
                                        new PayResModel(getString(R.string.pay_fail), 103));
                            }
                            Log.i("dqdGameSdk", getString(R.string.pay_fail));
                        }
                    }
                });
    }

    /**
     * Asks getStat whether orderNo has been paid. Only data == true counts as paid: the activity
     * finishes and onSuccess(null) is sent. A failed request, a null reply or data == false all
     * send onFail(null) and leave the sheet open, so the user can pick a channel again.
     */
    private void requestCheckOrder(String orderNo) {
        showDialogOnUI();
        String urlPrefix = switchNetLine();
        NetRequest.getFormRequest(CheckOrderModel.class, urlPrefix + "api.pay.example/v3/sportsvideo/pay/getStat" + "?order_no=" + orderNo,
                getHeader(), new NetRequest.DataCallBack<CheckOrderModel>() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        dismissDialogOnUI();
                        if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                            PayUtils.getDefault().geDqdPayCallBack().onFail(null);
                        }
                    }

                    @Override
                    public void requestSuccess(CheckOrderModel checkOrderModel) {
                        dismissDialogOnUI();
                        if (checkOrderModel == null) {
                            if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                                PayUtils.getDefault().geDqdPayCallBack().onFail(null);
                            }
                            return;
                        }
                        // PayActivity.this is named because this refers to the anonymous callback;
                        // finish is called before onSuccess is delivered.
                        if (checkOrderModel.data) {
                            PayActivity.this.finish();
                            if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                                PayUtils.getDefault().geDqdPayCallBack().onSuccess(null);
                            }
                        } else if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                            PayUtils.getDefault().geDqdPayCallBack().onFail(null);
                        }
                    }
                });
    }

    private void payWithAli(AliPayCallback callback, final String aliResp) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(mContext.getPackageManager());

        if (componentName == null) {
            SdkUtils.myToast(mContext, getString(R.string.please_install_ali_first), Toast.LENGTH_SHORT);
            return;
        }
        // The task gets this activity, the result callback and the Alipay string from the setOrder
        // reply.
        AliPayTask aliPayTask = new AliPayTask(PayActivity.this, callback, aliResp);
        aliPayTask.execute();
    }

    private void payWithWeixin(NewWeixinModel weixinResp) {
        // The API object is created and registered with the appid from the server reply, not a
        // fixed one.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, weixinResp.appid);
        if (!api.isWXAppInstalled()) {
            SdkUtils.myToast(mContext, getString(R.string.please_install_wechat_first), Toast.LENGTH_SHORT);
            return;
        }
        Log.d("PayActivity", "appId= " + weixinResp.appid);
        api.registerApp(weixinResp.appid);
        // Each PayReq field comes from the reply, packageValue from weixin_package, and extData is
        // left null. sendReq's return value is not checked, so the outcome is learned from the
        // onResume status query.
        PayReq req = new PayReq();
        req.appId = weixinResp.appid;
        req.partnerId = weixinResp.partnerid;
        req.prepayId = weixinResp.prepayid;
        req.nonceStr = weixinResp.noncestr;
        req.timeStamp = weixinResp.timestamp;
        req.packageValue = weixinResp.weixin_package;
        req.extData = null;
        req.sign = weixinResp.sign;
        api.sendReq(req);
    }

    private void showDialogOnUI() {
        // runOnUiThread lets the network callbacks, on whatever thread they run, touch the dialog;
        // from the UI thread the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogShow();
            }
        });
    }

    private void dismissDialogOnUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogDismiss();
            }
        });
    }

    protected void setFullScreenWithStatusBar() {
        // From API 19 the layout's root stops fitting system windows, so content can draw under
        // the status bar while clipping to its padding.
        if (Build.VERSION.SDK_INT >= 19) {
            final ViewGroup contentView = findViewById(android.R.id.content);
            final ViewGroup contentChild = (ViewGroup) contentView.getChildAt(0);
            contentChild.setFitsSystemWindows(false);
            contentChild.setClipToPadding(true);
        }
    }

    // 0: 正式线路, 1: beta 线路, 其他: test1 线路；设置 sport.server 时指向本机的替身服务器
    private String switchNetLine() {
        String server = System.getProperty("sport.server");
        if (!TextUtils.isEmpty(server)) {
            return server;
        }
        int cur = SpUtils.getInstance(this).getNetLine();
        return cur == 0 ? "https://" : cur == 1 ? "https://beta-" : "https://test1-";
    }

    private Map<String, String> getHeader() {
        Map<String, String> headers = new HashMap<>();
        // Authorization carries the stored token and UUID the stored UUID, both read fresh on each
        // call; setOrder and getStat both send these headers.
        String authorization = SpUtils.getInstance(this).getToken();
        String UUID = SpUtils.getInstance(this).getUUID();
        headers.put("Authorization", authorization);
        headers.put("UUID", UUID);
        Log.d("PayActivity", "UUID= " + UUID);
        return headers;
    }

    @Override
    protected void setWidthAndHeight() {
        // Overrides BaseActivity's sizing so the window takes the full screen width and height
        // from SdkUtils; onCreate calls it after the status bar setup.
        int width = SdkUtils.getScreenWidth();
        int height = SdkUtils.getScreenHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = height;
        params.width = width;
        getWindow().setAttributes(params);
    }
}
