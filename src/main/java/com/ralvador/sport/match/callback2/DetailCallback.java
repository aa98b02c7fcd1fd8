package com.ralvador.sport.match.callback2;

import com.ralvador.sport.match.detail.model.DetailResponse;

/**
 * Callback that receives a DetailResponse once detail data is loaded.
 */
public interface DetailCallback {
    void onDetailLoaded(DetailResponse response);
}
