/*
 * Customer-service screen. The QQ label is filled from the config cached in SpUtils, while the wx
 * and email labels keep the text from the layout. The QQ button hands off to SystemUtils.toQQ.
 * Each copy button puts its label's current text on the clipboard through copy.
 */
package com.ralvador.sport.user.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.user.R;
import com.ralvador.sport.user.binding.ActivityCustomerBinding;

/**
 * 在线客服：客服 QQ（来自全局配置）、客服微信和邮箱
 */
@Route(path = "/user/customer")
public class CustomerActivity extends BaseActivity implements View.OnClickListener {

    private ActivityCustomerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.user_activity_customer);
        StatusBarHelper.setTranslucentStatusBar(this);
        binding.qqNumTv.setText(SpUtils.getInstance().getCustomerQQ());
        binding.customerUserBack.setOnClickListener(this);
        binding.qqOpen.setOnClickListener(this);
        binding.wxCopy.setOnClickListener(this);
        binding.emailCopy.setOnClickListener(this);
    }

    /**
     * Replaces the primary clip with plain text under the label "customer", then confirms with a
     * toast.
     */
    private void copy(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("customer", text));
        ToastHelper.show("已复制到剪贴板");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.customer_user_back == i) {
            finish();
        } else if (R.id.qq_open == i) {
            SystemUtils.toQQ(this);
        } else if (R.id.wx_copy == i) {
            // Copies whatever the label currently shows, so changing the layout text changes what
            // is copied.
            copy(binding.wxNumTv.getText());
        } else if (R.id.email_copy == i) {
            copy(binding.emailNumTv.getText());
        }
    }
}
