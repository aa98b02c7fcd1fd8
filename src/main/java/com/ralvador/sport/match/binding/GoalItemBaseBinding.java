/*
 * Abstract data-binding holder for the nine views of one row. Each view is stored once in a public
 * final field by the protected constructor, after the base ViewDataBinding is built. Each side has
 * its own layout plus number, minute and name texts, and a divider text sits between the two
 * sides.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one goal row: the home half, the away half and the time line between them.
 */
public abstract class GoalItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout awayLayout;
    @NonNull
    public final TextView homeNumberText;
    @NonNull
    public final TextView awayNumberText;
    @NonNull
    public final TextView homeMinuteText;
    @NonNull
    public final TextView awayMinuteText;
    @NonNull
    public final LinearLayout homeLayout;
    @NonNull
    public final TextView homeNameText;
    @NonNull
    public final TextView awayNameText;
    @NonNull
    public final TextView divider;

    /**
     * The order does not group home before away: awayLayout comes first and homeLayout sixth.
     * Callers must follow this parameter list exactly, because a swap between views of the same
     * type still compiles.
     */
    protected GoalItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  LinearLayout awayLayout, TextView homeNumberText, TextView awayNumberText,
                                  TextView homeMinuteText, TextView awayMinuteText, LinearLayout homeLayout,
                                  TextView homeNameText, TextView awayNameText, TextView divider) {
        super(bindingComponent, root, localFieldCount);
        this.awayLayout = awayLayout;
        this.homeNumberText = homeNumberText;
        this.awayNumberText = awayNumberText;
        this.homeMinuteText = homeMinuteText;
        this.awayMinuteText = awayMinuteText;
        this.homeLayout = homeLayout;
        this.homeNameText = homeNameText;
        this.awayNameText = awayNameText;
        this.divider = divider;
    }
}
