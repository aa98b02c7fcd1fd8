package com.ralvador.sport.match.callback2;

/**
 * Callback pair reporting whether starting live succeeded or failed.
 */
public interface ControlCallback {
    void onLiveStarted();
    void onLiveStartFailed();
}
