// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: how the picture fits its container.
package com.kk.taurus.playerbase.render;

public enum AspectRatio {
    /** Container width, height from the video's ratio. */
    AspectRatio_FILL_WIDTH,
    /** Container height, width from the video's ratio. */
    AspectRatio_FILL_HEIGHT,
    /** Covers the whole container, keeping the ratio; the overflow is cut. */
    AspectRatio_CENTER_CROP
}
