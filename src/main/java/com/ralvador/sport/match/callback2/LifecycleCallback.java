package com.ralvador.sport.match.callback2;

/**
 * Callback notified when the network is judged normal or poor.
 */
public interface LifecycleCallback {
    void onNetworkNormal();
    void onNetworkPoor();
}
