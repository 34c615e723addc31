/*
 * Connects the course detail activity's annotated fields to views in its layout and later clears
 * them. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor accepts any root view, assigns each field through ButterKnife's Utils lookups, and
 * keeps the activity as its target until unbind.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;

public class OneManOneCardTrainCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private OneManOneCardTrainCourseDetailActivity target;

  public OneManOneCardTrainCourseDetailActivity_ViewBinding(OneManOneCardTrainCourseDetailActivity target) {
    // The decor view is the window's top view, so every id in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public OneManOneCardTrainCourseDetailActivity_ViewBinding(OneManOneCardTrainCourseDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required. If an id is absent from the layout, Utils throws
    // IllegalStateException with the quoted field description in its message. Typed lookups also
    // throw when the view is not of the requested class.
    target.trainCourseDetailImg = Utils.findRequiredViewAsType(source, R.id.train_course_detail_img, "field 'trainCourseDetailImg'", ImageView.class);
    target.trainCourseBriefTv = Utils.findRequiredViewAsType(source, R.id.train_course_brief_tv, "field 'trainCourseBriefTv'", TextView.class);
    // The underline views are bound as plain View, so any view type in the layout fits them.
    target.trainCourseBriefViewLine = Utils.findRequiredView(source, R.id.train_course_brief_view_line, "field 'trainCourseBriefViewLine'");
    target.trainCourseBriefBtn = Utils.findRequiredViewAsType(source, R.id.train_course_brief_btn, "field 'trainCourseBriefBtn'", RelativeLayout.class);
    target.trainCourseDirectoryTv = Utils.findRequiredViewAsType(source, R.id.train_course_directory_tv, "field 'trainCourseDirectoryTv'", TextView.class);
    target.trainCourseDirectoryViewLine = Utils.findRequiredView(source, R.id.train_course_directory_view_line, "field 'trainCourseDirectoryViewLine'");
    target.trainCourseDirectoryBtn = Utils.findRequiredViewAsType(source, R.id.train_course_directory_btn, "field 'trainCourseDirectoryBtn'", RelativeLayout.class);
    target.trainCourseLecturerTv = Utils.findRequiredViewAsType(source, R.id.train_course_lecturer_tv, "field 'trainCourseLecturerTv'", TextView.class);
    target.trainCourseLecturerViewLine = Utils.findRequiredView(source, R.id.train_course_lecturer_view_line, "field 'trainCourseLecturerViewLine'");
    target.trainCourseLecturerBtn = Utils.findRequiredViewAsType(source, R.id.train_course_lecturer_btn, "field 'trainCourseLecturerBtn'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    OneManOneCardTrainCourseDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once unbinding is done.
    target.trainCourseDetailImg = null;
    target.trainCourseBriefTv = null;
    target.trainCourseBriefViewLine = null;
    target.trainCourseBriefBtn = null;
    target.trainCourseDirectoryTv = null;
    target.trainCourseDirectoryViewLine = null;
    target.trainCourseDirectoryBtn = null;
    target.trainCourseLecturerTv = null;
    target.trainCourseLecturerViewLine = null;
    target.trainCourseLecturerBtn = null;
    target.mViewPager = null;
  }
}
