/*
 * Side menu fragment that shows the user's avatar, nickname and verification badge, and routes
 * each entry to its page through ARouter. When the view is created it wires the click listeners,
 * observes user info from UserLoginViewModel, registers with EventBus and fetches the user info.
 * The observer then fills the header and the badge. A UserChangeEvent sets the badge at once and
 * fetches again, so the event's status shows until fresh data replaces it. identifyStatus keeps
 * the last status applied, so the verification entry can forward it. The EventBus registration
 * follows the view: it is added in onCreateView and removed in onDestroyView.
 */
package com.ralvador.sport.user.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.view.BaseFragment;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.user.R;
import com.ralvador.sport.user.binding.ActivityUserBinding;
import com.ralvador.sport.user.model.UserChangeEvent;
import com.ralvador.sport.user.model.UserInfoResponse;
import com.ralvador.sport.user.viewmodel.UserLoginViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页侧滑菜单"我的"：头像、昵称、认证状态，以及各个入口
 */
public class RightSlidingMenuFragment extends BaseFragment implements View.OnClickListener {

    private ActivityUserBinding binding;
    private UserLoginViewModel viewModel;
    private int identifyStatus; //0:未认证；1：认证中；2：认证成功；3：认证失败

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_side_fragment, container, false);
        viewModel = new UserLoginViewModel();
        binding.userHeadIcon.setOnClickListener(this);
        binding.userNameText.setOnClickListener(this);
        binding.createMatchLayout.setOnClickListener(this);
        binding.manageTeamLayout.setOnClickListener(this);
        binding.identifyLayout.setOnClickListener(this);
        binding.onlineCustomerLayout.setOnClickListener(this);
        binding.buyMatchLayout.setOnClickListener(this);
        binding.feedbackLayout.setOnClickListener(this);
        binding.aboutLayout.setOnClickListener(this);
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed,
        // which is when binding stops being in use.
        viewModel.getUserInfo().observe(getViewLifecycleOwner(), new Observer<UserInfoResponse>() {
            @Override
            public void onChanged(UserInfoResponse userInfo) {
                binding.userHeadIcon.setImageURI(userInfo.video_avatar);
                binding.userNameText.setText(userInfo.video_nick_name);
                setIdentifyStatus(userInfo.is_verify);
            }
        });
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
        // Initial load; the result reaches the header through the observer above.
        viewModel.fetchUserInfo();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 认证状态变化（提交认证、修改资料）：先显示新状态，再重新拉取用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChange(UserChangeEvent event) {
        setIdentifyStatus(event.identifyStatus);
        viewModel.fetchUserInfo();
    }

    /**
     * Maps a status to the badge text and background. Any value other than 1, 2 or 3, including 0,
     * falls back to the unverified text. Status 1 and the fallback share the same background. For
     * example, 3 shows the failed text on the failed drawable.
     */
    private void setIdentifyStatus(int status) {
        // Stored before the badge changes, so a later tap on the verification entry forwards
        // exactly this value.
        identifyStatus = status;
        if (status == 1) {
            binding.identifyStatusText.setText("认证中");
            binding.identifyStatusText.setBackgroundResource(R.drawable.user_identify_shape);
        } else if (status == 2) {
            binding.identifyStatusText.setText("已认证");
            binding.identifyStatusText.setBackgroundResource(R.drawable.user_identify_success);
        } else if (status == 3) {
            binding.identifyStatusText.setText("认证失败");
            binding.identifyStatusText.setBackgroundResource(R.drawable.user_identify_failed);
        } else {
            binding.identifyStatusText.setText("未认证");
            binding.identifyStatusText.setBackgroundResource(R.drawable.user_identify_shape);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The avatar and the name both open the profile editor.
        if (R.id.user_head_icon == i || R.id.user_name_tv == i) {
            ARouter.getInstance().build("/user/edit").navigation();
        } else if (R.id.create_match_ly == i) {
            ARouter.getInstance().build("/match/create").navigation();
        } else if (R.id.manage_team_ly == i) {
            ARouter.getInstance().build("/match/manage/myTeam").navigation();
        } else if (R.id.identify_layout == i) {
            // The cached status is passed as the identify_status extra, so the target page
            // receives the value last shown on the badge.
            ARouter.getInstance().build("/user/identify")
                    .withInt("identify_status", identifyStatus)
                    .navigation();
        } else if (R.id.online_customer_ly == i) {
            ARouter.getInstance().build("/user/customer").navigation();
        } else if (R.id.buy_match_ly == i) {
            // The purchase entry opens the web route with ApiUrls.host joined to the purchase
            // path.
            ARouter.getInstance().build("/base/web")
                    .withString("url", ApiUrls.host + ApiUrls.buyFacilityUrl)
                    .navigation();
        } else if (R.id.feedback_layout == i) {
            ARouter.getInstance().build("/user/feedback").navigation();
        } else if (R.id.about_layout == i) {
            ARouter.getInstance().build("/user/about").navigation();
        }
    }
}
