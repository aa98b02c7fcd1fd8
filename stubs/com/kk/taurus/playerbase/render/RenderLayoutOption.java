// Stand-in for the render layout option of the private PlayerBase fork (com.kk.taurus.playerbase), which no
// registry serves: the size the player's view takes in its container (0 or less: the container's).
package com.kk.taurus.playerbase.render;

public class RenderLayoutOption {

    private int mVideoWidth;
    private int mVideoHeight;

    public void setVideoWidth(int width) {
        mVideoWidth = width;
    }

    public void setVideoHeight(int height) {
        mVideoHeight = height;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }
}
