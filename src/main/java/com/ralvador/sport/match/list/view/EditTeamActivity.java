/*
 * Screen for entering a team's name, place and logo. onCreate reads an optional TeamEntity from
 * the "myTeamEntity" extra, and initView fills the fields from it or shows the edit_team title.
 * Tapping the logo opens the gallery picker. onActivityResult turns the picked image into a file
 * path, previews it and uploads it through AppViewModel. The upload observer stores the returned
 * url in logoUrl, which the save button passes to TeamViewModel.createTeam when no entity was
 * given.
 */
package com.ralvador.sport.match.list.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.io.model.UploadPicResponse;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.viewmodel.AppViewModel;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.EditTeamBaseBinding;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.viewmodel.TeamViewModel;

import java.io.File;
import java.util.Collections;

@Route(path = "/match/edit/myTeam")
public class EditTeamActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to tell the picker's result apart from any other.
     */
    private final int IMAGE = 1;
    private EditTeamBaseBinding binding;
    private TeamViewModel matchTeamViewModel;
    private TeamEntity entity;
    private AppViewModel appViewModel;
    /** 上传后的队徽地址 */
    private String logoUrl = "";

    private void initView() {
        if (entity == null) {
            binding.timeTitle.setText(getResources().getString(R.string.edit_team));
            binding.teamLogo.setImageURI("");
        } else {
            binding.timeTitle.setText(entity.titleName);
            binding.teamNameEdit.setText(entity.name);
            binding.teamLogo.setImageURI(entity.logo);
            binding.teamPlaceEdit.setText(entity.place);
        }
    }

    private void selectTeamLogo() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed: another request code, a cancelled pick, or a missing result
        // intent each skip the whole block.
        if (requestCode == IMAGE && resultCode == RESULT_OK && null != data) {
            Cursor cursor = null;
            try {
                Uri selectedImageUri = data.getData();
                // The DATA column holds the file system path of the image, which is needed because
                // uploadPics takes File objects, not content uris.
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(selectedImageUri, proj, null, null, null);
                // A null cursor or an empty row throws here, and the exception lands in the catch
                // below, which shows its message as a toast.
                cursor.moveToFirst();
                int uploadIndex = cursor.getColumnIndex(proj[0]);
                String uploadImagePath = cursor.getString(uploadIndex);
                // The preview is built from the same path with a file scheme and shown right away,
                // before the upload has finished.
                Uri uri = Uri.parse("file://" + uploadImagePath);
                binding.teamLogo.setImageURI(uri);
                // The upload runs asynchronously; its result comes back through the getUploadPic
                // observer registered in onCreate.
                appViewModel.uploadPics(Collections.singletonList(new File(uploadImagePath)));
            } catch (Exception e) {
                ToastHelper.show(e.getMessage());
            } finally {
                // The finally block closes the cursor whether the query succeeded or threw.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_edit_team);
        StatusBarHelper.init(this);

        // When the extra is missing, entity stays null, and null is what puts the screen in create
        // mode for both initView and save.
        if (getIntent() != null && getIntent().getParcelableExtra("myTeamEntity") != null) {
            entity = getIntent().getParcelableExtra("myTeamEntity");
        }

        matchTeamViewModel = new TeamViewModel();
        appViewModel = new AppViewModel();
        // The observer is tied to this activity's lifecycle. A null response or a null url is
        // ignored, so logoUrl keeps its earlier value.
        appViewModel.getUploadPic().observe(this, new Observer<UploadPicResponse>() {
            @Override
            public void onChanged(UploadPicResponse response) {
                if (response != null && response.url != null) {
                    logoUrl = response.url;
                }
            }
        });
        // Must run after entity is read from the intent, because it branches on entity being null.
        initView();

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createTeam is called only when no entity was passed in, with the uploaded logo
                // (empty when none was picked). finish() runs in both cases.
                if (entity == null) {
                    String teamName = binding.teamNameEdit.getText().toString();
                    String teamPlace = binding.teamPlaceEdit.getText().toString();
                    matchTeamViewModel.createTeam(teamName, logoUrl, teamPlace);
                }
                finish();
            }
        });

        binding.teamLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTeamLogo();
            }
        });
    }
}
