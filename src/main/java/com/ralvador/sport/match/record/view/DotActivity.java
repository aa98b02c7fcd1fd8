/*
 * Runs the landscape screen for recording a live match, driven by the "matchListEntity" extra. It
 * asks a MatchRecordRepository for the match detail and its event list, then observes their
 * LiveData to show score, status, clock and the latest event. The status button moves the local
 * matchStatus through "1H", "HT", "2H", "ES" and "PS" via confirmation dialogs, and each
 * confirmation commits a status event. Team buttons open windows that report events back through
 * editEventListener, and kit colours are stored per match in SpUtils. The shared
 * MatchTimerViewModel singleton feeds the clock text and is reset on ending the match, ending the
 * live and destroy.
 */
package com.ralvador.sport.match.record.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.log.Logger;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.event.MatchLiveEndEvent;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.match.ClothesResources;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.AbstractMatchRecordBaseBinding;
import com.ralvador.sport.match.callback2.IndexedCallback;
import com.ralvador.sport.match.callback2.MatchRecordCallback;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.g.viewmodel.MatchRecordRepository;
import com.ralvador.sport.match.g.viewmodel.MatchTimerViewModel;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.record.model.EventCommitResponse;
import com.ralvador.sport.match.record.view.dialog.SureMatchActionDialog;
import com.ralvador.sport.match.record.view.window.EventEditWindow;
import com.ralvador.sport.match.record.view.window.EventListWindow;
import com.ralvador.sport.match.record.view.window.MatchGoalWindow;
import com.ralvador.sport.match.record.view.window.SelectClothesWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by ARouter path; onCreate needs a parcelable "matchListEntity" extra or the screen closes
 * at once.
 */
