/*
 * Runs the screen that records and streams a match. onCreate reads the match entity, camera type
 * and camera position from the intent, adds either a VideoLiveFragment or a UvcCameraLiveFragment,
 * and registers for "sv_match_info" socket messages. Observers on MatchRecordRepository drive the
 * start sequence. The can-live result either starts the match or asks to spend one count. A
 * start-living result with a push URL hides the start view, adds the event fragment and hands the
 * URL to the live fragment. Callbacks passed to the event fragment send detail data, network
 * alerts and preview or watermark requests back to the live and preview fragments, while the
 * shared cameraStatus array feeds the per-position status labels.
 */
package com.ralvador.sport.match.record.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralvador.framework.log.Logger;
import com.ralvador.framework.socket.SocketListener;
import com.ralvador.framework.socket.SocketMessage;
import com.ralvador.framework.socket.WebSocketManager;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.event.CloseLiveEvent;
import com.ralvador.sport.base.event.LiveCountUsedEvent;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.view.ConfirmDialog;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.callback2.ControlCallback;
import com.ralvador.sport.match.callback2.DetailCallback;
import com.ralvador.sport.match.callback2.LifecycleCallback;
import com.ralvador.sport.match.callback2.MatchRecordView;
import com.ralvador.sport.match.helper.CameraPermissionHelper;
import com.ralvador.sport.match.g.viewmodel.MatchRecordRepository;
import com.ralvador.sport.match.g.viewmodel.MatchTimerViewModel;
import com.ralvador.sport.match.record.model.IsCanLiveResponse;
import com.ralvador.sport.match.record.model.LongConnectModel;
import com.ralvador.sport.match.record.model.StartLivingResponse;
import com.ralvador.sport.match.record.view.dialog.SureMatchActionDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this route path so it can be opened by path through the router.
 */
@Route(path = "/match/record")
public class RecordActivity extends BaseActivity implements SocketListener{

    private static final String TAG = RecordActivity.class.getSimpleName();
    private MatchStartView mStartView;
    private MatchRecordRepository recordViewModel;

    /**
     * live_status_layout holds the per-position status labels and is shown only when several
     * camera positions matter. empty_layout is shown only for position 0.
     */
    private LinearLayout live_status_layout, empty_layout;
    private FrameLayout rootView;
    private UvcCameraLiveFragment uvcLiveFragment;
    private VideoLiveFragment videoLiveFragment;
    private VideoEventFragment mVideoFragment;
    private BeginMatchFragment beginMatchFragment;
    private MatchListEntity listEntity;
    /**
     * The five position icons pair with the five status labels on the next line, in the order
     * main, camera1 to camera4.
     */
    private ImageView mCloseBtn, main_camera_position_iv, camera1_position_iv, camera2_position_iv, camera3_position_iv, camera4_position_iv;
    private TextView main_camera_status_tv, camera1_status_tv, camera2_status_tv, camera3_status_tv, camera4_status_tv;
    /**
     * Both arrays are built in initView with index 0 as the main camera and 1 to 4 as camera1 to
     * camera4, so a camera position value indexes them directly.
     */
    private TextView[] cameraStatusTv;
    private ImageView[] cameraPositionIv;
    /**
     * Starts as the intent entity's id and is overwritten by the can-live and start-living
     * responses. Socket messages for any other match id are ignored, and the id is used for the
     * start request and the stoplive commit.
     */
    private String matchId;

    /**
     * Comes from the "cameraType" extra, default 1. Value 1 adds VideoLiveFragment and any other
     * value adds the UVC fragment; value 3 also shows the status row once live starts.
     */
    private int cameraModelType;

