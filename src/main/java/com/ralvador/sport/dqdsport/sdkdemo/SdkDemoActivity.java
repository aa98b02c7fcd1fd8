/*
 * Shows how a host app drives the SDK. onCreate builds a button and a log text in code,
 * initializes the SDK with an InitReqModel, registers a logout callback and makes the button start
 * login. onResume asks the SDK to show the float ball every time the screen comes back. Every
 * callback only reports its outcome through print, which writes to standard output and appends to
 * the on-screen log.
 */
package com.ralvador.sport.dqdsport.sdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.callback.DqdInitCallBack;
import com.android.dongqiudi.library.callback.DqdLoginCallBack;
import com.android.dongqiudi.library.model.InitReqModel;
import com.android.dongqiudi.library.model.LoginResModel;

/**
 * 宿主接入 SDK 的示例：初始化，登录（已登录时打开用户中心，在那里退出登录），显示悬浮球，把回调收到的内容打印出来
 */
public class SdkDemoActivity extends Activity {
    private TextView mLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button login = new Button(this);
        login.setText("登录 / 用户中心");
        // Created before init and login are wired up, so any callback that reaches print finds the
        // log view.
        mLog = new TextView(this);
        root.addView(login);
        root.addView(mLog);
        setContentView(root);

        // The app label and the package name are read at runtime; the other arguments are fixed
        // literals.
        InitReqModel initModel = new InitReqModel("demo_app_key", "demo_app_secret",
                getApplicationInfo().loadLabel(getPackageManager()).toString(), "", getPackageName(), false,
                "demo_qq_app_id", "demo_wx_app_id", "demo_wx_secret", "snsapi_userinfo", "demo");
        DQDSDKManager.getInstance().init(getApplication(), initModel, new DqdInitCallBack() {
            @Override
            public void onSuccess() {
                print("init: success");
            }

            @Override
            public void onFail(int errorCode) {
                print("init: fail " + errorCode);
            }
        });
        DQDSDKManager.getInstance().setLogoutCallBack(() -> print("logout"));

        // Each click starts a new login with a fresh callback. A successful login prints the
        // returned open_id, name and avatar.
        login.setOnClickListener(v -> DQDSDKManager.getInstance().login(this, new DqdLoginCallBack() {
            @Override
            public void onSuccess(LoginResModel result) {
                print("login: success open_id=" + result.open_id + " name=" + result.name + " avatar=" + result.avatar);
            }

            @Override
            public void onFail(int errorCode) {
                print("login: fail " + errorCode);
            }

            @Override
            public void onCancel() {
                print("login: cancel");
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 宿主显示悬浮球：没有悬浮窗权限时先去申请，允许后回到这里再显示
        DQDSDKManager.getInstance().showFloatBall(this);
    }

    private void print(String line) {
        System.out.println("[sdk-demo] " + line);
        mLog.append(line + "\n");
    }
}
