/*
 * Looks up the two buttons of SelfTestActivity by id and stores them in its fields, failing if
 * either is missing or is not a RelativeLayout.
 */
package com.zalvivan.safetrain.ui.selftest;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class SelfTestActivity_ViewBinding implements Unbinder {
  private SelfTestActivity target;

  public SelfTestActivity_ViewBinding(SelfTestActivity target) {
    // With no explicit root view, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelfTestActivity_ViewBinding(SelfTestActivity target, View source) {
    this.target = target;

    target.mPostTestBt = Utils.findRequiredViewAsType(source, R.id.mPostTestBt, "field 'mPostTestBt'", RelativeLayout.class);
    target.mErrorTestBt = Utils.findRequiredViewAsType(source, R.id.mErrorTestBt, "field 'mErrorTestBt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelfTestActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostTestBt = null;
    target.mErrorTestBt = null;
  }
}
