// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: turns the covers' requests
// into player calls. A holder may subclass it to guard a request.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.player.BaseInternalPlayer;

public class OnAssistPlayEventHandler {

    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_RETRY = -66011;
    public static final int CODE_REQUEST_REPLAY = -66013;

    /**
     * Only these five codes are acted on, and any other code is ignored; PlayerBase's handler also
     * answers stop and reset requests.
     */
    public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case CODE_REQUEST_PAUSE:
                requestPause(assist, bundle);
                break;
            case CODE_REQUEST_RESUME:
                requestResume(assist, bundle);
                break;
            case CODE_REQUEST_SEEK:
                requestSeek(assist, bundle);
                break;
            case CODE_REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
            case CODE_REQUEST_REPLAY:
                requestReplay(assist, bundle);
                break;
        }
    }

    public void requestPause(AssistPlay assist, Bundle bundle) {
        assist.pause();
    }

    /** A player that holds no prepared source is started again from its source. */
    public void requestResume(AssistPlay assist, Bundle bundle) {
        int state = assist.getState();
        if (state == BaseInternalPlayer.STATE_PAUSED) {
            assist.resume();
        } else if (state != BaseInternalPlayer.STATE_STARTED) {
            requestRetry(assist, bundle);
        }
    }

    public void requestSeek(AssistPlay assist, Bundle bundle) {
        assist.seekTo(bundle != null ? bundle.getInt("int_data") : 0);
    }

    public void requestRetry(AssistPlay assist, Bundle bundle) {
        assist.rePlay(bundle != null ? bundle.getInt("int_data") : 0);
    }

    public void requestReplay(AssistPlay assist, Bundle bundle) {
        assist.rePlay(0);
    }
}
