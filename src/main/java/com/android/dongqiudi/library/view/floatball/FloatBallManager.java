/*
 * Shows a floating ball and a menu as separate overlay windows added straight to the
 * WindowManager. Callers construct it, add items, call buildMenu, optionally set a permission
 * hook, then call show. Tapping the ball adds or removes the menu window, and tapping an item runs
 * its action. Both windows share the ball's gravity, and the menu is offset by the ball's size so
 * it sits beside it; hide removes both.
 */
package com.android.dongqiudi.library.view.floatball;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.dongqiudi.library.view.floatball.floatball.FloatBallCfg;
import com.android.dongqiudi.library.view.floatball.menu.FloatMenuCfg;
import com.android.dongqiudi.library.view.floatball.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮球：加到窗口上，点击展开/收起菜单，点击菜单项执行它的动作。没有悬浮窗权限时先申请
 */
public class FloatBallManager {

    /**
     * show uses only hasFloatBallPermission and onRequestFloatBallPermission; this class never
     * calls requestFloatBallPermission.
     */
    public interface IFloatBallPermission {
        boolean hasFloatBallPermission(Context context);

        boolean onRequestFloatBallPermission();

        void requestFloatBallPermission(Activity activity);
    }

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final FloatBallCfg mBallCfg;
    private final FloatMenuCfg mMenuCfg;
    /**
     * Items only reach the screen through buildMenu; items added afterwards appear only after
     * another buildMenu.
     */
    private final List<MenuItem> mMenuItems = new ArrayList<>();
    private IFloatBallPermission mPermission;
    private ImageView mBall;
    /**
     * Null until buildMenu, so ball taps do nothing before then.
     */
    private LinearLayout mMenu;

    public FloatBallManager(Context context, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mBallCfg = ballCfg;
        mMenuCfg = menuCfg;
        mBall = new ImageView(context);
        mBall.setImageDrawable(ballCfg.mIcon);
        mBall.setContentDescription("悬浮球");
        mBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null parent means the menu window is attached, so the tap closes it;
                // otherwise it is added.
                if (mMenu != null && mMenu.getParent() != null) {
                    closeMenu();
                } else if (mMenu != null) {
                    // Offset by the ball's size from the shared gravity edge so the menu starts
                    // just past the ball; it is mSize wide and one item tall.
                    mWindowManager.addView(mMenu, layoutParams(mBallCfg.mSize, mMenuCfg.mSize, mMenuCfg.mItemSize));
                }
            }
        });
    }

    public FloatBallManager addMenuItem(MenuItem item) {
        mMenuItems.add(item);
        return this;
    }

    public void buildMenu() {
        // Each call builds a new layout from all current items.
        mMenu = new LinearLayout(mContext);
        for (final MenuItem item : mMenuItems) {
            ImageView icon = new ImageView(mContext);
            icon.setImageDrawable(item.mDrawable);
            icon.setContentDescription(item.mDescription);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu stays open after an action unless the action closes it.
                    item.action();
                }
            });
            // Each icon is a square with the item size as its side.
            mMenu.addView(icon, new LinearLayout.LayoutParams(mMenuCfg.mItemSize, mMenuCfg.mItemSize));
        }
    }

    public void closeMenu() {
        if (mMenu != null && mMenu.getParent() != null) {
            // Immediate removal clears the parent at once, so the next ball tap sees the menu as
            // closed.
            mWindowManager.removeViewImmediate(mMenu);
        }
    }

    public void setPermission(IFloatBallPermission permission) {
        mPermission = permission;
    }

    public void show() {
        // Without permission, show asks for it and returns without adding the ball; show must be
        // called again once it is granted.
        if (mPermission != null && !mPermission.hasFloatBallPermission(mContext)) {
            mPermission.onRequestFloatBallPermission();
            return;
        }
        // Adding a view that is already attached throws, so a second show is ignored.
        if (mBall.getParent() == null) {
            // The ball is a square of mSize at the gravity edge.
            mWindowManager.addView(mBall, layoutParams(0, mBallCfg.mSize, mBallCfg.mSize));
        }
    }

    public void hide() {
        // The menu is closed first so no menu window is left without its ball.
        closeMenu();
        if (mBall.getParent() != null) {
            mWindowManager.removeViewImmediate(mBall);
        }
    }

    private WindowManager.LayoutParams layoutParams(int x, int width, int height) {
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; FLAG_NOT_FOCUSABLE leaves key
        // input to the app below, and TRANSLUCENT keeps transparent pixels clear.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = mBallCfg.mGravity.value;
        params.x = x;
        return params;
    }
}
