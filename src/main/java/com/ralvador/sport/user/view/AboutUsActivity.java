/*
 * About screen that shows the app version, checks for updates and opens two web pages. onCreate
 * binds the views, creates an AppViewModel and observes its upgrade result. A tap on the update
 * row calls checkUpgrade, and the observer then shows either the upgrade dialog or a "latest
 * version" toast. The privacy and agreement rows open the "/base/web" route with a URL built from
 * ApiUrls.host plus the page path.
 */
package com.ralvador.sport.user.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.utils.ApkDownloader;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.UpgradeResponse;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.Const;
import com.ralvador.sport.base.view.ConfirmDialog;
import com.ralvador.sport.base.viewmodel.AppViewModel;
import com.ralvador.sport.user.R;
import com.ralvador.sport.user.binding.ActivityAboutBinding;

/**
 * 关于我们：版本号、检查更新、用户协议和隐私政策
 */
@Route(path = "/user/about")
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAboutBinding binding;
    private AppViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.user_activity_about);
        StatusBarHelper.setTranslucentStatusBar(this);
        viewModel = new AppViewModel();
        binding.versionTv.setText("V" + Const.VERSION_NAME);
        binding.aboutUserBack.setOnClickListener(this);
        binding.updateVersionLayout.setOnClickListener(this);
        binding.tvPrivate.setOnClickListener(this);
        binding.tvProtocol.setOnClickListener(this);
        // 与首页相同的更新判断：服务端版本号大于当前版本才提示更新
        viewModel.getUpgrade().observe(this, new Observer<UpgradeResponse>() {
            @Override
            public void onChanged(UpgradeResponse upgradeResponse) {
                // A null result is ignored, with neither a dialog nor a toast.
                if (upgradeResponse == null) return;
                // Both the update flag and a newer version code are required. For example, server
                // version 12 against local 11 with update true shows the dialog. update false, or
                // version 11, shows the toast.
                if (upgradeResponse.update && upgradeResponse.version > Const.VERSIONCODE) {
                    showUpgradeDialog(upgradeResponse);
                } else {
                    ToastHelper.show("已是最新版本");
                }
            }
        });
    }

    private void showUpgradeDialog(final UpgradeResponse upgrade) {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                // The download starts by constructing ApkDownloader with the URL, display version
                // and target file name. The object is not kept.
                new ApkDownloader(AboutUsActivity.this, upgrade.url, upgrade.version_display, "zhibojun.apk");
                ToastHelper.show("正在下载，请稍等...");
            }

            @Override
            public void onCancel(View view) {

            }
        });
        // The title, confirm label and body come from the server response. Only the cancel label
        // is fixed.
        dialog.show();
        dialog.setTitle(upgrade.title);
        dialog.setConfirm(upgrade.button);
        dialog.setCancel("取消");
        dialog.setContentAndLeft(upgrade.desc);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.about_user_back == i) {
            finish();
        } else if (R.id.update_version_layout == i) {
            viewModel.checkUpgrade();
        } else if (R.id.tv_private == i) {
            ARouter.getInstance().build("/base/web")
                    .withString("url", ApiUrls.host + ApiUrls.privacyUrl)
                    .navigation();
        } else if (R.id.tv_protocol == i) {
            ARouter.getInstance().build("/base/web")
                    .withString("url", ApiUrls.host + ApiUrls.userAgreementUrl)
                    .navigation();
        }
    }
}