    //预览与水印设置的监听
    private MatchRecordView openPreviewListener = new MatchRecordView() {
        @Override
        public void showRollWater(String text) {
            if (videoLiveFragment != null) {
                videoLiveFragment.setRollWater(text);
            }
        }

        @Override
        public void previewBattleMap() {
            // Opening a preview hides the event fragment; closePreview shows it again.
            addPreviewFragment(1, null);
            if (videoLiveFragment != null) {
                videoLiveFragment.setZoomViewVisible(false);
                // mDetailData is null until the event fragment's DetailCallback has fired, so an
                // early preview receives null.
                videoLiveFragment.setBattleMapWater(mDetailData);
            }
        }

        @Override
        public void showCardWater(String cardColor, String teamName, String teamLogo, String player) {
            if (videoLiveFragment != null) {
                videoLiveFragment.setCardWater(cardColor, teamName, teamLogo, player);
            }
        }

        @Override
        public void showReplaceWater(String title, String teamName, String teamLogo, String playerIn, String playerOut) {
            if (videoLiveFragment != null) {
                videoLiveFragment.setReplaceWater(title, teamName, teamLogo, playerIn, playerOut);
            }
        }

        @Override
        public void previewGoalEvents() {
            addPreviewFragment(2, null);
            if (videoLiveFragment != null) {
                videoLiveFragment.setZoomViewVisible(false);
                videoLiveFragment.setGoalModelWater(mDetailData);
            }
        }

        @Override
        public void showMatchStatus(String status) {
            if (videoLiveFragment != null) {
                videoLiveFragment.setGameStatusWater(status);
            }
        }

        @Override
        public void closePreview() {
            // Closes any preview and restores the event view and zoom control that
            // addPreviewFragment and showBusinessLogo hid.
            hidePreviewFragment();
            if (mVideoFragment != null) {
                mVideoFragment.setVisibility(View.VISIBLE);
            }
            if (videoLiveFragment != null) {
                videoLiveFragment.setZoomViewVisible(true);
                videoLiveFragment.cancelPreviewWater();
            }
        }

        // Example: apply false opens preview type 3 with logoUrls and hides the zoom control.
        // Apply true skips the preview and passes intervalTime and logoUrls to setBusinessLogo.
        @Override
        public void showBusinessLogo(boolean apply, int intervalTime, List<String> logoUrls) {
            // Without apply, only the logos' preview opens. With it, only the business logo is
            // set.
            if (!apply) {
                addPreviewFragment(3, logoUrls);
                if (videoLiveFragment != null) {
                    videoLiveFragment.setZoomViewVisible(false);
                }
            }
            if (videoLiveFragment != null && apply) {
                videoLiveFragment.setBusinessLogo(intervalTime, logoUrls);
            }
        }
    };

    /**
     * One slot per camera position 0 to 4, starting at 0. Values persist across setCameraStatus
     * calls, so a position missing from a later list keeps its last status.
     */
    private int[] cameraStatus;
    {
        cameraStatus = new int[5];
    }
    /**
     * Caches the latest detail for the preview fragments and forwards it to whichever live
     * fragment exists, since only one of the two is ever created.
     */
    private DetailCallback goalChangeListener = new DetailCallback() {
        @Override
        public void onDetailLoaded(DetailResponse detailResponse) {
            mDetailData = detailResponse;
            if (videoLiveFragment != null) {
                videoLiveFragment.setData(detailResponse);
            }
            if (uvcLiveFragment != null) {
                uvcLiveFragment.setData(detailResponse);
            }
        }
    };

    //网络监听：网络异常时重新连接直播
    private LifecycleCallback networkCheckListener = new LifecycleCallback() {
        @Override
        public void onNetworkPoor() {
            ToastHelper.show("网络异常");
            if (videoLiveFragment != null) {
                videoLiveFragment.reconnectLive();
            }
            if (uvcLiveFragment != null) {
                uvcLiveFragment.reconnectLive();
            }
        }

        @Override
        public void onNetworkNormal() {

        }
    };

    private DetailResponse mDetailData;//详情数据
    /**
     * Read from the "cameraPosition" extra, 0 when absent. It indexes the label and icon arrays,
     * and any value above 0 shows the status row and hides empty_layout.
     */
    private int position = 0;//机位

