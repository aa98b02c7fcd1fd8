/*
 * Shows an upgrade prompt for tourist accounts. The update button opens BindAccountActivity with a
 * "from" extra naming this screen, while back and close both just finish. The screen stays open
 * beneath the bind flow and closes itself when it receives a new intent carrying finish=true.
 */
package com.android.dongqiudi.library.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.dongqiudi.library.R;
import com.android.dongqiudi.library.activity.BaseActivity;

public class TouristAccountUpdateActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourist_account_update);
        setWidthAndHeight();
        mContext = this;
        initView();
    }

    private void initView() {
        View back = findViewById(R.id.iv_back);
        View close = findViewById(R.id.iv_close);
        Button update = findViewById(R.id.btn_update);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        close.setOnClickListener(this);
        update.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.btn_update) {
            // This screen is not finished here, so it stays in the back stack until onNewIntent
            // sees the finish flag.
            Intent intent = new Intent(this, BindAccountActivity.class);
            intent.putExtra("from", "TouristAccountUpdateActivity");
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra defaults to false, so an ordinary new intent leaves the screen open.
        if (intent != null && intent.getBooleanExtra("finish", false)) {
            finish();
        }
    }
}
