/*
 * Connects SpecialTrainCourseDetailActivity's annotated view fields to the views with the matching
 * ids, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup is required and checks the view's type, so a missing or wrongly typed view
 * fails with a message naming the field. unbind nulls every field and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;

public class SpecialTrainCourseDetailActivity_ViewBinding implements Unbinder {
  private SpecialTrainCourseDetailActivity target;

  public SpecialTrainCourseDetailActivity_ViewBinding(SpecialTrainCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialTrainCourseDetailActivity_ViewBinding(SpecialTrainCourseDetailActivity target,
      View source) {
    this.target = target;

    target.trainCourseDetailImg = Utils.findRequiredViewAsType(source, R.id.train_course_detail_img, "field 'trainCourseDetailImg'", ImageView.class);
    target.trainCourseBriefTv = Utils.findRequiredViewAsType(source, R.id.train_course_brief_tv, "field 'trainCourseBriefTv'", TextView.class);
    // The two underline fields are plain Views, so they are looked up without a type check.
    target.trainCourseBriefViewLine = Utils.findRequiredView(source, R.id.train_course_brief_view_line, "field 'trainCourseBriefViewLine'");
    target.trainCourseBriefBtn = Utils.findRequiredViewAsType(source, R.id.train_course_brief_btn, "field 'trainCourseBriefBtn'", RelativeLayout.class);
    target.trainCourseDirectoryTv = Utils.findRequiredViewAsType(source, R.id.train_course_directory_tv, "field 'trainCourseDirectoryTv'", TextView.class);
    target.trainCourseDirectoryViewLine = Utils.findRequiredView(source, R.id.train_course_directory_view_line, "field 'trainCourseDirectoryViewLine'");
    target.trainCourseDirectoryBtn = Utils.findRequiredViewAsType(source, R.id.train_course_directory_btn, "field 'trainCourseDirectoryBtn'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    SpecialTrainCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the "Bindings already cleared."
    // check above.
    this.target = null;

    target.trainCourseDetailImg = null;
    target.trainCourseBriefTv = null;
    target.trainCourseBriefViewLine = null;
    target.trainCourseBriefBtn = null;
    target.trainCourseDirectoryTv = null;
    target.trainCourseDirectoryViewLine = null;
    target.trainCourseDirectoryBtn = null;
    target.mViewPager = null;
  }
}
