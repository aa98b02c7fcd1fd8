// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a receiver's view of the player state.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {

    int getState();
}