    //直播控制
    private ControlCallback livingStatusListener = new ControlCallback() {
        @Override
        public void onLiveStarted() {
            ToastHelper.show("直播开始");
        }

        @Override
        public void onLiveStartFailed() {
            ToastHelper.show("启动直播失败,请重新授权！");
            CameraPermissionHelper permissionHelper = new CameraPermissionHelper(RecordActivity.this);
            permissionHelper.checkAndRequestPermissions();
            finish();
        }
    };

    /**
     * Once a match id is known and the event fragment exists, which only happens after the push
     * URL arrives, back opens the end-live dialog instead of leaving. Before that, back behaves
     * normally.
     */
    @Override
    public void onBackPressed() {
        if(!TextUtils.isEmpty(matchId) && mVideoFragment != null){
            showEndLiveDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        //获取外拍列表数据
        if (getIntent() != null && getIntent().getParcelableExtra("matchListEntity") != null) {
            listEntity = getIntent().getParcelableExtra("matchListEntity");
        }
        if(listEntity != null){
            matchId = listEntity.id;
        }
        if(getIntent() != null){
            cameraModelType = getIntent().getIntExtra("cameraType",1);
        }

        //获取直播机位
        if(getIntent() != null){
            position = getIntent().getIntExtra("cameraPosition", 0);
        }

        // Keeps the screen awake for the whole recording session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.match_activity_record);

        // Also repeated whenever the root view is tapped, because system bars can reappear after
        // user interaction.
        hideSystemUI();

        initView();//初始化view

        //根据相机类型添加直播页面
        if(cameraModelType == 1){
            addLivingFragment();
        }else{
            addUvcFragment();
        }

        //长链接的监听事件，内部对传递过来的数组进行判断
        WebSocketManager.getInstance().register("sv_match_info", this);//监听直播时比赛的机位状态信息
    }


    /**
     * Removes the live and event fragments if present, stops socket delivery and restores portrait
     * orientation for the screen that follows.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLiveFragment();
        hideEventFragment();
        WebSocketManager.getInstance().unregister("sv_match_info", this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The content is parsed as a JSON array of LongConnectModel, and only its first element is
     * used, and only when its match_id equals matchId. Non-main positions also forward it to the
     * event fragment. Its live_status list updates the labels with isStartData false, so this
     * device's own label shows the reported status rather than being forced online. Parse errors
     * and number format errors end up in the catch and are only logged.
     */
    @Override
    public void onMessage(String type, SocketMessage message) {
        if (message == null) {
            return;
        }
        final String response = message.getContent();
        System.out.println(response);
        if (response == null) {
            return;
        }
        //type == "sv_match_info"传递过来的数据
        try {
            List<LongConnectModel> list = JSON.parseObject(response, new TypeReference<List<LongConnectModel>>() {
            }.getType());
            if (list == null || list.isEmpty()) {
                return;
            }
            LongConnectModel data = list.get(0);
            if (data == null || !TextUtils.equals(data.match_id, matchId)) {
                return;
            }
            if(mVideoFragment != null && position != 0){
                mVideoFragment.setData(data);
            }

            setCameraStatus(data.live_status, false);
        } catch (Exception e) {
            Logger.error(TAG, "long onMessage " + e.getMessage());
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        mStartView = (MatchStartView) findViewById(R.id.start_view);
        live_status_layout = (LinearLayout) findViewById(R.id.live_status_layout);
        empty_layout = (LinearLayout) findViewById(R.id.empty_layout);
        main_camera_status_tv = (TextView) findViewById(R.id.main_camera_status_tv);
        camera1_status_tv = (TextView) findViewById(R.id.camera1_status_tv);
        camera2_status_tv = (TextView) findViewById(R.id.camera2_status_tv);
        camera3_status_tv = (TextView) findViewById(R.id.camera3_status_tv);
        camera4_status_tv = (TextView) findViewById(R.id.camera4_status_tv);
        rootView = (FrameLayout) findViewById(R.id.root_view);
        main_camera_position_iv = (ImageView) findViewById(R.id.main_camera_position_iv);
        camera1_position_iv = (ImageView) findViewById(R.id.camera1_position_iv);
        camera2_position_iv = (ImageView) findViewById(R.id.camera2_position_iv);
        camera3_position_iv = (ImageView) findViewById(R.id.camera3_position_iv);
        camera4_position_iv = (ImageView) findViewById(R.id.camera4_position_iv);
        // Order matters: array index must equal the camera position value that setCameraPosition
        // and setCameraStatus compare against.
        cameraStatusTv = new TextView[]{main_camera_status_tv, camera1_status_tv, camera2_status_tv, camera3_status_tv, camera4_status_tv};
        cameraPositionIv = new ImageView[]{main_camera_position_iv, camera1_position_iv, camera2_position_iv, camera3_position_iv, camera4_position_iv};
        mStartView.setVisibility(View.VISIBLE);
        mCloseBtn = (ImageView) findViewById(R.id.close);
        // Ends the session without the confirmation dialog. The button is hidden once live starts,
        // after which only the back key's end-live dialog closes the screen.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CloseLiveEvent());
                RecordActivity.this.finish();
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSystemUI();
            }
        });

