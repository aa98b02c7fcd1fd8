/*
 * A landscape control panel laid over a match's live video lets the recorder step a match through
 * its states: not started, first half, half-time, second half, extra time, penalty kicks, end, and
 * finally stopping the live stream. Each step is confirmed in a SureMatchActionDialog, committed
 * as an event through MatchRecordRepository, and mirrored in the shared MatchTimerViewModel clock
 * and in the labels sent to openPreviewListener. Match detail and the event list arrive through
 * LiveData observers registered in setupView, and a Handler loop re-requests the detail every 10
 * seconds while the view is resumed. A CountdownTimerHelper tick reads the current network speed,
 * colours it and reports poor or normal network to the host. The host must call the five-argument
 * setData before onResume, because the requests, observers and dialogs read matchId and the
 * listeners without null checks. Pushed updates through setData(LongConnectModel) can also move
 * the status forward and replace the score.
 */
package com.ralvador.sport.match.record.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.view.BaseFragment;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.event.LiveFinishEvent;
import com.ralvador.sport.base.share.ShareDialog;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.base.util.UmengEventUtil;
import com.ralvador.sport.match.ClothesResources;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.AbstractMatchRecordBinding;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.callback2.CompleteCallback;
import com.ralvador.sport.match.callback2.CountdownCallback;
import com.ralvador.sport.match.callback2.DetailCallback;
import com.ralvador.sport.match.callback2.IndexedCallback;
import com.ralvador.sport.match.callback2.LifecycleCallback;
import com.ralvador.sport.match.callback2.MatchRecordCallback;
import com.ralvador.sport.match.callback2.MatchRecordView;
import com.ralvador.sport.match.helper.CountdownTimerHelper;
import com.ralvador.sport.match.helper.TrafficSpeedMonitor;
import com.ralvador.sport.match.g.viewmodel.MatchRecordRepository;
import com.ralvador.sport.match.g.viewmodel.MatchTimerViewModel;
import com.ralvador.sport.match.g.viewmodel.MatchViewModel;
import com.ralvador.sport.match.record.model.EventCommitResponse;
import com.ralvador.sport.match.record.model.LongConnectModel;
import com.ralvador.sport.match.record.view.dialog.SureMatchActionDialog;
import com.ralvador.sport.match.record.view.window.EventEditWindow;
import com.ralvador.sport.match.record.view.window.EventListWindow;
import com.ralvador.sport.match.record.view.window.MatchGoalWindow;
import com.ralvador.sport.match.record.view.window.MoreFunctionWindow;
import com.ralvador.sport.match.record.view.window.SelectClothesWindow;
import com.ralvador.sport.match.record.view.window.SelectQualityWindow;
import com.ralvador.sport.match.record.view.window.StopLivePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so that setupView can register this one listener on every
 * control, and onClick then dispatches on the view id.
 */
