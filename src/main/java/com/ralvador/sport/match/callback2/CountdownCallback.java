package com.ralvador.sport.match.callback2;

/**
 * Callback that CountdownTimerHelper forwards each tick and the final finish to.
 */
public interface CountdownCallback {
    void onTick();
    void finish();
}
