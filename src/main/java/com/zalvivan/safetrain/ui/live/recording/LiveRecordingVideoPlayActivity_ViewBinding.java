/*
 * Connects the fields of a LiveRecordingVideoPlayActivity to the views of its layout, and later
 * disconnects them. A constructor looks up each view id in a source view and assigns the result to
 * the matching activity field. By default the source is the activity window's decor view. unbind
 * sets the same fields back to null. The binding's only state is the activity, so binding must
 * come first and unbind may run only once. A field added to the activity and bound here needs a
 * matching line in both methods.
 */
package com.zalvivan.safetrain.ui.live.recording;

import android.view.View;
import android.widget.FrameLayout;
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

public class LiveRecordingVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private LiveRecordingVideoPlayActivity target;

  /**
   * Binds against the whole window content, so it must run after the activity's content view is
   * set; otherwise the lookups find no views and fail.
   */
  public LiveRecordingVideoPlayActivity_ViewBinding(LiveRecordingVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller bind against any view tree that contains these ids. Lookups run in order, and
   * the first missing id stops binding with an exception, leaving the fields before it already
   * assigned.
   */
  public LiveRecordingVideoPlayActivity_ViewBinding(LiveRecordingVideoPlayActivity target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given type. If the id is
    // absent, ButterKnife throws an IllegalStateException whose message includes the quoted field
    // text, so that text should match the field name.
    target.renderPlayerView = Utils.findRequiredViewAsType(source, R.id.renderPlayerView, "field 'renderPlayerView'", AliyunRenderView.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.playPasueImage = Utils.findRequiredViewAsType(source, R.id.play_pasue_image, "field 'playPasueImage'", ImageView.class);
    target.mainCurrentTime = Utils.findRequiredViewAsType(source, R.id.main_current_time, "field 'mainCurrentTime'", RegularFontTextView.class);
    target.mainPlaySeek = Utils.findRequiredViewAsType(source, R.id.main_play_seek, "field 'mainPlaySeek'", SeekBar.class);
    target.mainTotallyTime = Utils.findRequiredViewAsType(source, R.id.main_totally_time, "field 'mainTotallyTime'", RegularFontTextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
    target.mainScreenImage = Utils.findRequiredViewAsType(source, R.id.main_screen_image, "field 'mainScreenImage'", ImageView.class);
    target.mainControllerLiner = Utils.findRequiredViewAsType(source, R.id.main_controller_liner, "field 'mainControllerLiner'", LinearLayout.class);
    target.actTestMovieVideoLayout = Utils.findRequiredViewAsType(source, R.id.act_test_movie_video_layout, "field 'actTestMovieVideoLayout'", RelativeLayout.class);
    target.imageTeacher = Utils.findRequiredViewAsType(source, R.id.image_teacher, "field 'imageTeacher'", ImageView.class);
    target.liveTeacherTv = Utils.findRequiredViewAsType(source, R.id.live_teacher_tv, "field 'liveTeacherTv'", TextView.class);
    target.imageTime = Utils.findRequiredViewAsType(source, R.id.image_time, "field 'imageTime'", ImageView.class);
    target.liveTimeTv = Utils.findRequiredViewAsType(source, R.id.live_time_tv, "field 'liveTimeTv'", TextView.class);
    target.imageNull = Utils.findRequiredViewAsType(source, R.id.image_null, "field 'imageNull'", ImageView.class);
    target.liveTotalTime = Utils.findRequiredViewAsType(source, R.id.live_total_time, "field 'liveTotalTime'", TextView.class);
    target.imageBrief = Utils.findRequiredViewAsType(source, R.id.image_brief, "field 'imageBrief'", ImageView.class);
    target.briefTv = Utils.findRequiredViewAsType(source, R.id.brief_tv, "field 'briefTv'", TextView.class);
    target.briefLayout = Utils.findRequiredViewAsType(source, R.id.brief_layout, "field 'briefLayout'", LinearLayout.class);
    target.courseRecycleView = Utils.findRequiredViewAsType(source, R.id.course_recycleView, "field 'courseRecycleView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.course_layout, "field 'courseLayout'", LinearLayout.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", RelativeLayout.class);
    target.speedOne = Utils.findRequiredViewAsType(source, R.id.speed_one, "field 'speedOne'", RadioButton.class);
    target.speedTwo = Utils.findRequiredViewAsType(source, R.id.speed_two, "field 'speedTwo'", RadioButton.class);
    target.speedThree = Utils.findRequiredViewAsType(source, R.id.speed_three, "field 'speedThree'", RadioButton.class);
    target.speedFour = Utils.findRequiredViewAsType(source, R.id.speed_four, "field 'speedFour'", RadioButton.class);
    target.speedGroup = Utils.findRequiredViewAsType(source, R.id.speed_group, "field 'speedGroup'", RadioGroup.class);
    target.speedBackGround = Utils.findRequiredViewAsType(source, R.id.speed_bg, "field 'speedBackGround'", FrameLayout.class);
    target.courseOneBtn = Utils.findRequiredViewAsType(source, R.id.course_one_btn, "field 'courseOneBtn'", RelativeLayout.class);
    target.courseTwoBtn = Utils.findRequiredViewAsType(source, R.id.course_two_btn, "field 'courseTwoBtn'", RelativeLayout.class);
    target.speedFive = Utils.findRequiredViewAsType(source, R.id.speed_five, "field 'speedFive'", RadioButton.class);
    target.speedSix = Utils.findRequiredViewAsType(source, R.id.speed_six, "field 'speedSix'", RadioButton.class);
    target.speedSeven = Utils.findRequiredViewAsType(source, R.id.speed_seven, "field 'speedSeven'", RadioButton.class);
    target.courseOneTv = Utils.findRequiredViewAsType(source, R.id.course_one_tv, "field 'courseOneTv'", TextView.class);
    // Bound without a type, so the field receives the plain View found under this id.
    target.courseOneView = Utils.findRequiredView(source, R.id.course_one_view, "field 'courseOneView'");
    target.courseTwoTv = Utils.findRequiredViewAsType(source, R.id.course_two_tv, "field 'courseTwoTv'", TextView.class);
    target.courseTwoView = Utils.findRequiredView(source, R.id.course_two_view, "field 'courseTwoView'");
    target.leanStarExamEmptyLayout = Utils.findRequiredViewAsType(source, R.id.lean_star_exam_empty_layout, "field 'leanStarExamEmptyLayout'", LinearLayout.class);
    target.playbackRecycleView = Utils.findRequiredViewAsType(source, R.id.playback_recycleView, "field 'playbackRecycleView'", RecyclerView.class);
    target.playbackLayout = Utils.findRequiredViewAsType(source, R.id.playback_layout, "field 'playbackLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first so the field can be cleared before the views are
    // released.
    LiveRecordingVideoPlayActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the activity holds no views after unbinding. Each field set
    // in the constructor has a matching null here.
    target.renderPlayerView = null;
    target.ivPlayIcon = null;
    target.loadingText = null;
    target.loadingLayout = null;
    target.backImage = null;
    target.backTv = null;
    target.titleName = null;
    target.back = null;
    target.playPasueImage = null;
    target.mainCurrentTime = null;
    target.mainPlaySeek = null;
    target.mainTotallyTime = null;
    target.speedTv = null;
    target.mainScreenImage = null;
    target.mainControllerLiner = null;
    target.actTestMovieVideoLayout = null;
    target.imageTeacher = null;
    target.liveTeacherTv = null;
    target.imageTime = null;
    target.liveTimeTv = null;
    target.imageNull = null;
    target.liveTotalTime = null;
    target.imageBrief = null;
    target.briefTv = null;
    target.briefLayout = null;
    target.courseRecycleView = null;
    target.rootView = null;
    target.courseLayout = null;
    target.speedLayout = null;
    target.speedOne = null;
    target.speedTwo = null;
    target.speedThree = null;
    target.speedFour = null;
    target.speedGroup = null;
    target.speedBackGround = null;
    target.courseOneBtn = null;
    target.courseTwoBtn = null;
    target.speedFive = null;
    target.speedSix = null;
    target.speedSeven = null;
    target.courseOneTv = null;
    target.courseOneView = null;
    target.courseTwoTv = null;
    target.courseTwoView = null;
    target.leanStarExamEmptyLayout = null;
    target.playbackRecycleView = null;
    target.playbackLayout = null;
  }
}
