/*
 * Lets the user pick one of five camera slots for a match and then start recording from that slot.
 * onCreate reads the match from the intent, puts the five slot image views into cameraIv in slot
 * order, creates the repository and loads the stored user info. onResume asks for the match's
 * camera info and wires the click handlers and the LiveData observer. The observer writes each
 * slot's status into cameraStatus and redraws the slot images. A slot tap sets cameraPosition, and
 * the start button opens a confirmation dialog whose confirm action depends on that slot.
 */
package com.ralvador.sport.match.record.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.CameraLiveBaseBinding;
import com.ralvador.sport.match.helper.CameraPermissionHelper;
import com.ralvador.sport.match.g.viewmodel.MatchRecordRepository;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.record.model.StartLivingResponse;
import com.ralvador.sport.match.record.model.UserInfoModel;
import com.ralvador.sport.match.record.view.dialog.SureMatchActionDialog;

import java.util.List;

@Route(path = "/match/camera/select")
public class MoreCameraActivity extends BaseActivity {
    private CameraLiveBaseBinding binding;
    private MatchListEntity matchModel;
    /**
     * 位置
     */
    private int cameraPosition = -1;
    private String cameraString = "";
    /**
     * 每个机位的状态
     */
    private int[] cameraStatus = new int[5];
    private MatchRecordRepository viewModel;
    /**
     * Array index equals the slot number: the main camera view is 0 and camera1 to camera4 are 1
     * to 4. clearPosition and setCameraPositionStatus depend on this order.
     */
    private UnifyImageView[] cameraIv;

    private UserInfoModel userInfoModel;

    /**
     * Empties the image of every other slot whose status is 0 or 3, so the tapped slot is the only
     * one of those showing the avatar. Slots with other statuses keep their avatar. Example: with
     * statuses {0,2,0,0,3}, tapping slot 2 clears slots 0, 3 and 4, while slots 1 and 2 show the
     * avatar.
     */
    private void clearPosition(int position) {
        for (int i = 0; i < 5; i++) {
            if (i != position) {
                if (cameraStatus[i] == 0 || cameraStatus[i] == 3) {
                    cameraIv[i].setImageURI("");
                }
            }
        }
    }

    private void setCameraPositionStatus() {
        // Leaves all images untouched when no user info was stored under "user_info".
        if (null == userInfoModel) return;
        String photo = userInfoModel.video_avatar;
        for (int i = 0; i < 5; i++) {
            if (cameraStatus[i] == 0 || cameraStatus[i] == 3) {
                cameraIv[i].setImageURI("");
            } else {
                cameraIv[i].setImageURI(photo);
            }
        }
    }

    private void setClick() {

        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.mainCameraIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no stored user info the tap is ignored, so cameraPosition stays -1 and
                // starting stays blocked.
                if (userInfoModel == null) return;
                cameraPosition = 0;
                cameraString = "";
                ToastHelper.show(cameraString + "");
                binding.mainCameraIcon.setImageURI(userInfoModel.video_avatar);
                clearPosition(cameraPosition);
            }
        });

        binding.camera1Icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userInfoModel == null) return;
                cameraPosition = 1;
                cameraString = "";
                ToastHelper.show(cameraString + "");
                binding.camera1Icon.setImageURI(userInfoModel.video_avatar);
                clearPosition(cameraPosition);
            }
        });

        binding.camera2Icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userInfoModel == null) return;
                cameraPosition = 2;
                cameraString = "";
                ToastHelper.show(cameraString + "");
                binding.camera2Icon.setImageURI(userInfoModel.video_avatar);
                clearPosition(cameraPosition);
            }
        });

        binding.camera3Icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userInfoModel == null) return;
                cameraPosition = 3;
                cameraString = "";
                ToastHelper.show(cameraString + "");
                binding.camera3Icon.setImageURI(userInfoModel.video_avatar);
                clearPosition(cameraPosition);
            }
        });

        binding.camera4Icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userInfoModel == null) return;
                cameraPosition = 4;
                cameraString = "";
                ToastHelper.show(cameraString + "");
                binding.camera4Icon.setImageURI(userInfoModel.video_avatar);
                clearPosition(cameraPosition);
            }
        });

        binding.startLiveText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (cameraPosition == -1) {
                    ToastHelper.show("");
                } else {
                    showStartMatchDialog();
                }
            }
        });
    }

    private void setupView() {
        setClick();
        // The list delivered here is the result of requestMoreCameraInfo issued in onResume.
        viewModel.getStartLivingListData().observe(this, new Observer<List<StartLivingResponse>>() {
            @Override
            public void onChanged(List<StartLivingResponse> bannerModels) {
                if (bannerModels == null) return;
                for (int i = 0; i < bannerModels.size(); i++) {
                    StartLivingResponse startLivingResponse = bannerModels.get(i);
                    if (startLivingResponse != null && !TextUtils.isEmpty(startLivingResponse.status)) {
                        // Responses whose live_num is above 4 have no slot and are skipped. A
                        // status that is not numeric makes Integer.parseInt throw
                        // NumberFormatException.
                        if (startLivingResponse.live_num <= 4) {
                            cameraStatus[startLivingResponse.live_num] = Integer.parseInt(startLivingResponse.status);
                        }
                    }
                }
                // Redraws all five slots after every status update, which also replaces the avatar
                // placed by an earlier tap.
                setCameraPositionStatus();
            }
        });
    }

    private void showStartMatchDialog() {
        SureMatchActionDialog mCommonNoticeDialog = new SureMatchActionDialog(MoreCameraActivity.this) {
            @Override
            public void commonAction() {
                // The main camera (slot 0) goes through CameraPermissionHelper with the match. Any
                // other slot routes to "/match/record", passing the match and the chosen slot
                // number.
                if (cameraPosition == 0) {
                    new CameraPermissionHelper(MoreCameraActivity.this, matchModel, 3);
                } else {
                    ARouter.getInstance()
                            .build("/match/record")
                            .withParcelable("matchListEntity", matchModel)
                            .withInt("cameraPosition", cameraPosition)
                            .navigation();
                }
            }
        };
        mCommonNoticeDialog.show();
        // cameraString is inserted into the sure_select_camera format string as the dialog text.
        mCommonNoticeDialog.setContent(String.format(getResources().getString(R.string.sure_select_camera), cameraString));
        mCommonNoticeDialog.setRightBtn(getResources().getString(R.string.sure_start));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.match_select_camera);
        // When the extra is missing, nothing else is set up, and onResume finishes the activity
        // before viewModel or cameraIv are used.
        if (getIntent() != null && getIntent().getParcelableExtra("matchListEntity") != null) {
            matchModel = getIntent().getParcelableExtra("matchListEntity");
            cameraIv = new UnifyImageView[]{binding.mainCameraIcon, binding.camera1Icon, binding.camera2Icon, binding.camera3Icon, binding.camera4Icon};
            viewModel = new MatchRecordRepository();
            hideSystemUI();
            userInfoModel = SpUtils.getInstance().getObject("user_info", UserInfoModel.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a match (no "matchListEntity" extra) there is no camera to pick: leave.
        if (matchModel == null) {
            finish();
            return;
        }
        // The request uses the match id, and setupView then attaches the observer that receives
        // the result.
        viewModel.requestMoreCameraInfo(matchModel.id);
        setupView();
    }

}
