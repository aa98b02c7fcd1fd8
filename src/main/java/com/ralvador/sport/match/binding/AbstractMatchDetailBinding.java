package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.framework.utils.UnifyImageView;
import com.ralvador.sport.match.detail.view.MatchDetailTopView;

/**
 * Base for the match detail screen. It exposes twelve views as final fields, all assigned once in
 * the constructor.
 */
public abstract class AbstractMatchDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final UnifyImageView homeTeamIcon;
    @NonNull
    public final LinearLayout detailInfoLayout;
    @NonNull
    public final TextView detailTitleText;
    @NonNull
    public final MatchDetailTopView detailTopView;
    @NonNull
    public final RecyclerView highlightList;
    @NonNull
    public final TextView homeNameText;
    @NonNull
    public final UnifyImageView awayTeamIcon;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView awayNameText;
    /**
     * The parameter order is fixed. MatchDetailBinding fills it from slots out of numeric order,
     * so reordering parameters here means reordering its casts too.
     */
    protected AbstractMatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , UnifyImageView homeTeamIcon
        , LinearLayout detailInfoLayout
        , TextView detailTitleText
        , MatchDetailTopView detailTopView
        , RecyclerView highlightList
        , TextView homeNameText
        , UnifyImageView awayTeamIcon
        , ImageView backButton
        , ImageView shareButton
        , TextView scoreText
        , TextView awayNameText
        , FrameLayout videoContainer
    ) {
        // The root and local field count reach ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.homeTeamIcon = homeTeamIcon;
        this.detailInfoLayout = detailInfoLayout;
        this.detailTitleText = detailTitleText;
        this.detailTopView = detailTopView;
        this.highlightList = highlightList;
        this.homeNameText = homeNameText;
        this.awayTeamIcon = awayTeamIcon;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.scoreText = scoreText;
        this.awayNameText = awayNameText;
    }
}
