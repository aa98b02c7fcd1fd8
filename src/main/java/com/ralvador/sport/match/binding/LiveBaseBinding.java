/*
 * Holds the camera, zoom and watermark views of a live recording screen as public final fields.
 * Callers can reach them without looking them up by id. A subclass finds the views, and the
 * protected constructor stores each one once.
 */
package com.ralvador.sport.match.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.record.view.LiveZoomView;
import com.ralvador.sport.match.record.view.WatermarkView;
import com.laifeng.sopcastsdk.ui.CameraLivingView;

public abstract class LiveBaseBinding extends ViewDataBinding {
  @NonNull
  public final CameraLivingView cameraLivingView;

  @NonNull
  public final LiveZoomView liveZoomView;

  @NonNull
  public final WatermarkView watermarkView;

  protected LiveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraLivingView cameraLivingView, LiveZoomView liveZoomView, WatermarkView watermarkView) {
    // The super call must come first; Java allows no field assignment before it.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraLivingView = cameraLivingView;
    this.liveZoomView = liveZoomView;
    this.watermarkView = watermarkView;
  }
}
