/*
 * Gives the match detail screen direct, typed access to its views: the top view, the title, both
 * teams' crests and names, the score, the highlight list with its empty label, and the back and
 * share buttons. The screen code reads these fields instead of looking views up by id. A concrete
 * subclass maps the inflated layout into an array and passes each view to the protected
 * constructor by position. The constructor stores each view once in a final field.
 */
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

public abstract class AbstractMatchDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView awayNameTv;
    @NonNull
    public final UnifyImageView awayTeamIcon;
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
    public final UnifyImageView homeTeamIcon;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final TextView noHighlightIcon;
    @NonNull
    public final TextView scoreTv;
    protected AbstractMatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView awayNameTv
        , UnifyImageView awayTeamIcon
        , LinearLayout detailInfoLayout
        , TextView detailTitleText
        , MatchDetailTopView detailTopView
        , RecyclerView highlightList
        , TextView homeNameText
        , UnifyImageView homeTeamIcon
        , ImageView backButton
        , ImageView shareButton
        , TextView noHighlightIcon
        , TextView scoreTv
        , FrameLayout videoContainer
    ) {
        // The superclass has to be set up before any final field is assigned. It records the
        // binding component, the root view and how many observable local fields exist.
        // MatchDetailBinding passes zero for that count because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.awayNameTv = awayNameTv;
        this.awayTeamIcon = awayTeamIcon;
        this.detailInfoLayout = detailInfoLayout;
        this.detailTitleText = detailTitleText;
        this.detailTopView = detailTopView;
        this.highlightList = highlightList;
        this.homeNameText = homeNameText;
        this.homeTeamIcon = homeTeamIcon;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.noHighlightIcon = noHighlightIcon;
        this.scoreTv = scoreTv;
    }
}
