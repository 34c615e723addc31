/*
 * Implements the ButterKnife binding for ChooseHiddenUserSingleActivity. The two-argument
 * constructor looks up each annotated id under a root view and writes it into the activity's
 * fields. unbind clears those fields, and it may be called only once.
 */
package com.zalvivan.safetrain.dualdefense.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;

public class ChooseHiddenUserSingleActivity_ViewBinding implements Unbinder {
  private ChooseHiddenUserSingleActivity target;

  public ChooseHiddenUserSingleActivity_ViewBinding(ChooseHiddenUserSingleActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHiddenUserSingleActivity_ViewBinding(ChooseHiddenUserSingleActivity target,
      View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the field if the id is not under source. It
    // is used here because these indicator fields are plain View and need no cast.
    target.mNoExamineView = Utils.findRequiredView(source, R.id.examine_no_view, "field 'mNoExamineView'");
    // The AsType variant also casts the found view to the given class, so a layout holding a
    // different widget under this id fails here rather than later.
    target.mNoExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_no_btn, "field 'mNoExamineBtn'", RelativeLayout.class);
    target.mYesExamineView = Utils.findRequiredView(source, R.id.examine_yes_view, "field 'mYesExamineView'");
    target.mYesExamineBtn = Utils.findRequiredViewAsType(source, R.id.examine_yes_btn, "field 'mYesExamineBtn'", RelativeLayout.class);
    target.selectUserLayout = Utils.findRequiredViewAsType(source, R.id.select_user_layout, "field 'selectUserLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'userTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is cleared first, so a second call finds null
    // and throws instead of clearing twice.
    ChooseHiddenUserSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoExamineView = null;
    target.mNoExamineBtn = null;
    target.mYesExamineView = null;
    target.mYesExamineBtn = null;
    target.selectUserLayout = null;
    target.mViewPager = null;
    target.userTv = null;
  }
}
