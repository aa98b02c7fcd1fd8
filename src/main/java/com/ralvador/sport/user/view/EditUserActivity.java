/*
 * Profile editing screen that starts from the "user_info" object cached in SpUtils and writes
 * changes back through UserLoginViewModel.updateUserInfo. The avatar is picked from the gallery
 * and resolved to a file path in onActivityResult. It is then uploaded through AppViewModel, and
 * the returned URL replaces avatarUrl. Gender and line choices come from bottom dialogs. When a
 * save succeeds, the user-info observer marks the profile changed, posts a UserChangeEvent and
 * closes the screen. Logout clears the stored login state before routing to the login page, and
 * account closing opens a separate route.
 */
package com.ralvador.sport.user.view;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.sport.base.io.model.UploadPicResponse;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.base.view.BaseDialog;
import com.ralvador.sport.base.viewmodel.AppViewModel;
import com.ralvador.sport.user.R;
import com.ralvador.sport.user.binding.ActivityEditBinding;
import com.ralvador.sport.user.model.UserChangeEvent;
import com.ralvador.sport.user.model.UserInfoResponse;
import com.ralvador.sport.user.viewmodel.UserLoginViewModel;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑资料：头像、昵称、性别，保存后通知"我的"刷新；另有切换线路、退出登录和注销账号入口
 */
