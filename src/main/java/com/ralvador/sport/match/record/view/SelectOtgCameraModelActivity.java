/*
 * Fetches a push address for an external encoder in two server steps through
 * MatchRecordRepository. requestCanLive checks whether the match may go live, and
 * requestStartMatch returns the push_url shown in the text field, which the copy button puts on
 * the clipboard. The two LiveData observers chain these steps, with a confirmation dialog between
 * them when a purchased session still has to be spent on this match. The page also routes to dot
 * mode or to USB camera live, passing the same match entity.
 */
package com.ralvador.sport.match.record.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.event.LiveCountUsedEvent;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.UmengEventUtil;
import com.ralvador.sport.base.view.ConfirmDialog;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.OtgCameraBaseBinding;
import com.ralvador.sport.match.g.viewmodel.MatchRecordRepository;
import com.ralvador.sport.match.helper.CameraPermissionHelper;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.record.model.IsCanLiveResponse;
import com.ralvador.sport.match.record.model.StartLivingResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 外接摄像机开播：取得本场比赛的推流地址（与手机直播同样先校验直播场次），可复制给编码器使用；
 * 也可以进入打点模式，或通过 OTG 连接 USB 摄像机直播。
 */
@Route(path = "/match/select/otg")
public class SelectOtgCameraModelActivity extends BaseActivity implements View.OnClickListener {

    private OtgCameraBaseBinding binding;
    private MatchListEntity matchListEntity;
    private MatchRecordRepository recordViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_get_address);
        matchListEntity = getIntent().getParcelableExtra("matchListEntity");

        binding.backButton.setOnClickListener(this);
        binding.copyUrlButton.setOnClickListener(this);
        binding.dotText.setOnClickListener(this);
        binding.otgCameraButton.setOnClickListener(this);

        recordViewModel = new MatchRecordRepository();
        recordViewModel.getCanLiveData().observe(this, new Observer<IsCanLiveResponse>() {
            @Override
            public void onChanged(IsCanLiveResponse canLive) {
                if (canLive == null) {
                    return;
                }
                // A match already bound to a session starts at once. Otherwise, at least one
                // remaining session lets the user confirm spending it, and with none left only a
                // message is shown.
                if (canLive.is_used) {
                    recordViewModel.requestStartMatch(canLive.matchId, 0);
                } else if (canLive.left_count >= 1) {
                    showUseCountDialog(canLive.matchId);
                } else {
                    ToastHelper.show("直播场次已分配给其他比赛或者已用完，请先购买直播服务！");
                }
            }
        });
        recordViewModel.getStartLivingData().observe(this, new Observer<StartLivingResponse>() {
            @Override
            public void onChanged(StartLivingResponse response) {
                // A null response or an empty push_url shows an error and leaves any earlier
                // address in the field.
                if (response == null || TextUtils.isEmpty(response.push_url)) {
                    ToastHelper.show("获取推流地址失败！");
                    return;
                }
                binding.pushUrlEdit.setText(response.push_url);
            }
        });
        // Without a match entity no request is made, so the field stays empty and copying only
        // shows the no-address message.
        if (matchListEntity != null) {
            recordViewModel.requestCanLive(matchListEntity.id, -1, -1);
        }
    }

    private void showUseCountDialog(final String matchId) {
        // Confirming both starts the match and posts LiveCountUsedEvent on the default EventBus so
        // subscribers learn a session was used. Cancelling does nothing.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                recordViewModel.requestStartMatch(matchId, 0);
                EventBus.getDefault().post(new LiveCountUsedEvent());
            }

            @Override
            public void onCancel(View view) {
            }
        });
        dialog.show();
        dialog.setTitle("确定使用一场绑定该比赛？");
        dialog.setConfirm("确定使用");
        dialog.setCancel("取消");
        dialog.setContentAndPadding("使用后将扣除一场你已经购买的场次");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.otg_camera_back) {
            finish();
        } else if (id == R.id.copy_url_btn) {
            // The copy reads whatever the text field holds when tapped, not the response itself.
            String url = binding.pushUrlEdit.getText().toString();
            if (TextUtils.isEmpty(url)) {
                ToastHelper.show("暂无推流地址");
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("push_url", url));
            UmengEventUtil.reportCopyLive(this);
            ToastHelper.show("推流地址已复制");
        } else if (id == R.id.dot_tv) {
            // Each mode button reports its analytics event before leaving the page. Dot mode opens
            // /match/dot with the same match entity, which may be null.
            UmengEventUtil.reportDotModel(this);
            ARouter.getInstance().build("/match/dot").withParcelable("matchListEntity", matchListEntity).navigation();
        } else if (id == R.id.otg_camera_btn) {
            UmengEventUtil.reportUvcModel(this);
            // USB 摄像机连上并取得权限后进入直播页（cameraType 3）
            new CameraPermissionHelper(this, matchListEntity, 3);
        }
    }
}
