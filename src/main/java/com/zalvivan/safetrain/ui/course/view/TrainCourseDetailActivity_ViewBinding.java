/*
 * Connects a TrainCourseDetailActivity to the views of its layout and later lets go of them again.
 * The constructor looks up each view by resource id under a source view and writes it straight
 * into the matching activity field. unbind clears those same fields and the stored target. The
 * calls must come in order: construct once, then unbind at most once.
 */
package com.zalvivan.safetrain.ui.course.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomViewPager;

public class TrainCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. Set by the constructor and nulled by unbind, which reads
   * null here as "already unbound".
   */
  private TrainCourseDetailActivity target;

  /**
   * Searches from the window's decor view, so every id is looked up across the whole window
   * content; the layout must already be set, or the required lookups fail.
   */
  public TrainCourseDetailActivity_ViewBinding(TrainCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws, naming the quoted field, when its id is missing under source.
   * The AsType calls also throw when the view is of another class, so a layout change that drops
   * or retypes one of these ids breaks here rather than later.
   */
  public TrainCourseDetailActivity_ViewBinding(TrainCourseDetailActivity target, View source) {
    this.target = target;

    target.trainCourseDetailImg = Utils.findRequiredViewAsType(source, R.id.train_course_detail_img, "field 'trainCourseDetailImg'", ImageView.class);
    target.trainCourseBriefTv = Utils.findRequiredViewAsType(source, R.id.train_course_brief_tv, "field 'trainCourseBriefTv'", TextView.class);
    // The three line views are bound as plain View with no cast, so any view class at these ids is
    // accepted.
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
    TrainCourseDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