        // Created here and passed to the start view, which issues the first request. Observing
        // with this activity as lifecycle owner stops callbacks after destroy.
        recordViewModel = new MatchRecordRepository();
        mStartView.setData(listEntity, recordViewModel,position);
        setCameraPosition();//显示当前机位的标识
        // Decides whether streaming may begin. Example: is_used false with left_count 2 opens the
        // use-count dialog, left_count 0 opens the not-enough dialog, and is_used true requests
        // the start immediately with the current position.
        recordViewModel.getCanLiveData().observe(this, new Observer<IsCanLiveResponse>() {
            @Override
            public void onChanged(IsCanLiveResponse canLiveData) {
                if (canLiveData == null) {
                    Logger.debug(TAG, "isCanLiveResponse is null  ");
                    return;
                }
                matchId = canLiveData.matchId;
                mStartView.setMatchId(matchId);
                if (canLiveData.is_used) {  //已经使用权限
                    //开直播
                    recordViewModel.requestStartMatch(matchId, position);
                } else {//没使用权限，判断剩余场次
                    if (canLiveData.left_count >= 1) {
                        showUseCountDialog();
                    } else {
                        showCountNotEnoughDialog();
                    }
                }
            }
        });
        // A missing or empty push_url only shows a toast and leaves the start view up, so the user
        // can retry. Otherwise the start view and close button are hidden, the event fragment is
        // added with the returned match id, and the URL goes to whichever live fragment exists.
        recordViewModel.getStartLivingData().observe(this, new Observer<StartLivingResponse>() {
            @Override
            public void onChanged(StartLivingResponse startLivingResponse) {
                if (startLivingResponse == null || TextUtils.isEmpty(startLivingResponse.push_url)) {
                    ToastHelper.show("获取推流地址失败！");
                    return;
                }
                matchId = startLivingResponse.match_id;
                Logger.debug(TAG, "push_url  " + startLivingResponse.push_url);
                mStartView.setVisibility(View.GONE);
                mCloseBtn.setVisibility(View.GONE);
                //开始直播设置事件监听
                addEventFragment(matchId, goalChangeListener);

                //设置推流地址
                if (videoLiveFragment != null) {
                    videoLiveFragment.initRtmpAddress(startLivingResponse.push_url);
                    videoLiveFragment.setLivingStatusListener(livingStatusListener);
                }

                if (uvcLiveFragment != null) {
                    uvcLiveFragment.setPushUrl(startLivingResponse.push_url);
                }
                //获取机位信息并显示机位状态
                if(cameraModelType == 3 || position > 0){
                    recordViewModel.requestMoreCameraInfo(matchId);
                    live_status_layout.setVisibility(View.VISIBLE);
                }else{
                    live_status_layout.setVisibility(View.GONE);
                }
                if(position > 0){
                    empty_layout.setVisibility(View.GONE);
                }else{
                    empty_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Results here mark this device's own position online regardless of its reported status,
        // through isStartData true.
        recordViewModel.getStartLivingListData().observe(this, new Observer<List<StartLivingResponse>>() {
            @Override
            public void onChanged(List<StartLivingResponse> startLivingResponseList) {
                if (startLivingResponseList == null) {
                    return;
                }
                setCameraStatus(startLivingResponseList, true);
            }
        });
    }

    /**
     * 只显示当前机位的标识，其余不显示
     */
    private void setCameraPosition() {
        for(int i = 0; i < cameraPositionIv.length; i++){
            if(position == i){
                cameraPositionIv[i].setVisibility(View.VISIBLE);
            }else{
                cameraPositionIv[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置直播机位状态
     * @param startLivingResponseList 各机位的状态
     * @param isStartData 是否为开播后获取的机位数据
     */
    private void setCameraStatus(List<StartLivingResponse> startLivingResponseList, boolean isStartData) {
        StartLivingResponse livingResponse;
        for(int i = 0 ; i < startLivingResponseList.size(); i++){
            livingResponse = startLivingResponseList.get(i);
            if(livingResponse == null || TextUtils.isEmpty(livingResponse.status)){
                continue;
            }
            if(livingResponse.live_num <= 4){
                cameraStatus[livingResponse.live_num] = Integer.parseInt(livingResponse.status);
            }
        }
        for(int i= 0; i < 5; i++){
            if(i == position && isStartData) {
                    //设置本场机位状态
                    cameraStatusTv[i].setText("在线");
                    cameraStatusTv[i].setBackgroundResource(R.drawable.match_create_shape);
            }else {
                if(cameraStatus[i] == 0){
                    cameraStatusTv[i].setText("未设置");
                    cameraStatusTv[i].setBackgroundResource(R.drawable.not_click_shape);
                }else if(cameraStatus[i] == 1){
                    cameraStatusTv[i].setText("在线");
                    cameraStatusTv[i].setBackgroundResource(R.drawable.match_create_shape);
                }else if(cameraStatus[i] == 3){
                    cameraStatusTv[i].setText("断线");
                    cameraStatusTv[i].setBackgroundResource(R.drawable.match_red_round_shape);
                }
            }
        }
    }

    /**
     * replace discards any earlier event fragment in the container. The fragment receives all
     * three listeners and the position so its callbacks reach this activity.
     */
    private void addEventFragment(String matchId, DetailCallback goalChangeListener) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction entityTransaction;

        entityTransaction = fragmentManager.beginTransaction();
        mVideoFragment = VideoEventFragment.newInstance();
        mVideoFragment.setData(matchId, goalChangeListener, networkCheckListener, position,openPreviewListener);
        entityTransaction.replace(R.id.video_event_container, mVideoFragment);
        entityTransaction.show(mVideoFragment);
        entityTransaction.commit();
    }

    /**
     * Uses the same container as addUvcFragment, so calling either replaces whatever live fragment
     * is there.
     */
    private void addLivingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction entityTransaction;

        entityTransaction = fragmentManager.beginTransaction();
        videoLiveFragment = VideoLiveFragment.newInstance();
        entityTransaction.replace(R.id.video_living_container, videoLiveFragment);
        entityTransaction.show(videoLiveFragment);
        entityTransaction.commit();
    }

    private void addUvcFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction entityTransaction;

        entityTransaction = fragmentManager.beginTransaction();
        uvcLiveFragment = UvcCameraLiveFragment.newInstance();
        entityTransaction.replace(R.id.video_living_container, uvcLiveFragment);
        entityTransaction.show(uvcLiveFragment);
        entityTransaction.commit();
    }

    /**
     * Removes whichever live fragment occupies the container and does nothing when it is empty.
     */
    private void hideLiveFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.video_living_container) != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction beginPreviewTransaction = fragmentManager.beginTransaction();
            beginPreviewTransaction.remove(getSupportFragmentManager().findFragmentById(R.id.video_living_container));
            beginPreviewTransaction.commit();
        }
    }

    /**
     * Same removal for the event container, run from onDestroy.
     */
    private void hideEventFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.video_event_container) != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction beginPreviewTransaction = fragmentManager.beginTransaction();
            beginPreviewTransaction.remove(getSupportFragmentManager().findFragmentById(R.id.video_event_container));
            beginPreviewTransaction.commit();
        }
    }


    /**
     * Each call creates a new preview fragment that replaces the previous one. Types 1 and 2
     * receive the cached detail data, and any other type receives only the players list, which
     * showBusinessLogo fills with logo URLs.
     */
    private void addPreviewFragment(int type, List<String> players) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginPreviewTransaction;

        beginPreviewTransaction = fragmentManager.beginTransaction();
        beginMatchFragment = BeginMatchFragment.newInstance();
        if (type == 1) {
            beginMatchFragment.setData(mDetailData, openPreviewListener, null, type);
        } else if (type == 2) {
            beginMatchFragment.setData(mDetailData, openPreviewListener, null, type);
        } else {
            beginMatchFragment.setData(null, openPreviewListener, players, type);
        }
        beginPreviewTransaction.replace(R.id.preview_container, beginMatchFragment);
        beginPreviewTransaction.show(beginMatchFragment);
        beginPreviewTransaction.commit();

        // The event view stays hidden until closePreview restores it.
        if (mVideoFragment != null) {
            mVideoFragment.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the current preview if any. The event fragment and zoom control are restored by
     * closePreview, not here.
     */
    private void hidePreviewFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.preview_container) != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.remove(getSupportFragmentManager().findFragmentById(R.id.preview_container));
            beginTransaction.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 直播场次不够的弹窗
     */
    private void showCountNotEnoughDialog() {
        // Informs the user that no live count is left. Neither button starts anything, so the
        // match stays on the start view.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {

            }

            @Override
            public void onCancel(View view) {
            }
        });
        dialog.show();
        dialog.setTitle("直播场次不足");
        dialog.setConfirm("知道了");
        dialog.setCancel("取消");
        dialog.setContentAndPadding("直播场次已分配给其他比赛或者已用完，请先购买直播服务！");
    }

    /**
     * 是否确认使用一场直播场次绑定该比赛
     */
    private void showUseCountDialog() {
        // Confirming starts the match with the current matchId and position, and posts
        // LiveCountUsedEvent so other screens learn that a count was spent.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                recordViewModel.requestStartMatch(matchId, position);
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

    /**
     * 结束直播的弹窗
     */
    private void showEndLiveDialog() {
        // Confirming resets the shared match timer, posts CloseLiveEvent, and commits a "stoplive"
        // event with the time in whole seconds before finishing. Example: 12,345,678 ms becomes
        // 12,345.
        SureMatchActionDialog dialog = new SureMatchActionDialog(this) {
            @Override
            public void sureEndLive() {
                MatchTimerViewModel.getInstance().reset();
                EventBus.getDefault().post(new CloseLiveEvent());
                String time = MatchTimerViewModel.getInstance().getShortTime();
                recordViewModel.commitEvent(matchId,System.currentTimeMillis() / 1000,time,"stoplive","",0);
                RecordActivity.this.finish();
            }
        };
        dialog.show();
        dialog.setContent(getResources().getString(R.string.close_content));
        dialog.setRightBtn(getResources().getString(R.string.sure_close));
    }

}