@Route(path = "/match/dot")
public class DotActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate before any other view work; every view is reached through this binding.
     */
    private AbstractMatchRecordBaseBinding mBinding;

    /**
     * Created in onCreate before setupView, which fires its requests and observes its LiveData.
     */
    private MatchRecordRepository recordViewModel;


    // 0:开始比赛 1：中场休息 2:下半场开始 3:加时赛开始 4:点球大战
    private final int[] btnDesc = {
        R.string.match_status_start, R.string.match_status_rest, R.string.match_status_half_playing,
        R.string.match_status_extra_time, R.string.match_status_penalty_kick,
    };


    /**
     * Copied from listEntity.id; it keys every SpUtils kit and time entry and every commit sent to
     * the repository.
     */
    private String matchId;
    /**
     * Status codes used here are "ready" (or empty), "1H", "HT", "2H", "ES", "PS" and "end".
     * Dialog confirmations set it locally, and each detail emission overwrites it with the server
     * value. It picks the dialog in showDialog and gates commitEvent.
     */
    private String matchStatus;

    /**
     * Epoch milliseconds of the last goal accepted by commitEvent; it starts at 0, so the first
     * goal always passes the throttle.
     */
    private long lastGoalTime;

    /**
     * True from onCreate until the first non-null detail emission, so the clock and button are
     * restored from server data once; later emissions only refresh score and status.
     */
    private boolean isCreate;


    /**
     * Match passed in the intent; it supplies the id, the team names and the data for
     * matchStartView.
     */
    private MatchListEntity listEntity;
    /**
     * Latest detail response, handed to the event windows and to the end screen.
     */
    private DetailResponse mMatchData;

    /**
     * The event shown in eventItemLayout; a click opens it for editing, and the kit listener
     * re-tints its icon.
     */
    private EventCommitResponse commitResponse;
    /**
     * Latest event list, passed to EventListWindow; it stays null until the first list emission.
     */
    private List<EventCommitResponse> eventList;


    /**
     * Called by SelectClothesWindow with a kit index and "home" or any other team value. A colour
     * equal to the other team's stored colour is refused, so the two kits stay different. For
     * example, with away stored as 3, home picking 3 only shows a toast and saves nothing.
     * Otherwise it updates the team icon, saves the index, and re-tints the newest-event icon when
     * that event belongs to the same side.
     */
    private IndexedCallback selectClothesListener = new IndexedCallback() {
        @Override
        public void onItemSelected(int position, String team) {
            if ("home".equals(team)) {
                if (position == SpUtils.getInstance().getAwayClothesColor(matchId)) {
                    ToastHelper.show("请选择不同颜色的队服");
                } else {
                    mBinding.teamAIcon.setImageResource(ClothesResources.clothesDrawables[position]);
                    SpUtils.getInstance().saveHomeClothesColor(matchId, position);
                    if (commitResponse != null && TextUtils.equals(commitResponse.team, "home")) {
                        mBinding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[position]);
                    }
                }
            } else {
                if (position == SpUtils.getInstance().getHomeClothesColor(matchId)) {
                    ToastHelper.show("请选择不同颜色的队服");
                } else {
                    mBinding.teamBIcon.setImageResource(ClothesResources.clothesDrawables[position]);
                    SpUtils.getInstance().saveAwayClothesColor(matchId, position);
                    // Any team value other than "home" counts as away here, matching the else
                    // branch above.
                    if (commitResponse != null && !TextUtils.equals(commitResponse.team, "home")) {
                        mBinding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[position]);
                    }
                }
            }
        }
    };



    /**
     * Passed to every event window; it forwards commit, delete and edit to the repository. The
     * first two check recordViewModel for null, and edit calls it directly.
     */
    private MatchRecordCallback editEventListener = new MatchRecordCallback() {
        @Override
        public void onCommitPersonEvent(String matchId, long time, String eventTime, String event, String team, String personId,
                                        String si, String so) {
            if (recordViewModel != null) {
                recordViewModel.commitPersonEvent(matchId, time, eventTime, event, team, personId, si, so);
            }
        }

        @Override
        public void onDeleteEvent(String matchId, EventCommitResponse eventCommit) {
            if (recordViewModel != null) {
                recordViewModel.deleteEvent(matchId, eventCommit);
            }
        }

        @Override
        public void onEditEvent(String matchId, String event, String personId, String team, EventCommitResponse eventCommit,
                                String si, String so) {
            recordViewModel.editEvent(matchId, event, personId, team, eventCommit, si, so);
        }
    };


    /**
     * Submits a timed event for the current match. It refuses while status is "ready", "HT" or
     * "end", showing a toast instead. Goals are throttled to one per 10 seconds from the last
     * accepted goal. For example, a goal at 100000 ms is accepted and one at 105000 ms is refused;
     * because the refusal leaves lastGoalTime unchanged, the next goal is accepted from 110000 ms.
     */
    private void commitEvent(String eventType, String uniqueEventType) {
        if (TextUtils.equals(matchStatus, "ready")){
            ToastHelper.show("请先点击开始比赛！");
            return;
        }

        if (TextUtils.equals(matchStatus, "HT")){
            ToastHelper.show("请先开始下半场比赛！");
            return;
        }

        if (TextUtils.equals(matchStatus, "end")){
            ToastHelper.show("已结束的比赛无法再上报事件！");
            return;
        }

        if (eventType.equals("goal")) {
            if (System.currentTimeMillis() - lastGoalTime < 10 * 1000) {
                ToastHelper.show("您的操作太频繁，请稍后再试");
                return;
            } else {
                lastGoalTime = System.currentTimeMillis();
            }
        }

        String shortTime = MatchTimerViewModel.getInstance().getShortTime();
        // Time is sent as epoch seconds together with the clock's short display time; the trailing
        // argument is 0, unlike the start-match commit.
        recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000L, shortTime, eventType, uniqueEventType, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
        // Locks the screen to landscape before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.match_activity_dot);
        hideSystemUI();

        recordViewModel = new MatchRecordRepository();

        // initParam must run before setupView, which reads listEntity and matchId.
        initParam();
        // Without a match (no "matchListEntity" extra) there is nothing to record: leave.
        if (listEntity == null) {
            finish();
            return;
        }
        setupView();
    }

    /**
     * Leaves listEntity and matchId null when the extra is absent, which onCreate treats as a
     * reason to finish.
     */
    private void initParam() {
        if (getIntent()!= null && getIntent().getParcelableExtra("matchListEntity") != null) {
            listEntity = getIntent().getParcelableExtra("matchListEntity");
        }

        if (listEntity != null) {
            matchId = listEntity.id;
        }
    }


    /**
     * Sets the button to the next action and the description to the current phase. For example,
     * "1H" shows the rest action with "上半场", and "HT" shows the second-half action with "中场休息".
     * "PS" hides the button because no later phase exists. Any other status, including "ready" and
     * "end", shows the start label.
     */
    private void setBtnStatus(String status) {
        if (TextUtils.equals(status, "1H")) {
            mBinding.gameStatusTv.setText(getResources().getString(R.string.match_status_rest));
            mBinding.gameStatusDescTv.setText("上半场 ");
        } else if(TextUtils.equals(status, "HT")) {
            mBinding.gameStatusTv.setText(getResources().getString(R.string.match_status_half_playing));
            mBinding.gameStatusDescTv.setText("中场休息 ");
        } else if (TextUtils.equals(status, "2H")) {
            mBinding.gameStatusTv.setText(getResources().getString(R.string.match_status_extra_time));
            mBinding.gameStatusDescTv.setText("下半场 ");
        } else if (TextUtils.equals(status, "ES")) {
            mBinding.gameStatusTv.setText(getResources().getString(R.string.match_status_penalty_kick));
            mBinding.gameStatusDescTv.setText("加时赛 ");
        } else if (TextUtils.equals(status, "PS")) {
            mBinding.gameStatusTv.setText(getResources().getString(R.string.match_status_start));
            mBinding.gameStatusTv.setVisibility(View.GONE);
            mBinding.gameStatusDescTv.setText("点球大战 ");
        } else {
            mBinding.gameStatusTv.setText(getResources().getString(R.string.match_status_start));
        }
    }

    // 将事件列表的第一条数据显示出来
    private void setFirstEventData(List<EventCommitResponse> eventList) {
        if (eventList == null || eventList.isEmpty()) {
            mBinding.eventItemLayout.setVisibility(View.GONE);
            return;
        }

        EventCommitResponse commit = eventList.get(0);
        if (commit == null) {
            mBinding.eventItemLayout.setVisibility(View.GONE);
            return;
        }

        mBinding.eventItemLayout.setVisibility(View.VISIBLE);

        commitResponse = commit;

        if (TextUtils.equals(commit.team, "home")) {
            // An unset kit is stored as -1, so the icon falls back to index 0 for home; the away
            // branch below falls back to index 1.
            int homeClothColor = SpUtils.getInstance().getHomeClothesColor(matchId) != -1 ? SpUtils.getInstance().getHomeClothesColor(matchId) : 0;
            mBinding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[homeClothColor]);
        } else {
            int awayClothColor = SpUtils.getInstance().getAwayClothesColor(matchId) != -1 ? SpUtils.getInstance().getAwayClothesColor(matchId) : 1;
            mBinding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[awayClothColor]);
        }

        String line1Text = commit.event_time + " " + commit.event_desc;

        mBinding.eventDescTv.setText(line1Text);

    }


    /**
     * Restores the clock from server data on the first detail emission. "ready" or an empty status
     * shows 00:00 with the timer stopped. "HT" sets the elapsed time to the stored suspend time
     * minus the live start stamp and does not start the timer. "end" only shows end_time. A
     * running phase starts the timer, from zero if live_start_time is empty.
     */
    private void setGameTime(DetailResponse data) {
        if (TextUtils.equals(matchStatus, "ready") || TextUtils.isEmpty(matchStatus)) {
            mBinding.gameTimeTv.setText("00:00");
            MatchTimerViewModel.getInstance().setElapsedSeconds(0);
            return;
        }

        if (TextUtils.equals(matchStatus, "HT")) {
            long stamp = SystemUtils.dateToStamp(data.live_start_time);
            long rightStamp = SpUtils.getInstance().getMatchSuspendTime(matchId) - stamp;

            MatchTimerViewModel.getInstance().setElapsedSeconds(rightStamp);

            return;
        }

        if (TextUtils.equals(matchStatus, "end")) {
            if (!TextUtils.isEmpty(data.end_time)) {
                mBinding.gameTimeTv.setText(data.end_time);
            }
            return;
        }

        if (TextUtils.isEmpty(data.live_start_time)) {
            mBinding.gameTimeTv.setText("00:00");
            MatchTimerViewModel.getInstance().setElapsedSeconds(0);
            MatchTimerViewModel.getInstance().start();
        } else {
            long curr = System.currentTimeMillis() / 1000L;
            long stamp = SystemUtils.dateToStamp(data.live_start_time);
            // Elapsed time is time since live start minus time spent suspended. For example, with
            // curr 4000, stamp 1000 and suspend_time 300, the timer resumes at 2700.
            long rightStamp = (curr - stamp) - data.suspend_time;

            MatchTimerViewModel.getInstance().setElapsedSeconds(rightStamp);
            MatchTimerViewModel.getInstance().start();
        }
    }




    /**
     * The + "" turns each goal count into text, so setText treats it as a string and not as a
     * resource id.
     */
    private void setGoal(DetailResponse data) {
        // 显示比分数据
        mBinding.teamAScoreTv.setText(data.home_goal + "");
        mBinding.teamBScoreTv.setText(data.away_goal + "");
    }

    // 显示队伍信息--主客队名称,队服选择
    private void setTeamInfo() {
        int homeClothColor = SpUtils.getInstance().getHomeClothesColor(matchId);
        int awayClothColor = SpUtils.getInstance().getAwayClothesColor(matchId);

        // The start view stays visible until both kits have a stored colour; -1 means not chosen
        // yet.
        if (homeClothColor != -1 && awayClothColor != -1)  {
            mBinding.matchStartView.setVisibility(View.GONE);
        } else {
            mBinding.matchStartView.setVisibility(View.VISIBLE);
        }

        Logger.log("MatchStartView", "matchId= " + matchId + " homeColor= " + homeClothColor + " awayColor= " + awayClothColor);

        // 主客队队服选择
        if (homeClothColor != -1) {
            mBinding.teamAIcon.setImageResource(ClothesResources.clothesDrawables[homeClothColor]);
        }

        if (awayClothColor != -1) {
            mBinding.teamBIcon.setImageResource(ClothesResources.clothesDrawables[awayClothColor]);
        }

        if (listEntity.home != null) {
            mBinding.teamANameTv.setText(listEntity.home.name);
        }

        if (listEntity.away != null) {
            mBinding.teamBNameTv.setText(listEntity.away.name);
        }
    }

    /**
     * Registers this activity for every clickable view, fills in team info, fires the detail and
     * event requests, then observes the results. LiveData hands a value that is already set to an
     * observer as soon as it becomes active, so requesting first does not lose responses.
     */
    private void setupView() {
        mBinding.gameStatusTv.setOnClickListener(this);
        mBinding.gameEndTv.setOnClickListener(this);
        mBinding.teamAGoal.setOnClickListener(this);
        mBinding.teamAMoment.setOnClickListener(this);
        mBinding.teamASuperMoment.setOnClickListener(this);
        mBinding.teamBGoal.setOnClickListener(this);
        mBinding.teamBMoment.setOnClickListener(this);
        mBinding.teamBSuperMoment.setOnClickListener(this);
        mBinding.eventItemLayout.setOnClickListener(this);
        mBinding.allEventLayout.setOnClickListener(this);
        mBinding.dotCloseIv.setOnClickListener(this);
        mBinding.createVideoTv.setOnClickListener(this);
        mBinding.teamAIcon.setOnClickListener(this);
        mBinding.teamBIcon.setOnClickListener(this);

        setTeamInfo();

        // 刷新数据区域信息
        recordViewModel.requestMatchDetail(matchId);

        recordViewModel.requestAllEvents(matchId, false);

        mBinding.matchStartView.setData(listEntity);

        recordViewModel.getDetailData().observe(this, new Observer<DetailResponse>() {
            @Override
            public void onChanged(DetailResponse data) {
                if (data == null) {
                    return;
                }
                // The score is refreshed on every emission, but the clock and button are refreshed
                // only on the first, guarded by isCreate below.
                setGoal(data);
                mMatchData = data;
                matchStatus = mMatchData.match_status;
                // A match that had ended before this screen opened closes it; one ended here
                // stays open for the summary.
                if (isCreate && TextUtils.equals(matchStatus, "end")) {
                    finish();
                }

                // Clearing isCreate here means a later "end" emission no longer closes the screen,
                // and the local timer is not reset from server times again.
                if (isCreate) {
                    setGameTime(mMatchData);
                    setBtnStatus(matchStatus);
                    isCreate = false;
                }
            }
        });


        // Empty strings are ignored, so text that setGameTime wrote directly (00:00 or end_time)
        // is not blanked.
        MatchTimerViewModel.getInstance().getTimeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                mBinding.gameTimeTv.setText(data);
            }
        });


        recordViewModel.getEventListData().observe(this, new Observer<List<EventCommitResponse>>() {
            @Override
            public void onChanged(List<EventCommitResponse> data) {
                // The first-event row is refreshed before the list is stored; both read the same
                // emission.
                setFirstEventData(data);
                eventList = data;
            }
        });
    }

    /**
     * Opens the confirmation for the next phase of the current status. "PS" and "end" have no
     * branch, so a click then does nothing.
     */
    private void showDialog() {
        if (TextUtils.equals(matchStatus, "ready") || TextUtils.isEmpty(matchStatus)) {
            showStartMatchDialog();
        } else if (TextUtils.equals(matchStatus, "1H")) {
            showSuspendMatchDialog();
        } else if (TextUtils.equals(matchStatus, "HT")) {
            showSecondHalfMatchDialog();
        } else if (TextUtils.equals(matchStatus, "2H")) {
            showExtraMatchDialog();
        } else if (TextUtils.equals(matchStatus, "ES")) {
            showPenaltyKickMatchDialog();
        }
    }


    /**
     * 开始比赛
     */
    private void showStartMatchDialog() {
        // On confirm, it switches locally to "1H" and saves the start time. It then commits "1H",
        // passing the current epoch seconds as the last argument, where every other commit passes
        // 0. The short time is read before the timer starts, so the event carries the clock value
        // from before kickoff.
        SureMatchActionDialog startMatchDialog = new SureMatchActionDialog(this) {
            @Override
            public void sureSuspendMatch() {
                // btnDesc[1] is the rest action, the next transition after the first half.
                mBinding.gameStatusTv.setText(DotActivity.this.getResources().getString(btnDesc[1]));
                matchStatus = "1H";
                mBinding.gameStatusDescTv.setText("上半场 ");

                SpUtils.getInstance().saveMatchStartTime(matchId);
                String shortTime = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000L, shortTime, "1H", "", System.currentTimeMillis() / 1000L);
                MatchTimerViewModel.getInstance().start();
            }

        };
        startMatchDialog.show();
        startMatchDialog.setContent(getResources().getString(R.string.start_content));
        startMatchDialog.setRightBtn(getResources().getString(R.string.sure_start));
    }

    /**
     * On confirm, it resets the timer before reading the short time for the "end" commit. It
     * records the ended flag in SpUtils and sets status "end", which makes commitEvent refuse
     * further events. The screen stays open because isCreate is already false.
     */
    private void showEndMatchDialog() {
        SureMatchActionDialog endMatchDialog = new SureMatchActionDialog(this) {
            @Override
            public void sureEndMatch() {
                MatchTimerViewModel.getInstance().reset();
                String shortTime = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000L, shortTime, "end", "", 0);

                // 保存比赛处于已结束状态
                SpUtils.getInstance().saveMatchHasEnd(matchId, true);
                // 修改比赛状态
                matchStatus = "end";
                mBinding.gameStatusDescTv.setText("已结束 ");
            }
        };
        endMatchDialog.show();
        endMatchDialog.setContent(getResources().getString(R.string.end_content));
        endMatchDialog.setRightBtn(getResources().getString(R.string.sure_end));
    }


    /**
     * Stops the timer before reading the short time, so the "HT" event carries the clock value at
     * the break. The saved suspend time is what setGameTime reads when the screen is reopened at
     * half time.
     */
    private void showSuspendMatchDialog() {
        SureMatchActionDialog suspendMatchDialog = new SureMatchActionDialog(this) {
            @Override
            public void sureSuspendMatch() {
                MatchTimerViewModel.getInstance().stop();
                mBinding.gameStatusDescTv.setText("中场休息 ");

                mBinding.gameStatusTv.setText(DotActivity.this.getResources().getString(btnDesc[2]));
                matchStatus = "HT";
                SpUtils.getInstance().saveMatchSuspendTime(matchId);

                String shortTime = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000L, shortTime, "HT", "", 0);
            }
        };
        suspendMatchDialog.show();
        suspendMatchDialog.setContent(getResources().getString(R.string.suspend_content));
        suspendMatchDialog.setRightBtn(getResources().getString(R.string.sure_suspend));
    }

    /**
     * Commits "2H" with the paused clock value, then restarts the timer that the half-time dialog
     * stopped.
     */
    private void showSecondHalfMatchDialog() {
        SureMatchActionDialog secondHalfMatchDialog = new SureMatchActionDialog(this) {
            @Override
            public void sureSuspendMatch() {
                mBinding.gameStatusTv.setText(DotActivity.this.getResources().getString(btnDesc[3]));
                matchStatus = "2H";
                mBinding.gameStatusDescTv.setText("下半场 ");

                String shortTime = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000L, shortTime, "2H", "", 0);
                MatchTimerViewModel.getInstance().start();
            }
        };
        secondHalfMatchDialog.show();
        secondHalfMatchDialog.setContent(getResources().getString(R.string.second_half_content));
        secondHalfMatchDialog.setRightBtn(getResources().getString(R.string.sure_second_half));
    }

    /**
     * Neither stops nor restarts the timer; the clock keeps running from the second half into
     * "ES".
     */
    private void showExtraMatchDialog() {
        SureMatchActionDialog extraMatchDialog = new SureMatchActionDialog(this) {
            @Override
            public void sureSuspendMatch() {
                mBinding.gameStatusTv.setText(DotActivity.this.getResources().getString(btnDesc[4]));
                matchStatus = "ES";
                mBinding.gameStatusDescTv.setText("加时赛 ");

                String shortTime = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000L, shortTime, "ES", "", 0);
            }
        };
        extraMatchDialog.show();
        extraMatchDialog.setContent(getResources().getString(R.string.extra_content));
        extraMatchDialog.setRightBtn(getResources().getString(R.string.sure_extra));
    }

    /**
     * Disables and greys out the status button, because showDialog has no phase after "PS".
     */
    private void showPenaltyKickMatchDialog() {
        SureMatchActionDialog penaltyKickMatchDialog = new SureMatchActionDialog(this) {
            @Override
            public void sureSuspendMatch() {
                mBinding.gameStatusTv.setClickable(false);
                mBinding.gameStatusTv.setBackgroundResource(R.drawable.match_not_click);
                matchStatus = "PS";
                mBinding.gameStatusDescTv.setText("点球大战 ");

                String shortTime = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000L, shortTime, "PS", "", 0);
            }
        };
        penaltyKickMatchDialog.show();
        penaltyKickMatchDialog.setContent(getResources().getString(R.string.penalty_kick_content));
        penaltyKickMatchDialog.setRightBtn(getResources().getString(R.string.sure_penalty_kick));
    }

    /**
     * On confirm, it commits "end" and "stoplive" with the same short time, resets the timer and
     * posts MatchLiveEndEvent on the default EventBus. It then finishes and routes to
     * "/match/record/end" with the match id, the current event list and the match data. finish()
     * does not return from the method, so the navigation after it still runs.
     */
    private void showEndLiveDialog() {
        SureMatchActionDialog endLiveDialog = new SureMatchActionDialog(this) {
            @Override
            public void sureEndLive() {
                String shortTime = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000L, shortTime, "end", "", 0);
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000L, shortTime, "stoplive", "", 0);
                MatchTimerViewModel.getInstance().reset();
                EventBus.getDefault().post(new MatchLiveEndEvent());

                finish();

                // The event list is copied into an ArrayList because withParcelableArrayList takes
                // that type.
                ArrayList<EventCommitResponse> list = new ArrayList<>();
                list.addAll(recordViewModel.getEventListData().getValue());

                ARouter.getInstance().build("/match/record/end").withString("matchId", matchId).withParcelableArrayList("eventList", list).withParcelable("matchData", mMatchData).navigation();

            }
        };
        endLiveDialog.show();
        endLiveDialog.setContent(getResources().getString(R.string.close_live));
        endLiveDialog.setRightBtn(getResources().getString(R.string.sure_close));
    }


    /**
     * Routes clicks by view id. The six team buttons open MatchGoalWindow with event type "goal",
     * "moment" or "super" and a preselected side, and the windows report back through
     * editEventListener. The other ids open the event list, the newest-event editor, the kit
     * pickers or the dialogs.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.game_status_tv) {
            showDialog();
        } else if (id == R.id.game_end_tv) {
            showEndMatchDialog();
        } else if (id == R.id.team_a_goal) {
            MatchGoalWindow window = new MatchGoalWindow(this);
            window.show();
            window.resetWidth();
            window.setData(matchId, mMatchData, "goal", editEventListener, false, null);
            window.setDefaultTeam("home");
        } else if (id == R.id.team_a_moment) {
            MatchGoalWindow window = new MatchGoalWindow(this);
            window.show();
            window.resetWidth();
            window.setData(matchId, mMatchData, "moment", editEventListener, false, null);
            window.setDefaultTeam("home");
        } else if (id == R.id.team_a_super_moment) {
            MatchGoalWindow window = new MatchGoalWindow(this);
            window.show();
            window.resetWidth();
            window.setData(matchId, mMatchData, "super", editEventListener, false, null);
            window.setDefaultTeam("home");
        } else if (id == R.id.team_b_goal) {
            MatchGoalWindow window = new MatchGoalWindow(this);
            window.show();
            window.resetWidth();
            window.setData(matchId, mMatchData, "goal", editEventListener, false, null);
            window.setDefaultTeam("away");
        } else if (id == R.id.team_b_moment) {
            MatchGoalWindow window = new MatchGoalWindow(this);
            window.show();
            window.resetWidth();
            window.setData(matchId, mMatchData, "moment", editEventListener, false, null);
            window.setDefaultTeam("away");
        } else if (id == R.id.team_b_super_moment) {
            MatchGoalWindow window = new MatchGoalWindow(this);
            window.show();
            window.resetWidth();
            window.setData(matchId, mMatchData, "super", editEventListener, false, null);
            window.setDefaultTeam("away");
        } else if (id == R.id.all_event_layout) {
            EventListWindow window = new EventListWindow(this);
            window.show();
            window.setData(eventList, matchId, editEventListener, mMatchData, null);
            window.resetWidth();
        } else if (id == R.id.event_item_layout) {
            EventEditWindow window = new EventEditWindow(this);
            window.show();
            window.setData(commitResponse, matchId, editEventListener, mMatchData, null);
            window.resetWidth();
        }  else if (id == R.id.dot_close_iv) {
            finish();
        } else if (id == R.id.create_video_tv) {
            showEndLiveDialog();
        } else if (id == R.id.team_a_icon) {
            // Closes the soft keyboard before the kit picker window opens.
            SystemUtils.closeSoftKeyboard(this);
            SelectClothesWindow window = new SelectClothesWindow(this);
            window.show();
            window.setData("home", selectClothesListener);
            window.resetWidth();

        } else if (id == R.id.team_b_icon) {
            SystemUtils.closeSoftKeyboard(this);
            SelectClothesWindow window = new SelectClothesWindow(this);
            window.show();
            window.setData("away", selectClothesListener);
            window.resetWidth();
        }
    }


    /**
     * The timer is a singleton that outlives this activity, so it is reset here to avoid carrying
     * one match's clock into the next screen that uses it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MatchTimerViewModel.getInstance().reset();
    }
}
