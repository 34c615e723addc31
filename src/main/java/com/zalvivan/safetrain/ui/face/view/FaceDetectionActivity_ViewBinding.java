/*
 * Binds and clears the four view fields of FaceDetectionActivity. The constructor looks up each id
 * under a root view and fails if a view is missing or is not of the expected type. unbind nulls
 * all four fields and may be called only once.
 */
package com.zalvivan.safetrain.ui.face.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class FaceDetectionActivity_ViewBinding implements Unbinder {
  private FaceDetectionActivity target;

  @UiThread
  public FaceDetectionActivity_ViewBinding(FaceDetectionActivity target) {
    // With no source given, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceDetectionActivity_ViewBinding(FaceDetectionActivity target, View source) {
    this.target = target;

    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", PreviewView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.floatingWindow = Utils.findRequiredViewAsType(source, R.id.floating_window, "field 'floatingWindow'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceDetectionActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreview = null;
    target.hintText = null;
    target.floatingWindow = null;
    target.frameLayout = null;
  }
}
