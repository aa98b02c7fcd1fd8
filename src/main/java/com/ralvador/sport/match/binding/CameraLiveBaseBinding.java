/*
 * Abstract data-binding holder for a camera live layout that exposes the back icon, four numbered
 * camera icons, the main camera icon and the start-live text as final public fields. A concrete
 * subclass looks the views up in the inflated layout and passes them to the protected constructor.
 * That constructor gives the binding component, root and local field count to ViewDataBinding
 * before it assigns the views.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.framework.utils.UnifyImageView;

public abstract class CameraLiveBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final UnifyImageView camera1Icon;
    @NonNull
    public final UnifyImageView camera2Icon;
    @NonNull
    public final UnifyImageView camera3Icon;
    @NonNull
    public final UnifyImageView camera4Icon;
    @NonNull
    public final UnifyImageView mainCameraIcon;
    @NonNull
    public final TextView startLiveText;

    /**
     * Java requires the super call first; each final field is then assigned exactly once from the
     * views that the subclass cast out of its mapped view array.
     */
    protected CameraLiveBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageView backIcon, UnifyImageView camera1Icon, TextView camera1Text,
                                    UnifyImageView camera2Icon, TextView camera2Text, UnifyImageView camera3Icon,
                                    TextView camera3Text, UnifyImageView camera4Icon, TextView camera4Text,
                                    UnifyImageView mainCameraIcon, TextView mainCameraText,
                                    TextView startLiveText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.backIcon = backIcon;
        this.camera1Icon = camera1Icon;
        this.camera2Icon = camera2Icon;
        this.camera3Icon = camera3Icon;
        this.camera4Icon = camera4Icon;
        this.mainCameraIcon = mainCameraIcon;
        this.startLiveText = startLiveText;
    }

}
