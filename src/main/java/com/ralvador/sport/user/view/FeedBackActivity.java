/*
 * Runs a feedback form with required text, one optional picture and an optional contact, and sends
 * it through AppViewModel. Tapping the icon opens the gallery. The picked image is resolved to a
 * file path and uploaded, and the returned URL is kept in imgUrl and shown in the icon. Submitting
 * sends the trimmed content, imgUrl and the trimmed contact. The screen closes only when the
 * submit LiveData reports true. imgUrl starts as an empty string, so feedback sent without a
 * picture carries that empty value.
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
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.io.model.UploadPicResponse;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.viewmodel.AppViewModel;
import com.ralvador.sport.user.R;
import com.ralvador.sport.user.binding.ActivityFeedbackBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈：内容（必填）、一张图片和联系方式（选填）
 */
@Route(path = "/user/feedback")
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties the gallery launch in onClick to the check in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    private ActivityFeedbackBinding binding;
    private AppViewModel viewModel;
    /**
     * Holds the URL from the most recent upload result, and each new non-null upload result
     * replaces it.
     */
    private String imgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.user_activity_feedback);
        StatusBarHelper.setTranslucentStatusBar(this);
        viewModel = new AppViewModel();
        binding.feedbackCloseIv.setOnClickListener(this);
        binding.feedbackIcon.setOnClickListener(this);
        binding.feedbackCommitTv.setOnClickListener(this);
        // Upload results arrive here after uploadPics; a null result is ignored, so imgUrl keeps
        // its previous value.
        viewModel.getUploadPic().observe(this, new Observer<UploadPicResponse>() {
            @Override
            public void onChanged(UploadPicResponse uploadPicResponse) {
                if (uploadPicResponse != null) {
                    imgUrl = uploadPicResponse.url;
                    binding.feedbackIcon.setImageURI(imgUrl);
                }
            }
        });
        // Only a true value closes the screen; null or false leaves the form open so the user can
        // submit again.
        viewModel.getFeedbackSubmit().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean submitted) {
                if (submitted != null && submitted) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other request codes, cancelled picks and results without an Intent.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // 获取图片路径
            Uri selectedImage = data.getData();
            // The DATA column holds the file path, which is needed to wrap the picture in a File
            // for upload.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picturePath;
            try {
                cursor.moveToFirst();
                picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            } finally {
                cursor.close();
            }
            List<File> list = new ArrayList<>();
            list.add(new File(picturePath));
            viewModel.uploadPics(list);
        } catch (Exception e) {
            ToastHelper.show(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.feedback_close_iv == i) {
            finish();
        } else if (R.id.feedback_icon == i) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PICK_IMAGE);
        } else if (R.id.feedback_commit_tv == i) {
            // The text is trimmed, so input made only of spaces counts as empty and is rejected.
            String content = binding.edtFeedback.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastHelper.show("请输入反馈内容");
                return;
            }
            viewModel.submitFeedback(content, imgUrl, binding.edtContact.getText().toString().trim());
        }
    }
}
