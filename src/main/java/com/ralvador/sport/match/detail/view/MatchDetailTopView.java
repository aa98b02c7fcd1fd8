/*
 * Header view showing the two teams' logos and names and a title made of the competition and start
 * time. Two parallel setData overloads fill it, one from a list entity and one from a detail
 * response. Home always goes to the team A views and away to team B.
 */
package com.ralvador.sport.match.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.R;
import com.ralvador.sport.match.detail.model.DetailResponse;
import com.ralvador.sport.match.list.model.MatchListEntity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MatchDetailTopView extends LinearLayout {

    private Context mContext;

    /**
     * This constructor inflates no layout and binds no child views, so setData needs an instance
     * built by the two-argument constructor, which layout inflation uses.
     */
    public MatchDetailTopView(Context context) {
        super(context);
    }

    public MatchDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates straight into this LinearLayout, so the returned view is this view itself and
        // findViewById searches its new children.
        View view = View.inflate(context, R.layout.match_detail_top_layout, this);
        initView(view);
    }


    private final SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private final SimpleDateFormat localFormater = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private TextView title;
    private TextView teamAName;
    private TextView teamBName;
    private UnifyImageView teamAIcon;
    private UnifyImageView teamBIcon;

    private void initView(View view) {
        title = view.findViewById(R.id.detail_top_title);
        teamAName = view.findViewById(R.id.team_a_name);
        teamBName = view.findViewById(R.id.team_b_name);
        teamAIcon = view.findViewById(R.id.team_a_icon);
        teamBIcon = view.findViewById(R.id.team_b_icon);
    }

    /**
     * data must be non-null. A null team leaves that side's views unchanged, and the title joins
     * the competition and the unformatted start_time with one space.
     */
    public void setData(MatchListEntity data) {
        if (data.away != null) {
            teamBIcon.setImageURI(data.away.logo);
            teamBName.setText(data.away.name);
        }

        if (data.home != null) {
            teamAIcon.setImageURI(data.home.logo);
            teamAName.setText(data.home.name);
        }

        title.setText(data.competition + " " + data.start_time);
    }

    /**
     * Same mapping as the entity overload, applied to the detail response fields.
     */
    public void setData(DetailResponse data) {
        if (data.away != null) {
            teamBIcon.setImageURI(data.away.logo);
            teamBName.setText(data.away.name);
        }

        if (data.home != null) {
            teamAIcon.setImageURI(data.home.logo);
            teamAName.setText(data.home.name);
        }

        title.setText(data.competition + " " + data.start_time);
    }
}
