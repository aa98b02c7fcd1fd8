/*
 * Collects a real-name check, the user's name, an 18-character ID number and three photos, or
 * shows the review status passed in the launch intent. Each photo slot opens the system gallery
 * with its own request code. onActivityResult turns the chosen image into a file path, previews it
 * and hands the file to that slot's AppViewModel for upload. setupView observes the three view
 * models and stores each returned URL in topUrl, bottomUrl or bothUrl, and identifySure requires
 * all three before it submits. The view models must exist before setupView runs, because it
 * registers observers on them.
 */
package com.ralvador.sport.user.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.io.model.UploadPicResponse;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.viewmodel.AppViewModel;
import com.ralvador.sport.user.R;
import com.ralvador.sport.user.binding.ActivityIdentifyBinding;
import com.ralvador.sport.user.viewmodel.UserLoginViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/identify")
public class IdentifyUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These values serve both as request codes for the gallery picker and as the imageType for
     * uploadPic, so one number routes a result to the right preview and view model; they must stay
     * distinct.
     */
    private final int TOP = 1;
    private final int BOTTOM = 2;
    private final int BOTH = 3;
    private ActivityIdentifyBinding binding;
    /**
     * Read from the "identify_status" extra, which defaults to 0. setIdentifyClick moves it from 3
     * back to 0 so the form can be filled in again.
     */
    private int identifyStatus; //0:未审核；1：审核中；2：审核成功；3：审核失败
    /**
     * This and the next two URLs are set only by the upload observers, so each stays null until
     * the server answers; identifySure treats an empty value as not uploaded.
     */
    private String topUrl;  //身份证正面照的URL
    private String bottomUrl;  //身份证背面照的URL 
    private String bothUrl; //手持身份证的URL
    /**
     * Each photo has its own view model, so each upload result arrives on its own LiveData and
     * cannot land in another slot.
     */
    private AppViewModel topPicViewModel;
    private AppViewModel bottomPicViewModel;
    private AppViewModel bothPicViewModel;
    /**
     * Used here only to submit the finished certification.
     */
    private UserLoginViewModel loginViewModel;

    /**
     * Checks run in form order and stop at the first failure, so only one toast shows. The ID
     * check needs exactly 18 characters. The screen closes right
     * after submitting and does not wait for the result.
     */
    private void identifySure() {
        String name = binding.userNameEdt.getText().toString();
        String idCard = binding.userNumEdt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.show("请输入您的名字！");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastHelper.show("请输入您的身份证号！");
            return;
        }
        // The code checks only the length: 17 or 19 characters fail, while any 18 characters pass.
        if (idCard.length() != 18) {
            ToastHelper.show("请输入正确的身份证号！");
            return;
        }

        if (TextUtils.isEmpty(topUrl)) {
            ToastHelper.show("请上传您的身份证正面照！");
            return;
        }

        if (TextUtils.isEmpty(bottomUrl)) {
            ToastHelper.show("请上传您的身份证背面照！");
            return;
        }

        if (TextUtils.isEmpty(bothUrl)) {
            ToastHelper.show("请上传您的手持身份证照片！");
            return;
        }

        // Submits the three server URLs from the observers, not the local file paths.
        loginViewModel.submitCertification(name, idCard, topUrl, bottomUrl, bothUrl);
        finish();
    }

    /**
     * The request code doubles as the photo slot, so onActivityResult can tell which of the three
     * pickers answered.
     */
    private void selectUserIcon(int image) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, image);
    }

    /**
     * The bottom button's meaning follows identifyStatus: submit at 0, close at 1 or 2, and at 3
     * switch back to the form without leaving. Any other value does nothing.
     */
    private void setIdentifyClick() {
        if (identifyStatus == 0) {  //未认证时是提交
            identifySure();

        } else if (identifyStatus == 1) { //认证中是知道了
            finish();
        } else if (identifyStatus == 2) { //认证成功时是知道了
            finish();
        } else if (identifyStatus == 3) { //认证失败时是重新认证
            // The field is reset as well as the views, so the next tap reaches identifySure
            // instead of this branch.
            identifyStatus = 0;
            setIdentifyStatus(identifyStatus);
        }
    }

    /**
     * The parameter hides the field of the same name. Status 0 shows the form, and 1, 2 and 3
     * show the status panel. Any other value leaves the views unchanged.
     */
    private void setIdentifyStatus(int identifyStatus) {
        if (identifyStatus == 0) {
            binding.identifyStatusLayout.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.identifySure.setText("认证");

        } else if (identifyStatus == 1) {
            binding.identifyStatusLayout.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
            binding.identifySure.setText("知道了");
            binding.identifyStatusIcon.setImageResource(R.drawable.identify_in_icon);
            binding.identifyStatusTitle.setText("提交成功");
            binding.identifyStatusContent.setText("身份信息正在审核中,请耐心等待");

        } else if (identifyStatus == 2) {
            binding.identifyStatusLayout.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
            binding.identifySure.setText("知道了");
            binding.identifyStatusIcon.setImageResource(R.drawable.identify_success_icon);
            binding.identifyStatusTitle.setText("审核成功");
            binding.identifyStatusContent.setText("您已经通过审核");

        } else if (identifyStatus == 3) {
            binding.identifyStatusLayout.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
            binding.identifySure.setText("重新认证");
            binding.identifyStatusIcon.setImageResource(R.drawable.identify_failed_icon);
            binding.identifyStatusTitle.setText("审核失败");
            binding.identifyStatusContent.setText("未通过审核，请您重新提交");

        }

    }

    /**
     * Looks up the file path of the picked content URI through the MediaStore DATA column, starts
     * the upload and then previews the file. Any exception thrown on the way is caught and its
     * message shown as a toast, and the slot then stays without a URL.
     */
    private void setUploadImg(Intent data, UnifyImageView imageView, int image) {
        try {
            // 获取图片路径
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor even when reading the path throws.
            try (Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null)) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                // The upload starts before the preview is set; its URL arrives later through the
                // observer registered in setupView.
                uploadPic(picturePath, image);
                imageView.setImageURI(Uri.parse("file://" + picturePath));
            }
        } catch (Exception e) {
            ToastHelper.show(e.getMessage());
        }
    }

    /**
     * Shows the panel for the launch status first, then routes every clickable view to onClick and
     * starts observing the three uploads.
     */
    private void setupView() {
        setIdentifyStatus(identifyStatus);
        binding.identifyUserBack.setOnClickListener(this);
        binding.identifyTopIv.setOnClickListener(this);
        binding.identifyTopIcon.setOnClickListener(this);
        binding.identifyBottomIv.setOnClickListener(this);
        binding.identifyBottomIcon.setOnClickListener(this);
        binding.identifyUserIv.setOnClickListener(this);
        binding.identifyUserIcon.setOnClickListener(this);
        binding.identifySure.setOnClickListener(this);

        topPicViewModel.getUploadPic().observe(this, new Observer<UploadPicResponse>() {
            @Override
            public void onChanged(UploadPicResponse uploadPicResponse) {
                // A null response is ignored, so the stored URL keeps its last value. The icon
                // switches to the re-upload image to mark the slot as filled.
                if (uploadPicResponse != null) {
                    topUrl = uploadPicResponse.url;
                    binding.identifyTopIcon.setImageResource(R.drawable.re_upload_icon);
                }
            }
        });

        bottomPicViewModel.getUploadPic().observe(this, new Observer<UploadPicResponse>() {
            @Override
            public void onChanged(UploadPicResponse uploadPicResponse) {
                if (uploadPicResponse != null) {
                    bottomUrl = uploadPicResponse.url;
                    binding.identifyBottomIcon.setImageResource(R.drawable.re_upload_icon);
                }
            }
        });

        bothPicViewModel.getUploadPic().observe(this, new Observer<UploadPicResponse>() {
            @Override
            public void onChanged(UploadPicResponse uploadPicResponse) {
                if (uploadPicResponse != null) {
                    bothUrl = uploadPicResponse.url;
                    binding.identifyUserIcon.setImageResource(R.drawable.re_upload_icon);
                }
            }
        });

    }

    /**
     * @param picturePath 图片地址
     * @param imageType 图片类型 1：身份证正面照；2：身份证背面照 ；3：手持身份证照
     */
    private void uploadPic(String picturePath, int imageType) {
        // If the file does not exist, the list stays empty and is still passed to the view model.
        List<File> list = new ArrayList<>();
        File file = new File(picturePath);
        if (file.exists()) {
            list.add(file);
        }
        // An imageType other than 1, 2 or 3 uploads nothing.
        if (imageType == TOP) {
            topPicViewModel.uploadPics(list);
        } else if (imageType == BOTTOM) {
            bottomPicViewModel.uploadPics(list);
        } else if (imageType == BOTH) {
            bothPicViewModel.uploadPics(list);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent ends here before resultCode is checked. Request codes other than the
        // three slots are ignored below.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == TOP) {
                setUploadImg(data, binding.identifyTopIv, requestCode);
            } else if (requestCode == BOTTOM) {
                setUploadImg(data, binding.identifyBottomIv, requestCode);
            } else if (requestCode == BOTH) {
                setUploadImg(data, binding.identifyUserIv, requestCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each photo has two tappable views, the preview and its icon, and both open the same
        // picker.
        int i = v.getId();
        if (R.id.identify_user_back == i) {
            finish();
        } else if (R.id.identify_top_iv == i || R.id.identify_top_icon == i) {
            selectUserIcon(TOP);
        } else if (R.id.identify_bottom_iv == i || R.id.identify_bottom_icon == i) {
            selectUserIcon(BOTTOM);
        } else if (R.id.identify_user_iv == i || R.id.identify_user_icon == i) {
            selectUserIcon(BOTH);
        } else if (R.id.identify_sure == i) {
            setIdentifyClick();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setupView, which uses its views.
        binding = DataBindingUtil.setContentView(this, R.layout.user_activity_identify);
        StatusBarHelper.setTranslucentStatusBar(this);
        if (getIntent() != null) {
            // A missing extra gives 0, so the form is shown by default.
            identifyStatus = getIntent().getIntExtra("identify_status", 0);
        }
        // Created here so setupView can register observers on them.
        topPicViewModel = new AppViewModel();
        bottomPicViewModel = new AppViewModel();
        bothPicViewModel = new AppViewModel();
        loginViewModel=new UserLoginViewModel();
        setupView();

    }

}