@Route(path = "/user/edit")
public class EditUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties the gallery intent to onActivityResult.
     */
    private static final int PICK_AVATAR = 1;
    /**
     * Each index matches the line number saved by the switch dialog: 0, 1 and 2.
     */
    private static final String[] LINES = {"正式线路", "beta 线路", "test1 线路"};

    private ActivityEditBinding binding;
    private AppViewModel appViewModel;
    private UserLoginViewModel loginViewModel;
    /**
     * Starts as the cached avatar, so saving without a new upload keeps it.
     */
    private String avatarUrl;
    private int gender = -1; //-1：不修改；1：男；2：女；0：其他

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.user_activity_edit);
        StatusBarHelper.setTranslucentStatusBar(this);
        appViewModel = new AppViewModel();
        loginViewModel = new UserLoginViewModel();
        UserInfoResponse userInfo = SpUtils.getInstance().getObject("user_info", UserInfoResponse.class);
        if (userInfo != null) {
            avatarUrl = userInfo.video_avatar;
            binding.headIcon.setImageURI(userInfo.video_avatar);
            binding.userNameEdt.setText(userInfo.video_nick_name);
            binding.phoneTv.setText(userInfo.phone);
            if (!TextUtils.isEmpty(userInfo.gender)) {
                // Integer.parseInt throws NumberFormatException on non-numeric text, and that
                // exception would escape onCreate.
                setGender(Integer.parseInt(userInfo.gender));
            }
        }
        binding.editUserBack.setOnClickListener(this);
        binding.headIcon.setOnClickListener(this);
        binding.sexLayout.setOnClickListener(this);
        binding.save.setOnClickListener(this);
        binding.switchLineTv.setOnClickListener(this);
        binding.userExitTv.setOnClickListener(this);
        binding.relAccountLogoff.setOnClickListener(this);

        appViewModel.getUploadPic().observe(this, new Observer<UploadPicResponse>() {
            @Override
            public void onChanged(UploadPicResponse uploadPicResponse) {
                if (uploadPicResponse != null) {
                    // Only the URL changes here. The server profile changes only when save is
                    // tapped.
                    avatarUrl = uploadPicResponse.url;
                    binding.headIcon.setImageURI(avatarUrl);
                }
            }
        });
        // 保存成功：服务端返回的资料已缓存为 "user_info"，通知"我的"刷新后关闭
        loginViewModel.getUserInfo().observe(this, new Observer<UserInfoResponse>() {
            @Override
            public void onChanged(UserInfoResponse userInfoResponse) {
                SpUtils.getInstance().saveUserInfoChanged(true);
                UserChangeEvent event = new UserChangeEvent();
                // Carries the verification state the server returned, so listeners can update
                // their display of it.
                event.identifyStatus = userInfoResponse.is_verify;
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    private void setGender(int gender) {
        this.gender = gender;
        // Any value other than 1 or 2, including 0, shows 其他. The field keeps the exact value that
        // is sent on save.
        binding.sexTv.setText(gender == 1 ? "男" : gender == 2 ? "女" : "其他");
    }

    private void showGenderDialog() {
        final Dialog dialog = new BaseDialog(this);
        dialog.setContentView(R.layout.user_gender_dialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (R.id.gender_man == i) {
                    setGender(1);
                } else if (R.id.gender_women == i) {
                    setGender(2);
                } else if (R.id.gender_other == i) {
                    setGender(0);
                }
                // Every button dismisses, including cancel, which matches no branch and leaves
                // gender as it was.
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.gender_man).setOnClickListener(listener);
        dialog.findViewById(R.id.gender_women).setOnClickListener(listener);
        dialog.findViewById(R.id.gender_other).setOnClickListener(listener);
        dialog.findViewById(R.id.cancel).setOnClickListener(listener);
        // resetWidth is called after show() through a cast, because the dialog is held as a plain
        // Dialog.
        dialog.show();
        ((BaseDialog) dialog).resetWidth();
    }

    /**
     * 线路在下次启动时由 BaseApplication.switchNetLine 读取：0 正式，1 beta，其他 test1
     */
    private void showSwitchLineDialog() {
        final Dialog dialog = new BaseDialog(this);
        dialog.setContentView(R.layout.user_switch_line_dialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // A saved line outside 0..1 shows the third label. For example, 5 or -1 shows LINES[2].
        int cur = SpUtils.getInstance().getNetLine();
        ((TextView) dialog.findViewById(R.id.cur_line)).setText("当前：" + LINES[cur < 0 || cur > 1 ? 2 : cur]);
        final SwitchLineListener listener = new SwitchLineListener() {
            @Override
            public void onSwitchLine(int line) {
                SpUtils.getInstance().saveNetLine(line);
                // line is only ever 0, 1 or 2 from the buttons below, so LINES[line] stays in
                // range.
                ToastHelper.show("已切换到" + LINES[line] + "，重启应用后生效");
                // Inside this listener, finish() is the listener's own method below. It dismisses
                // the dialog and does not close the activity.
                finish();
            }

            @Override
            public void finish() {
                dialog.dismiss();
            }
        };
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (R.id.online_tv == i) {
                    listener.onSwitchLine(0);
                } else if (R.id.beta_tv == i) {
                    listener.onSwitchLine(1);
                } else if (R.id.test_tv == i) {
                    listener.onSwitchLine(2);
                } else {
                    // Any other view, which here is only cancel, just dismisses the dialog.
                    listener.finish();
                }
            }
        };
        dialog.findViewById(R.id.online_tv).setOnClickListener(click);
        dialog.findViewById(R.id.beta_tv).setOnClickListener(click);
        dialog.findViewById(R.id.test_tv).setOnClickListener(click);
        dialog.findViewById(R.id.cancel).setOnClickListener(click);
        dialog.show();
        ((BaseDialog) dialog).resetWidth();
    }

    /**
     * 退出登录：清除登录状态、token 和缓存的用户信息，请求头不再带 token，回到登录页
     */
    private void logout() {
        // The login flag, token and cached profile are cleared before leaving, so the login page
        // starts from a logged-out state.
        SpUtils.getInstance().saveLoginStatus(false);
        SpUtils.getInstance().saveToken("");
        SpUtils.getInstance().saveObject("user_info", null);
        Perseus.Companion.getConfig().setOAuthMap(SystemUtils.getOAuthMap(""));
        ARouter.getInstance().build("/user/login").navigation();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data continues. Cancelled picks and other request codes are
        // ignored.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // 获取图片路径
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Reads the file path column for the picked image. The cursor is closed in finally
            // even when reading fails.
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
            // Uploads a one-element list. The result arrives through the getUploadPic observer.
            appViewModel.uploadPics(list);
        } catch (Exception e) {
            // Any failure in the query or path steps, such as a null cursor, lands here and its
            // message is toasted. Nothing is uploaded in that case.
            ToastHelper.show(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.edit_user_back == i) {
            finish();
        } else if (R.id.head_icon == i) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PICK_AVATAR);
        } else if (R.id.sex_layout == i) {
            showGenderDialog();
        } else if (R.id.save == i) {
            // 空昵称不修改昵称，gender 为 -1 不修改性别
            loginViewModel.updateUserInfo(avatarUrl, binding.userNameEdt.getText().toString().trim(), gender);
        } else if (R.id.switch_line_tv == i) {
            showSwitchLineDialog();
        } else if (R.id.user_exit_tv == i) {
            logout();
        } else if (R.id.rel_account_logoff == i) {
            ARouter.getInstance().build("/user/logoff").navigation();
        }
    }
}
