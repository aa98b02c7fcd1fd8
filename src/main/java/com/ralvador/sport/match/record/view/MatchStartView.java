/*
 * A pre-match panel that collects both team names and a kit colour for each side, then either
 * starts a live broadcast or enters dot-marking mode. The mode is chosen by the setData overload
 * that is called: the three-argument one for live, the one-argument one for dot mode. Kit picks
 * arrive from a SelectClothesWindow through selectClothesListener, and canStartCount tracks how
 * many sides have a colour; both start paths need it to reach 2. Live start hands off to the
 * MatchRecordRepository, while dot start saves the colours under the match id and hides the panel.
 */
package com.ralvador.sport.match.record.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvador.framework.log.Logger;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.base.share.ShareDialog;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.SystemUtils;
import com.ralvador.sport.base.util.UmengEventUtil;
import com.ralvador.sport.match.ClothesResources;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.callback2.IndexedCallback;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.g.viewmodel.MatchRecordRepository;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.record.view.window.SelectClothesWindow;

public class MatchStartView extends RelativeLayout implements View.OnClickListener {


    private ImageView team_a_iv;
    private EditText team_a_name;
    private ImageView team_b_iv;
    private EditText team_b_name;
    private TextView quick_start_tv;
    private ProgressBar start_match_pro;
    private TextView live_start;
    /**
     * The Context given to the constructor. The share branch casts it to Activity, so it must be
     * one when sharing is used.
     */
    private Context activity;

    private LinearLayout share_match_layout;


    /**
     * Set only by the three-argument setData. startLiving calls it, so live mode needs that
     * overload to have run first.
     */
    private MatchRecordRepository recordViewModel;
    /**
     * 已选队服的数量，达到2才能开播
     */
    private int canStartCount = 0;
    /**
     * Indices into ClothesResources.clothesDrawables, where -1 means no colour chosen yet. They
     * are passed to the repository and saved per match id.
     */
    private int homeColor = -1, awayColor = -1;

    /**
     * Stays null until setData or setMatchId provides an entity.
     */
    private MatchListEntity data;

    /**
     * 是否是打点模式
     */
    private boolean isOnlyDot;


    public MatchStartView(Context activity) {
        super(activity);
        this.activity = activity;

        initView();
    }

    public MatchStartView(Context activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        initView();
    }

    public MatchStartView(Context activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        this.activity = activity;
        initView();
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.match_start_view, this);

        quick_start_tv = rootView.findViewById(R.id.quick_start_tv);
        team_a_name = rootView.findViewById(R.id.team_a_name);
        team_a_iv = rootView.findViewById(R.id.team_a_iv);
        team_b_iv = rootView.findViewById(R.id.team_b_iv);
        team_b_name = rootView.findViewById(R.id.team_b_name);
        start_match_pro = rootView.findViewById(R.id.start_match_pro);
        live_start = rootView.findViewById(R.id.live_start);
        share_match_layout = rootView.findViewById(R.id.share_match_layout);

