// Stand-in for ByteDance TTVideoEngine (com.ss.ttvideoengine), which no registry serves: end of a seek.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {

    void onCompletion(boolean success);
}
