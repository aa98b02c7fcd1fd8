/*
 * Form screen that builds a new match from a chosen own team and opponent, a name, place, day and
 * time, and a home-or-away choice. It can also ask for partner review with both phone numbers.
 * Team pickers and the partner page are opened for a result, and onActivityResult either stores
 * the returned team or ticks the review box, depending on the result code. submit checks the form
 * in a fixed order and sends one request built as a query string. On success it posts
 * RefreshEvent, opens the finish screen with a MatchEntity and closes; on failure it only shows a
 * toast. The create button stays disabled while a request is in flight.
 */
package com.ralvador.sport.match.create.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.TypeReference;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.library.perseus.Perseus;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.event.RefreshEvent;
import com.ralvador.sport.base.io.model.ResponseWrapper;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.Const;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.MatchCreateBinding;
import com.ralvador.sport.match.create.model.MatchEntity;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.list.model.MatchListEntity;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/**
 * 创建比赛：我的球队（/match/select/myTeam，结果码 101）、对手（/match/search 或 /match/input/team，
 * 结果码 102）、赛事名称、日期、时间、主客场、地点，可提交合作方审核并留下双方电话。
 * 提交后打开 /match/create/finish 并通知比赛列表刷新。
 */
@Route(path = "/match/create")
public class CreateMatchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One request code serves every launched screen. onActivityResult ignores it and tells results
     * apart only by result code.
     */
    private static final int REQUEST_TEAM = 1;
    public static final int RESULT_MY_TEAM = 101;
    public static final int RESULT_OTHER_TEAM = 102;

    private MatchCreateBinding binding;
    /**
     * Null until a picker returns a team. day and time likewise stay null until their picker is
     * confirmed.
     */
    private TeamEntity myTeam;
    private TeamEntity otherTeam;
    private String day;
    private String time;
    /** 1 我方主场，2 我方客场，0 未选 */
    private int isHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.match_activity_create);
        StatusBarHelper.setTranslucentStatusBar(this);

        binding.createMatchBack.setOnClickListener(this);
        binding.addHomeTeamLy.setOnClickListener(this);
        binding.addAwayTeamLy.setOnClickListener(this);
        binding.otherTeamIcon.setOnClickListener(this);
        binding.beginDayTv.setOnClickListener(this);
        binding.datePickerSure.setOnClickListener(this);
        binding.beginTimeTv.setOnClickListener(this);
        binding.timePickerSure.setOnClickListener(this);
        binding.selectHomeTv.setOnClickListener(this);
        binding.problemTv.setOnClickListener(this);
        binding.dqdDescTv.setOnClickListener(this);
        binding.createMatchTv.setOnClickListener(this);
        // Set before the checkbox is initialized, so the programmatic check below also toggles the
        // phone rows.
        binding.toDqdCheck.setOnCheckedChangeListener((buttonView, isChecked) -> showPhones(isChecked));

        // 从网页的“合作方审核”链接进入时默认勾选
        binding.toDqdCheck.setChecked(getIntent().getIntExtra("todqd", 0) == 1);
        // The listener fires only when the checked state changes, so this call also sets the rows
        // when the state stays the same.
        showPhones(binding.toDqdCheck.isChecked());
    }

    private void showPhones(boolean show) {
        binding.myTeamPhoneLy.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.otherTeamPhoneLy.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.create_match_back) {
            finish();
        } else if (id == R.id.add_home_team_ly) {
            ARouter.getInstance().build("/match/select/myTeam").navigation(this, REQUEST_TEAM);
        } else if (id == R.id.add_away_team_ly) {
            ARouter.getInstance().build("/match/search").navigation(this, REQUEST_TEAM);
        } else if (id == R.id.other_team_icon) {
            ARouter.getInstance().build("/match/input/team").navigation(this, REQUEST_TEAM);
        } else if (id == R.id.begin_day_tv) {
            // Only one picker panel is visible at a time; opening one hides the other.
            binding.timePickerLy.setVisibility(View.GONE);
            binding.datePickerLy.setVisibility(View.VISIBLE);
        } else if (id == R.id.date_picker_sure) {
            // DatePicker months start at 0, so month index 2 and day 5 give "-03-05". The year is
            // zero-padded to four digits.
            day = String.format(Locale.US, "%04d-%02d-%02d", binding.datePicker.getYear(), binding.datePicker.getMonth() + 1, binding.datePicker.getDayOfMonth());
            binding.beginDayTv.setText(day);
            binding.datePickerLy.setVisibility(View.GONE);
        } else if (id == R.id.begin_time_tv) {
            binding.datePickerLy.setVisibility(View.GONE);
            binding.timePickerLy.setVisibility(View.VISIBLE);
        } else if (id == R.id.time_picker_sure) {
            // Both parts are zero-padded: hour 9 and minute 5 give "09:05".
            time = String.format(Locale.US, "%02d:%02d", binding.timePicker.getCurrentHour(), binding.timePicker.getCurrentMinute());
            binding.beginTimeTv.setText(time);
            binding.timePickerLy.setVisibility(View.GONE);
        } else if (id == R.id.select_home_tv) {
            SelectBottomDialog dialog = new SelectBottomDialog(this) {
                @Override
                public void onSelectHome(int code) {
                    // Stores the dialog's code as it is. A code of 1 shows the home label, and any
                    // other value shows the away label.
                    isHome = code;
                    binding.selectHomeTv.setText(code == 1 ? "我方主场" : "我方客场");
                }
            };
            dialog.show();
            // Stretched to the full display width after it is shown.
            dialog.resetWidth();
        } else if (id == R.id.problem_tv) {
            ARouter.getInstance().build("/base/web").withString("url", ApiUrls.host + ApiUrls.liveProduceUrl).navigation();
        } else if (id == R.id.dqd_desc_tv) {
            // Opened for a result, so the page can return result code 103 and tick the review box.
            ARouter.getInstance().build("/base/web").withString("url", ApiUrls.host + ApiUrls.liveProduceJoinUrl)
                    .withBoolean("isCreate", true).navigation(this, REQUEST_TEAM);
        } else if (id == R.id.create_match_tv) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 103 needs no data. Ticking the box also reveals the phone rows through the
        // listener.
        if (resultCode == Const.CREATE_MATCH_RESULT_CODE3) {
            binding.toDqdCheck.setChecked(true);
            return;
        }
        // A missing intent or team extra stops here, whatever the result code.
        TeamEntity team = data == null ? null : data.getParcelableExtra("team");
        if (team == null) {
            return;
        }
        // Picking again replaces the stored team. A returned team with any other result code is
        // ignored.
        if (resultCode == RESULT_MY_TEAM) {
            myTeam = team;
            binding.addHomeTeam.setText(team.name);
            binding.myTeamIcon.setImageURI(team.logo);
        } else if (resultCode == RESULT_OTHER_TEAM) {
            otherTeam = team;
            binding.addAwayTeam.setText(team.name);
            binding.otherTeamIcon.setImageURI(team.logo);
        }
    }

    private void submit() {
        String name = binding.matchNameEdt.getText().toString().trim();
        String place = binding.matchPlaceEdt.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so only one toast is shown.
        if (myTeam == null) {
            ToastHelper.show("请选择我的球队");
            return;
        }
        if (otherTeam == null) {
            ToastHelper.show("请选择对手球队");
            return;
        }
        // Rejects an opponent whose id equals the own team's id.
        if (TextUtils.equals(myTeam.id, otherTeam.id)) {
            ToastHelper.show("对手不能是我的球队");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastHelper.show("请输入赛事名称");
            return;
        }
        if (day == null || time == null) {
            ToastHelper.show("请选择比赛日期和开赛时间");
            return;
        }
        if (isHome == 0) {
            ToastHelper.show("请选择主客场");
            return;
        }
        // With isHome 1 the own team plays at home. With 2 it plays away, so otherTeam becomes
        // home.
        final TeamEntity home = isHome == 1 ? myTeam : otherTeam;
        final TeamEntity away = isHome == 1 ? otherTeam : myTeam;
        boolean toDqd = binding.toDqdCheck.isChecked();
        // Name, place and start time are percent-encoded, while team ids are appended unencoded.
        // The start time joins day and time with a space and adds ":00", so "09:05" becomes
        // "09:05:00".
        String url = ApiUrls.host + ApiUrls.addMatchUrl
                + "?competition=" + Uri.encode(name)
                + "&place=" + Uri.encode(place)
                + "&start_time=" + Uri.encode(day + " " + time + ":00")
                + "&hometeam_id=" + home.id
                + "&awayteam_id=" + away.id
                + "&todqd=" + (toDqd ? 1 : 0);
        // Phone numbers are sent only when review is ticked.
        if (toDqd) {
            url += "&home_phone=" + Uri.encode(binding.homePhoneTv.getText().toString().trim())
                    + "&away_phone=" + Uri.encode(binding.awayPhoneTv.getText().toString().trim());
        }
        // Blocks a second tap until one of the callbacks below re-enables the button.
        binding.createMatchTv.setEnabled(false);
        // The anonymous TypeReference subclass keeps the full generic response type at runtime, so
        // fastjson can parse into it.
        Perseus.Companion.request(url).enqueue(new TypeCallback<ResponseWrapper<MatchListEntity>>(new TypeReference<ResponseWrapper<MatchListEntity>>() {
        }) {
            @Override
            public void onSuccess(@NotNull PerseusResponse<ResponseWrapper<MatchListEntity>> response) {
                super.onSuccess(response);
                binding.createMatchTv.setEnabled(true);
                // A null body, a nonzero errno or null data counts as failure. The body's errmsg
                // is shown when there is a body, and errno -2 also opens the login screen.
                if (response.getBody() == null || response.getBody().errno != 0 || response.getBody().data == null) {
                    if (response.getBody() != null) {
                        ToastHelper.show(response.getBody().errmsg);
                    }
                    if (response.getBody() != null && response.getBody().errno == -2) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                    return;
                }
                // Built from the form values, not from the response. day and time are read from
                // the fields when the response arrives, not when the form was submitted.
                MatchEntity entity = new MatchEntity();
                entity.gameName = name;
                entity.place = place;
                entity.day = day;
                entity.time = time;
                entity.homeName = home.name;
                entity.homeIcon = home.logo;
                entity.homeId = home.id;
                entity.awayName = away.name;
                entity.awayIcon = away.logo;
                entity.awayId = away.id;
                // RefreshEvent listeners are told before the finish screen opens and this screen
                // closes.
                EventBus.getDefault().post(new RefreshEvent());
                ARouter.getInstance().build("/match/create/finish").withParcelable("matchEntity", entity).navigation();
                finish();
            }

            @Override
            public void onFailure(@NotNull PerseusResponse<ResponseWrapper<MatchListEntity>> response) {
                super.onFailure(response);
                binding.createMatchTv.setEnabled(true);
                // Shows a generic message; the failed response's details are not displayed.
                ToastHelper.show("创建比赛失败");
            }
        });
    }
}
