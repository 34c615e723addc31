/*
 * Binds HomeWebViewActivity's webView field to the X5WebView with id web_view, searching the
 * activity's decor view unless another source view is given. unbind() nulls that field and the
 * target reference, and a second unbind() throws IllegalStateException because target is already
 * null.
 */
package com.dev.safetrain.ui.Home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.ui.Integral.video.X5.X5WebView;

public class HomeWebViewActivity_ViewBinding implements Unbinder {
  private HomeWebViewActivity target;

  @UiThread
  public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
