/*
 * Finds each view of MutualAssistanceActivity's layout by id and stores it in the matching field,
 * and unbind sets those fields back to null. Views are searched under the activity window's decor
 * view unless a source view is supplied.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ParentViewPager;

/**
 * Holds the bound activity until unbind, which sets it to null.
 */
public class MutualAssistanceActivity_ViewBinding implements Unbinder {
  private MutualAssistanceActivity target;

  public MutualAssistanceActivity_ViewBinding(MutualAssistanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MutualAssistanceActivity_ViewBinding(MutualAssistanceActivity target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing or the view has another type, and the
    // message names the field.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.answerCenterTv = Utils.findRequiredViewAsType(source, R.id.answer_center_tv, "field 'answerCenterTv'", TextView.class);
    // The three underline views need no cast, so they use findRequiredView and are kept as plain
    // View; this still throws if the id is missing.
    target.viewLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
    target.answerCenterBtn = Utils.findRequiredViewAsType(source, R.id.answer_center_btn, "field 'answerCenterBtn'", RelativeLayout.class);
    target.myProblemTv = Utils.findRequiredViewAsType(source, R.id.my_problem_tv, "field 'myProblemTv'", TextView.class);
    target.viewLineTwo = Utils.findRequiredView(source, R.id.view_line_two, "field 'viewLineTwo'");
    target.myProblemBtn = Utils.findRequiredViewAsType(source, R.id.my_problem_btn, "field 'myProblemBtn'", RelativeLayout.class);
    target.myAnswerTv = Utils.findRequiredViewAsType(source, R.id.my_answer_tv, "field 'myAnswerTv'", TextView.class);
    target.viewLineThree = Utils.findRequiredView(source, R.id.view_line_three, "field 'viewLineThree'");
    target.myAnswerBtn = Utils.findRequiredViewAsType(source, R.id.my_answer_btn, "field 'myAnswerBtn'", RelativeLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", ImageButton.class);
    // The pager must be a ParentViewPager; a plain ViewPager under this id would make the typed
    // lookup throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ParentViewPager.class);
  }

  @Override
  public void unbind() {
    MutualAssistanceActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target before it nulls the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.back = null;
    target.answerCenterTv = null;
    target.viewLineOne = null;
    target.answerCenterBtn = null;
    target.myProblemTv = null;
    target.viewLineTwo = null;
    target.myProblemBtn = null;
    target.myAnswerTv = null;
    target.viewLineThree = null;
    target.myAnswerBtn = null;
    target.searchBtn = null;
    target.mViewPager = null;
  }
}
