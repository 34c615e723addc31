/*
 * Binds the tab indicators, tab buttons and pager of HiddenSuperviseListActivity by id into its
 * fields and nulls them again on unbind, which may run only once.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class HiddenSuperviseListActivity_ViewBinding implements Unbinder {
  private HiddenSuperviseListActivity target;

  @UiThread
  public HiddenSuperviseListActivity_ViewBinding(HiddenSuperviseListActivity target) {
    // Uses the window decor view as the search root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HiddenSuperviseListActivity_ViewBinding(HiddenSuperviseListActivity target, View source) {
    this.target = target;

    // The indicator views use the untyped lookup and accept any view class; the buttons and the
    // pager must match their stated classes, or the required lookup throws.
    target.mNoExamineView = Utils.findRequiredView(source, R.id.examine_no_view, "field 'mNoExamineView'");
    target.mNoExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_no_btn, "field 'mNoExamineBtn'", RelativeLayout.class);
    target.mYesExamineView = Utils.findRequiredView(source, R.id.examine_yes_view, "field 'mYesExamineView'");
    target.mYesExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_yes_btn, "field 'mYesExamineBtn'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HiddenSuperviseListActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoExamineView = null;
    target.mNoExamineBtn = null;
    target.mYesExamineView = null;
    target.mYesExamineBtn = null;
    target.mViewPager = null;
  }
}