public class VideoEventFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Assigned in onActivityCreated and used by the dialogs, the kit picker and the network tick;
     * it is null before that callback.
     */
    private Context mContext;
    private View mParentView;
    /**
     * Inflated in onCreateView; every method that touches views, including the public
     * setData(LongConnectModel) and setVisibility, assumes it is already set.
     */
    private AbstractMatchRecordBinding mBinding;
    private CountdownTimerHelper mTimerUtils;
    /**
     * Receives every non-null detail from the observer and every pushed score from setGameGoal;
     * both call it without a null check, so setData must supply it first.
     */
    private DetailCallback goalChangeListener;
    /**
     * Handler() with no arguments binds to the looper of the thread that constructs the fragment;
     * the polling runnable is posted on it.
     */
    private Handler mHandler = new Handler();
    /**
     * A new repository is created on each onCreateView; it owns the detail and event-list LiveData
     * observed in setupView.
     */
    private MatchRecordRepository recordViewModel;
    /**
     * The latest non-null detail, null until the first response; sharing returns early without it,
     * and setGameGoal writes pushed scores into it.
     */
    private DetailResponse mMatchData;
    /**
     * The newest event, at index 0 of the last list; it fills the event item row and is handed to
     * EventEditWindow.
     */
    private EventCommitResponse commitResponse;
    /**
     * Receives the status label each time the match state changes; it is used without null checks.
     */
    private MatchRecordView openPreviewListener;
    private String matchId;
    private String matchStatus;//直播状态 ready：未开始；1H：上半场；2H:下半场；HT:中场休息；PS:点球大战；ES:加时赛；

    /**
     * True from onCreate until the first non-null detail, so only that first detail sets the
     * button label and restores the clock; later polls update only the score, names and
     * matchStatus.
     */
    private boolean isFirstCreate;
    /**
     * Indexes are 0 start, 1 rest, 2 second half, 3 extra time, 4 penalty kick; each dialog shows
     * the label of the following action, e.g. confirming the start sets index 1.
     */
    private final int[] btnDesc = new int[]{R.string.match_status_start, R.string.match_status_rest,
            R.string.match_status_half_playing, R.string.match_status_extra_time, R.string.match_status_penalty_kick};

    /**
     * The last list delivered by the event observer; it stays null until the first response and is
     * passed as-is to EventListWindow.
     */
    private List<EventCommitResponse> eventList;
    /**
     * 0 keeps the full control set; any value above 0 hides the match controls in
     * hideLayoutWithMoreCamera and keeps the event row hidden in setFirstEventData.
     */
    private int cameraPosition;

    /**
     * Takes no arguments; all configuration comes later through setData.
     */
    public static VideoEventFragment newInstance() {
        return new VideoEventFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstCreate = true;
        // Locks the host activity to landscape while this fragment exists; getActivity() is
        // non-null during onCreate.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.match_video_event_layout, container, false);
        mParentView = mBinding.getRoot();
        recordViewModel = new MatchRecordRepository();
        return mParentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting the speed helper here means it first ticks after the binding exists, and
        // onDestroy cancels it.
        mContext = this.getContext();
        // The helper drives timerChangeListener, which shows the network speed in netSpeedTv.
        mTimerUtils = new CountdownTimerHelper(System.currentTimeMillis(), 2000L);
        mTimerUtils.bindCallback(mBinding.netSpeedTv, timerChangeListener);
        mTimerUtils.start();
        // Runs after the binding and repository exist, since setupView registers click listeners
        // on the views and observers on the repository's LiveData.
        setupView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimerUtils != null) {
            // Cancelling and clearing the helper stops further ticks that would write to
            // netSpeedTv.
            mTimerUtils.cancel();
            mTimerUtils = null;
        }
        // The timer is a process-wide singleton, so resetting it here keeps the next match from
        // inheriting this clock.
        MatchTimerViewModel.getInstance().reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no matchId yet, the kit icons and both requests are skipped; only polling is
        // scheduled.
        if (!TextUtils.isEmpty(matchId)) {
            setTeamIcon(matchId);
            recordViewModel.requestAllEvents(matchId, false);
            recordViewModel.requestMatchDetail(matchId);
            // The detail observer sets the button only once, so the locally saved end flag
            // re-applies the ended layout on each resume.
            if (SpUtils.getInstance().getMatchHasEnd(matchId)) {
                mBinding.startGameTv.setVisibility(View.GONE);
                mBinding.endGameTv.setVisibility(View.GONE);
                mBinding.eventGoalIv.setImageResource(R.drawable.event_goal_grey);
                mBinding.eventMomentIv.setImageResource(R.drawable.event_moment_grey);
                mBinding.eventGoalIv.setClickable(false);
            }
        }
        // Every resume posts a poll; because the runnable removes its own pending copies before
        // reposting, at most one stays queued after any run.
        mHandler.postDelayed(pollingRunnable, 10 * 1000L);
    }

    private void hideLayoutWithMoreCamera() {
        // Only the main camera, position 0, keeps these controls; other camera positions see the
        // video with the score and status only.
        if (cameraPosition > 0) {
            mBinding.eventMomentIv.setVisibility(View.GONE);
            mBinding.eventGoalIv.setVisibility(View.GONE);
            mBinding.eventItemLayout.setVisibility(View.GONE);
            mBinding.allEventLayout.setVisibility(View.GONE);
            mBinding.startGameTv.setVisibility(View.GONE);
            mBinding.endGameTv.setVisibility(View.GONE);
            mBinding.teamAIv.setVisibility(View.GONE);
            mBinding.teamBIv.setVisibility(View.GONE);
            mBinding.videoQualityTv.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores values and touches no views, so it can run before onCreateView; it must run
     * before onResume and before the first detail arrives.
     */
    public void setData(String matchId, DetailCallback goalChangeListener,
                        LifecycleCallback networkCheckListener, int cameraPosition, MatchRecordView openPreviewListener) {
        this.goalChangeListener = goalChangeListener;
        this.networkCheckListener = networkCheckListener;
        this.openPreviewListener = openPreviewListener;
        this.matchId = matchId;
        this.cameraPosition = cameraPosition;
    }

    private void setName(DetailResponse data) {
        // Each side is set independently, so a missing team keeps whatever text the view already
        // had.
        if (data != null && data.home != null) {
            mBinding.teamAName.setText(data.home.name);
        }
        if (data != null && data.away != null) {
            mBinding.teamBName.setText(data.away.name);
        }
    }

    private void setGoal(DetailResponse data) {
        // Appending an empty string passes a String to setText, so a numeric score is never taken
        // as a string resource id by setText(int).
        mBinding.teamAPoint.setText(data.home_goal + "");
        mBinding.teamBPoint.setText(data.away_goal + "");
    }


    /**
     * Sets the status button to the next action, not the current state: in 1H it reads as the rest
     * action, in HT as the second-half action, in 2H as extra time, and in ES as penalty kick. In
     * PS and end the button is hidden, because showDialog has no step after them. Any other value, including
     * null or "ready", falls back to the start label. openPreviewListener must already be set by
     * setData.
     */
    private void setBtnStatus(String matchStatus) {
        if (TextUtils.equals(matchStatus, "1H")) {
            mBinding.startGameTv.setText(getResources().getString(R.string.match_status_rest));
            mBinding.matchStatusTv.setText("上半场");
            // The same label goes to matchStatusTv and to the preview listener, so both screens
            // show the same state.
            openPreviewListener.showMatchStatus("上半场");
        } else if (TextUtils.equals(matchStatus, "HT")) {
            mBinding.startGameTv.setText(getResources().getString(R.string.match_status_half_playing));
            mBinding.matchStatusTv.setText("中场休息");
            openPreviewListener.showMatchStatus("中场休息");
        } else if (TextUtils.equals(matchStatus, "2H")) {
            mBinding.startGameTv.setText(getResources().getString(R.string.match_status_extra_time));
            mBinding.matchStatusTv.setText("下半场");
            openPreviewListener.showMatchStatus("下半场");
        } else if (TextUtils.equals(matchStatus, "ES")) {
            mBinding.startGameTv.setText(getResources().getString(R.string.match_status_penalty_kick));
            mBinding.matchStatusTv.setText("加时赛");
            openPreviewListener.showMatchStatus("加时赛");
        } else if (TextUtils.equals(matchStatus, "PS")) {
            mBinding.startGameTv.setVisibility(View.GONE);
            mBinding.matchStatusTv.setText("点球大战");
            openPreviewListener.showMatchStatus("点球大战");
        } else if (TextUtils.equals(matchStatus, "end")) {
            mBinding.startGameTv.setVisibility(View.GONE);
            mBinding.matchStatusTv.setText("比赛结束");
            openPreviewListener.showMatchStatus("比赛结束");
        } else {
            mBinding.startGameTv.setText(getResources().getString(R.string.match_status_start));
            mBinding.matchStatusTv.setText("未开始");
            openPreviewListener.showMatchStatus("未开始");
        }
    }

    private void setGameTime(DetailResponse matchData) {
        // Not started or no status: the clock shows 00:00 at zero and is not started, and the
        // event icons are greyed.
        if (TextUtils.equals(matchStatus, "ready") || TextUtils.isEmpty(matchStatus)) {
            mBinding.playTimeTv.setText("00:00");
            MatchTimerViewModel.getInstance().setElapsedSeconds(0);
            mBinding.eventGoalIv.setImageResource(R.drawable.event_goal_grey);
            mBinding.eventMomentIv.setImageResource(R.drawable.event_moment_grey);
        } else if (TextUtils.equals(matchStatus, "HT")) {
            mBinding.eventGoalIv.setImageResource(R.drawable.event_goal_grey);
            mBinding.eventMomentIv.setImageResource(R.drawable.event_moment_grey);
            long time = SystemUtils.dateToStamp(matchData.live_start_time);
            // At half-time the clock is fixed at the saved suspend time minus the parsed live
            // start, and it is not started, so it stays frozen until the second half.
            long t = SpUtils.getInstance().getMatchSuspendTime(matchId) - time;
            MatchTimerViewModel.getInstance().setElapsedSeconds(t);
        } else if (TextUtils.equals(matchStatus, "end")) {
            mBinding.eventGoalIv.setImageResource(R.drawable.event_goal_grey);
            mBinding.eventMomentIv.setImageResource(R.drawable.event_moment_grey);
            // For an ended match the clock text becomes end_time when present; the timer itself is
            // neither set nor started.
            if (!TextUtils.isEmpty(matchData.end_time)) {
                mBinding.playTimeTv.setText(matchData.end_time);
            }
        } else {
            // Every other status (1H, 2H, ES, PS or an unknown value) counts as in play: the icons
            // are coloured and the clock runs.
            mBinding.eventGoalIv.setImageResource(R.drawable.event_goal);
            mBinding.eventMomentIv.setImageResource(R.drawable.event_moment);
            if (TextUtils.isEmpty(matchData.live_start_time)) {
                mBinding.playTimeTv.setText("00:00");
                MatchTimerViewModel.getInstance().setElapsedSeconds(0);
                MatchTimerViewModel.getInstance().start();
            } else {
                long time = System.currentTimeMillis() / 1000;
                // Elapsed time is now in seconds minus the parsed start stamp minus suspend_time;
                // with a difference of 3000 and a suspend_time of 900, the clock resumes at 2100.
                long t = time - SystemUtils.dateToStamp(matchData.live_start_time) - matchData.suspend_time;
                MatchTimerViewModel.getInstance().setElapsedSeconds(t);
                MatchTimerViewModel.getInstance().start();
            }
        }

    }

    private void showDialog() {
        // Chooses the dialog for the next transition; PS and end match no branch, so a click does
        // nothing in those states.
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
     * 点球大战提示框
     */
    private void showPenaltyKickMatchDialog() {
        // Each dialog subclass overrides only the confirm hook for its action; transitions use
        // sureSuspendMatch, the end of the match uses sureEndMatch and the end of the live stream
        // uses sureEndLive.
        SureMatchActionDialog dialog = new SureMatchActionDialog(mContext) {
            @Override
            public void sureSuspendMatch() {
                mBinding.eventGoalIv.setImageResource(R.drawable.event_goal);
                mBinding.eventMomentIv.setImageResource(R.drawable.event_moment);
                // The clock text is read before the state change and sent with the event as its
                // match-time label.
                String text = MatchTimerViewModel.getInstance().getShortTime();
                mBinding.startGameTv.setVisibility(View.GONE);
                // matchStatus changes locally at once; the button is hidden here because
                // showDialog has no transition after PS.
                matchStatus = "PS";
                mBinding.matchStatusTv.setText("点球大战");
                openPreviewListener.showMatchStatus("点球大战");
                // Transition commits pass the current time in seconds, the clock text and the new
                // status; only the start commit passes a non-zero last argument.
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000,
                        text, "PS", "", 0);
            }
        };
        dialog.show();
        dialog.setContent(getResources().getString(R.string.penalty_kick_content));
        dialog.setRightBtn(getResources().getString(R.string.sure_penalty_kick));
    }

    /**
     * 下半场踢加时赛提示框
     */
    private void showExtraMatchDialog() {
        SureMatchActionDialog dialog = new SureMatchActionDialog(mContext) {
            @Override
            public void sureSuspendMatch() {
                mBinding.eventGoalIv.setImageResource(R.drawable.event_goal);
                mBinding.eventMomentIv.setImageResource(R.drawable.event_moment);
                // Shows the penalty kick label, the action that follows extra time.
                mBinding.startGameTv.setText(VideoEventFragment.this.getResources().getString(btnDesc[4]));
                // Extra time leaves the timer untouched, so the clock keeps running on from the
                // second half.
                matchStatus = "ES";
                mBinding.matchStatusTv.setText("加时赛");
                openPreviewListener.showMatchStatus("加时赛");
                String text = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000,
                        text, matchStatus, "", 0);

            }
        };
        dialog.show();
        dialog.setContent(getResources().getString(R.string.extra_content));
        dialog.setRightBtn(getResources().getString(R.string.sure_extra));

    }

    /**
     * 中场休息，进行下半场提示框
     */
    private void showSecondHalfMatchDialog() {
        SureMatchActionDialog dialog = new SureMatchActionDialog(mContext) {
            @Override
            public void sureSuspendMatch() {
                mBinding.eventGoalIv.setImageResource(R.drawable.event_goal);
                mBinding.eventMomentIv.setImageResource(R.drawable.event_moment);
                // Shows the extra-time label, the action that follows the second half.
                mBinding.startGameTv.setText(VideoEventFragment.this.getResources().getString(btnDesc[3]));
                matchStatus = "2H";
                mBinding.matchStatusTv.setText("下半场");
                openPreviewListener.showMatchStatus("下半场");
                String text = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000,
                        text, matchStatus, "", 0);
                // Restarts the clock that the half-time dialog stopped, continuing from its frozen
                // value.
                MatchTimerViewModel.getInstance().start();
            }
        };
        dialog.show();
        dialog.setContent(getResources().getString(R.string.second_half_content));
        dialog.setRightBtn(getResources().getString(R.string.sure_second_half));
    }

    /**
     * 结束比赛提示框
     */
    private void showEndMatchDialog() {
        SureMatchActionDialog dialog = new SureMatchActionDialog(mContext) {
            @Override
            public void sureEndMatch() {
                // The shared clock is reset before the end event is committed with the clock text.
                MatchTimerViewModel.getInstance().reset();
                String text = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000,
                        text, "end", "", 0);
                // This saved flag is what onResume reads to re-apply the ended layout after the
                // screen returns.
                SpUtils.getInstance().saveMatchHasEnd(matchId, true);
                mBinding.startGameTv.setVisibility(View.GONE);
                mBinding.endGameTv.setVisibility(View.GONE);
                mBinding.eventGoalIv.setImageResource(R.drawable.event_goal_grey);
                mBinding.eventMomentIv.setImageResource(R.drawable.event_moment_grey);
                // Only the goal icon loses clickability here; the click handlers still check
                // matchStatus for both icons.
                mBinding.eventGoalIv.setClickable(false);
                mBinding.matchStatusTv.setText("比赛结束");
                openPreviewListener.showMatchStatus("比赛结束");
                // After the match ends the stop-live prompt opens, and its completion callback
                // leads to the end-live dialog.
                showStopLiveTips();
            }
        };
        dialog.show();
        dialog.setContent(getResources().getString(R.string.end_content));
        dialog.setRightBtn(getResources().getString(R.string.sure_end));
    }

    /**
     * 开始比赛提示框
     */
    private void showStartMatchDialog() {
        SureMatchActionDialog dialog = new SureMatchActionDialog(mContext) {
            @Override
            public void sureSuspendMatch() {
                mBinding.eventGoalIv.setImageResource(R.drawable.event_goal);
                mBinding.eventMomentIv.setImageResource(R.drawable.event_moment);
                // Shows the rest label, the action that follows the first half.
                mBinding.startGameTv.setText(VideoEventFragment.this.getResources().getString(btnDesc[1]));
                matchStatus = "1H";
                mBinding.matchStatusTv.setText("上半场");
                openPreviewListener.showMatchStatus("上半场");
                // Saves the start time locally under the match id in addition to committing it.
                SpUtils.getInstance().saveMatchStartTime(matchId);
                String text = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000,
                        text, matchStatus, "", System.currentTimeMillis() / 1000);
                MatchTimerViewModel.getInstance().start();
            }
        };
        dialog.show();
        dialog.setContent(getResources().getString(R.string.start_content));
        dialog.setRightBtn(getResources().getString(R.string.sure_start));
    }

    /**
     * 暂停比赛提示框
     */
    private void showSuspendMatchDialog() {
        SureMatchActionDialog dialog = new SureMatchActionDialog(mContext) {
            @Override
            public void sureSuspendMatch() {
                // Greyed icons match the click guard, which refuses goal and moment events during
                // half-time.
                mBinding.eventGoalIv.setImageResource(R.drawable.event_goal_grey);
                mBinding.eventMomentIv.setImageResource(R.drawable.event_moment_grey);
                // Stopping the clock freezes the first-half time shown during the break.
                MatchTimerViewModel.getInstance().stop();
                mBinding.startGameTv.setText(VideoEventFragment.this.getResources().getString(btnDesc[2]));
                matchStatus = "HT";
                // The saved suspend time is what setGameTime reads later to rebuild the frozen
                // half-time clock.
                SpUtils.getInstance().saveMatchSuspendTime(matchId);
                mBinding.matchStatusTv.setText("中场休息");
                openPreviewListener.showMatchStatus("中场休息");
                String text = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000,
                        text, matchStatus, "", 0);

            }
        };
        dialog.show();
        dialog.setContent(getResources().getString(R.string.suspend_content));
        dialog.setRightBtn(getResources().getString(R.string.sure_suspend));
    }

    /**
     * Each tick shows the speed text, colours it and tracks consecutive slow readings for the
     * network listener.
     */
    private CountdownCallback timerChangeListener = new CountdownCallback() {
        @Override
        public void onTick() {
            try {
                String text = TrafficSpeedMonitor.getInstance().getSpeed();

                mBinding.netSpeedTv.setText(text);
                // A text ending in MB/S is always green and counts neither as bad nor as normal,
                // so badNetTimes and the listener are left alone.
                if (text.endsWith("MB/S")) {
                    mBinding.netSpeedTv.setTextColor(mContext.getResources().getColor(R.color.green));
                } else {
                    // Other texts have their last four characters removed and the rest parsed as a
                    // number; a parse failure or a text shorter than four characters jumps to the
                    // catch.
                    double speed = Double.parseDouble(text.substring(0, text.length() - 4));
                    // 150 and above is green, 50 up to 150 is yellow, and below 50 is red; e.g.
                    // 120 gives yellow.
                    if (speed >= 150) {
                        mBinding.netSpeedTv.setTextColor(mContext.getResources().getColor(R.color.green));
                    } else if (speed >= 50 && speed < 150) {
                        mBinding.netSpeedTv.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    } else {
                        mBinding.netSpeedTv.setTextColor(mContext.getResources().getColor(R.color.red));
                    }
                    // A reading of exactly 50 is shown yellow yet still counts as a bad tick.
                    if (speed <= 50) {
                        badNetTimes++;
                    } else {
                        badNetTimes = 0;
                    }
                    // On the third bad tick in a row, the counter restarts and
                    // networkCheckListener.onNetworkPoor is called. Every other parsed tick calls
                    // onNetworkNormal. Both calls are skipped while no listener has been set.
                    if (badNetTimes >= 3 && networkCheckListener != null) {
                        badNetTimes = 0;
                        networkCheckListener.onNetworkPoor();
                    } else if (networkCheckListener != null) {
                        networkCheckListener.onNetworkNormal();
                    }
                }
            } catch (Exception e) {
                // Any failure in the tick, including a number that cannot be parsed, only shows a
                // toast; no listener call is made for that tick.
                ToastHelper.show("转化异常");
            }

        }

        @Override
        public void finish() {
        }
    };

    /**
     * The count of consecutive slow readings; a fast reading or a report to the listener sets it
     * back to 0.
     */
    private int badNetTimes = 0;

    /**
     * Handed to the goal, list, edit and more-function windows so that their add, delete and edit
     * actions go through this fragment's repository.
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
            // Unlike the other two callbacks, this one has no null check on the repository.
            recordViewModel.editEvent(matchId, event, personId, team, eventCommit, si, so);
        }
    };

    /**
     * Set by setData and null until then; the tick callback checks it before each call.
     */
    private LifecycleCallback networkCheckListener;

    /**
     * The polling loop re-requests the detail every 10 seconds; the detail observer then updates
     * the score, names and matchStatus.
     */
    private Runnable pollingRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the fragment is detached getActivity() returns null, so the loop ends without
            // reposting.
            if (mHandler != null && getActivity() != null) {
                // Removing pending copies first keeps repeated onResume calls from building up
                // several polling chains.
                mHandler.removeCallbacks(pollingRunnable);
                recordViewModel.requestMatchDetail(matchId);
                mHandler.postDelayed(pollingRunnable, 10 * 1000L);
            }
        }
    };


    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id, matching the views registered in setupView.
        int id = view.getId();
        if (id == R.id.start_game_tv) {
            showDialog();
        } else if (id == R.id.end_game_tv) {
            showEndMatchDialog();
        } else if (id == R.id.finish_iv) {
            showEndLiveDialog();
        } else if (id == R.id.video_quality_tv) {
            SelectQualityWindow selectQualityWindow = new SelectQualityWindow(getActivity());
            selectQualityWindow.show();
            // With no quality chosen yet the window opens on 2, the value the quality observer
            // shows as the super-quality label.
            if (MatchViewModel.getInstance().getVideoQuality().getValue() != null) {
                selectQualityWindow.setData(MatchViewModel.getInstance().getVideoQuality().getValue());
            } else {
                selectQualityWindow.setData(2);
            }
            selectQualityWindow.resetWidth();
        } else if (id == R.id.share_iv) {
            // Sharing needs the loaded detail for the competition and team names.
            if (mMatchData == null) return;
            // The share link is the API host, the live video path and the match id as a query
            // parameter.
            String share_url = ApiUrls.host
                    + ApiUrls.liveMatchVideoUrl
                    + "?match_id=" + matchId;
            // A missing team leaves its name empty, so the text still reads "competition  VS away"
            // or similar.
            String homeName = "", awayName = "";
            if (mMatchData.home != null) homeName = mMatchData.home.name;
            if (mMatchData.away != null) awayName = mMatchData.away.name;
            UmengEventUtil.reportShare(getContext());
            String shareText = mMatchData.competition + " " + homeName + " VS " + awayName;
            ShareDialog.showShareDialog(getActivity(), share_url, shareText, shareText);
        } else if (id == R.id.event_goal_iv) {
            // Goal entry is refused while the match is not started, has no status, or is at
            // half-time.
            if (TextUtils.equals(matchStatus, "ready") || TextUtils.isEmpty(matchStatus) || TextUtils.equals(matchStatus, "HT")) {
                ToastHelper.show("请先点击开始比赛！");
                return;
            }
            MatchGoalWindow goalWindow = new MatchGoalWindow(getActivity());
            goalWindow.show();
            goalWindow.resetWidth();
            // The same window records goals and key moments, chosen by the "goal" or "moment" type
            // argument.
            goalWindow.setData(matchId, mMatchData, "goal", editEventListener, false, null);
        } else if (id == R.id.event_moment_iv) {
            if (TextUtils.equals(matchStatus, "ready") || TextUtils.isEmpty(matchStatus) || TextUtils.equals(matchStatus, "HT")) {
                ToastHelper.show("请先点击开始比赛！");
                return;
            }
            MatchGoalWindow momentWindow = new MatchGoalWindow(getActivity());
            momentWindow.show();
            momentWindow.resetWidth();
            momentWindow.setData(matchId, mMatchData, "moment", editEventListener, false, null);
        } else if (id == R.id.all_event_layout) {
            EventListWindow listWindow = new EventListWindow(getActivity());
            listWindow.show();
            // eventList can still be null here if no event response has arrived yet.
            listWindow.setData(eventList, matchId, editEventListener, mMatchData, openPreviewListener);
            listWindow.resetWidth();
        } else if (id == R.id.event_item_layout) {
            EventEditWindow editWindow = new EventEditWindow(getActivity());
            editWindow.show();
            // Opens the editor on the newest event shown in the event row.
            editWindow.setData(commitResponse, matchId, editEventListener, mMatchData, openPreviewListener);
            editWindow.resetWidth();
        } else if (id == R.id.more_function_layout) {
            MoreFunctionWindow moreWindow = new MoreFunctionWindow(getActivity());
            moreWindow.show();
            moreWindow.resetWidth();
            moreWindow.setData(matchId, mMatchData, openPreviewListener, editEventListener);
        } else if (id == R.id.team_a_iv) {
            // The keyboard is closed before the kit picker opens over the screen.
            SystemUtils.closeSoftKeyboard(mContext);
            SelectClothesWindow clothesWindow = new SelectClothesWindow(mContext);
            clothesWindow.show();
            // The "home" or "away" key passed here comes back in onItemSelected to say which
            // team's kit changed.
            clothesWindow.setData("home", selectClothesListener);
            clothesWindow.resetWidth();
        } else if (id == R.id.team_b_iv) {
            SystemUtils.closeSoftKeyboard(mContext);
            SelectClothesWindow bclothesWindow = new SelectClothesWindow(mContext);
            bclothesWindow.show();
            bclothesWindow.setData("away", selectClothesListener);
            bclothesWindow.resetWidth();
        }

    }

    /**
     * pos indexes ClothesResources.clothesDrawables; a team may not take the colour the other team
     * currently has, which defaults to 0 for home and 1 for away when none is saved (-1).
     */
    private IndexedCallback selectClothesListener = new IndexedCallback() {
        @Override
        public void onItemSelected(int pos, String team) {
            if ("home".equals(team)) {
                // With no saved colours, picking index 1 for home is refused because away defaults
                // to 1.
                if (pos == (SpUtils.getInstance().getAwayClothesColor(matchId) != -1 ? SpUtils.getInstance().getAwayClothesColor(matchId) : 1)) {
                    ToastHelper.show("请选择不同颜色的队服");
                } else {
                    mBinding.teamAIv.setImageResource(ClothesResources.clothesDrawables[pos]);
                    SpUtils.getInstance().saveHomeClothesColor(matchId, pos);
                    // The event row icon is updated to the newly picked kit as well.
                    mBinding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[pos]);
                }
            } else {
                if (pos == (SpUtils.getInstance().getHomeClothesColor(matchId) != -1 ? SpUtils.getInstance().getHomeClothesColor(matchId) : 0)) {
                    ToastHelper.show("请选择不同颜色的队服");
                } else {
                    mBinding.teamBIv.setImageResource(ClothesResources.clothesDrawables[pos]);
                    SpUtils.getInstance().saveAwayClothesColor(matchId, pos);
                    mBinding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[pos]);
                }
            }
        }
    };


    /**
     * Called from onActivityCreated; observers are bound to the fragment's lifecycle, so they
     * deliver only while it is started and stop on destroy.
     */
    public void setupView() {
        mBinding.startGameTv.setOnClickListener(this);
        mBinding.videoQualityTv.setOnClickListener(this);
        mBinding.finishIv.setOnClickListener(this);
        mBinding.endGameTv.setOnClickListener(this);
        mBinding.eventGoalIv.setOnClickListener(this);
        mBinding.eventMomentIv.setOnClickListener(this);
        mBinding.allEventLayout.setOnClickListener(this);
        mBinding.eventItemLayout.setOnClickListener(this);
        mBinding.moreFunctionLayout.setOnClickListener(this);
        mBinding.teamAIv.setOnClickListener(this);
        mBinding.teamBIv.setOnClickListener(this);
        mBinding.shareIv.setOnClickListener(this);
        // Hiding runs after the click listeners are set; hidden controls simply receive no clicks.
        hideLayoutWithMoreCamera();
        MatchTimerViewModel.getInstance().getTimeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String timeStr) {
                // Empty clock strings are ignored, so the last shown time stays on screen.
                if (TextUtils.isEmpty(timeStr)) {
                    return;
                }
                mBinding.playTimeTv.setText(timeStr);
            }
        });
        recordViewModel.getDetailData().observe(this, new Observer<DetailResponse>() {
            @Override
            public void onChanged(DetailResponse data) {
                if (data == null) {
                    return;
                }
                setGoal(data);
                setName(data);
                mMatchData = data;
                // Every detail, including each poll, overwrites matchStatus with the server value,
                // while the button label keeps whatever the dialogs last set.
                matchStatus = data.match_status;
                // Each detail is forwarded to the host, which is how the host stays in step with
                // score and status.
                goalChangeListener.onDetailLoaded(data);
                // Only the first detail restores the button label and the clock, so later polls
                // never restart or reset the timer.
                if (isFirstCreate) {
                    setBtnStatus(matchStatus);
                    setGameTime(mMatchData);
                    isFirstCreate = false;
                }
            }
        });
        recordViewModel.getEventListData().observe(this, new Observer<List<EventCommitResponse>>() {
            @Override
            public void onChanged(List<EventCommitResponse> eventResponses) {
                // The newest event is shown first, then the whole list is stored for the list
                // window.
                setFirstEventData(eventResponses);
                eventList = eventResponses;
            }
        });
        MatchViewModel.getInstance().getVideoQuality().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pos) {
                if (pos == null) {
                    return;
                }
                // Only 2, 3 and 4 have labels; any other value leaves the previous text.
                if (pos == 2) {
                    mBinding.videoQualityTv.setText(mContext.getResources().getString(R.string.super_quality));
                } else if (pos == 3) {
                    mBinding.videoQualityTv.setText(mContext.getResources().getString(R.string.high_quality));
                } else if (pos == 4) {
                    mBinding.videoQualityTv.setText(mContext.getResources().getString(R.string.fluent_quality));
                }
            }
        });
    }

    /**
     * 事件联动
     */
    private void setFirstEventData(List<EventCommitResponse> eventResponses) {
        // No events, or a null first item, hides the event row.
        if (eventResponses == null || eventResponses.isEmpty()) {
            mBinding.eventItemLayout.setVisibility(View.GONE);
            return;
        }
        EventCommitResponse item = eventResponses.get(0);
        if (item == null) {
            mBinding.eventItemLayout.setVisibility(View.GONE);
            return;
        }
        // Secondary cameras still store the newest event but never show the row.
        if (cameraPosition == 0) {//主机位时才显示
            mBinding.eventItemLayout.setVisibility(View.VISIBLE);
        }
        commitResponse = item;
        // Any team value other than "home", including null, takes the away kit colour.
        if (TextUtils.equals(item.team, "home")) {
            int defaultIndex = SpUtils.getInstance().getHomeClothesColor(matchId) != -1 ? SpUtils.getInstance().getHomeClothesColor(matchId) : 0;
            mBinding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[defaultIndex]);
        } else {
            int defaultIndex = SpUtils.getInstance().getAwayClothesColor(matchId) != -1 ? SpUtils.getInstance().getAwayClothesColor(matchId) : 1;
            mBinding.eventTeamIv.setImageResource(ClothesResources.clothesDrawables[defaultIndex]);
        }
        // The row text is the event time, a space, then the description.
        String eventStr = item.event_time + " " + item.event_desc;
        mBinding.eventContentTv.setText(eventStr);
    }

    /**
     * 主队、客队队服
     */
    private void setTeamIcon(String matchId) {
        // Unsaved colours (-1) fall back to index 0 for home and index 1 for away, matching the
        // defaults used by the kit picker.
        int defaultIndex = SpUtils.getInstance().getHomeClothesColor(matchId) != -1 ? SpUtils.getInstance().getHomeClothesColor(matchId) : 0;
        mBinding.teamAIv.setImageResource(ClothesResources.clothesDrawables[defaultIndex]);
        int defaultIndex1 = SpUtils.getInstance().getAwayClothesColor(matchId) != -1 ? SpUtils.getInstance().getAwayClothesColor(matchId) : 1;
        mBinding.teamBIv.setImageResource(ClothesResources.clothesDrawables[defaultIndex1]);
    }

    /**
     * Applies a pushed update: first the status step, then the score. It needs the binding and
     * goalChangeListener to exist.
     */
    public void setData(LongConnectModel data) {
        setGameStatus(data);
        setGameGoal(data);
    }

    /**
     * Live pushes only move the status forward one step at a time: ready or empty to 1H, 1H to HT,
     * and HT to 2H. A push that does not match the expected next step is ignored.
     */
    public void setGameStatus(LongConnectModel data) {
        if ((TextUtils.equals(matchStatus, "ready") || TextUtils.isEmpty(matchStatus)) && TextUtils.equals("1H", data.match_status)) {
            MatchTimerViewModel.getInstance().start();
            // Only matchStatus and the timer change here; the button label, status text and icons
            // stay as they were.
            matchStatus = "1H";
        } else if (TextUtils.equals(matchStatus, "1H") && TextUtils.equals("HT", data.match_status)) {
            MatchTimerViewModel.getInstance().stop();
            matchStatus = "HT";
        } else if (TextUtils.equals(matchStatus, "HT") && TextUtils.equals("2H", data.match_status)) {
            MatchTimerViewModel.getInstance().start();
            matchStatus = "2H";
        }
    }

    public void setGameGoal(LongConnectModel data) {
        // The scores go into the loaded detail (a fresh one before any detail), which the listener keeps.
        DetailResponse detailResponse = mMatchData != null ? mMatchData : new DetailResponse();
        // fs_A is the home score and fs_B the away score.
        detailResponse.home_goal = data.fs_A;
        detailResponse.away_goal = data.fs_B;
        mBinding.teamAPoint.setText(data.fs_A + "");
        mBinding.teamBPoint.setText(data.fs_B + "");
        goalChangeListener.onDetailLoaded(detailResponse);
    }

    public void setVisibility(int gone) {
        // The argument is any View visibility constant applied to the content layout, despite its
        // name.
        mBinding.contentLayout.setVisibility(gone);
    }

    private void showStopLiveTips() {
        // The stop-live prompt reports completion through stopLiveListener, which then opens the
        // end-live dialog.
        StopLivePopWindow quitWindow = new StopLivePopWindow(getActivity());
        quitWindow.setData(stopLiveListener);
        quitWindow.show();
        quitWindow.resetWidth();
    }

    private CompleteCallback stopLiveListener = new CompleteCallback() {
        @Override
        public void onComplete() {
            // Confirmation still goes through the end-live dialog, so stopping the stream always
            // needs one more tap.
            showEndLiveDialog();
        }
    };

    /**
     * 结束直播
     */
    private void showEndLiveDialog() {
        SureMatchActionDialog dialog = new SureMatchActionDialog(mContext) {
            @Override
            public void sureEndLive() {
                String text = MatchTimerViewModel.getInstance().getShortTime();
                // The stop-live event is committed with the clock text read before the reset
                // below.
                recordViewModel.commitEvent(matchId, System.currentTimeMillis() / 1000,
                        text, "stoplive", "", 0);
                MatchTimerViewModel.getInstance().reset();
                // LiveFinishEvent is posted on the default EventBus so that subscribers can end
                // the live session.
                EventBus.getDefault().post(new LiveFinishEvent());
                // The host activity finishes before the end screen is routed to.
                VideoEventFragment.this.getActivity().finish();
                // The events are copied into an ArrayList because withParcelableArrayList takes
                // that type.
                ArrayList<EventCommitResponse> eventList = new ArrayList<>();
                eventList.addAll(recordViewModel.getEventListData().getValue());
                // The end screen receives the match id, the event list and the last loaded detail
                // as extras.
                ARouter.getInstance().build("/match/record/end")
                        .withString("matchId", matchId)
                        .withParcelableArrayList("eventList", eventList)
                        .withParcelable("matchData", mMatchData)
                        .navigation();
            }
        };
        dialog.show();
        dialog.setContent(getResources().getString(R.string.close_content));
        dialog.setRightBtn(getResources().getString(R.string.sure_close));
    }
}
