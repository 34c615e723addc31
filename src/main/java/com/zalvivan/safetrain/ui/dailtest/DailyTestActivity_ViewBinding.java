/*
 * Connects DailyTestActivity's view fields to the matching views found by ID under a root view,
 * either a given view or the window's decor view. Each lookup requires the view to be present and
 * of the field's type. unbind clears those fields and drops the activity, and calling it a second
 * time throws.
 */
package com.zalvivan.safetrain.ui.dailtest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.selftest.viewpager.CustomViewpager;

public class DailyTestActivity_ViewBinding implements Unbinder {
  private DailyTestActivity target;

  public DailyTestActivity_ViewBinding(DailyTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyTestActivity_ViewBinding(DailyTestActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", CustomViewpager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", BoldFontTextView.class);
    target.mTimeImg = Utils.findRequiredViewAsType(source, R.id.time_img, "field 'mTimeImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyTestActivity target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.mSubmitBtn = null;
    target.viewPagerExam = null;
    target.mTitle = null;
    target.mTimeImg = null;
  }
}