        team_a_iv.setOnClickListener(this);
        team_b_iv.setOnClickListener(this);
        quick_start_tv.setOnClickListener(this);
        share_match_layout.setOnClickListener(this);
        live_start.setOnClickListener(this);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //消费点击事件，避免穿透到下层
            }
        });

    }


    /**
     * The type "home" targets team A and any other value targets team B. A colour equal to the
     * other side's is rejected. The count rises only on a side's first pick, so re-picking cannot
     * push it past 2: home picks 3 (count 1), away picks 5 (count 2), home re-picks 4 (count stays
     * 2).
     */
    private IndexedCallback selectClothesListener = new IndexedCallback() {
        @Override
        public void onItemSelected(int position, String type) {
            if ("home".equals(type)) {
                if (position == awayColor) {
                    ToastHelper.show("请选择不同颜色的队服");
                    return;
                }
                team_a_iv.setImageResource(ClothesResources.clothesDrawables[position]);
                if (homeColor == -1) {
                    canStartCount++;
                }

                homeColor = position;
            } else {
                if (position == homeColor) {
                    ToastHelper.show("请选择不同颜色的队服");
                    return;
                }
                team_b_iv.setImageResource(ClothesResources.clothesDrawables[position]);
                if (awayColor == -1) {
                    canStartCount++;
                }

                awayColor = position;
            }

        }
    };


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.team_a_iv) {
            //收起软键盘
            SystemUtils.closeSoftKeyboard(activity);
            //队服选择框
            SelectClothesWindow window = new SelectClothesWindow(activity);
            window.show();
            window.setData("home", selectClothesListener);
            window.resetWidth();
        } else if (v.getId() == R.id.team_b_iv) {
            //收起软键盘
            SystemUtils.closeSoftKeyboard(activity);
            SelectClothesWindow window = new SelectClothesWindow(activity);
            window.show();
            window.setData("away", selectClothesListener);
            window.resetWidth();
        } else if (v.getId() == R.id.share_match_layout) {
            // Relies on data being set; setData shows this layout only when it has an entity. A
            // missing team becomes an empty name, so competition "League" with home "Lions" and no
            // away team gives the title "League Lions VS ".
            String shareUrl = ApiUrls.host + ApiUrls.liveMatchVideoUrl + "?match_id=" + data.id;
            TeamEntity home = data.home;
            String homeName = home != null ? home.name : "";
            TeamEntity away = data.away;
            String awayName = away != null ? away.name : "";
            UmengEventUtil.reportShare(activity);
            String title = data.competition + " " + homeName + " VS " + awayName;
            ShareDialog.showShareDialog((Activity) activity, shareUrl, title, title);
        } else if (v.getId() == R.id.live_start) {
            if (isOnlyDot) {
                startDot();
            } else {
                startLiving();
            }
        }
    }

    /**
     * The colour count is checked before data, so a null entity returns silently and leaves the
     * panel visible. The colours are saved so that a later setData for the same id can restore
     * them and lock the kit buttons.
     */
    private void startDot() {
        if (canStartCount < 2) {
            ToastHelper.show("请选择双方队服！");
            return;
        }
        if (data == null) {
            return;
        }
        if (homeColor != -1) {
            SpUtils.getInstance().saveHomeClothesColor(data.id, homeColor);
        }
        if (awayColor != -1) {
            SpUtils.getInstance().saveAwayClothesColor(data.id, awayColor);
        }
        setVisibility(GONE);

    }

    /**
     * Runs its checks in order: platform level, then non-empty team names, then both kits chosen.
     * Any failure stops before the spinner or a request.
     */
    private void startLiving() {
        boolean hasFailPermission = false;
        if (Build.VERSION.SDK_INT < 23) {
            hasFailPermission = true;
        }
        if (hasFailPermission) {
            ToastHelper.show("Some permissions is not approved !!!");
            return;
        }

        String teamAName = team_a_name.getText().toString();
        String teamBName = team_b_name.getText().toString();
        if (TextUtils.isEmpty(teamAName) || TextUtils.isEmpty(teamBName)) {
            ToastHelper.show( "请填写双方队名！");
            return;
        }

        if (canStartCount < 2) {
            ToastHelper.show("请选择双方队服！");
            return;
        }
        start_match_pro.setVisibility(VISIBLE);
        // The spinner hides itself after 2000 ms through a posted runnable, whatever the
        // repository call does.
        start_match_pro.postDelayed(new Runnable() {
            @Override
            public void run() {
                start_match_pro.setVisibility(GONE);
            }
        }, 2000);
        //case 1: 已有赛事，请求开播
        if (data != null && !TextUtils.isEmpty(data.id)) {
            // An entity with an id asks whether that match may go live. Without one, a temporary
            // match is registered using the typed names and the chosen colours.
            recordViewModel.requestCanLive(data.id,homeColor,awayColor);

        } else {//case 2: 注册一场临时比赛,等待开播
            recordViewModel.requestAddTempMatch(teamAName, teamBName, homeColor, awayColor);
        }

    }

    /**
     * Live-mode setup. Restored colours go into the image views, canStartCount and the
     * homeColor and awayColor fields.
     */
    public void setData(MatchListEntity entity, MatchRecordRepository recordViewModel, int matchLevel) {

        this.recordViewModel = recordViewModel;
        // These locals shadow the fields, so the fields change only through this., and only when a
        // saved colour is not -1.
        int homeColor = -1;
        int awayColor = -1;
        Logger.log("MatchStartView", entity == null ? "entity == null" : "entity!=null");
        this.data = entity;
        if (entity != null && entity.id != null) {
            share_match_layout.setVisibility(VISIBLE);
            quick_start_tv.setText(this.data.competition);
            if (entity.home != null) {
                team_a_name.setText(this.data.home.name);
                team_a_name.setFocusable(false);
            }
            if (entity.away != null) {
                team_b_name.setText(this.data.away.name);
                team_b_name.setFocusable(false);
            }

            homeColor = SpUtils.getInstance().getHomeClothesColor(entity.id);
            awayColor = SpUtils.getInstance().getAwayClothesColor(entity.id);
            Logger.log("MatchStartView", "matchId= " + entity.id + " homeColor= " + homeColor + " awayColor= " + awayColor);

            // Each restored side adds to canStartCount and locks its kit button, so a colour saved
            // by startDot cannot be changed here.
            if (homeColor != -1) {
                team_a_iv.setImageResource(ClothesResources.clothesDrawables[homeColor]);
                this.homeColor = homeColor;
                canStartCount++;
                team_a_iv.setClickable(false);
            }

            if (awayColor != -1) {
                team_b_iv.setImageResource(ClothesResources.clothesDrawables[awayColor]);
                this.awayColor = awayColor;
                canStartCount++;
                team_b_iv.setClickable(false);
            }
            // A positive matchLevel forces the count to 2 and both colours to 0 and hides the kit
            // images. Both sides therefore send colour 0, and the distinct-colour check in
            // selectClothesListener is never reached.
            if (matchLevel > 0) {
                canStartCount = 2;
                this.homeColor = 0;
                this.awayColor = 0;
                team_a_iv.setVisibility(GONE);
                team_b_iv.setVisibility(GONE);
            }

        } else {
            share_match_layout.setVisibility(GONE);
            team_a_iv.setClickable(true);
            team_b_iv.setClickable(true);

            // With no entity, the defaults are home colour 6 and away colour 1, and the count is
            // set straight to 2. The user can start with the preset names and colours without
            // opening the picker.
            this.homeColor = 6;
            this.awayColor = 1;
            team_a_iv.setImageResource(ClothesResources.clothesDrawables[6]);
            team_b_iv.setImageResource(ClothesResources.clothesDrawables[this.awayColor]);
            canStartCount = 2;//默认颜色选择，不弹框
            team_a_name.setText("蓝队");
            team_b_name.setText("红队");
        }

    }


    /**
     * Dot-mode setup. It switches live_start to the dot path and relabels it; nothing in this
     * class sets isOnlyDot back to false. Unlike the live overload, a null entity gets no default
     * colours, so both kits must be picked before startDot continues.
     */
    public void setData(MatchListEntity entity) {
        isOnlyDot = true;
        live_start.setText("开始打点");
        int homeColor = -1;
        int awayColor = -1;
        Logger.log("MatchStartView", entity == null ? "entity == null" : "entity!=null");
        this.data = entity;
        if (entity == null ) {
            share_match_layout.setVisibility(GONE);
            team_a_iv.setClickable(true);
            team_b_iv.setClickable(true);

        } else {
            share_match_layout.setVisibility(VISIBLE);
            quick_start_tv.setText(this.data.competition);
            if (entity.home != null) {
                team_a_name.setText(this.data.home.name);
                team_a_name.setFocusable(false);
            }
            if (entity.away != null) {
                team_b_name.setText(this.data.away.name);
                team_b_name.setFocusable(false);
            }

            // The same restore as the live overload, with no matchLevel handling, so the kit
            // images stay visible.
            homeColor = SpUtils.getInstance().getHomeClothesColor(entity.id);
            awayColor = SpUtils.getInstance().getAwayClothesColor(entity.id);
            Logger.log("MatchStartView", "matchId= " + entity.id + " homeColor= " + homeColor + " awayColor= " + awayColor);

            if (homeColor != -1) {
                team_a_iv.setImageResource(ClothesResources.clothesDrawables[homeColor]);
                this.homeColor = homeColor;
                canStartCount++;
                team_a_iv.setClickable(false);
            }

            if (awayColor != -1) {
                team_b_iv.setImageResource(ClothesResources.clothesDrawables[awayColor]);
                this.awayColor = awayColor;
                canStartCount++;
                team_b_iv.setClickable(false);
            }


        }

    }

    /**
     * Creates an entity holding only this id when none is set; an existing entity keeps its own
     * id. After this, startLiving takes the existing-match path, and startDot saves colours under
     * this id.
     */
    public void setMatchId(String matchId) {
        if (data == null) {
            data = new MatchListEntity();
            data.id = matchId;
        }
    }
}
