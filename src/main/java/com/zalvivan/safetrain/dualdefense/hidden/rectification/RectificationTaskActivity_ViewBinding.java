/*
 * Connects RectificationTaskActivity's view fields to views found by id under a source view,
 * checking the class of each one, and clears them again on unbind. The constructor must run before
 * the activity reads any of these fields. unbind may run only once per binding object, because it
 * nulls the stored target and a second call throws.
 */
package com.zalvivan.safetrain.dualdefense.hidden.rectification;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;

public class RectificationTaskActivity_ViewBinding implements Unbinder {
  private RectificationTaskActivity target;

  public RectificationTaskActivity_ViewBinding(RectificationTaskActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public RectificationTaskActivity_ViewBinding(RectificationTaskActivity target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field when the id is absent or the
    // view has a different class. A layout change that drops or retypes one of these views
    // therefore breaks construction.
    target.rectifiedNoTv = Utils.findRequiredViewAsType(source, R.id.rectified_no_tv, "field 'rectifiedNoTv'", TextView.class);
    target.rectifiedNoCount = Utils.findRequiredViewAsType(source, R.id.rectified_no_count, "field 'rectifiedNoCount'", TextView.class);
    // The underline views are stored as plain Views, so no class check is made.
    target.rectifiedNoLine = Utils.findRequiredView(source, R.id.rectified_no_line, "field 'rectifiedNoLine'");
    target.rectifiedNoBtn = Utils.findRequiredViewAsType(source, R.id.rectified_no_btn, "field 'rectifiedNoBtn'", RelativeLayout.class);
    target.rejectTv = Utils.findRequiredViewAsType(source, R.id.reject_tv, "field 'rejectTv'", TextView.class);
    target.rejectCount = Utils.findRequiredViewAsType(source, R.id.reject_count, "field 'rejectCount'", TextView.class);
    target.rejectLine = Utils.findRequiredView(source, R.id.reject_line, "field 'rejectLine'");
    target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.reject_btn, "field 'rejectBtn'", RelativeLayout.class);
    target.rectifiedYesTv = Utils.findRequiredViewAsType(source, R.id.rectified_yes_tv, "field 'rectifiedYesTv'", TextView.class);
    target.rectifiedYesCount = Utils.findRequiredViewAsType(source, R.id.rectified_yes_count, "field 'rectifiedYesCount'", TextView.class);
    target.rectifiedYesLine = Utils.findRequiredView(source, R.id.rectified_yes_line, "field 'rectifiedYesLine'");
    target.rectifiedYesBtn = Utils.findRequiredViewAsType(source, R.id.rectified_yes_btn, "field 'rectifiedYesBtn'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    RectificationTaskActivity target = this.target;
    // Nulling target on the next line is what makes this check trip on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, so any field read after this is null.
    target.rectifiedNoTv = null;
    target.rectifiedNoCount = null;
    target.rectifiedNoLine = null;
    target.rectifiedNoBtn = null;
    target.rejectTv = null;
    target.rejectCount = null;
    target.rejectLine = null;
    target.rejectBtn = null;
    target.rectifiedYesTv = null;
    target.rectifiedYesCount = null;
    target.rectifiedYesLine = null;
    target.rectifiedYesBtn = null;
    target.viewpager = null;
  }
}
