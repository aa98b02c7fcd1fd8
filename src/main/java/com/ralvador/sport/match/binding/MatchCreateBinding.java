package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class MatchCreateBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox agreeBox;
    @NonNull
    public final RelativeLayout dateLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final UnifyImageView logoImage;
    @NonNull
    public final RelativeLayout logoLayout;
    @NonNull
    public final UnifyImageView coverImage;
    @NonNull
    public final RelativeLayout coverLayout;
    @NonNull
    public final EditText placeEdit;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText remarkEdit;
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TimePicker timePicker;
    @NonNull
    public final TextView endText;
    @NonNull
    public final TextView startText;
    @NonNull
    public final RelativeLayout timeLayout;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    protected MatchCreateBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView titleText, RelativeLayout dateLayout, TextView dateText,
                                 RelativeLayout timeLayout, EditText placeEdit, TextView leftText, TextView rightText,
                                 ImageView arrowIcon,
                                 TextView hintText, DatePicker datePicker, LinearLayout contentLayout,
                                 TextView labelOne, TextView labelTwo,
                                 EditText nameEdit, EditText phoneEdit, EditText remarkEdit,
                                 UnifyImageView coverImage, RelativeLayout coverLayout,
                                 UnifyImageView logoImage, RelativeLayout logoLayout,
                                 TextView startText, TextView endText,
                                 TimePicker timePicker,
                                 LinearLayout footerLayout, TextView submitText, RelativeLayout agreeLayout,
                                 CheckBox agreeBox) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.dateLayout = dateLayout;
        this.dateText = dateText;
        this.timeLayout = timeLayout;
        this.placeEdit = placeEdit;
        this.leftText = leftText;
        this.rightText = rightText;
        this.arrowIcon = arrowIcon;
        this.hintText = hintText;
        this.datePicker = datePicker;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;

        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.remarkEdit = remarkEdit;
        this.coverImage = coverImage;
        this.coverLayout = coverLayout;

        this.logoImage = logoImage;
        this.logoLayout = logoLayout;
        this.startText = startText;
        this.endText = endText;

        this.timePicker = timePicker;
        this.footerLayout = footerLayout;
        this.submitText = submitText;
        this.agreeBox = agreeBox;
    }

    @NonNull
    public final ImageView arrowIcon;

}
