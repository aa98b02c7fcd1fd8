/*
 * Keeps one floating ball with a two-item menu for the whole app and shows or hides it on request.
 * getInstance creates the instance on its first call, building a FloatBallManager with a 60dp ball
 * at left-center, a 180dp menu with 40dp padding, a close item, a user-center item and a
 * permission callback. Every call to getInstance replaces the weak activity reference; menu
 * actions and permission requests read it when they run and give up if that activity is gone. show
 * and hide reach the manager only while mFloatBallIsShow is true.
 */
package com.android.dongqiudi.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.android.dongqiudi.library.DQDSDKManager;
import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.login.activity.LoginActivity;
import com.android.dongqiudi.library.login.activity.UserCenterAcitivity;
import com.android.dongqiudi.library.login.activity.UserCenterForTouristActivity;
import com.android.dongqiudi.library.model.UserInfoModel;
import com.android.dongqiudi.library.utils.AppSharedPreferences;
import com.android.dongqiudi.library.utils.FloatPermissionManager;
import com.android.dongqiudi.library.view.floatball.FloatBallManager;
import com.android.dongqiudi.library.view.floatball.floatball.FloatBallCfg;
import com.android.dongqiudi.library.view.floatball.menu.FloatMenuCfg;
import com.android.dongqiudi.library.view.floatball.menu.MenuItem;
import com.android.dongqiudi.library.view.floatball.utils.DensityUtil;
import com.android.dongqiudi.library.utils.DqdConstants;

import java.lang.ref.WeakReference;

/**
 * 悬浮球
 */

public class FloatBallHelper {

    private static FloatBallHelper mInstance = null;

    private FloatPermissionManager mFloatPermissionManager;

    private FloatBallManager mFloatballManager;

    private WeakReference<Activity> mActivityRef;

    /**
     * Public and false by default, so show and hide do nothing until a caller sets it to true.
     */
    public boolean mFloatBallIsShow = false;

    private FloatBallHelper(Activity activity) {
        init(activity);
    }

    private void addFloatMenuItem(final Activity activity) {
        MenuItem closeItem = new MenuItem(activity.getResources().getDrawable(R.drawable.layer_float_ball_close), "关闭") {
            @Override
            public void action() {
                // hide runs before the flag is cleared because hide checks the flag; in the other
                // order the ball would stay on screen.
                hide();
                mFloatBallIsShow = false;
            }
        };
        MenuItem userCenterItem = new MenuItem(activity.getResources().getDrawable(R.drawable.layer_float_ball_usercenter), "用户中心") {
            @Override
            public void action() {
                Intent intent;
                // Without the SDK init model nothing happens at all, and the menu is left open.
                if (DQDSDKManager.getInstance().getInitModel() == null) return;
                //closeMenu
                mFloatballManager.closeMenu();
                // Read when the item is tapped, so this is the activity from the latest
                // getInstance call, not the one used to build the menu.
                Activity activity = mActivityRef.get();
                if (activity == null) return;
                UserInfoModel userInfo = AppSharedPreferences.getUserInfo(activity);
                if (null != userInfo) {
                    // A stored quick-login user goes to the tourist user center, any other stored
                    // user to the normal user center, and no stored user to the login screen.
                    if( userInfo.platform==DqdConstants.QUICK_LOGIN){
                        intent=new Intent(activity, UserCenterForTouristActivity.class);
                        activity.startActivity(intent);
                    }else {
                        intent = new Intent(activity, UserCenterAcitivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }

            }
        };
        // Both items must be added before buildMenu is called.
        mFloatballManager.addMenuItem(closeItem)
                .addMenuItem(userCenterItem)
                .buildMenu();
    }

    /**
     * Created once on the first call. Menu actions and permission requests use the activity
     * from the latest call, held weakly.
     */
    public static FloatBallHelper getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new FloatBallHelper(activity);
        }
        // Updated even when the instance already exists, whereas init used only the first caller's
        // activity for resources and sizes.
        mInstance.mActivityRef = new WeakReference<Activity>(activity);
        return mInstance;
    }


    private void init(Activity activity) {
        // dip2px turns 60dp into pixels for the current screen density.
        int ballSize = DensityUtil.dip2px(activity, 60);
        Drawable ball = activity.getResources().getDrawable(R.drawable.dqd_ic_float_ball);
        FloatBallCfg ballCfg = new FloatBallCfg(ballSize, ball, FloatBallCfg.Gravity.LEFT_CENTER);
        int menuItemSize = DensityUtil.dip2px(activity, 180);
        int menuItemPadding = DensityUtil.dip2px(activity, 40);
        FloatMenuCfg menuCfg = new FloatMenuCfg(menuItemSize, menuItemPadding);
        // The manager gets the application context. The activity is held only weakly.
        mFloatballManager = new FloatBallManager(activity.getApplicationContext(), ballCfg, menuCfg);
        addFloatMenuItem(activity);
        setFloatPermission(activity);
    }

    private void setFloatPermission(final Activity activity) {
        mFloatPermissionManager = new FloatPermissionManager();
        mFloatballManager.setPermission(new FloatBallManager.IFloatBallPermission() {
            // Checks permission against whatever context the manager passes in, not the stored
            // activity.
            @Override
            public boolean hasFloatBallPermission(final Context context) {
                //判断是否有权限
                return mFloatPermissionManager.checkPermission(context);
            }

            @Override
            public boolean onRequestFloatBallPermission() {
                //申请权限
                Activity activity = mActivityRef.get();
                // Returning false tells the manager no request was started because the activity
                // has been collected.
                if (activity == null) return false;
                requestFloatBallPermission(activity);
                return true;
            }

            @Override
            public void requestFloatBallPermission(Activity requestActivity) {
                mFloatPermissionManager.applyPermission(requestActivity);
            }

        });
    }

    /**
     * 隐藏悬浮球
     */
    public void hide() {
        // Does nothing while the flag is false, even if the manager is showing the ball.
        if (mFloatballManager != null && mFloatBallIsShow) {
            mFloatballManager.hide();
        }
    }

    /**
     * 显示悬浮球
     */
    public void show() {
        if (mFloatballManager != null && mFloatBallIsShow) {
            mFloatballManager.show();
        }
    }


}
