// Stand-in for ByteDance TTVideoEngine (com.ss.ttvideoengine), which no registry serves: a preload task by video id.
package com.ss.ttvideoengine;

public class PreloaderVidItem {

    public final String mVideoId;
    public final String mPlayAuthToken;
    public final Resolution mResolution;
    public final long mPreloadSize;
    public final boolean mH265;

    public PreloaderVidItem(String videoId, String playAuthToken, Resolution resolution, long preloadSize, boolean h265) {
        mVideoId = videoId;
        mPlayAuthToken = playAuthToken;
        mResolution = resolution;
        mPreloadSize = preloadSize;
        mH265 = h265;
    }
}
