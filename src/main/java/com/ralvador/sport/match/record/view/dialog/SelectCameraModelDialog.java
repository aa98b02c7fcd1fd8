/*
 * Bottom dialog that only dispatches taps, leaving each action to the abstract methods a subclass
 * implements, so it cannot be instantiated directly.
 */
package com.ralvador.sport.match.record.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvador.sport.match.R;

/**
 * 比赛列表点击未结束的比赛后选择开播方式：打点模式、手机单机位、多机位、外接摄像机，或分享比赛。
 * 选择后关闭弹窗并交给调用方处理。
 */
public abstract class SelectCameraModelDialog extends Dialog implements View.OnClickListener {

    public SelectCameraModelDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_select_camera_model_dialog);
        // Every option view must exist in the layout, since the findViewById results are used
        // without a null check.
        findViewById(R.id.select_camera_close).setOnClickListener(this);
        findViewById(R.id.dot_tv).setOnClickListener(this);
        findViewById(R.id.single_camera_tv).setOnClickListener(this);
        findViewById(R.id.more_camera_tv).setOnClickListener(this);
        findViewById(R.id.self_camera_tv).setOnClickListener(this);
        findViewById(R.id.share_layout).setOnClickListener(this);
        // Tapping outside closes the dialog. The window sits at the bottom at full screen width, a
        // step skipped when no window exists.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog is dismissed before dispatch, so the handler runs with it already closing.
        // The close button and any unmatched id only dismiss.
        dismiss();
        if (id == R.id.dot_tv) {
            selectDot();
        } else if (id == R.id.single_camera_tv) {
            selectPhone();
        } else if (id == R.id.more_camera_tv) {
            selectMore();
        } else if (id == R.id.self_camera_tv) {
            selectOtg();
        } else if (id == R.id.share_layout) {
            shareGame();
        }
    }

    /** 打点模式 */
    public abstract void selectDot();

    /** 手机单机位直播 */
    public abstract void selectPhone();

    /** 多机位直播 */
    public abstract void selectMore();

    /** 外接（USB）摄像机直播 */
    public abstract void selectOtg();

    /** 分享比赛 */
    public abstract void shareGame();
}
