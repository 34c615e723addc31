/*
 * Binds and releases the webView field of FileDisplayWebViewActivity. The one-argument constructor
 * looks up R.id.web_view in the window's decor view, and the other looks it up in the given source
 * view; the lookup fails if the view is missing or is not an X5WebView. unbind nulls the field and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.filedisplay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;

public class FileDisplayWebViewActivity_ViewBinding implements Unbinder {
  private FileDisplayWebViewActivity target;

  @UiThread
  public FileDisplayWebViewActivity_ViewBinding(FileDisplayWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDisplayWebViewActivity_ViewBinding(FileDisplayWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDisplayWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
