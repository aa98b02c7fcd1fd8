// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: event bundles.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public class BundlePool {

    /** A fresh bundle per event, so a receiver that keeps one never sees it refilled. */
    public static Bundle obtain() {
        return new Bundle();
    }
}
