/*
 * Receives WeChat SDK intents on create and on each new intent, and lets the WeChat API dispatch
 * them to onReq or onResp. An intent the API does not handle closes the screen. For an
 * authorization response, success hands the code to WeChatQQUtils to fetch the access token.
 * Cancel or any other error goes to the stored callback, which is then cleared. The screen closes
 * after every request and every response.
 */
package com.ralvador.sport.dqdsport.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.dongqiudi.library.login.callback.WeChatQQCallBack;
import com.android.dongqiudi.library.login.utils.WeChatQQUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页（微信按 包名.wxapi.WXEntryActivity 回调）：授权登录拿到 code 后交给 WeChatQQUtils 换取
 * access_token 和用户信息；取消、拒绝回调给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (!WXAPIFactory.createWXAPI(this, WeChatQQUtils.getDefault().appIdWx).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            WeChatQQCallBack callBack = WeChatQQUtils.getDefault().getWeChatQQCallBack();
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // On success the stored callback is left in place here.
                WeChatQQUtils.getDefault().fetchWechatAccessToken(getApplicationContext(), ((SendAuth.Resp) resp).code);
            } else if (callBack != null) {
                if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    callBack.onCancel();
                } else {
                    // onFail receives null as its first argument and WeChat's error string as the
                    // message.
                    callBack.onFail(null, resp.errStr);
                }
                // Cleared so this path does not notify the same callback a second time.
                WeChatQQUtils.getDefault().setWeChatQQCallBack(null);
            }
        }
        finish();
    }
}
