/*
 * Abstract binding for the match creation layout that exposes its controls as final public fields.
 * These include name and place edit texts, phone edit texts for two teams, team icons, date and
 * time pickers with their containers and confirm texts, and a check box. A subclass maps the
 * layout's views and passes them to the protected constructor, which lets ViewDataBinding set up
 * the root before assigning each field.
 */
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

    /**
     * Fields are declared in a different order from the constructor's parameters; only the
     * parameter list fixes the order a subclass must follow.
     */
    @NonNull
    public final CheckBox toDqdCheck;
    @NonNull
    public final RelativeLayout addAwayTeamLy;
    @NonNull
    public final TextView addHomeTeam;
    @NonNull
    public final LinearLayout timePickerLy;
    @NonNull
    public final LinearLayout datePickerLy;
    @NonNull
    public final TextView datePickerSure;
    @NonNull
    public final TextView dqdDescTv;
    @NonNull
    public final TextView createMatchTv;
    @NonNull
    public final UnifyImageView otherTeamIcon;
    @NonNull
    public final RelativeLayout otherTeamPhoneLy;
    @NonNull
    public final UnifyImageView myTeamIcon;
    @NonNull
    public final RelativeLayout myTeamPhoneLy;
    @NonNull
    public final EditText awayPhoneTv;
    @NonNull
    public final EditText homePhoneTv;
    @NonNull
    public final EditText matchPlaceEdt;
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final EditText matchNameEdt;
    @NonNull
    public final TimePicker timePicker;
    @NonNull
    public final TextView selectHomeTv;
    @NonNull
    public final TextView problemTv;
    @NonNull
    public final RelativeLayout addHomeTeamLy;
    @NonNull
    public final TextView timePickerSure;
    @NonNull
    public final TextView addAwayTeam;
    @NonNull
    public final TextView beginDayTv;
    @NonNull
    public final TextView beginTimeTv;

    /**
     * Parameters are sorted alphabetically by view name, and a subclass must pass its mapped views
     * in exactly that order. Many neighbouring parameters share a type (TextView, EditText,
     * RelativeLayout), so passing two in swapped order compiles and binds the wrong views.
     */
    protected MatchCreateBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView addAwayTeam, RelativeLayout addAwayTeamLy, TextView addHomeTeam,
                                 RelativeLayout addHomeTeamLy, EditText awayPhoneTv, TextView beginDayTv, TextView beginTimeTv,
                                 ImageView createMatchBack,
                                 TextView createMatchTv, DatePicker datePicker, LinearLayout datePickerLy,
                                 TextView datePickerSure, TextView dqdDescTv,
                                 EditText homePhoneTv, EditText matchNameEdt, EditText matchPlaceEdt,
                                 UnifyImageView myTeamIcon, RelativeLayout myTeamPhoneLy,
                                 UnifyImageView otherTeamIcon, RelativeLayout otherTeamPhoneLy,
                                 TextView problemTv, TextView selectHomeTv,
                                 TimePicker timePicker,
                                 LinearLayout timePickerLy, TextView timePickerSure, RelativeLayout title,
                                 CheckBox toDqdCheck) {
        // Java requires this call before any field is set; the compiler then checks that each
        // final field below is assigned exactly once.
        super(bindingComponent, root, localFieldCount);

        this.addAwayTeam = addAwayTeam;
        this.addAwayTeamLy = addAwayTeamLy;
        this.addHomeTeam = addHomeTeam;
        this.addHomeTeamLy = addHomeTeamLy;
        this.awayPhoneTv = awayPhoneTv;
        this.beginDayTv = beginDayTv;
        this.beginTimeTv = beginTimeTv;
        this.createMatchBack = createMatchBack;
        this.createMatchTv = createMatchTv;
        this.datePicker = datePicker;
        this.datePickerLy = datePickerLy;
        this.datePickerSure = datePickerSure;
        this.dqdDescTv = dqdDescTv;

        this.homePhoneTv = homePhoneTv;
        this.matchNameEdt = matchNameEdt;
        this.matchPlaceEdt = matchPlaceEdt;
        this.myTeamIcon = myTeamIcon;
        this.myTeamPhoneLy = myTeamPhoneLy;

        this.otherTeamIcon = otherTeamIcon;
        this.otherTeamPhoneLy = otherTeamPhoneLy;
        this.problemTv = problemTv;
        this.selectHomeTv = selectHomeTv;

        this.timePicker = timePicker;
        this.timePickerLy = timePickerLy;
        this.timePickerSure = timePickerSure;
        this.toDqdCheck = toDqdCheck;
    }

    /**
     * Although it is declared after the constructor, this final field is still assigned in the
     * constructor from the createMatchBack parameter.
     */
    @NonNull
    public final ImageView createMatchBack;

}
