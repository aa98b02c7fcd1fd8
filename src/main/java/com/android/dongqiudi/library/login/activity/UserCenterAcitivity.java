/*
 * Shows the signed-in user's avatar and name from the saved user model and offers logout and
 * account management. Logout posts to user/loginOut without acting on the response, clears the
 * saved user locally, notifies the SDK's logout callback if one is registered, and closes. Account
 * management is opened for a result. A result code of 2, or any new intent, makes the screen
 * re-read the saved user to refresh the name, and a new intent with finish=true closes the screen.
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

public class UserCenterAcitivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        setWidthAndHeight();
        mContext = this;
        initView();
    }

    private void initView() {
        View close = findViewById(R.id.iv_close);
        TextView title = findViewById(R.id.tv_title);
        ImageView head = findViewById(R.id.iv_head);
        mName = findViewById(R.id.tv_name);
        TextView logout = findViewById(R.id.tv_logout);
        LinearLayout manager = findViewById(R.id.ll_account_manager);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.user_center));
        close.setOnClickListener(this);
        logout.setOnClickListener(this);
        manager.setOnClickListener(this);
        UserInfoModel model = AppSharedPreferences.getUserInfo(mContext);
        if (model != null) {
            // Glide shows the default head icon while the image loads and if loading fails. With
            // no saved user, the views keep their layout defaults.
            Glide.with(mContext).load(model.headUrl).placeholder(R.drawable.dqd_icon_user_head).error(R.drawable.dqd_icon_user_head).into(head);
            mName.setText(model.name);
        }
    }

    private void requestLogout() {
        String requestUrl = DqdConstants.PATH_API;
        // Both callbacks are empty, so the server outcome has no effect on the local logout that
        // follows.
        NetRequest.postFormRequest(BaseDataModel.class, requestUrl + "user/loginOut", null, new NetRequest.DataCallBack<BaseDataModel>() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(BaseDataModel result) {
            }
        });
        // Runs right after postFormRequest returns, so local login state is cleared whatever the
        // server later answers.
        AppSharedPreferences.saveUserInfo(mContext, null);// 清空登录信息
        // The host is notified only when it has registered a logout callback with DQDSDKManager.
        if (DQDSDKManager.getInstance().getLogoutCallBack() != null) {
            DQDSDKManager.getInstance().getLogoutCallBack().onLogout();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. Only 2 is handled, and any other result leaves
        // the shown name as it is.
        switch (resultCode) {
            case 2:// 刷新显示的用户名
                UserInfoModel model = AppSharedPreferences.getUserInfo(mContext);
                if (model != null) {
                    mName.setText(model.name);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_logout) {
            requestLogout();
        } else if (id == R.id.ll_account_manager) {
            Intent intent = new Intent(mContext, AccountManagetActivity.class);
            // Request code 1 is not checked in onActivityResult; only the result code matters
            // there.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The name is refreshed before the finish check, so it is updated even when the screen is
        // about to close.
        UserInfoModel model = AppSharedPreferences.getUserInfo(mContext);
        if (model != null) {
            mName.setText(model.name);
        }
        if (intent != null && intent.getBooleanExtra("finish", false)) {
            finish();
        }
    }
}
