// Stand-in for ByteDance TTVideoEngine (com.ss.ttvideoengine), which no registry serves: engine callbacks.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineListener {

    void onPlaybackStateChanged(TTVideoEngine engine, int playbackState);

    /** 1 playable, 2 stalled, 3 error. */
    void onLoadStateChanged(TTVideoEngine engine, int loadState);

    void onPrepare(TTVideoEngine engine);

    void onPrepared(TTVideoEngine engine);

    void onCompletion(TTVideoEngine engine);

    void onError(Error error);

    void onRenderStart(TTVideoEngine engine);

    void onVideoSizeChanged(TTVideoEngine engine, int width, int height);

    void onBufferingUpdate(TTVideoEngine engine, int percent);

    void onStreamChanged(TTVideoEngine engine, int type);

    void onVideoStatusException(int status);
}
