/*
 * Process-wide singleton that shows custom-layout toasts. show drops null or blank messages, then
 * either uses the platform toast on an OPPO ROM or builds a view_toast toast on the main looper.
 * The handler and the current toast are shared state, kept so that a new message can cancel the
 * previous one before the next toast appears.
 */
package com.ralvador.sport.base.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvador.sport.base.BaseApplication;
import com.ralvador.sport.base.R;
import com.ralvador.sport.base.util.SystemUtils;

public class ToastManager {

    private Handler handler;
    private Toast toast;

    private ToastManager() {}

    /**
     * The holder class is loaded on first access, so the instance is created lazily without
     * explicit locking.
     */
    private static final class InstanceHolder {
        private static final ToastManager instance = new ToastManager();
    }

    protected static ToastManager getInstance() {
        return InstanceHolder.instance;
    }

    private void showOnMainThread(final Object message, final boolean shortDuration) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Either way, a fresh Toast is built inside the posted Runnable, because views must be
        // inflated and shown on the main thread, whichever thread calls show.
        if (toast == null || toast.getView() == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toast = new Toast(BaseApplication.application);
                    toast.setView(LayoutInflater.from(BaseApplication.application).inflate(R.layout.view_toast, null));
                    ((TextView) toast.getView()
                      .findViewById(R.id.toast_text)).setText(message.toString());
                    toast.setDuration(!shortDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        } else {
            // Cancels the visible toast right away, so messages replace one another instead of
            // queuing.
            toast.cancel();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toast = new Toast(BaseApplication.application);
                    toast.setView(LayoutInflater.from(BaseApplication.application).inflate(R.layout.view_toast, null));
                    ((TextView) toast.getView()
                      .findViewById(R.id.toast_text)).setText(message.toString());
                    toast.setDuration(!shortDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
    }

    public void show(final Object message, final boolean shortDuration) {

        // Uses toString, so any object works; e.g. an empty StringBuilder is dropped here.
        if (message == null || TextUtils.isEmpty(message.toString())) {
            return;
        }

        // On that ROM the platform toast is used and always shown short, whatever shortDuration
        // says.
        if (SystemUtils.isOppoRom()) {
            Toast.makeText(BaseApplication.application, message.toString(), Toast.LENGTH_SHORT).show();
        } else {
            showOnMainThread(message, shortDuration);
        }
    }
}
