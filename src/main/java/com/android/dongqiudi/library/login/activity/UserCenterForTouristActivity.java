/*
 * Shows a tourist's account screen from the user info saved in AppSharedPreferences, with a close
 * button, a logout action and an entry into BindAccountActivity. Logout posts to user/loginOut,
 * but it does not wait for the reply before clearing the saved user, firing the SDK logout
 * callback and closing the screen. The screen also closes when an existing instance gets a new
 * intent with a true "finish" extra, which VerificationCodeActivity sends after a phone is bound
 * from here.
 */
package com.android.dongqiudi.library.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;
import com.android.dongqiudi.library.http.NetRequest;
import com.android.dongqiudi.library.model.BaseDataModel;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.DqdConstants;
import com.bumptech.glide.Glide;

import java.io.IOException;

import okhttp3.Request;

/**
 * describe:游客的账户中心
 */
public class UserCenterForTouristActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the activity itself in onCreate and used as the context for preferences, Glide and
     * new intents.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_for_tourist);

        setWidthAndHeight();

        mContext = this;

        initView();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An instance that receives a new intent closes itself only when the "finish" extra is
        // true; a null intent or a missing extra leaves it open.
        if (intent != null && intent.getBooleanExtra("finish",false)) {
            finish();
        }
    }

    private void initView() {
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView ivHead = (ImageView) findViewById(R.id.iv_head);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvLogout = (TextView) findViewById(R.id.tv_logout);
        LinearLayout llBindAccount = (LinearLayout) findViewById(R.id.ll_bind_account);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.user_center));

        ivClose.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        llBindAccount.setOnClickListener(this);

        UserInfoModel userInfoModel = AppSharedPreferences.getUserInfo(mContext);
        // With no saved user, the header keeps its layout defaults; otherwise the tourist head
        // drawable shows while the avatar loads and if it fails to load.
        if (null != userInfoModel) {
            Glide.with(mContext).load(userInfoModel.headUrl)
            .placeholder(R.drawable.dqd_icon_tourist_head)
            .error(R.drawable.dqd_icon_tourist_head).into(ivHead);
            tvName.setText(userInfoModel.name);
        }
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_logout) {

            requestLogout();

        } else if (id == R.id.ll_bind_account) {
            Intent intent = new Intent(mContext,BindAccountActivity.class);
            // This tag is the same string VerificationCodeActivity compares against to pick the
            // screen it tells to finish, so the two must match exactly.
            intent.putExtra("from", "UserCenterForTouristActivity");
            startActivityForResult(intent,1);
        }
    }

    private void requestLogout() {
        String url = DqdConstants.PATH_API + "user/loginOut";
        NetRequest.postFormRequest(BaseDataModel.class, url, null, new NetRequest.DataCallBack<BaseDataModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(BaseDataModel result) {
                // The reply is ignored apart from this check, and the local logout below does not
                // depend on it.
                if (null == mContext) {
                    return;
                }

            }
        });

        // This runs as soon as postFormRequest returns, so the saved user is cleared and the
        // logout callback fires whether or not the server call succeeds.
        AppSharedPreferences.saveUserInfo(mContext, null);
        if (DQDSDKManager.getInstance().getLogoutCallBack() != null) {
            DQDSDKManager.getInstance().getLogoutCallBack().onLogout();
        }
        finish();
    }

}
