/*
 * Lets the user delete their account. The back icon closes the screen. The protocol link opens the
 * cancellation agreement in the web route, using ApiUrls.host joined to the agreement path. The
 * log-off button first checks the agreement checkbox and then shows a confirmation dialog. Only
 * confirming the dialog calls deleteAccount on UserLoginViewModel with this activity; cancelling
 * just closes the dialog.
 */
package com.ralvador.sport.user.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.view.ConfirmDialog;
import com.ralvador.sport.user.R;
import com.ralvador.sport.user.binding.ActivityLogOffBinding;
import com.ralvador.sport.user.viewmodel.UserLoginViewModel;

/**
 * 注销账号：同意注销协议并确认后注销，成功后清除本地数据并回到登录页
 */
@Route(path = "/user/logoff")
public class LogOffActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLogOffBinding binding;
    private UserLoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_log_off);
        StatusBarHelper.setTranslucentStatusBar(this);
        viewModel = new UserLoginViewModel();
        binding.ivBack.setOnClickListener(this);
        binding.tvProtocol.setOnClickListener(this);
        binding.tvBtnLogoff.setOnClickListener(this);
    }

    private void showConfirmDialog() {
        // The confirm callback is the only path to deletion; onCancel is left empty, so dismissing
        // the dialog keeps the account.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                viewModel.deleteAccount(LogOffActivity.this);
            }

            @Override
            public void onCancel(View view) {

            }
        });
        // The confirm and cancel labels and the tip text are applied right after the dialog is
        // shown.
        dialog.show();
        dialog.setConfirm("注销");
        dialog.setCancel("取消");
        dialog.setContent(getString(R.string.user_logoff_pop_tip));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.iv_back == i) {
            finish();
        } else if (R.id.tv_protocol == i) {
            // The full agreement URL is passed as the url extra of the generic web page route.
            ARouter.getInstance().build("/base/web")
                    .withString("url", ApiUrls.host + ApiUrls.cancelAgreementUrl)
                    .navigation();
        } else if (R.id.tv_btn_logoff == i) {
            // This is the checkbox gate: without agreement no dialog appears and deleteAccount is
            // never reached.
            if (!binding.cbCheck.isChecked()) {
                ToastHelper.show("请先阅读并同意注销协议");
                return;
            }
            showConfirmDialog();
        }
    }
}
