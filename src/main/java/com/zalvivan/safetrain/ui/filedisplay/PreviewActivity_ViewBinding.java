/*
 * Finds the view with id tbs_frameLayout in the given root, or in the activity's decor view, and
 * stores it in mFlRoot, failing if it is missing or is not a FrameLayout. unbind clears that field
 * and throws if it is called twice.
 */
package com.zalvivan.safetrain.ui.filedisplay;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.tbs_frameLayout, "field 'mFlRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlRoot = null;
  }
}
