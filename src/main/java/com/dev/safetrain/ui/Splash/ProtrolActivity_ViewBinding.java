/*
 * Connects ProtrolActivity's WebView field to the view with id url in a view tree, which is the
 * activity window's decor view by default. unbind clears the field and may run only once.
 */
package com.dev.safetrain.ui.Splash;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;

public class ProtrolActivity_ViewBinding implements Unbinder {
  private ProtrolActivity target;

  @UiThread
  public ProtrolActivity_ViewBinding(ProtrolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtrolActivity_ViewBinding(ProtrolActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.url, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtrolActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
