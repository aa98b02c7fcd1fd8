package com.ralvador.sport.match.callback2;

/**
 * Callback receiving an integer progress value.
 */
public interface ProgressCallback {
    void onProgress(int progress);
}
