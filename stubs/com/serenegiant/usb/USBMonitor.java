/*
 * Stand-in for the UVCCamera library's USB monitor (com.serenegiant.usb), which no registry serves:
 * register() looks at the USB devices Android's UsbManager lists and reports each as attached (or
 * that there is none); requestPermission() connects a device the app has USB permission for and
 * reports the refusal otherwise. Callbacks arrive on the main thread.
 */
package com.serenegiant.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class USBMonitor {

    public interface OnDeviceConnectListener {
        void onAttach(UsbDevice device);

        void onDetach(UsbDevice device);

        void onConnect(UsbDevice device, UsbControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, UsbControlBlock ctrlBlock);

        void onCancel(UsbDevice device);

        /** no USB device is attached */
        void onHasNotDevice();
    }

    /** An opened device. */
    public static final class UsbControlBlock {
        private final UsbDevice device;

        UsbControlBlock(UsbDevice device) {
            this.device = device;
        }

        public UsbDevice getDevice() {
            return device;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UsbManager usbManager;
    private final OnDeviceConnectListener listener;
    private boolean registered;

    public USBMonitor(Context context, OnDeviceConnectListener listener) {
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        this.listener = listener;
    }

    public void register() {
        registered = true;
        final List<UsbDevice> devices = new ArrayList<>(usbManager.getDeviceList().values());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!registered) return;
                if (devices.isEmpty()) {
                    listener.onHasNotDevice();
                }
                for (UsbDevice device : devices) {
                    listener.onAttach(device);
                }
            }
        });
    }

    public void unregister() {
        registered = false;
    }

    public void destroy() {
        unregister();
    }

    public void requestPermission(final UsbDevice device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!registered) return;
                if (usbManager.hasPermission(device)) {
                    listener.onConnect(device, new UsbControlBlock(device), true);
                } else {
                    listener.onCancel(device);
                }
            }
        });
    }
}
