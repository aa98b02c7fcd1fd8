// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), which no registry serves: PLMediaPlayer's states.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, ERROR, DESTROYED
}
