/*
 * Hosts the main screen: a banner, a two-tab pager of match lists with a title indicator, a drawer
 * holding the menu fragment, and buttons for recording, purchase details and buying. onCreate lays
 * out the views, then builds the drawer fragment, the view models with their observers, the pager
 * with its indicator, and the socket connection. One view model supplies the count shown in
 * leftCountTv and fetches again on every resume. The other checks for upgrades and loads the
 * global config; its banner list is cached in preferences for the next launch, and its
 * verification flag decides whether recording needs identity checks first.
 */
package com.ralvador.sport.dqdsport;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.dongqiudi.library.R;
import com.ralvador.framework.socket.WebSocketManager;
import com.ralvador.framework.utils.ApkDownloader;
import com.ralvador.framework.utils.StatusBarHelper;
import com.ralvador.framework.view.BaseActivity;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.event.MessageEvent;
import com.ralvador.sport.base.io.model.BannerModel;
import com.ralvador.sport.base.io.model.GlobalResponse;
import com.ralvador.sport.base.io.model.UpgradeResponse;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.Const;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.base.view.ConfirmDialog;
import com.ralvador.sport.base.view.MyColorPointHintView;
import com.ralvador.sport.base.viewmodel.AppViewModel;
import com.ralvador.sport.match.list.adapter.BannerAdapter;
import com.ralvador.sport.match.helper.CameraPermissionHelper;
import com.ralvador.sport.payment.model.BuyDetailResponse;
import com.ralvador.sport.payment.viewmodel.BuyDetailViewModel;
import com.ralvador.sport.user.model.UserInfoResponse;
import com.ralvador.sport.user.view.RightSlidingMenuFragment;
import com.jude.rollviewpager.RollPagerView;

