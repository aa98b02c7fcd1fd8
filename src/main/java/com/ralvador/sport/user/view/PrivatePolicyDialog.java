/*
 * Shows the privacy policy prompt as a dialog that back presses and outside taps cannot dismiss,
 * so the user must choose agree or cancel. Agree calls the listener's onAgree, stores
 * private_policy_allow as true in SpUtils and closes. Cancel calls the listener's cancel and
 * closes without storing anything. The two link texts open the privacy policy and the user
 * agreement through the web route. setAgreePolicyListener must be called before the user taps
 * either button, because both handlers call the listener directly.
 */
package com.ralvador.sport.user.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.view.BaseDialog;
import com.ralvador.sport.user.R;

public class PrivatePolicyDialog extends BaseDialog {

    private Activity mActivity;
    private TextView private_policy_tv;
    private TextView user_agreement_tv;
    private TextView tv_agree;
    private TextView tv_cancel;
    /**
     * Must be set before either button is tapped.
     */
    private AgreePolicyListener listener;

    public PrivatePolicyDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void dismissPopDialog() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_private_policy);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        private_policy_tv = (TextView) findViewById(R.id.private_policy_tv);
        user_agreement_tv = (TextView) findViewById(R.id.user_agreement_tv);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the flag is stored, so code inside onAgree that reads
                // private_policy_allow still sees the old value.
                listener.onAgree();
                SpUtils.getInstance().putBoolean("private_policy_allow", true);
                dismissPopDialog();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is stored on cancel, so the dialog appears again on the next check.
                listener.cancel();
                dismissPopDialog();
            }
        });
        private_policy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ApiUrls.host + ApiUrls.privacyUrl;
                ARouter.getInstance().build("/base/web")
                        .withString("url", url)
                        .navigation();
            }
        });
        user_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ApiUrls.host + ApiUrls.userAgreementUrl;
                ARouter.getInstance().build("/base/web")
                        .withString("url", url)
                        .navigation();
            }
        });

        // Both settings block dismissal, so the dialog only closes through agree or cancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAgreePolicyListener(AgreePolicyListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
    }
}
