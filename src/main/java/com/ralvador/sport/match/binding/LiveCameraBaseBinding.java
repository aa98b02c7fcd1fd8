/*
 * Abstract data-binding holder exposing three views: a reconnect text, a UVC camera GL surface and
 * a watermark view. A subclass resolves them and passes them in by position, and each one is
 * stored once in a public final field.
 */
package com.ralvador.sport.match.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.record.view.WatermarkView2;
import com.youngwu.live.UVCCameraGLSurfaceView;

public abstract class LiveCameraBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView reconnectView;

    @NonNull
    public final UVCCameraGLSurfaceView cameraView;

    @NonNull
    public final WatermarkView2 waterView;

    /**
     * Parameter names differ from the fields: reconnectText fills reconnectView and watermarkView
     * fills waterView.
     */
    protected LiveCameraBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView reconnectText
            , UVCCameraGLSurfaceView cameraView
            , WatermarkView2 watermarkView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reconnectView = reconnectText;
        this.cameraView = cameraView;
        this.waterView = watermarkView;
    }

}
