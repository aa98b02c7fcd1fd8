// Stand-in for ByteDance AppLog (com.bytedance.applog), which no registry serves: the view picker's
// setup. The SDK hides its own overlay before a screenshot; this stand-in shows none, so there is
// nothing to hide.
package com.bytedance.applog.tracker;

public class TrackerSetup {

    public static void prepareCapture() {
    }
}
