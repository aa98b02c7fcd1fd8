package com.ralvador.sport.match.callback2;

/**
 * Callback returning a pairing result as an id and a name.
 */
public interface PairCallback {
    void onPairResult(String id, String name);
}
