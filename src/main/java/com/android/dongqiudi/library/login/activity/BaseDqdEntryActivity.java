/*
 * Receives a login result passed as a JSON string in its starting intent, stores it as the current
 * user and reports it to the SDK's login callback. onCreate parses avatar, name and open_id and
 * takes the token from the AUTHORIZATION extra. It then saves a UserInfoModel with platform
 * DQD_LOGIN, notifies DQDSDKManager's callback, starts LoginActivity with finish=true and finishes
 * itself. requestLogin is a server-side variant: it posts the same identity to user/snslogin and
 * saves the game account fields from the response instead.
 */
package com.android.dongqiudi.library.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.http.NetRequest;
import com.android.dongqiudi.library.model.LoginResModel;
import com.android.dongqiudi.library.model.QuickLoginModel;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.android.dongqiudi.library.utils.SdkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 懂球帝登录回调页
 */
public class BaseDqdEntryActivity extends Activity {
    private Intent mIntent;
    private Context mContext;

    @Override
    public void finish() {
        super.finish();
        // Zero animations, so this short-lived screen closes with no visible transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mIntent = getIntent();
        if (mIntent != null) {
           String data = mIntent.getStringExtra(DqdConstants.KEY_CALL_BACK_DATA_RESULT);
            LoginResModel loginResModel = new LoginResModel();
            // Missing or empty data finishes the screen without saving anything or calling the
            // login callback.
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                            // getString throws JSONException when a key is absent, which leads to
                            // the catch below: a login_fail toast and finish, with nothing saved
                            // and no callback.
                            loginResModel.setAvatar(jsonObject.getString("avatar"));
                            loginResModel.setName(jsonObject.getString("name"));
                            loginResModel.setOpen_id(jsonObject.getString("open_id"));
                            // The token comes from a separate intent extra, not from the JSON.
                            loginResModel.access_token = mIntent.getStringExtra("AUTHORIZATION");

                            SdkUtils.toastMessage(BaseDqdEntryActivity.this, loginResModel.avatar, String.format(mContext.getString(R.string.login_sucess_toast), loginResModel.name));
                            UserInfoModel userInfoModel = new UserInfoModel();
                            userInfoModel.headUrl = loginResModel.avatar;
                            userInfoModel.name = loginResModel.name;
                            userInfoModel.openId = loginResModel.open_id;
                            userInfoModel.platform = DqdConstants.DQD_LOGIN;
                            userInfoModel.accessToken = loginResModel.access_token;
                            // Saved before the callback runs, so the callback already finds the
                            // new user in AppSharedPreferences; signed requests later read the
                            // token from there.
                            AppSharedPreferences.saveUserInfo(mContext, userInfoModel);

                            if (DQDSDKManager.getInstance().getLoginCallback() != null) {
                                DQDSDKManager.getInstance().getLoginCallback().onSuccess(loginResModel);
                            }

                            // Passes finish=true to LoginActivity, then finishes this screen.
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("finish", true);
                            startActivity(intent);
                            finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    private void requestLogin(final LoginResModel loginResModel) {
        // Posts the open id, nickname and avatar with platform "dqd"; NetRequest signs the sorted
        // params and adds the SDK headers.
        String url = DqdConstants.PATH_API + "user/snslogin";
        Map<String, String> params = new HashMap<>();
        params.put("open_id", loginResModel.getOpen_id());
        params.put("nickname", loginResModel.getName());
        params.put("avatar", loginResModel.getAvatar());
        params.put("platform", "dqd");
        NetRequest.postFormRequest(QuickLoginModel.class, url, params, new NetRequest.DataCallBack<QuickLoginModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // Network errors, non-2xx statuses and non-zero codes all arrive here. The server
                // message is shown when present, otherwise login_fail, and then the screen
                // finishes.
                if (mContext != null) {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            }

            @Override
            public void requestSuccess(QuickLoginModel result) {
            if (mContext != null) {
                if (result != null) {
                    // Stores the game_* fields from the response, including game_realname_exist,
                    // rather than the values that were sent.
                    if (result.code == 0) {
                        SdkUtils.toastMessage(BaseDqdEntryActivity.this, result.data.game_avatar, String.format(mContext.getString(R.string.login_sucess_toast), result.data.game_nick_name));
                        UserInfoModel userInfoModel = new UserInfoModel();
                        userInfoModel.headUrl = result.data.game_avatar;
                        userInfoModel.name = result.data.game_nick_name;
                        userInfoModel.openId = result.data.game_open_id;
                        userInfoModel.platform = DqdConstants.DQD_LOGIN;
                        userInfoModel.accessToken = result.data.game_access_token;
                        userInfoModel.game_realname_exist = result.data.game_realname_exist;
                        AppSharedPreferences.saveUserInfo(mContext, userInfoModel);

                        if (DQDSDKManager.getInstance().getLoginCallback() != null) {
                            // The callback receives the original loginResModel, not the server's
                            // game account data.
                            DQDSDKManager.getInstance().getLoginCallback().onSuccess(loginResModel);
                        }

                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("finish", true);
                        startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(result.message)) {
                            Toast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                }
                // Reached on every success-path branch, so the screen closes whenever a response
                // is delivered while mContext is set.
                finish();
            }
            }
        });
    }
}
