/*
 * Connects TrainCourseVideoPlayActivity to the views of its player screen and lets go of them on
 * unbind. The constructor fills each field by looking up its resource id under source. This covers
 * the render view, loading overlay, seven speed radio buttons and their group, play controls, seek
 * bar and time labels, the course one and two buttons with their file and test panels, and the
 * lock button. unbind nulls the same fields after clearing target, so the calls must come in
 * order: construct once, then unbind at most once.
 */
package com.zalvivan.safetrain.ui.course.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.player.AliyunRenderView;

public class TrainCourseVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeat unbind is detected.
   */
  private TrainCourseVideoPlayActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public TrainCourseVideoPlayActivity_ViewBinding(TrainCourseVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view whose class differs from the one named, makes this constructor throw
   * with the quoted field name in the message. Fields assigned before the failing line stay
   * filled.
   */
  public TrainCourseVideoPlayActivity_ViewBinding(TrainCourseVideoPlayActivity target,
      View source) {
    this.target = target;

    // The layout must hold an AliyunRenderView, or a subclass of it, at renderPlayerView, or the
    // type check throws.
    target.renderPlayerView = Utils.findRequiredViewAsType(source, R.id.renderPlayerView, "field 'renderPlayerView'", AliyunRenderView.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.speedBg = Utils.findRequiredViewAsType(source, R.id.speed_bg, "field 'speedBg'", FrameLayout.class);
    // The seven speed buttons are bound one by one. Each id must exist in the layout, and a view
    // that is hidden but still present is found.
    target.speedOne = Utils.findRequiredViewAsType(source, R.id.speed_one, "field 'speedOne'", RadioButton.class);
    target.speedTwo = Utils.findRequiredViewAsType(source, R.id.speed_two, "field 'speedTwo'", RadioButton.class);
    target.speedThree = Utils.findRequiredViewAsType(source, R.id.speed_three, "field 'speedThree'", RadioButton.class);
    target.speedFour = Utils.findRequiredViewAsType(source, R.id.speed_four, "field 'speedFour'", RadioButton.class);
    target.speedFive = Utils.findRequiredViewAsType(source, R.id.speed_five, "field 'speedFive'", RadioButton.class);
    target.speedSix = Utils.findRequiredViewAsType(source, R.id.speed_six, "field 'speedSix'", RadioButton.class);
    target.speedSeven = Utils.findRequiredViewAsType(source, R.id.speed_seven, "field 'speedSeven'", RadioButton.class);
    target.speedGroup = Utils.findRequiredViewAsType(source, R.id.speed_group, "field 'speedGroup'", RadioGroup.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.definitionBtn = Utils.findRequiredViewAsType(source, R.id.definition_btn, "field 'definitionBtn'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.playPasueImage = Utils.findRequiredViewAsType(source, R.id.play_pasue_image, "field 'playPasueImage'", ImageView.class);
    // Both time labels must be RegularFontTextView at their ids; a plain TextView there fails the
    // type check.
    target.mainCurrentTime = Utils.findRequiredViewAsType(source, R.id.main_current_time, "field 'mainCurrentTime'", RegularFontTextView.class);
    target.mainPlaySeek = Utils.findRequiredViewAsType(source, R.id.main_play_seek, "field 'mainPlaySeek'", SeekBar.class);
    target.mainTotallyTime = Utils.findRequiredViewAsType(source, R.id.main_totally_time, "field 'mainTotallyTime'", RegularFontTextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
    target.mainScreenImage = Utils.findRequiredViewAsType(source, R.id.main_screen_image, "field 'mainScreenImage'", ImageView.class);
    target.mainControllerLiner = Utils.findRequiredViewAsType(source, R.id.main_controller_liner, "field 'mainControllerLiner'", LinearLayout.class);
    target.actTestMovieVideoLayout = Utils.findRequiredViewAsType(source, R.id.act_test_movie_video_layout, "field 'actTestMovieVideoLayout'", RelativeLayout.class);
    target.courseOneTv = Utils.findRequiredViewAsType(source, R.id.course_one_tv, "field 'courseOneTv'", TextView.class);
    // course_one_view and course_two_view are bound as plain View, so any view class there is
    // accepted.
    target.courseOneView = Utils.findRequiredView(source, R.id.course_one_view, "field 'courseOneView'");
    target.courseOneBtn = Utils.findRequiredViewAsType(source, R.id.course_one_btn, "field 'courseOneBtn'", RelativeLayout.class);
    target.courseTwoTv = Utils.findRequiredViewAsType(source, R.id.course_two_tv, "field 'courseTwoTv'", TextView.class);
    target.courseTwoView = Utils.findRequiredView(source, R.id.course_two_view, "field 'courseTwoView'");
    target.courseTwoBtn = Utils.findRequiredViewAsType(source, R.id.course_two_btn, "field 'courseTwoBtn'", RelativeLayout.class);
    target.fileRecycleView = Utils.findRequiredViewAsType(source, R.id.file_recycleView, "field 'fileRecycleView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", LinearLayout.class);
    target.questionCount = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'questionCount'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.testBtn = Utils.findRequiredViewAsType(source, R.id.test_btn, "field 'testBtn'", RelativeLayout.class);
    target.testLayout = Utils.findRequiredViewAsType(source, R.id.test_layout, "field 'testLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", RelativeLayout.class);
    // videoView is bound and checked as a RecyclerView, so the layout must hold a RecyclerView at
    // video_view.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", RecyclerView.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.course_layout, "field 'courseLayout'", LinearLayout.class);
    target.testEmptyLayout = Utils.findRequiredViewAsType(source, R.id.test_empty_layout, "field 'testEmptyLayout'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The field videoLock is filled from the id video_lock_btn; the id, not the field name,
    // decides which view is found.
    target.videoLock = Utils.findRequiredViewAsType(source, R.id.video_lock_btn, "field 'videoLock'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TrainCourseVideoPlayActivity target = this.target;
    // Throws on a second unbind instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor bound, so the activity no longer references these views;
    // a binding added above needs a matching null here.
    target.renderPlayerView = null;
    target.ivPlayIcon = null;
    target.loadingText = null;
    target.loadingLayout = null;
    target.speedBg = null;
    target.speedOne = null;
    target.speedTwo = null;
    target.speedThree = null;
    target.speedFour = null;
    target.speedFive = null;
    target.speedSix = null;
    target.speedSeven = null;
    target.speedGroup = null;
    target.backImage = null;
    target.definitionBtn = null;
    target.back = null;
    target.playPasueImage = null;
    target.mainCurrentTime = null;
    target.mainPlaySeek = null;
    target.mainTotallyTime = null;
    target.speedTv = null;
    target.mainScreenImage = null;
    target.mainControllerLiner = null;
    target.actTestMovieVideoLayout = null;
    target.courseOneTv = null;
    target.courseOneView = null;
    target.courseOneBtn = null;
    target.courseTwoTv = null;
    target.courseTwoView = null;
    target.courseTwoBtn = null;
    target.fileRecycleView = null;
    target.emptyLayout = null;
    target.fileLayout = null;
    target.questionCount = null;
    target.totalScore = null;
    target.score = null;
    target.testBtn = null;
    target.testLayout = null;
    target.rootView = null;
    target.speedLayout = null;
    target.videoView = null;
    target.courseLayout = null;
    target.testEmptyLayout = null;
    target.titleName = null;
    target.videoLock = null;
  }
}
