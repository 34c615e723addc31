/*
 * Connects the single WebView field test_wv of Zaixian100Activity from a source view, and clears
 * it on unbind. A second unbind call throws.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class Zaixian100Activity_ViewBinding implements Unbinder {
  private Zaixian100Activity target;

  public Zaixian100Activity_ViewBinding(Zaixian100Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookup throws if the source has no view with id test_wv of class WebView.
   */
  public Zaixian100Activity_ViewBinding(Zaixian100Activity target, View source) {
    this.target = target;

    target.test_wv = Utils.findRequiredViewAsType(source, R.id.test_wv, "field 'test_wv'", WebView.class);
  }

  @Override
  public void unbind() {
    Zaixian100Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_wv = null;
  }
}
