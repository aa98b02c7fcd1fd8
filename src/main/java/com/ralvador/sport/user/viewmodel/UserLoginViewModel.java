/*
 * Runs the account requests through Perseus: phone login, SMS code sending, profile editing,
 * identity certification, profile fetching and account deletion. Each method builds a URL from
 * ApiUrls.host, an endpoint and parameters, then enqueues it with a TypeCallback that parses a
 * ResponseWrapper. In onSuccess a reply counts as good only when the body exists, errno is 0 and
 * data is non-null. Other replies show the server's errmsg when a body exists. Outcomes reach the
 * screen through the three LiveData fields, SpUtils storage, an EventBus event or ARouter
 * navigation.
 */
package com.ralvador.sport.user.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.TypeReference;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.user.model.UserChangeEvent;
import com.ralvador.sport.user.model.UserInfoResponse;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class UserLoginViewModel extends ViewModel {

    /**
     * Receives false for any failed login and true only after the token is stored. A reply with an
     * empty token posts nothing.
     */
    private MutableLiveData<Boolean> loginResult = new MutableLiveData<>();
    /**
     * Fed by both updateUserInfo and fetchUserInfo, each of which also saves the same object under
     * "user_info".
     */
    private MutableLiveData<UserInfoResponse> userInfo = new MutableLiveData<>();
    /**
     * Receives true once the server confirms an SMS code was sent, and false otherwise.
     */
    private MutableLiveData<Boolean> sendCodeResult = new MutableLiveData<>();

    /**
     * The getters return the MutableLiveData objects themselves. Values are set with postValue,
     * which works from any thread and delivers on the main thread; if several posts land before
     * delivery, observers see only the last.
     */
    public MutableLiveData<Boolean> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<Boolean> getSendCodeResult() {
        return sendCodeResult;
    }

    public MutableLiveData<UserInfoResponse> getUserInfo() {
        return userInfo;
    }


    public void login(String phone, String code) {
        String path = ApiUrls.host + ApiUrls.loginUrl + "?phone_number=" + phone + "&code=" + code;
        String token = SystemUtils.getUUID().getHeadersMap().get("UUID");
        // The "UUID" header value from SystemUtils is set on the shared Perseus config before the
        // request is enqueued.
        Perseus.Companion.getConfig().setUuid(token);
        Perseus.Companion.request(path).enqueue(new TypeCallback<ResponseWrapper<UserInfoResponse>>(new TypeReference<ResponseWrapper<UserInfoResponse>>() {
        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<UserInfoResponse>> response) {
                // A failed request always posts false, after toasting errmsg when a body parsed or
                // a fixed message when none did.
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                } else {
                    ToastHelper.show("登录失败");
                }
                loginResult.postValue(false);
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<UserInfoResponse>> response) {
                super.onSuccess(response);
                // Example: errno 0 with data holding a non-empty video_access_token is a login.
                // errno 0 with null data takes the else branch and posts false.
                if (response != null && response.getBody() != null && response.getBody().errno == 0 && response.getBody().data != null) {
                    String accessToken = response.getBody().data.video_access_token;
                    // Returns without posting, so observers of loginResult receive nothing for
                    // this attempt.
                    if (TextUtils.isEmpty(accessToken)) {
                        ToastHelper.show("获取token失败，请重试！");
                        return;
                    }
                    // The token, the login status and the OAuth map built from the token are all
                    // written before true is posted.
                    SpUtils.getInstance().saveToken(accessToken);
                    SpUtils.getInstance().saveLoginStatus(true);
                    Perseus.Companion.getConfig().setOAuthMap(SystemUtils.getOAuthMap(accessToken));
                    ToastHelper.show("登录成功！");
                    loginResult.postValue(true);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    } else {
                        ToastHelper.show("登录失败");
                    }
                    loginResult.postValue(false);
                }
            }
        });
    }

    public void sendVerifyCode(String phone) {
        // The phone is appended straight after sendSmsUrl with no separator, so that endpoint
        // string supplies whatever must come before the number.
        String path = ApiUrls.host + ApiUrls.sendSmsUrl + phone;
        Perseus.Companion.request(path).enqueue(new TypeCallback<ResponseWrapper<Object>>(new TypeReference<ResponseWrapper<Object>>() {
        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                super.onFailure(response);
                // The failure path toasts and then posts false, whatever the body holds.
                if (response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                } else {
                    ToastHelper.show("验证码发送失败");
                }
                sendCodeResult.postValue(false);
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                super.onSuccess(response);
                // data must be non-null even though it is typed Object, so errno 0 with no data
                // still posts false.
                if (response.getBody() != null && response.getBody().errno == 0 && response.getBody().data != null) {
                    ToastHelper.show("验证码已发送");
                    sendCodeResult.postValue(true);
                } else {
                    if (response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    } else {
                        ToastHelper.show("验证码发送失败");
                    }
                    sendCodeResult.postValue(false);
                }
            }
        });
    }

    public void updateUserInfo(String avatar, String name, int gender) {
        // Each parameter is optional: an empty avatar or name, or a gender of -1, leaves it out.
        // Example: avatar "a.png", empty name and gender -1 give "?avatar=a.png". Empty avatar,
        // name "Li" and gender 1 give "?&username=Li&gender=1".
        String path = ApiUrls.host + ApiUrls.editInfoUrl + "?";
        String avatarParam = TextUtils.isEmpty(avatar) ? "" : "avatar=" + avatar;
        String userName = TextUtils.isEmpty(name) ? "" : "&username=" + Uri.encode(name);
        String genderParam = gender == -1 ? "" : "&gender=" + gender;
        path += avatarParam + userName + genderParam;
        Perseus.Companion.request(path).enqueue(new TypeCallback<ResponseWrapper<UserInfoResponse>>(new TypeReference<ResponseWrapper<UserInfoResponse>>() {
        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<UserInfoResponse>> response) {
                // A failure only toasts, and only when a body exists. userInfo keeps its last
                // value.
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<UserInfoResponse>> response) {
                super.onSuccess(response);
                // A missing part or a non-zero errno returns early, leaving the stored profile and
                // userInfo unchanged.
                if (response == null || response.getBody() == null || response.getBody().errno != 0 || response.getBody().data == null) {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                    return;
                }
                ToastHelper.show("已保存！");
                // The profile is saved under "user_info", the same key fetchUserInfo writes, so
                // the stored copy follows the latest good reply from either call.
                SpUtils.getInstance().saveObject("user_info", response.getBody().data);
                userInfo.postValue(response.getBody().data);
            }
        });
    }

    public void submitCertification(String realName, String certId, String backImg, String forwardImg, String handImg) {
        // All five values go through Uri.encode, so spaces or ampersands in them cannot split the
        // query.
        String path = ApiUrls.host + ApiUrls.identUrl + "?realname=" + Uri.encode(realName) + "&cert_id=" + Uri.encode(certId) + "&cert_img1=" + Uri.encode(backImg) + "&cert_img2=" + Uri.encode(forwardImg) + "&cert_img3=" + Uri.encode(handImg);
        Perseus.Companion.request(path).enqueue(new TypeCallback<ResponseWrapper<Object>>(new TypeReference<ResponseWrapper<Object>>() {
        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                // Neither callback posts LiveData. A submission's outcome reaches other screens
                // only through the event sent on success.
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                } else {
                    ToastHelper.show("error");
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                super.onSuccess(response);
                if (response != null && response.getBody() != null && response.getBody().errno == 0 && response.getBody().data != null) {
                    ToastHelper.show("认证已提交，请耐心等待！");
                    // 通知更新“我的”认证状态
                    UserChangeEvent event = new UserChangeEvent();
                    event.identifyStatus = 1;  // 认证中
                    // Any subscriber to UserChangeEvent on the default bus receives identifyStatus
                    // 1.
                    EventBus.getDefault().post(event);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    } else {
                        ToastHelper.show("error");
                    }
                }
            }
        });
    }

    public void fetchUserInfo() {
        String path = ApiUrls.host + ApiUrls.isLoginUrl;
        Perseus.Companion.request(path).enqueue(new TypeCallback<ResponseWrapper<UserInfoResponse>>(new TypeReference<ResponseWrapper<UserInfoResponse>>() {
        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<UserInfoResponse>> response) {
                // Errors only toast, and only when a body exists.
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<UserInfoResponse>> response) {
                super.onSuccess(response);
                // A good reply is saved under "user_info" and posted to userInfo, the same as
                // after a successful edit. Any other reply stores and posts nothing.
                if (response != null && response.getBody() != null && response.getBody().errno == 0 && response.getBody().data != null) {
                    SpUtils.getInstance().saveObject("user_info", response.getBody().data);
                    userInfo.postValue(response.getBody().data);
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                }
            }
        });
    }

    public void deleteAccount(final Context context) {
        String path = ApiUrls.host + ApiUrls.logoffUrl;
        Perseus.Companion.request(path).enqueue(new TypeCallback<ResponseWrapper<Object>>(new TypeReference<ResponseWrapper<Object>>() {
        }) {
            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                super.onFailure(response);
                if (response != null && response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<Object>> response) {
                super.onSuccess(response);
                // Only a good reply clears SpUtils, which holds the token and login status written
                // by login, and then opens the "/user/login" route. A failed reply leaves every
                // stored value in place.
                if (response != null && response.getBody() != null && response.getBody().errno == 0 && response.getBody().data != null) {
                    ToastHelper.show("您的账号已注销，请重新注册登录！");
                    SpUtils.getInstance().clear();
                    ARouter.getInstance().build("/user/login").navigation();
                } else {
                    if (response != null && response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                }
            }
        });
    }
}
