/*
 * Payment screen that takes a PayReqModel from the launching Intent, shows its price and lets the
 * user pay through WeChat or Alipay. A click builds an OrderInfoReqModel and posts it to the order
 * endpoint; the reply carries either WeChat or Alipay parameters, which are handed to the matching
 * SDK. The Alipay outcome arrives through AliPayCallback, while WeChat has no callback here: the
 * order is recorded in mWXRequestModel and onResume asks the server for its status. Results go to
 * the pay callbacks held by the SDK manager and PayUtils, with codes 101 to 105 marking the kind
 * of failure.
 */
package com.ralvador.sport.payment.view;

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

public class PayActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Order data from the Intent extra "orderInfo"; when it is null, initView closes the screen.
     */
    private PayReqModel mPayReqModel;
    private Context mContext;
    /**
     * Order number taken from the latest order-creation reply, not the one the caller passed in.
     */
    private String mOrderNo;
    /**
     * Set only after a WeChat payment request is sent; its presence is what makes onResume check
     * the order status.
     */
    private OrderStatReqModel mWXRequestModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setFullScreenWithStatusBar();
        setWidthAndHeight();
        mContext = this;

        mPayReqModel = getIntent().getParcelableExtra("orderInfo");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the WeChat path sets this, so Alipay payments are never re-checked here; they
        // report through their own callback.
        if (null != mWXRequestModel) {
            requestCheckOrder(mWXRequestModel.order_no);
        }
    }

    protected void setFullScreenWithStatusBar() {
        // On KitKat and later the layout root stops reserving space for system windows, so content
        // can extend behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            contentView.setFitsSystemWindows(false);
            contentView.setClipToPadding(true);
        }
    }

    /**
     * 初始化 UI
     */
    private void initView() {
        ImageView ivCloseBtn = findViewById(R.id.iv_close);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvPrice = findViewById(R.id.tv_price);
        LinearLayout llWeChat = findViewById(R.id.ll_wechat);
        LinearLayout llAli = findViewById(R.id.ll_ali);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("实付金额");
        ivCloseBtn.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        llAli.setOnClickListener(this);
        // Listeners are attached before this check; without order data there is nothing to pay
        // for, so the screen closes and the price is never filled in.
        if (null == mPayReqModel) {
            finish();
            return;
        }
        // The price string is shown as given with a yuan sign in front, e.g. "9.9" becomes ¥9.9.
        tvPrice.setText("¥" + mPayReqModel.price);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Closing is reported as a cancel, but only if a callback is registered.
            if (null != DQDSDKManager.getInstance().getPayCallBack()) {
                DQDSDKManager.getInstance().getPayCallBack().onCancel();
            }
            finish();
        } else if (id == R.id.ll_wechat) {
            // WeChat is checked before any server call, so no order is created when it is missing;
            // the Alipay check only happens after the order exists, inside payWithAli.
            boolean isInstalled = SdkUtils.isInstalled(this, "com.tencent.mm");
            if (!isInstalled) {
                SdkUtils.myToast(mContext, getString(R.string.please_install_wechat_first), Toast.LENGTH_SHORT);
                return;
            }
            OrderInfoReqModel orderInfoReqModel = new OrderInfoReqModel();
            orderInfoReqModel.setApp_id(mPayReqModel.appkey);
            orderInfoReqModel.setOrder_no(mPayReqModel.order_no);
            orderInfoReqModel.setPrice(mPayReqModel.price);
            // pay_type decides which payment payload the order reply carries.
            orderInfoReqModel.setPay_type("weixin");
            orderInfoReqModel.setExtra(mPayReqModel.extra);
            requestOrderInfoAsync(orderInfoReqModel);
        } else if (id == R.id.ll_ali) {
            OrderInfoReqModel orderInfoReqModel = new OrderInfoReqModel();
            orderInfoReqModel.setApp_id(mPayReqModel.appkey);
            orderInfoReqModel.setOrder_no(mPayReqModel.order_no);
            orderInfoReqModel.setPrice(mPayReqModel.price);
            orderInfoReqModel.setPay_type("alipay");
            orderInfoReqModel.setExtra(mPayReqModel.extra);
            requestOrderInfoAsync(orderInfoReqModel);
        }
    }

    /**
     * 按屏幕尺寸设置Activity宽高
     */
    @Override
    protected void setWidthAndHeight() {
        int width = SdkUtils.getScreenWidth();
        int height = SdkUtils.getScreenHeight();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //设置屏幕高度为全屏
        layoutParams.height = height;
        //设置屏幕宽为全屏
        layoutParams.width = width;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 请求订单
     */
    private void requestOrderInfoAsync(OrderInfoReqModel orderInfo) {
        // The spinner shown here is dismissed in every branch of both callbacks below.
        showDialogOnUI();
        Map<String, String> param = new HashMap<>();
        // Only pid, price, pay_type and extra go in the form; the app id and order number from
        // orderInfo are not sent, and the order number used afterwards comes from the reply.
        param.put("pid", "1");
        param.put("price", orderInfo.price);
        param.put("pay_type", orderInfo.pay_type);
        param.put("extra", orderInfo.extra);
        //请求订单创建
        NetRequest.postFormRequest(NewOrderResponse.class, "http://test1-api.payment.example/v3/sportsvideo/pay/setOrder", param, getHeader(), new NetRequest.DataCallBack<NewOrderResponse>() {
            @Override
            public void requestSuccess(NewOrderResponse newOrderResponse) {
                if (mContext == null) {
                    return;
                }
                dismissDialogOnUI();
                // A null reply counts as failure code 103.
                if (null == newOrderResponse) {
                    if (DQDSDKManager.getInstance().getPayCallBack() != null) {
                        DQDSDKManager.getInstance().getPayCallBack().onFail(new PayResModel(getString(R.string.pay_fail), 103));
                    }
                    Log.i("dqdGameSdk", getString(R.string.pay_fail));
                    return;
                }
                if (newOrderResponse.errno == 0) {
                    final NewPayModel data = newOrderResponse.data;
                    mOrderNo = data.order_no;
                    final NewWeixinModel ret_weixin = data.ret_weixin;
                    // A WeChat payload wins: if both are present, the early return means Alipay is
                    // never started.
                    if (null != ret_weixin) {
                        //微信支付
                        payWithWeixin(ret_weixin);
                        // Recorded after sendReq so that onResume can query this order using the
                        // number from the reply.
                        mWXRequestModel = new OrderStatReqModel();
                        mWXRequestModel.setApp_id(orderInfo.app_id);
                        mWXRequestModel.setOrder_no(mOrderNo);
                        return;
                    }
                    if (data.ret_alipay != null) {
                        AliPayCallback aliPayCallback = new AliPayCallback() {
                            @Override
                            public void callback(int resultCode) {
                                // Client-side success is not reported directly; requestCheckOrder
                                // asks the server and that answer decides onSuccess or onFail.
                                if (AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_SUCCESS == resultCode) {
                                    Log.i("dqdGameSdk", getString(R.string.pay_cancel));
                                    requestCheckOrder(data.order_no);
                                } else if (AliPayCallback.AliPayResultCode.ALI_PAY_RESULT_CODE_CANCELED == resultCode) {
                                    //取消
                                    Log.i("dqdGameSdk", getString(R.string.pay_cancel));
                                    if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                                        PayUtils.getDefault().geDqdPayCallBack().onCancel();
                                    }
                                } else {
                                    //支付失败
                                    Log.i("dqdGameSdk", getString(R.string.pay_fail));
                                    if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                                        PayUtils.getDefault().geDqdPayCallBack().onFail(new PayResModel(getString(R.string.pay_fail), 101));
                                    }
                                }
                            }
                        };
                        // payWithAli may return early with a toast when no app handles Alipay, and
                        // then this callback never fires.
                        payWithAli(aliPayCallback, data.ret_alipay);
                        return;
                    }
                    // errno 0 but no payload of either kind is failure code 104.
                    Log.i("dqdGameSdk", getString(R.string.pay_fail));
                    if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                        PayUtils.getDefault().geDqdPayCallBack().onFail(new PayResModel(getString(R.string.pay_fail), 104));
                    }
                    return;
                } else {
                    //下单失败
                    String msg = getString(R.string.pay_fail);
                    if (!TextUtils.isEmpty(newOrderResponse.errmsg)) {
                        msg = newOrderResponse.errmsg;
                    }
                    if (DQDSDKManager.getInstance().getPayCallBack() != null) {
                        DQDSDKManager.getInstance().getPayCallBack().onFail(new PayResModel(msg, 102));
                    }
                    Log.i("dqdGameSdk", msg);
                    return;
                }
            }

            @Override
            public void requestFailure(Request call, IOException e) {
                if (mContext == null) {
                    return;
                }
                dismissDialogOnUI();
                // Network failure: the exception message if it has one, else the generic text,
                // reported as code 105.
                String msg = getString(R.string.pay_fail);
                if (!TextUtils.isEmpty(e.getMessage())) {
                    msg = e.getMessage();
                }
                if (DQDSDKManager.getInstance().getPayCallBack() != null) {
                    DQDSDKManager.getInstance().getPayCallBack().onFail(new PayResModel(msg, 105));
                }
                Log.i("dqdGameSdk", msg);
            }
        });
    }

    //校验订单
    private void requestCheckOrder(String orderInfo) {
        showDialogOnUI();
        // The order number is appended to the query string without URL-encoding.
        String checkOrderUrl = "http://test1-api.payment.example/v3/sportsvideo/pay/getStat?order_no=" + orderInfo;
        NetRequest.getFormRequest(CheckOrderModel.class, checkOrderUrl, getHeader(),
                new NetRequest.DataCallBack<CheckOrderModel>() {
                    @Override
                    public void requestSuccess(CheckOrderModel checkOrderModel) {
                        dismissDialogOnUI();
                        if (null == checkOrderModel) {
                            if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                                PayUtils.getDefault().geDqdPayCallBack().onFail(null);
                            }
                            return;
                        }
                        // data true means paid, so the screen closes and onSuccess(null) is sent;
                        // false, a null body or a network error all send onFail(null) and leave
                        // the screen open.
                        if (checkOrderModel.data) {
                            finish();
                            if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                                PayUtils.getDefault().geDqdPayCallBack().onSuccess(null);
                            }
                        } else if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                            PayUtils.getDefault().geDqdPayCallBack().onFail(null);
                        }
                    }

                    @Override
                    public void requestFailure(Request call, IOException e) {
                        dismissDialogOnUI();
                        if (PayUtils.getDefault().geDqdPayCallBack() != null) {
                            PayUtils.getDefault().geDqdPayCallBack().onFail(null);
                        }
                    }
                });
    }

    /**
     * Posts to the UI thread so network callbacks can call this from whatever thread they run on.
     */
    private void showDialogOnUI() {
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

    /**
     * Token and UUID are read from SpUtils on each call, so every request carries the values
     * stored at that moment.
     */
    private Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        String token = SpUtils.getInstance(this).getToken();
        String uuid = SpUtils.getInstance(this).getUUID();
        header.put("Authorization", token);
        header.put("UUID", uuid);
        return header;
    }

    /**
     * 支付宝支付
     */
    private void payWithAli(AliPayCallback aliPayCallback, String orderInfo) {
        // Checks whether any installed app handles an alipays: URI, and uses that as the test for
        // Alipay being present.
        String url = "alipays://platformapi/startApp";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ComponentName componentName = intent.resolveActivity(mContext.getPackageManager());
        if (componentName == null) {
            SdkUtils.myToast(mContext, getString(R.string.please_install_ali_first), Toast.LENGTH_SHORT);
            return;
        }
        // AliPayTask receives the order string from the reply and reports its result through
        // aliPayCallback.
        new AliPayTask(this, aliPayCallback, orderInfo).execute();
    }

    /**
     * 微信支付
     */
    private void payWithWeixin(NewWeixinModel responseParams) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, responseParams.appid);
        // The check is repeated through the SDK itself, because the SDK needs the appid from the
        // reply before registering and sending.
        if (!api.isWXAppInstalled()) {
            SdkUtils.myToast(mContext, getString(R.string.please_install_wechat_first), Toast.LENGTH_SHORT);
            return;
        }
        api.registerApp(responseParams.appid);
        // Every PayReq field is copied from the server reply; extData is left empty.
        PayReq request = new PayReq();
        request.appId = responseParams.appid;
        request.partnerId = responseParams.partnerid;
        request.prepayId = responseParams.prepayid;
        request.nonceStr = responseParams.noncestr;
        request.timeStamp = responseParams.timestamp;
        request.packageValue = responseParams.weixin_package;
        request.extData = null;
        request.sign = responseParams.sign;
        api.sendReq(request);
    }
}
