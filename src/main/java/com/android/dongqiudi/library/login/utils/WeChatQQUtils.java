/*
 * Drives WeChat and QQ third-party login through one process-wide singleton and reports each
 * outcome to a single stored WeChatQQCallBack. The WeChat path starts with loginWeChat, which
 * hands an auth request to the WeChat app, and continues when fetchWechatAccessToken is called
 * with the returned code; that trades the code for a token over HTTP and chains into
 * fetchWechatUserInfo. The QQ path starts with loginQQ, whose listener receives results the host
 * Activity forwards through tryToGetQQCallback, then requests the profile. Each terminal branch
 * that finds a callback set invokes it once and then clears it, and the user-info and QQ branches
 * also clear the stored Tencent and listener. App ids, secret, state and scope must be set before
 * either login starts.
 */
package com.android.dongqiudi.library.login.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.http.NetRequest;
import com.android.dongqiudi.library.login.callback.WeChatQQCallBack;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.model.WeChatAccessTokenEntity;
import com.android.dongqiudi.library.model.WeChatUserInfo;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatQQUtils {
    /**
     * Used both to create the WeChat API object and as the appid in the token-exchange URL.
     */
    public String appIdWx;
    public String appIdQQ;
    /**
     * Sent in the token-exchange query, so setPlatformInfoWx must run before
     * fetchWechatAccessToken.
     */
    public String wxSecret;
    /**
     * Prefix only; loginWeChat appends the current time in milliseconds to it for each request.
     */
    public String wxState;
    public String wxScope;
    /**
     * Eagerly built, so getDefault always returns this same instance and all flows share its
     * fields.
     */
    private static final WeChatQQUtils instance = new WeChatQQUtils();
    /**
     * Rebuilt by every loginQQ call; the QQ listener writes the openid and token into it before
     * asking for the profile.
     */
    private Tencent mTencent;
    private UserInfo mUserInfo;

    private WeChatQQUtils() {
    }

    public static WeChatQQUtils getDefault() {
        return instance;
    }

    /**
     * One slot shared by both flows: starting any login overwrites a pending callback, so only the
     * latest caller hears an outcome.
     */
    private WeChatQQCallBack weChatQQCallBack;

    public WeChatQQCallBack getWeChatQQCallBack() {
        return weChatQQCallBack;
    }

    public void setWeChatQQCallBack(WeChatQQCallBack _weChatQQCallBack) {
        weChatQQCallBack = _weChatQQCallBack;
    }

    public void setAppIdWx(String _appIdWx) {
        appIdWx = _appIdWx;
    }

    public void setAppIdQQ(String _appIdQQ) {
        appIdQQ = _appIdQQ;
    }

    public void setPlatformInfoWx(String _secret, String _state, String _scope) {
        wxSecret = _secret;
        wxState = _state;
        wxScope = _scope;
    }

    /**
     * Only sends the auth request; no result comes back from this method, and the flow stalls
     * unless fetchWechatAccessToken is later called.
     */
    public void loginWeChat(Context context, WeChatQQCallBack _weChatQQCallBack) {
        setWeChatQQCallBack(_weChatQQCallBack);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appIdWx);
        // Without the WeChat app the failure is reported at once and the slot cleared, so nothing
        // is left waiting.
        if (!api.isWXAppInstalled()) {
            if (getWeChatQQCallBack() != null) {
                weChatQQCallBack.onFail(null, context.getString(R.string.please_install_wechat_first));
                setWeChatQQCallBack(null);
            }
            return;
        }
        // The app id must be registered with the API before sendReq for the request to be
        // accepted.
        api.registerApp(appIdWx);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = wxScope;
        // A per-request state such as prefix "abc" at time 12345 giving "abc12345".
        req.state = wxState + System.currentTimeMillis();
        api.sendReq(req);
    }

    public void fetchWechatAccessToken(Context context, String temporaryAuthCode) {
        // Builds the OAuth token URL from the stored appid, secret and the code; a network error
        // reaches the caller as onFail with the IOException message.
        NetRequest.getFormRequest(WeChatAccessTokenEntity.class, "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appIdWx + "&secret=" + wxSecret + "&code=" + temporaryAuthCode + "&grant_type=authorization_code", new NetRequest.DataCallBack<WeChatAccessTokenEntity>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (getWeChatQQCallBack() != null) {
                    getWeChatQQCallBack().onFail(null, e.getMessage());
                    setWeChatQQCallBack(null);
                }
            }

            @Override
            public void requestSuccess(WeChatAccessTokenEntity weChatAccessTokenEntity) {
                // A null entity means the response yielded no token, so the flow ends with a fixed
                // failure message instead of requesting the profile.
                if (weChatAccessTokenEntity != null) {
                    fetchWechatUserInfo(context, weChatAccessTokenEntity);
                } else {
                    if (getWeChatQQCallBack() != null) {
                        getWeChatQQCallBack().onFail(null, "获取用户信息失败");
                        setWeChatQQCallBack(null);
                    }
                }
            }
        });
    }

    /**
     * Second WeChat step: uses the token and openid from the first response to fetch the profile,
     * then merges both into one UserInfoModel.
     */
    private void fetchWechatUserInfo(Context context, final WeChatAccessTokenEntity response) {
        NetRequest.getFormRequest(WeChatUserInfo.class, "https://api.weixin.qq.com/sns/userinfo?access_token=" + response.access_token + "&openid=" + response.openid, new NetRequest.DataCallBack<WeChatUserInfo>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (getWeChatQQCallBack() != null) {
                    getWeChatQQCallBack().onFail(null, e.getMessage());
                    setWeChatQQCallBack(null);
                    setQQCallbackInfo(null, null);
                }
            }

            @Override
            public void requestSuccess(WeChatUserInfo userInfoResponse) {
                if (userInfoResponse != null) {
                    // An empty or null errcode is taken as success; otherwise the server's errmsg
                    // is passed to onFail.
                    if (TextUtils.isEmpty(userInfoResponse.errcode)) {
                        UserInfoModel userInfo;
                        if (weChatQQCallBack != null) {
                            userInfo = new UserInfoModel();
                            userInfo.platform = DqdConstants.WEICHAT_LOGIN;
                            userInfo.openId = response.openid;
                            userInfo.accessToken = response.access_token;
                            userInfo.expiresIn = response.expires_in;
                            userInfo.headUrl = userInfoResponse.headimgurl;
                            userInfo.name = userInfoResponse.nickname;
                            userInfo.unionid = userInfoResponse.unionid;
                            userInfo.refreshToken = response.refresh_token;
                            // The callback is read through the getter before the clears below,
                            // because after setWeChatQQCallBack(null) it would be null.
                            getWeChatQQCallBack().onLoginSuccess(userInfo);
                            setWeChatQQCallBack(null);
                            setQQCallbackInfo(null, null);
                        }
                    } else {
                        if (getWeChatQQCallBack() != null) {
                            getWeChatQQCallBack().onFail(null, userInfoResponse.errmsg);
                            setWeChatQQCallBack(null);
                            setQQCallbackInfo(null, null);
                        }
                    }
                } else {
                    if (getWeChatQQCallBack() != null) {
                        getWeChatQQCallBack().onFail(null, "获取用户信息失败");
                        setWeChatQQCallBack(null);
                        setQQCallbackInfo(null, null);
                    }
                }
            }
        });
    }

    //QQ
    private Tencent tencent;
    /**
     * Paired with tencent; both are non-null only between loginQQ and the QQ flow's outcome.
     */
    private IUiListener mQQIUListener;


    /**
     * A non-null pair lets tryToGetQQCallback route results; passing nulls turns that routing off.
     */
    public void setQQCallbackInfo(Tencent _tencent, IUiListener _iUiListener) {
        tencent = _tencent;
        mQQIUListener = _iUiListener;
    }

    /**
     * The context must be an Activity, since it is cast for Tencent.login and would throw a
     * ClassCastException otherwise.
     */
    public void loginQQ(Context context, WeChatQQCallBack _weChatQQCallBack) {
        setWeChatQQCallBack(_weChatQQCallBack);
        mTencent = Tencent.createInstance(appIdQQ, context);
        // Logging out first drops any earlier QQ session so the login starts fresh.
        mTencent.logout(context);

        IUiListener listener = new BaseUiListener();
        mTencent.login((Activity) context, "get_simple_userinfo", listener);
        // Stored so the Activity result can later be handed back to this listener.
        setQQCallbackInfo(mTencent, listener);
    }

    /**
     * QQ 登陆结果回调
     */
    private class BaseUiListener implements IUiListener {

        /**
         * First QQ stage: reads openid, token and expiry from the login result, then makes a
         * second request for the profile.
         */
        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                //登录成功
                final JSONObject json = (JSONObject) response;
                try {
                    // getString throws JSONException for a missing key, which ends the flow in the
                    // catch below.
                    final String openID = json.getString("openid");
                    final String accessToken = json.getString("access_token");
                    final String expires = json.getString("expires_in");

                    // The token must be set on mTencent before getQQToken, or the profile request
                    // would carry no credentials.
                    mTencent.setOpenId(openID);
                    mTencent.setAccessToken(accessToken, expires);

                    QQToken qqToken = mTencent.getQQToken();
                    // Built with the SDK's application context rather than the login Activity.
                    mUserInfo = new UserInfo(DQDSDKManager.getInstance().app(), qqToken);
                    // Second QQ stage; each of its outcomes reports once and clears the shared
                    // state like the first stage.
                    mUserInfo.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            if (response instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) response;
                                try {
                                    final UserInfoModel userInfo = new UserInfoModel();
                                    userInfo.name = jsonObject.getString("nickname");
                                    userInfo.headUrl = jsonObject.getString("figureurl_qq_1");
                                    userInfo.platform = DqdConstants.QQ_LOGIN;
                                    userInfo.openId = openID;
                                    userInfo.accessToken = accessToken;
                                    // The expiry string is parsed to an int, for example "3600"
                                    // becomes 3600.
                                    userInfo.expiresIn = Integer.parseInt(expires);
                                    if (getWeChatQQCallBack() != null) {
                                        getWeChatQQCallBack().onLoginSuccess(userInfo);
                                        setWeChatQQCallBack(null);
                                        setQQCallbackInfo(null, null);
                                    }
                                } catch (JSONException e) {
                                    if (getWeChatQQCallBack() != null) {
                                        getWeChatQQCallBack().onFail(e, "获取用户信息失败");
                                        setWeChatQQCallBack(null);
                                        setQQCallbackInfo(null, null);
                                    }
                                }
                            } else {
                                if (getWeChatQQCallBack() != null) {
                                    // A non-JSON profile reply counts as a failure with a generic
                                    // exception.
                                    getWeChatQQCallBack().onFail(new Exception("返回数据错误"), "获取用户信息失败");
                                    setWeChatQQCallBack(null);
                                    setQQCallbackInfo(null, null);
                                }
                            }
                        }

                        @Override
                        public void onError(UiError uiError) {
                            if (getWeChatQQCallBack() != null) {
                                // Profile request errors pass the SDK error message wrapped in an
                                // Exception.
                                getWeChatQQCallBack().onFail(new Exception(uiError.errorMessage), "获取用户信息失败");
                                setWeChatQQCallBack(null);
                                setQQCallbackInfo(null, null);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (getWeChatQQCallBack() != null) {
                                getWeChatQQCallBack().onCancel();
                                setWeChatQQCallBack(null);
                                setQQCallbackInfo(null, null);
                            }
                        }
                    });
                } catch (JSONException e) {
                    // Missing login fields are logged and then reported as a failure.
                    e.printStackTrace();
                    if (getWeChatQQCallBack() != null) {
                        getWeChatQQCallBack().onFail(e, "获取用户信息失败");
                        setWeChatQQCallBack(null);
                        setQQCallbackInfo(null, null);
                    }
                }
            } else {
                if (getWeChatQQCallBack() != null) {
                    // A non-JSON login reply is treated as a failure rather than ignored.
                    getWeChatQQCallBack().onFail(new Exception("返回数据错误"), "获取用户信息失败");
                    setWeChatQQCallBack(null);
                    setQQCallbackInfo(null, null);
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (getWeChatQQCallBack() != null) {
                // Login errors from the QQ SDK end the flow with its error message.
                getWeChatQQCallBack().onFail(new Exception(uiError.errorMessage), "获取用户信息失败");
                setWeChatQQCallBack(null);
                setQQCallbackInfo(null, null);
            }
        }

        @Override
        public void onCancel() {
            if (getWeChatQQCallBack() != null) {
                // The user backing out of QQ login maps to onCancel, not onFail.
                getWeChatQQCallBack().onCancel();
                setWeChatQQCallBack(null);
                setQQCallbackInfo(null, null);
            }
        }
    }

    /**
     * Meant to be called from the host Activity's onActivityResult; it does nothing unless a QQ
     * login is pending, so calling it for other results is harmless.
     */
    public void tryToGetQQCallback(int requestCode, int resultCode, Intent data) {
        if (tencent != null && mQQIUListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQIUListener);
        }
    }
}
