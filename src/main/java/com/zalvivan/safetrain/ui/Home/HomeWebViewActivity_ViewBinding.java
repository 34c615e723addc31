/*
 * ButterKnife binding that finds the X5WebView by id and stores it in HomeWebViewActivity.webView.
 * unbind nulls that field and throws if called twice.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;

public class HomeWebViewActivity_ViewBinding implements Unbinder {
  private HomeWebViewActivity target;

  public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target) {
    // With no root given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target, View source) {
    this.target = target;

    // Throws if R.id.web_view is missing or is not an X5WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    HomeWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
