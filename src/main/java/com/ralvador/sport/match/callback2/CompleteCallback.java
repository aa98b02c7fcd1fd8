/*
 * Single-method callback invoked once some operation has completed.
 */
package com.ralvador.sport.match.callback2;

public interface CompleteCallback {
    void onComplete();
}
