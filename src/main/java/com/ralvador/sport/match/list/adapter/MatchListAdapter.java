/*
 * Binds a list of matches to rows showing the competition and date, the start time or score, a
 * status badge, a check icon and both teams, all through a per-row data-binding class. Tapping a
 * row routes by the match's status: status 1 to 4 opens an action dialog, subject to a stored
 * verification check, and any other status opens the detail page. showActionDialog turns each
 * dialog choice into an ARouter navigation carrying the match, or into a share dialog. The two
 * formatters are shared by all rows.
 */
package com.ralvador.sport.match.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvador.framework.log.Logger;
import com.ralvador.sport.base.share.ShareDialog;
import com.ralvador.sport.base.toast.ToastHelper;
import com.ralvador.sport.base.util.SpUtils;
import com.ralvador.sport.base.util.UmengEventUtil;
import com.ralvador.sport.base.config.ApiUrls;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.binding.MatchItemBaseBinding;
import com.ralvador.sport.match.create.model.TeamEntity;
import com.ralvador.sport.match.list.model.MatchListEntity;
import com.ralvador.sport.match.list.model.UserInfo;
import com.ralvador.sport.match.record.view.dialog.SelectCameraModelDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter {
    private List<MatchListEntity> matches;
    private Context context;
    /**
     * Shared by every bind; bindItem parses start_time once and uses these two formatters for the
     * day shown in the title and for the time text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public MatchListAdapter(List<MatchListEntity> matches, Context context){
        this.matches = matches;
        this.context = context;
    }

    /**
     * Replaces the list without notifying, so the caller has to refresh the adapter for the rows
     * to change.
     */
    public void setMatches(List<MatchListEntity> matches) {
        this.matches = matches;
    }

    @Override
    public int getItemCount() {
        if (matches == null || matches.isEmpty()){
            return 0;
        }
        return matches.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder viewHolder = (MatchViewHolder) holder;
        MatchListEntity entity = matches.get(position);
        // A null entry returns before the listener and bindItem, so the recycled row keeps its
        // previous content and click behavior.
        if (entity == null){
            return;
        }
        // The listener is set on every bind so it captures the entity now at this position, not
        // one from an earlier use of the recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //根据不同的状态点击跳转不同的页面
                if (entity.status >= 1 && entity.status <=4){
                    // Verified users only, when identification is required
                    if (!SpUtils.getInstance().getIsNeedIdentify()){
                        showActionDialog(entity);
                    }else {
                        // The user is read back from shared preferences under the key user_info.
                        // Only an is_verify of 2 opens the dialog, while a missing user or any
                        // other value shows a toast and routes to the identify page.
                        UserInfo storeInfo = SpUtils.getInstance().getObject("user_info", UserInfo.class);
                        if (storeInfo != null && storeInfo.is_verify == 2){
                            showActionDialog(entity);
                        }else {
                            ToastHelper.show("");
                            ARouter.getInstance().build("/user/identify").navigation();
                        }
                    }
                }else if (entity.status == 5){
                    //进入详情界面
                    ARouter.getInstance().build("/match/detail").withParcelable("detailModel", entity).navigation();
                }else {
                    // Any status outside 1 to 5 also opens the detail page with the same extra.
                    ARouter.getInstance().build("/match/detail").withParcelable("detailModel", entity).navigation();
                }

            }
        });
        viewHolder.bindItem( entity, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching the row to the RecyclerView itself.
        return new MatchViewHolder(LayoutInflater.from(context).inflate(R.layout.match_list_item_layout, parent, false));
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        private MatchItemBaseBinding binding;

        public MatchViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind ties the generated binding to the inflated row, so every view
            // is reached through binding fields.
            binding = (MatchItemBaseBinding)DataBindingUtil.bind(itemView);
        }

        public void bindItem(MatchListEntity entity, int position){
            String timeStr = "";
            // Parsing expects start_time in the pattern yyyy-MM-dd HH:mm:ss. A null or differently
            // shaped value throws and is logged, the title is left as it was, and timeStr stays
            // empty so the time text goes blank.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = format.parse(entity.start_time);
                String dateStr = dateFormat.format(date);
                timeStr = timeFormat.format(date);
                binding.listTitleTv.setText(entity.competition + " " + dateStr);
            }catch (Exception e){
                Logger.error("HighlightListAdapter", e.toString());
            }

            // The closing description replaces the divider only on the last row of a list of ten
            // or more. With 12 matches row 11 shows it, and with 9 matches no row does.
            if (matches.size() >= 10 && position == matches.size()-1){
                binding.lastDescTv.setVisibility(View.VISIBLE);
                binding.matchListDiv.setVisibility(View.GONE);
            }else {
                binding.lastDescTv.setVisibility(View.GONE);
                binding.matchListDiv.setVisibility(View.VISIBLE);
            }

            // Value 1 shows its icon only while status is below 5, so todqd 1 with status 5 falls
            // through to the last branch and hides the icon. INVISIBLE keeps the icon's space in
            // the layout.
            if (entity.todqd == 1 && entity.status < 5){
                binding.checkStatusIcon.setVisibility(View.VISIBLE);
                binding.checkStatusIcon.setImageResource(R.drawable.check_in_icon);
            }else if (entity.todqd == 2){
                binding.checkStatusIcon.setVisibility(View.VISIBLE);
                binding.checkStatusIcon.setImageResource(R.drawable.check_pass_icon);
            }else if (entity.todqd == 3){
                binding.checkStatusIcon.setVisibility(View.VISIBLE);
                binding.checkStatusIcon.setImageResource(R.drawable.check_not_pass_icon);
            }else {
                binding.checkStatusIcon.setVisibility(View.INVISIBLE);
            }
            //处理时间和比分的状态判断
            if (entity.status <= 3){
                // Status up to 3, and any status above 5, show the start time. Status 4 and 5 show
                // the score as home_goal : away_goal, for example 2 : 1. Each branch also sets the
                // badge text, its color and its background.
                binding.startTimeTv.setText(timeStr);
                binding.startTimeTv.setTextColor(context.getResources().getColor(R.color.lib_color_font2));
                binding.statusTv.setText(context.getResources().getString(R.string.match_status2));
                binding.statusTv.setTextColor(context.getResources().getColor(R.color.white));
                binding.statusTv.setBackgroundResource(R.drawable.match_create_shape);
            }else if (entity.status == 4){
                String value = entity.home_goal + " : "  + entity.away_goal;
                binding.startTimeTv.setText( value );
                binding.startTimeTv.setTextColor(context.getResources().getColor(R.color.lib_color_font1));
                binding.statusTv.setText(context.getResources().getString(R.string.match_status3));
                binding.statusTv.setTextColor(context.getResources().getColor(R.color.white));
                binding.statusTv.setBackgroundResource(R.drawable.match_interrupt_shape);
            }else if (entity.status == 5){
                String value = entity.home_goal + " : "  + entity.away_goal;
                binding.startTimeTv.setText( value );
                binding.startTimeTv.setTextColor(context.getResources().getColor(R.color.lib_color_font2));
                binding.statusTv.setText(context.getResources().getString(R.string.match_status4));
                binding.statusTv.setTextColor(context.getResources().getColor(R.color.white));
                binding.statusTv.setBackgroundResource(R.drawable.match_create_shape);
            }else {
                //其它状态
                binding.startTimeTv.setText(timeStr);
                binding.startTimeTv.setTextColor(context.getResources().getColor(R.color.lib_color_font2));
                binding.statusTv.setText(context.getResources().getString(R.string.match_status5));
                binding.statusTv.setTextColor(context.getResources().getColor(R.color.white));
                binding.statusTv.setBackgroundResource(R.drawable.match_interrupt_shape);
            }


            // A missing team blanks the name and the image, so a recycled row never shows another
            // match's team.
            if (entity.home != null){
                binding.homeNameTv.setText(entity.home.name);
                binding.homeTeamIcon.setImageURI(entity.home.logo);
            }else {
                binding.homeNameTv.setText("");
                binding.homeTeamIcon.setImageURI("");
            }
            if (entity.away != null){
                binding.awayNameTv.setText(entity.away.name);
                binding.awayTeamIcon.setImageURI(entity.away.logo);
            }else {
                binding.awayNameTv.setText("");
                binding.awayTeamIcon.setImageURI("");
            }
        }
    }

    /**
     * Builds a new dialog on each tap. Every callback except shareGame carries this match to the
     * next screen under the key matchListEntity.
     */
    private void showActionDialog(MatchListEntity entity){
        SelectCameraModelDialog dialog = new SelectCameraModelDialog(context) {
            @Override
            public void selectDot() {
                // The choice is reported through UmengEventUtil before navigating.
                UmengEventUtil.reportDotModel(context);
                ARouter.getInstance().build("/match/dot").withParcelable("matchListEntity", entity).navigation();
            }

            @Override
            public void selectPhone() {
                //进入拍摄
                ARouter.getInstance().build("/match/record").withParcelable("matchListEntity", entity).withInt("cameraType", 1).navigation();
            }

            @Override
            public void selectMore() {
                ARouter.getInstance().build("/match/camera/select").withParcelable("matchListEntity", entity).navigation();
            }

            @Override
            public void selectOtg() {
                ARouter.getInstance().build("/match/select/otg").withParcelable("matchListEntity", entity).navigation();
            }

            @Override
            public void shareGame() {
                if (entity == null){
                    return;
                }
                //分享比赛
                String url = ApiUrls.host + ApiUrls.liveMatchVideoUrl + "?match_id=" + entity.id;
                // A missing team contributes an empty name rather than throwing.
                TeamEntity home = entity.home;
                String homeName = home != null ? home.name : "";
                TeamEntity away = entity.away;
                String awayName = away != null ? away.name : "";
                UmengEventUtil.reportShare(getContext());

                // The title joins the competition, the home name, VS and the away name with
                // spaces, and it is passed for both text arguments of the share dialog.
                String title = entity.competition + " " + homeName + " VS " + awayName;
                // The cast requires the adapter to have been built with an Activity context.
                ShareDialog.showShareDialog((Activity) context, url, title, title);
            }
        };

        dialog.show();
    }
}
