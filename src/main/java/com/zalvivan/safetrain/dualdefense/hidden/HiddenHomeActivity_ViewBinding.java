/*
 * Links HiddenHomeActivity's page-menu field to its view, found under a given root or under the
 * window's decor view, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.zalvivan.safetrain.dualdefense.hidden;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.Home.work.PageMenuLayout;

public class HiddenHomeActivity_ViewBinding implements Unbinder {

  private HiddenHomeActivity target;

  public HiddenHomeActivity_ViewBinding(HiddenHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HiddenHomeActivity_ViewBinding(HiddenHomeActivity target, View source) {
    this.target = target;

    // Looks the view up by id and casts it to PageMenuLayout; the string names the field in the
    // error raised when it is absent.
    target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.PageMenuLayout, "field 'mPageMenuLayout'", PageMenuLayout.class);
  }

  @Override
  public void unbind() {
    HiddenHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageMenuLayout = null;
  }
}
