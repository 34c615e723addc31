/*
 * Binds the views of HumanMockTextActivity's layout to its fields by resource id and releases them
 * again, working as a butterknife Unbinder. A constructor looks up every view under a root view
 * and writes each one straight into a field of the activity, which is why those fields cannot be
 * private. unbind() then nulls the same fields and the target, and may run only once per instance.
 */
package com.zalvivan.safetrain.ui.human;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

/** @noinspection ALL*/
public class HumanMockTextActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it and unbind() sets it to null, so
   * null marks bindings that are already cleared.
   */
  private HumanMockTextActivity target;

  /**
   * Searches the window's decor view, so the activity's content view has to be set before this
   * runs. Otherwise none of the ids are found and the first required lookup throws.
   */
  public HumanMockTextActivity_ViewBinding(HumanMockTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view with the given id under source. It throws IllegalStateException,
   * quoting the field name, if the id is missing or the view is not the requested class, so the
   * layout must hold all of these ids with matching types. Lookups run in order, so a failure
   * leaves the earlier fields already set.
   */
  public HumanMockTextActivity_ViewBinding(HumanMockTextActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.examNameTv = Utils.findRequiredViewAsType(source, R.id.exam_name_tv, "field 'examNameTv'", TextView.class);
    target.examNameEt = Utils.findRequiredViewAsType(source, R.id.exam_name_et, "field 'examNameEt'", EditText.class);
    target.examTimeTv = Utils.findRequiredViewAsType(source, R.id.exam_time_tv, "field 'examTimeTv'", TextView.class);
    target.examTimeEt = Utils.findRequiredViewAsType(source, R.id.exam_time_et, "field 'examTimeEt'", EditText.class);
    // Four question-count groups follow: mJudge, mSinge, mMultiple and mBlank further down. Each
    // is bound as a TextView, a RelativeLayout, an EditText and a second TextView, in that order.
    target.mJudgeNumberTv = Utils.findRequiredViewAsType(source, R.id.mJudgeNumberTv, "field 'mJudgeNumberTv'", TextView.class);
    target.mJudgeNumberLayout = Utils.findRequiredViewAsType(source, R.id.mJudgeNumber_layout, "field 'mJudgeNumberLayout'", RelativeLayout.class);
    target.mJudgeNumber = Utils.findRequiredViewAsType(source, R.id.mJudgeNumber, "field 'mJudgeNumber'", EditText.class);
    target.mJudgeNumberNoTv = Utils.findRequiredViewAsType(source, R.id.mJudgeNumber_no_tv, "field 'mJudgeNumberNoTv'", TextView.class);
    target.mSingeNumberTv = Utils.findRequiredViewAsType(source, R.id.mSingeNumberTv, "field 'mSingeNumberTv'", TextView.class);
    target.mSingeNumberLayout = Utils.findRequiredViewAsType(source, R.id.mSingeNumber_layout, "field 'mSingeNumberLayout'", RelativeLayout.class);
    target.mSingeNumber = Utils.findRequiredViewAsType(source, R.id.mSingeNumber, "field 'mSingeNumber'", EditText.class);
    target.mSingeNumberNoTv = Utils.findRequiredViewAsType(source, R.id.mSingeNumber_no_tv, "field 'mSingeNumberNoTv'", TextView.class);
    target.mMultipleNumberTv = Utils.findRequiredViewAsType(source, R.id.mMultipleNumberTv, "field 'mMultipleNumberTv'", TextView.class);
    target.mMultipleNumberLayout = Utils.findRequiredViewAsType(source, R.id.mMultipleNumber_layout, "field 'mMultipleNumberLayout'", RelativeLayout.class);
    target.mMultipleNumber = Utils.findRequiredViewAsType(source, R.id.mMultipleNumber, "field 'mMultipleNumber'", EditText.class);
    target.mMultipleNumberNoTv = Utils.findRequiredViewAsType(source, R.id.mMultipleNumber_no_tv, "field 'mMultipleNumberNoTv'", TextView.class);
    // Bound without a type, so any View class at view_line_show is accepted and the field exposes
    // only View methods.
    target.viewLineShow = Utils.findRequiredView(source, R.id.view_line_show, "field 'viewLineShow'");
    target.scoreModeTv = Utils.findRequiredViewAsType(source, R.id.score_mode_tv, "field 'scoreModeTv'", TextView.class);
    target.scoreModeBtn = Utils.findRequiredViewAsType(source, R.id.score_mode_btn, "field 'scoreModeBtn'", RelativeLayout.class);
    // The three radio buttons are only bound here; this class sets up no checked-state grouping or
    // listeners for them.
    target.allCk = Utils.findRequiredViewAsType(source, R.id.all_ck, "field 'allCk'", RadioButton.class);
    target.halfCk = Utils.findRequiredViewAsType(source, R.id.half_ck, "field 'halfCk'", RadioButton.class);
    target.proportionCk = Utils.findRequiredViewAsType(source, R.id.proportion_ck, "field 'proportionCk'", RadioButton.class);
    target.mBlankNumberTv = Utils.findRequiredViewAsType(source, R.id.mBlankNumberTv, "field 'mBlankNumberTv'", TextView.class);
    target.mBlankNumberLayout = Utils.findRequiredViewAsType(source, R.id.mBlankNumber_layout, "field 'mBlankNumberLayout'", RelativeLayout.class);
    target.mBlankNumber = Utils.findRequiredViewAsType(source, R.id.mBlankNumber, "field 'mBlankNumber'", EditText.class);
    target.mBlankNumberNoTv = Utils.findRequiredViewAsType(source, R.id.mBlankNumber_no_tv, "field 'mBlankNumberNoTv'", TextView.class);
    target.automaticView = Utils.findRequiredViewAsType(source, R.id.automaticView, "field 'automaticView'", LinearLayout.class);
    target.passScoreTv = Utils.findRequiredViewAsType(source, R.id.pass_score_tv, "field 'passScoreTv'", TextView.class);
    target.passScoreEt = Utils.findRequiredViewAsType(source, R.id.pass_score_et, "field 'passScoreEt'", EditText.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    // Typed as the app's RegularFontTextView, so a plain TextView at mConfirmBt would fail the
    // type check.
    target.mConfirmBt = Utils.findRequiredViewAsType(source, R.id.mConfirmBt, "field 'mConfirmBt'", RegularFontTextView.class);
  }

  /**
   * Clears the target first, so a second call throws IllegalStateException instead of repeating.
   * It then nulls every view field so the activity no longer holds the views, and any later use of
   * those fields throws NullPointerException.
   */
  @Override
  public void unbind() {
    HumanMockTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleLayout = null;
    target.examNameTv = null;
    target.examNameEt = null;
    target.examTimeTv = null;
    target.examTimeEt = null;
    target.mJudgeNumberTv = null;
    target.mJudgeNumberLayout = null;
    target.mJudgeNumber = null;
    target.mJudgeNumberNoTv = null;
    target.mSingeNumberTv = null;
    target.mSingeNumberLayout = null;
    target.mSingeNumber = null;
    target.mSingeNumberNoTv = null;
    target.mMultipleNumberTv = null;
    target.mMultipleNumberLayout = null;
    target.mMultipleNumber = null;
    target.mMultipleNumberNoTv = null;
    target.viewLineShow = null;
    target.scoreModeTv = null;
    target.scoreModeBtn = null;
    target.allCk = null;
    target.halfCk = null;
    target.proportionCk = null;
    target.mBlankNumberTv = null;
    target.mBlankNumberLayout = null;
    target.mBlankNumber = null;
    target.mBlankNumberNoTv = null;
    target.automaticView = null;
    target.passScoreTv = null;
    target.passScoreEt = null;
    target.totalScore = null;
    target.mConfirmBt = null;
  }
}
