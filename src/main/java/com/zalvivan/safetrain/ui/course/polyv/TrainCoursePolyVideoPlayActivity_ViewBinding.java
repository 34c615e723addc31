/*
 * Binds the views of a video course play screen to fields of TrainCoursePolyVideoPlayActivity, and
 * later clears them, through Butter Knife's Unbinder contract. The constructor looks up each view
 * by resource id under a root view, checks that it exists and has the expected class, and writes
 * it straight into the activity's field. unbind then writes null into those same fields. The only
 * state this object keeps is the activity reference, so it must be built after the layout is
 * inflated, and unbind may be called just once.
 */
package com.zalvivan.safetrain.ui.course.polyv;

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

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

/**
 * One instance serves one bound activity. All lookups happen eagerly in the constructor, so
 * nothing is resolved later.
 */
public class TrainCoursePolyVideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written. It is set in the constructor and set to null by
     * unbind, where a null value is what marks the bindings as already cleared.
     */
    private TrainCoursePolyVideoPlayActivity target;

    /**
     * Uses the activity window's decor view as the search root, which covers the content set by
     * setContentView. If this runs before the layout is set, the first required lookup throws.
     */
    public TrainCoursePolyVideoPlayActivity_ViewBinding(TrainCoursePolyVideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Searches below source for each id in turn and assigns the result directly into the target's
     * fields, so those fields must be reachable from this package. A missing id or a view of the
     * wrong class makes Utils throw IllegalStateException at the first failure. Fields assigned
     * before that point keep their views, and the fields after it are left untouched.
     */
    public TrainCoursePolyVideoPlayActivity_ViewBinding(TrainCoursePolyVideoPlayActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the exception message. For example, if
        // polyVideoView were absent from the layout, the error would mention field
        // 'renderPlayerView' rather than a bare id.
        target.renderPlayerView = Utils.findRequiredViewAsType(source, R.id.polyVideoView, "field 'renderPlayerView'", PolyvVideoView.class);
        target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
        target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.speedBg = Utils.findRequiredViewAsType(source, R.id.speed_bg, "field 'speedBg'", FrameLayout.class);
        // Each speed RadioButton gets its own field, separate from speedGroup bound below.
        // speedFive to speedSeven are looked up much later in the list; that order only decides
        // which missing id is reported first.
        target.speedOne = Utils.findRequiredViewAsType(source, R.id.speed_one, "field 'speedOne'", RadioButton.class);
        target.speedTwo = Utils.findRequiredViewAsType(source, R.id.speed_two, "field 'speedTwo'", RadioButton.class);
        target.speedThree = Utils.findRequiredViewAsType(source, R.id.speed_three, "field 'speedThree'", RadioButton.class);
        target.speedFour = Utils.findRequiredViewAsType(source, R.id.speed_four, "field 'speedFour'", RadioButton.class);
        target.speedGroup = Utils.findRequiredViewAsType(source, R.id.speed_group, "field 'speedGroup'", RadioGroup.class);
        target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", RelativeLayout.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.definitionBtn = Utils.findRequiredViewAsType(source, R.id.definition_btn, "field 'definitionBtn'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.playPasueImage = Utils.findRequiredViewAsType(source, R.id.play_pasue_image, "field 'playPasueImage'", ImageView.class);
        target.mainCurrentTime = Utils.findRequiredViewAsType(source, R.id.main_current_time, "field 'mainCurrentTime'", RegularFontTextView.class);
        target.mainPlaySeek = Utils.findRequiredViewAsType(source, R.id.main_play_seek, "field 'mainPlaySeek'", SeekBar.class);
        target.mainTotallyTime = Utils.findRequiredViewAsType(source, R.id.main_totally_time, "field 'mainTotallyTime'", RegularFontTextView.class);
        target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
        target.mainScreenImage = Utils.findRequiredViewAsType(source, R.id.main_screen_image, "field 'mainScreenImage'", ImageView.class);
        target.mainControllerLiner = Utils.findRequiredViewAsType(source, R.id.main_controller_liner, "field 'mainControllerLiner'", LinearLayout.class);
        target.actTestMovieVideoLayout = Utils.findRequiredViewAsType(source, R.id.act_test_movie_video_layout, "field 'actTestMovieVideoLayout'", RelativeLayout.class);
        // videoView is bound to a RecyclerView, not to the player; the playing surface is
        // renderPlayerView above.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", RecyclerView.class);
        target.courseOneTv = Utils.findRequiredViewAsType(source, R.id.course_one_tv, "field 'courseOneTv'", TextView.class);
        // findRequiredView checks only that a view exists at the id and does no class check, so
        // any View subclass at course_one_view is accepted. The same holds for course_two_view
        // below.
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
        target.testEmptyLayout = Utils.findRequiredViewAsType(source, R.id.test_empty_layout, "field 'testEmptyLayout'", LinearLayout.class);
        target.testLayout = Utils.findRequiredViewAsType(source, R.id.test_layout, "field 'testLayout'", LinearLayout.class);
        target.courseLayout = Utils.findRequiredViewAsType(source, R.id.course_layout, "field 'courseLayout'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        // Here the field name differs from the id (video_lock_btn). The description string follows
        // the field, so a failure reports videoLock.
        target.videoLock = Utils.findRequiredViewAsType(source, R.id.video_lock_btn, "field 'videoLock'", ImageButton.class);
        target.videoErrorContent = Utils.findRequiredViewAsType(source, R.id.video_error_content, "field 'videoErrorContent'", TextView.class);
        target.videoErrorRetry = Utils.findRequiredViewAsType(source, R.id.video_error_retry, "field 'videoErrorRetry'", TextView.class);
        target.videoFinish = Utils.findRequiredViewAsType(source, R.id.video_finish, "field 'videoFinish'", TextView.class);
        target.videoErrorLayout = Utils.findRequiredViewAsType(source, R.id.video_error_layout, "field 'videoErrorLayout'", LinearLayout.class);
        target.tvScPortrait = Utils.findRequiredViewAsType(source, R.id.tv_sc_portrait, "field 'tvScPortrait'", TextView.class);
        target.tvHdPortrait = Utils.findRequiredViewAsType(source, R.id.tv_hd_portrait, "field 'tvHdPortrait'", TextView.class);
        target.tvFluPortrait = Utils.findRequiredViewAsType(source, R.id.tv_flu_portrait, "field 'tvFluPortrait'", TextView.class);
        target.tvAutoPortrait = Utils.findRequiredViewAsType(source, R.id.tv_auto_portrait, "field 'tvAutoPortrait'", TextView.class);
        target.rateLayout = Utils.findRequiredViewAsType(source, R.id.rate_layout, "field 'rateLayout'", RelativeLayout.class);
        // These three lookups extend the speed choices bound earlier. Because they come after the
        // rate views, a layout missing both rate_layout and speed_five reports rate_layout.
        target.speedFive = Utils.findRequiredViewAsType(source, R.id.speed_five, "field 'speedFive'", RadioButton.class);
        target.speedSix = Utils.findRequiredViewAsType(source, R.id.speed_six, "field 'speedSix'", RadioButton.class);
        target.speedSeven = Utils.findRequiredViewAsType(source, R.id.speed_seven, "field 'speedSeven'", RadioButton.class);
        target.rateTv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'rateTv'", TextView.class);
        target.rateBg = Utils.findRequiredViewAsType(source, R.id.rate_bg, "field 'rateBg'", FrameLayout.class);
    }

    /**
     * Drops the activity's references to its bound views. After this every bound field is null, so
     * code that still reads them, such as a late callback, gets null.
     */
    @Override
    public void unbind() {
        // Copies the field into a local before this.target is cleared, so the activity's fields
        // can still be nulled through it.
        TrainCoursePolyVideoPlayActivity target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields the constructor assigned, in the same order. A field added to the
        // constructor needs a matching null here, or its view stays referenced from the activity
        // after unbind.
        target.renderPlayerView = null;
        target.ivPlayIcon = null;
        target.loadingText = null;
        target.loadingLayout = null;
        target.speedBg = null;
        target.speedOne = null;
        target.speedTwo = null;
        target.speedThree = null;
        target.speedFour = null;
        target.speedGroup = null;
        target.speedLayout = null;
        target.backImage = null;
        target.backTv = null;
        target.titleName = null;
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
        target.videoView = null;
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
        target.testEmptyLayout = null;
        target.testLayout = null;
        target.courseLayout = null;
        target.rootView = null;
        target.videoLock = null;
        target.videoErrorContent = null;
        target.videoErrorRetry = null;
        target.videoFinish = null;
        target.videoErrorLayout = null;
        target.tvScPortrait = null;
        target.tvHdPortrait = null;
        target.tvFluPortrait = null;
        target.tvAutoPortrait = null;
        target.rateLayout = null;
        target.speedFive = null;
        target.speedSix = null;
        target.speedSeven = null;
        target.rateTv = null;
        target.rateBg = null;
    }
}
