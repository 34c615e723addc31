/*
 * Binds ProtrolActivity's WebView field to the R.id.url view, taken either from the window's decor
 * view or from a given root, and clears that field again on unbind.
 */
package com.zalvivan.safetrain.ui.Splash;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class ProtrolActivity_ViewBinding implements Unbinder {
  private ProtrolActivity target;

  public ProtrolActivity_ViewBinding(ProtrolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtrolActivity_ViewBinding(ProtrolActivity target, View source) {
    this.target = target;

    // Throws with a message naming mWebView if the view is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.url, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ProtrolActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
