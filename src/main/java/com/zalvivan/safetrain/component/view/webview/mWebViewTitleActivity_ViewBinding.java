/*
 * ButterKnife binding for mWebViewTitleActivity. The constructor finds the web view and the title
 * TextView by id under the source view, which is the window's decor view by default, and assigns
 * them to the activity's package-private fields. unbind nulls both fields and the target
 * reference, and throws IllegalStateException if it is called a second time.
 */
package com.zalvivan.safetrain.component.view.webview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class mWebViewTitleActivity_ViewBinding implements Unbinder {
  private mWebViewTitleActivity target;

  public mWebViewTitleActivity_ViewBinding(mWebViewTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public mWebViewTitleActivity_ViewBinding(mWebViewTitleActivity target, View source) {
    this.target = target;

    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mProgressWebView'", ProgressWebView.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.title, "field 'titles'", TextView.class);
  }

  @Override
  public void unbind() {
    mWebViewTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebView = null;
    target.titles = null;
  }
}
