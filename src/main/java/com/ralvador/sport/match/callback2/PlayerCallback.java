package com.ralvador.sport.match.callback2;

import com.ralvador.sport.match.detail.model.PlayerModel;

/**
 * Callback reporting the selected PlayerModel together with its index.
 */
public interface PlayerCallback {
    void onPlayerSelected(PlayerModel player, int index);
}
