/*
 * Connects PreviewNewActivity's mFlRoot field to the tbs_frameLayout view found in a given root
 * view, using the window's decor view by default, and clears it again on unbind.
 */
package com.zalvivan.safetrain.ui.filedisplay;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class PreviewNewActivity_ViewBinding implements Unbinder {
  private PreviewNewActivity target;

  public PreviewNewActivity_ViewBinding(PreviewNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewNewActivity_ViewBinding(PreviewNewActivity target, View source) {
    this.target = target;

    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.tbs_frameLayout, "field 'mFlRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PreviewNewActivity target = this.target;
    // Nulling target below makes any second unbind fail here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlRoot = null;
  }
}
