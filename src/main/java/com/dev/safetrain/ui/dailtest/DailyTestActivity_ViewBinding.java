/*
 * Binds the four views of DailyTestActivity by id and clears them again on unbind.
 * findRequiredViewAsType is given a field name for each view, used to report a view that is
 * missing or of the wrong type, and each binder serves one activity and can be unbound only once.
 */
package com.dev.safetrain.ui.dailtest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.ui.selftest.viewpager.CustomViewpager;

public class DailyTestActivity_ViewBinding implements Unbinder {
  private DailyTestActivity target;

  @UiThread
  public DailyTestActivity_ViewBinding(DailyTestActivity target) {
    // With no source view given, lookup starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyTestActivity_ViewBinding(DailyTestActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
    target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", CustomViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyTestActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.tvSubmit = null;
    target.viewPagerExam = null;
  }
}
