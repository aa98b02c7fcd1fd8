// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: events a receiver sends.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
