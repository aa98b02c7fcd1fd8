// Stand-in for the render layout setter of the private PlayerBase fork (com.kk.taurus.playerbase), which no
// registry serves: lays a view out in its parent as a RenderLayoutOption says, centred.
package com.kk.taurus.playerbase.render;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RenderLayoutSetter {

    private RenderLayoutOption mOption;

    public void setLayoutOption(RenderLayoutOption option) {
        mOption = option;
    }

    public ViewGroup.LayoutParams genLayoutParams(View parent, View view) {
        int width = mOption != null && mOption.getVideoWidth() > 0 ? mOption.getVideoWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = mOption != null && mOption.getVideoHeight() > 0 ? mOption.getVideoHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
        return new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
    }

    public void setLayoutParams(View parent, View view) {
        view.setLayoutParams(genLayoutParams(parent, view));
    }
}
