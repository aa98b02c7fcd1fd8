/*
 * Stand-in for yasea's encoder event handler (net.ossrs.yasea), which no registry serves: hands the
 * publisher's encoder events to the app's listener on the main thread.
 */
package net.ossrs.yasea;

import android.os.Handler;
import android.os.Looper;

public class SrsEncodeHandler extends Handler {

    public interface SrsEncodeListener {
        void onNetworkWeak();

        void onNetworkResume();

        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }

    private final SrsEncodeListener listener;

    public SrsEncodeHandler(SrsEncodeListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public void notifyNetworkResume() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onNetworkResume();
            }
        });
    }
}
