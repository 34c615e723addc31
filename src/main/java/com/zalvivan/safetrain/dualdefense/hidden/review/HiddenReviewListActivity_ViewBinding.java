/*
 * Assigns HiddenReviewListActivity's five view fields from the layout by id and nulls them again
 * in unbind. The one-argument constructor searches the window's decor view. Each lookup throws
 * IllegalStateException naming the field if the id is missing or, for typed lookups, if the view
 * has the wrong class. A second unbind call throws because target is already null.
 */
package com.zalvivan.safetrain.dualdefense.hidden.review;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class HiddenReviewListActivity_ViewBinding implements Unbinder {
  private HiddenReviewListActivity target;

  public HiddenReviewListActivity_ViewBinding(HiddenReviewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HiddenReviewListActivity_ViewBinding(HiddenReviewListActivity target, View source) {
    this.target = target;

    // The indicator fields are plain Views, so no class check is made for them.
    target.mNoExamineView = Utils.findRequiredView(source, R.id.examine_no_view, "field 'mNoExamineView'");
    target.mNoExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_no_btn, "field 'mNoExamineBtn'", RelativeLayout.class);
    target.mYesExamineView = Utils.findRequiredView(source, R.id.examine_yes_view, "field 'mYesExamineView'");
    target.mYesExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_yes_btn, "field 'mYesExamineBtn'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HiddenReviewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoExamineView = null;
    target.mNoExamineBtn = null;
    target.mYesExamineView = null;
    target.mYesExamineBtn = null;
    target.mViewPager = null;
  }
}