import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/main")
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager mViewPager;
    private DrawerLayout drawer;
    private RollPagerView bannerView;
    private ImageView openMenuIv;
    private TextView leftCountTv;
    private ImageView openLiveIv;
    private RelativeLayout buyDetailLayout;
    private TextView buyTv;
    private RightSlidingMenuFragment mRightSlidingMenuFragment;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    private BuyDetailViewModel payViewModel;
    private AppViewModel commonViewModel;

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and is closed, and the exit check is skipped.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // Require a second back press within 1.5 s to leave
            if ((System.currentTimeMillis() - exitTime) > 1500) {
                ToastHelper.show("再按一次则退出直播君");
                // Suppose presses come at 0 ms and 1000 ms: the second one exits. If they come at
                // 0 ms and 2000 ms, the second press only shows the hint again and restarts the
                // window.
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtils.setDisplayInNotch(this, getWindow());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set first, because initView, setRightSlidingFragment and setIndicator
        // all look up views in it.
        setContentView(2131427359);
        setFullScreenWithStatusBar();
        StatusBarHelper.setStatusBarLightMode(this);
        // This registration is paired with unregister in onDestroy. The subscriber below is
        // delivered events on the main thread.
        EventBus.getDefault().register(this);
        CameraPermissionHelper permissionHelper = new CameraPermissionHelper(this);
        permissionHelper.checkAndRequestPermissions();
        // initView must run before setupView and setIndicator. The observers write into
        // leftCountTv and bannerView, and the indicator binds to mViewPager.
        initView();
        setRightSlidingFragment();
        // setupView creates payViewModel, which onResume uses. onCreate always finishes before
        // onResume, so it is never null there.
        setupView();
        setIndicator();
        initWebSocket();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity, and from
        // holding a reference to it.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        openMenuIv = findViewById(R.id.iv_open_sliding);
        openLiveIv = findViewById(R.id.iv_red_record);
        buyDetailLayout = findViewById(R.id.rl_buy_detail);
        leftCountTv = findViewById(R.id.tv_left_count);
        buyTv = findViewById(R.id.tv_buy);
        openMenuIv.setOnClickListener(this);
        openLiveIv.setOnClickListener(this);
        buyDetailLayout.setOnClickListener(this);
        buyTv.setOnClickListener(this);
        drawer = findViewById(R.id.drawer_layout);
        bannerView = findViewById(R.id.rb_banner);
        mViewPager = findViewById(R.id.vp_content);
    }

    /**
     * Builds a new adapter on every call. It is called once from the cached list and again each
     * time a global config arrives. Pages advance every 5000 ms with a 500 ms transition.
     */
    private void setBannerView(List<BannerModel> bannerModels) {
        BannerAdapter bannerAdapter = new BannerAdapter(this, bannerModels);
        bannerView.setAdapter(bannerAdapter);
        bannerView.setPlayDelay(5 * 1000);
        bannerView.setHintView(new MyColorPointHintView(this, 0xFFFFFFFF, 0xFF888888));
        bannerView.setAnimationDurtion(500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    private void setIndicator() {
        // This one array sets both the navigator's count and the pager adapter's count, so the
        // number of tabs and pages stays equal, here 2.
        final String[] titles = new String[]{"未直播", "已直播"};
        MagicIndicator magicIndicator = findViewById(R.id.indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(2131034753));
                // The line width is taken from the screen width reported by the window manager.
                indicator.setLineWidth(SystemUtils.getScreenWidth((WindowManager) context.getSystemService(WINDOW_SERVICE)));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(getResources().getColor(R.color.lib_color_font2));
                title.setSelectedColor(getResources().getColor(2131034753));
                title.setText(titles[index]);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title moves the pager. The bind at the end of this method
                        // carries pager scrolls back to the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return title;
            }
        });

        MatchPagerAdapter matchPagerAdapter = new MatchPagerAdapter(getSupportFragmentManager(), 0);
        matchPagerAdapter.setTitles(titles);
        mViewPager.setAdapter(matchPagerAdapter);
        // Adjust mode spreads the titles evenly across the navigator's width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so the count refreshes after returning from other screens
        // such as the purchase detail.
        payViewModel.fetchBuyDetail();
    }

    private void setRightSlidingFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mRightSlidingMenuFragment = new RightSlidingMenuFragment();
        // The sliding menu takes 80% of the screen width
        FrameLayout frameLayout = findViewById(R.id.right_sliding_menu_container);
        // For example, a 1080 px wide screen gives a container 864 px wide. The width is set
        // before the fragment is attached.
        frameLayout.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        transaction.replace(R.id.right_sliding_menu_container, mRightSlidingMenuFragment);
        // commit schedules the transaction instead of running it at once.
        transaction.commit();
    }

    private void setupView() {
        payViewModel = new BuyDetailViewModel();
        payViewModel.getBuyDetail().observe(this, new Observer<BuyDetailResponse>() {
            @Override
            public void onChanged(BuyDetailResponse response) {
                if (response == null) return;
                leftCountTv.setText(response.not_use_count);
            }
        });
        commonViewModel = new AppViewModel();
        // The check starts before its observer is attached. LiveData still hands the latest posted
        // value to an observer when it becomes active.
        commonViewModel.checkUpgrade();
        commonViewModel.getUpgrade().observe(this, new Observer<UpgradeResponse>() {
            @Override
            public void onChanged(UpgradeResponse upgradeResponse) {
                if (upgradeResponse == null) return;
                // The dialog needs both the update flag and a newer version. A version of 12
                // against a VERSIONCODE of 11 shows it; 11 against 11 does not.
                if (upgradeResponse.update && upgradeResponse.version > Const.VERSIONCODE) {
                    showUpgradeDialog(upgradeResponse);
                }
            }
        });

        // Use cached banners when present, otherwise load them from the server
        List<BannerModel> bannerModels = SpUtils.getInstance().getObjectList("banner_list", BannerModel.class);
        // With a non-empty cache no request is made here, and the banner is filled from
        // preferences alone.
        if (bannerModels == null || bannerModels.isEmpty()) {
            commonViewModel.fetchGlobal();
        } else {
            setBannerView(bannerModels);
        }
        commonViewModel.getGlobal().observe(this, new Observer<GlobalResponse>() {
            @Override
            public void onChanged(GlobalResponse globalResponse) {
                if (globalResponse == null) return;
                // Each response replaces the banner and stores the contact and verification flag
                // that onClick reads later. It also caches the banner list under the same key that
                // is read above.
                setBannerView(globalResponse.banner);
                SpUtils.getInstance().saveCustomerQQ(globalResponse.qq);
                SpUtils.getInstance().saveIsNeedIdentify(globalResponse.isNeedIdentify);
                SpUtils.getInstance().saveObject("banner_list", globalResponse.banner);
            }
        });
    }

    private void showUpgradeDialog(UpgradeResponse upgrade) {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                // An ApkDownloader is constructed with the package URL, the display version and
                // the target file name. No reference to it is kept.
                new ApkDownloader(MainActivity.this, upgrade.url, upgrade.version_display, "zhibojun.apk");
                ToastHelper.show("正在下载，请稍等...");
            }

            @Override
            public void onCancel(View view) {

            }
        });
        // The dialog is shown first, and its title, button texts and body are filled in
        // afterwards.
        dialog.show();
        dialog.setTitle(upgrade.title);
        dialog.setConfirm(upgrade.button);
        dialog.setCancel("取消");
        dialog.setContentAndLeft(upgrade.desc);
    }

    /**
     * Configures the shared WebSocketManager instance with headers from SystemUtils, a timeout of
     * 1000 and the red-packet socket URL, then hands the builder to init. It is called from
     * onCreate, so a recreated activity runs init again on the same instance.
     */
    public void initWebSocket() {
        Map<String, String> headerMap = SystemUtils.getHeader();
        WebSocketManager wsManager = WebSocketManager.getInstance();
        WebSocketManager.Builder builder = new WebSocketManager.Builder();
        builder.setApplication(getApplication());
        builder.setTimeout(1000);
        builder.setHeader(headerMap);
        builder.setUrl(ApiUrls.redPacketSocketUrl);

        wsManager.init(builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_red_record:
                // Recording requires a verified identity when the server asks for it
                if (!SpUtils.getInstance().getIsNeedIdentify()) {
                    ARouter.getInstance().build("/match/record").navigation();
                } else {
                    // Only is_verify == 2 lets the user through. A missing user_info object or any
                    // other value leads to the identification screen.
                    UserInfoResponse userInfoResponse = SpUtils.getInstance().getObject("user_info", UserInfoResponse.class);
                    if (userInfoResponse != null && userInfoResponse.is_verify == 2) {
                        ARouter.getInstance().build("/match/record").navigation();
                    } else {
                        ToastHelper.show("请先进行实名制认证");
                        ARouter.getInstance().build("/user/identify").navigation();
                    }
                }
                break;
            case R.id.iv_open_sliding:
                // The same button both opens and closes the drawer at the start edge.
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
                break;
            case R.id.rl_buy_detail:
                ARouter.getInstance().build("/payment/detail").navigation();
                break;
            case R.id.tv_buy:
                // The web route gets the purchase page address, formed from the host plus the
                // path, in the "url" extra.
                String url = ApiUrls.host + ApiUrls.liveProduceUrl;
                ARouter.getInstance().build("/base/web").withString("url", url).navigation();
                break;
        }
    }
}
