/*
 * Abstract binding for an event item layout that exposes the content text and the event team icon
 * as final public fields. A subclass fills them through the protected constructor once
 * ViewDataBinding has received the component, root and local field count.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EventItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView eventTeamIv;

    protected EventItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   TextView contentText, ImageView editIv, ImageView eventTeamIv) {
        super(bindingComponent, root, localFieldCount);

        this.contentText = contentText;
        this.eventTeamIv = eventTeamIv;
    }

}
