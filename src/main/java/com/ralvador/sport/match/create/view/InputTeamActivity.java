/*
 * Lets the user name an opponent team, optionally with a logo picked from the gallery and
 * uploaded, or pick one from a list loaded by TeamViewModel. Both paths end in returnTeam, which
 * puts the team under "team", sets CreateMatchActivity.RESULT_OTHER_TEAM and finishes. The logo
 * field links the two steps: the upload observer fills it and createTeam sends it, so a team
 * created before an upload succeeds carries an empty logo.
 */
package com.ralvador.sport.match.create.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.io.model.UploadPicResponse;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.viewmodel.AppViewModel;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.adapter.TeamListAdapter;
import com.ralvador.sport.match.binding.MatchCreateBaseBinding;
import com.ralvador.sport.match.callback.TeamSelectListener;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.viewmodel.TeamViewModel;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 输入对手球队：填写名称（可选队徽）创建临时球队，或从最近的球队中选择；结果码 102，附带 "team"。
 */
@Route(path = "/match/input/team")
public class InputTeamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties the gallery pick to onActivityResult.
     */
    private static final int IMAGE = 1;
    private MatchCreateBaseBinding binding;
    private TeamViewModel teamViewModel;
    private AppViewModel appViewModel;
    /**
     * Server URL of the uploaded logo; it stays empty until an upload succeeds and is sent as is
     * by createTeam.
     */
    private String logo = "";

    /**
     * Tapping a row in the team list returns that team directly, without a server call.
     */
    private TeamSelectListener selectListener = new TeamSelectListener() {
        @Override
        public void onTeamSelected(TeamEntity team) {
            returnTeam(team);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_input_team);
        StatusBarHelper.setTranslucentStatusBar(this);

        binding.selectTeamBack.setOnClickListener(this);
        binding.logoIcon.setOnClickListener(this);
        binding.commitTeamInfo.setOnClickListener(this);
        binding.teamRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        teamViewModel = new TeamViewModel();
        teamViewModel.getTeams().observe(this, new Observer<List<TeamEntity>>() {
            @Override
            public void onChanged(List<TeamEntity> teams) {
                if (teams == null) {
                    return;
                }
                // Each team's logo is copied into showLogo before the adapter is built, and every
                // change to the list replaces the adapter.
                for (TeamEntity team : teams) {
                    team.showLogo = team.logo;
                }
                binding.teamRecyclerView.setAdapter(new TeamListAdapter(InputTeamActivity.this, selectListener, teams));
            }
        });
        teamViewModel.loadTeams();

        appViewModel = new AppViewModel();
        appViewModel.getUploadPic().observe(this, new Observer<UploadPicResponse>() {
            @Override
            public void onChanged(UploadPicResponse response) {
                // A null response or an empty URL leaves the previous logo and its preview in
                // place. On success, the local file preview is replaced by the uploaded image.
                if (response != null && !TextUtils.isEmpty(response.url)) {
                    logo = response.url;
                    binding.logoIcon.setImageURI(logo);
                }
            }
        });
    }

    private void returnTeam(TeamEntity team) {
        // A null team is ignored, so the page stays open.
        if (team == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("team", team);
        setResult(CreateMatchActivity.RESULT_OTHER_TEAM, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_team_back) {
            finish();
        } else if (id == R.id.select_team_icon) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE);
        } else if (id == R.id.commit_team_info) {
            // The name is trimmed, so input made only of spaces counts as empty and shows a prompt
            // instead of sending a request.
            String name = binding.teamNameEdt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastHelper.show("请输入球队名称");
                return;
            }
            createTeam(name);
        }
    }

    /**
     * 以输入的名称和队徽创建一支临时球队（type 1）
     */
    private void createTeam(String name) {
        // Name and logo are URL-encoded into the query; an empty logo still sends an empty logo
        // parameter.
        String url = ApiUrls.host + ApiUrls.addTeamTypeUrl + "&name=" + Uri.encode(name) + "&logo=" + Uri.encode(logo);
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<TeamEntity>>(new TypeReference<ResponseWrapper<TeamEntity>>() {
        }) {
            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<TeamEntity>> response) {
                super.onSuccess(response);
                // A body with data returns the created team, and a body without data shows its
                // errmsg. With no body, nothing is shown and the page stays open.
                if (response.getBody() != null && response.getBody().data != null) {
                    returnTeam(response.getBody().data);
                } else if (response.getBody() != null) {
                    ToastHelper.show(response.getBody().errmsg);
                }
            }

            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<TeamEntity>> response) {
                super.onFailure(response);
                ToastHelper.show("创建球队失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled pick or an intent without a URI is ignored.
        if (requestCode != IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The URI path is only the fallback; it is replaced by the media DATA column when the
        // query returns a row, and the cursor is closed either way.
        String path = data.getData().getPath();
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(proj[0]));
            }
            cursor.close();
        }
        if (path != null) {
            // The picked file is previewed at once and then uploaded; the upload observer later
            // sets logo.
            binding.logoIcon.setImageURI(Uri.parse("file://" + path));
            appViewModel.uploadPics(Collections.singletonList(new File(path)));
        }
    }
}
