// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), which no registry serves: a PLMediaPlayer callback.
package com.pili.pldroid.player;

public interface PLOnErrorListener {

    boolean onError(int errorCode);
}
