/*
 * Copies each view the mock-exam setup screen uses out of a view hierarchy into the matching
 * fields of a MockTextGenerateActivity, and later clears those fields again. The one-argument
 * constructor searches under the window's decor view, so it only finds the views once the
 * activity's content has been attached there; the two-argument constructor accepts any root. Each
 * lookup pairs a resource id with an expected class, and a missing view or a view of another class
 * stops construction with an exception that names the field. unbind drops the target reference
 * first and then nulls every field the constructor assigned, so the two lists must stay in step.
 */
package com.zalvivan.safetrain.ui.examination.mock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.examination.mock.view.LabelDrawerView;

/**
 * Binds through the activity's own fields, so each field named here must exist in the activity
 * with a compatible type and be assignable from this package.
 */
public class MockTextGenerateActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields later; a null value marks the binding as already
   * released.
   */
  private MockTextGenerateActivity target;

  public MockTextGenerateActivity_ViewBinding(MockTextGenerateActivity target) {
    // Uses the decor view as the search root, which covers the whole window including the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MockTextGenerateActivity_ViewBinding(MockTextGenerateActivity target, View source) {
    this.target = target;

    // Exam name, mode and time rows: each pairs a caption TextView with the input or value view
    // beside it.
    target.examNameTv = Utils.findRequiredViewAsType(source, R.id.exam_name_tv, "field 'examNameTv'", TextView.class);
    target.examNameEt = Utils.findRequiredViewAsType(source, R.id.exam_name_et, "field 'examNameEt'", EditText.class);
    target.examModeTv = Utils.findRequiredViewAsType(source, R.id.exam_mode_tv, "field 'examModeTv'", TextView.class);
    target.examMode = Utils.findRequiredViewAsType(source, R.id.exam_mode, "field 'examMode'", TextView.class);
    target.examTimeTv = Utils.findRequiredViewAsType(source, R.id.exam_time_tv, "field 'examTimeTv'", TextView.class);
    target.examTimeEt = Utils.findRequiredViewAsType(source, R.id.exam_time_et, "field 'examTimeEt'", EditText.class);
    // For each question type (judge, single, multiple, and the blank group further down) there is
    // a caption, a RelativeLayout row and an EditText count, always bound in that order.
    target.mJudgeNumberTv = Utils.findRequiredViewAsType(source, R.id.mJudgeNumberTv, "field 'mJudgeNumberTv'", TextView.class);
    target.mJudgeNumberLayout = Utils.findRequiredViewAsType(source, R.id.mJudgeNumber_layout, "field 'mJudgeNumberLayout'", RelativeLayout.class);
    target.mJudgeNumber = Utils.findRequiredViewAsType(source, R.id.mJudgeNumber, "field 'mJudgeNumber'", EditText.class);
    target.mSingeNumberTv = Utils.findRequiredViewAsType(source, R.id.mSingeNumberTv, "field 'mSingeNumberTv'", TextView.class);
    target.mSingeNumberLayout = Utils.findRequiredViewAsType(source, R.id.mSingeNumber_layout, "field 'mSingeNumberLayout'", RelativeLayout.class);
    target.mSingeNumber = Utils.findRequiredViewAsType(source, R.id.mSingeNumber, "field 'mSingeNumber'", EditText.class);
    target.mMultipleNumberTv = Utils.findRequiredViewAsType(source, R.id.mMultipleNumberTv, "field 'mMultipleNumberTv'", TextView.class);
    target.mMultipleNumberLayout = Utils.findRequiredViewAsType(source, R.id.mMultipleNumber_layout, "field 'mMultipleNumberLayout'", RelativeLayout.class);
    target.mMultipleNumber = Utils.findRequiredViewAsType(source, R.id.mMultipleNumber, "field 'mMultipleNumber'", EditText.class);
    // Score-mode row for the automatic view; the three radio buttons below select the scoring rule
    // and are bound only as RadioButtons, not as a group.
    target.scoreModeTv = Utils.findRequiredViewAsType(source, R.id.score_mode_tv, "field 'scoreModeTv'", TextView.class);
    target.scoreModeBtn = Utils.findRequiredViewAsType(source, R.id.score_mode_btn, "field 'scoreModeBtn'", RelativeLayout.class);
    target.allCk = Utils.findRequiredViewAsType(source, R.id.all_ck, "field 'allCk'", RadioButton.class);
    target.halfCk = Utils.findRequiredViewAsType(source, R.id.half_ck, "field 'halfCk'", RadioButton.class);
    target.proportionCk = Utils.findRequiredViewAsType(source, R.id.proportion_ck, "field 'proportionCk'", RadioButton.class);
    target.mBlankNumberTv = Utils.findRequiredViewAsType(source, R.id.mBlankNumberTv, "field 'mBlankNumberTv'", TextView.class);
    target.mBlankNumberLayout = Utils.findRequiredViewAsType(source, R.id.mBlankNumber_layout, "field 'mBlankNumberLayout'", RelativeLayout.class);
    target.mBlankNumber = Utils.findRequiredViewAsType(source, R.id.mBlankNumber, "field 'mBlankNumber'", EditText.class);
    target.passScoreTv = Utils.findRequiredViewAsType(source, R.id.pass_score_tv, "field 'passScoreTv'", TextView.class);
    target.passScoreEt = Utils.findRequiredViewAsType(source, R.id.pass_score_et, "field 'passScoreEt'", EditText.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    // Bound as the app's own RegularFontTextView, so the layout must use that class for this id or
    // the lookup fails on the type check.
    target.mConfirmBt = Utils.findRequiredViewAsType(source, R.id.mConfirmBt, "field 'mConfirmBt'", RegularFontTextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.viewLineShow = Utils.findRequiredView(source, R.id.view_line_show, "field 'viewLineShow'");
    // One "no" TextView per question type, parallel to the caption and count views bound above.
    target.mJudgeNumberNoTv = Utils.findRequiredViewAsType(source, R.id.mJudgeNumber_no_tv, "field 'mJudgeNumberNoTv'", TextView.class);
    target.mSingeNumberNoTv = Utils.findRequiredViewAsType(source, R.id.mSingeNumber_no_tv, "field 'mSingeNumberNoTv'", TextView.class);
    target.mMultipleNumberNoTv = Utils.findRequiredViewAsType(source, R.id.mMultipleNumber_no_tv, "field 'mMultipleNumberNoTv'", TextView.class);
    target.mBlankNumberNoTv = Utils.findRequiredViewAsType(source, R.id.mBlankNumber_no_tv, "field 'mBlankNumberNoTv'", TextView.class);
    // Label-based generation rows: caption, value text and a clickable RelativeLayout for label
    // and exam selection.
    target.examModeBtn = Utils.findRequiredViewAsType(source, R.id.exam_mode_btn, "field 'examModeBtn'", RelativeLayout.class);
    target.examLabelTv = Utils.findRequiredViewAsType(source, R.id.exam_label_tv, "field 'examLabelTv'", TextView.class);
    target.examLabel = Utils.findRequiredViewAsType(source, R.id.exam_label, "field 'examLabel'", TextView.class);
    target.examLabelBtn = Utils.findRequiredViewAsType(source, R.id.exam_label_btn, "field 'examLabelBtn'", RelativeLayout.class);
    target.selectExamTv = Utils.findRequiredViewAsType(source, R.id.select_exam_tv, "field 'selectExamTv'", TextView.class);
    target.selectExam = Utils.findRequiredViewAsType(source, R.id.select_exam, "field 'selectExam'", TextView.class);
    target.selectExamBtn = Utils.findRequiredViewAsType(source, R.id.select_exam_btn, "field 'selectExamBtn'", RelativeLayout.class);
    // Second set of score-mode radio buttons for the label view, mirroring allCk, halfCk and
    // proportionCk.
    target.labelAllCk = Utils.findRequiredViewAsType(source, R.id.label_all_ck, "field 'labelAllCk'", RadioButton.class);
    target.labelHalfCk = Utils.findRequiredViewAsType(source, R.id.label_half_ck, "field 'labelHalfCk'", RadioButton.class);
    target.labelProportionCk = Utils.findRequiredViewAsType(source, R.id.label_proportion_ck, "field 'labelProportionCk'", RadioButton.class);
    // The two alternative content containers, one for label-based and one for automatic
    // generation.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", LinearLayout.class);
    target.automaticView = Utils.findRequiredViewAsType(source, R.id.automaticView, "field 'automaticView'", LinearLayout.class);
    // These fields are named exactly like their view classes, so in the activity the field name
    // shadows the class name inside instance code.
    target.LabelDrawerView = Utils.findRequiredViewAsType(source, R.id.LabelDrawerView, "field 'LabelDrawerView'", LabelDrawerView.class);
    target.DrawerLayout = Utils.findRequiredViewAsType(source, R.id.DrawerLayout, "field 'DrawerLayout'", DrawerLayout.class);
    target.TagContainerLayout = Utils.findRequiredViewAsType(source, R.id.TagContainerLayout, "field 'TagContainerLayout'", TagContainerLayout.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clearTv'", TextView.class);
    target.examLabelViewLine = Utils.findRequiredView(source, R.id.exam_label_view_line, "field 'examLabelViewLine'");
    // The label view keeps its own exam-time input, separate from examTimeEt above.
    target.labelExamTimeEt = Utils.findRequiredViewAsType(source, R.id.label_exam_time_et, "field 'labelExamTimeEt'", EditText.class);
  }

  @Override
  public void unbind() {
    MockTextGenerateActivity target = this.target;
    // A second unbind on the same binding throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked spent even though the activity stays
    // reachable through the local variable.
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity holds no views
    // afterwards; a new binding must be added to both places.
    target.examNameTv = null;
    target.examNameEt = null;
    target.examModeTv = null;
    target.examMode = null;
    target.examTimeTv = null;
    target.examTimeEt = null;
    target.mJudgeNumberTv = null;
    target.mJudgeNumberLayout = null;
    target.mJudgeNumber = null;
    target.mSingeNumberTv = null;
    target.mSingeNumberLayout = null;
    target.mSingeNumber = null;
    target.mMultipleNumberTv = null;
    target.mMultipleNumberLayout = null;
    target.mMultipleNumber = null;
    target.scoreModeTv = null;
    target.scoreModeBtn = null;
    target.allCk = null;
    target.halfCk = null;
    target.proportionCk = null;
    target.mBlankNumberTv = null;
    target.mBlankNumberLayout = null;
    target.mBlankNumber = null;
    target.passScoreTv = null;
    target.passScoreEt = null;
    target.totalScore = null;
    target.mConfirmBt = null;
    target.viewLineShow = null;
    target.mJudgeNumberNoTv = null;
    target.mSingeNumberNoTv = null;
    target.mMultipleNumberNoTv = null;
    target.mBlankNumberNoTv = null;
    target.examModeBtn = null;
    target.examLabelTv = null;
    target.examLabel = null;
    target.examLabelBtn = null;
    target.selectExamTv = null;
    target.selectExam = null;
    target.selectExamBtn = null;
    target.labelAllCk = null;
    target.labelHalfCk = null;
    target.labelProportionCk = null;
    target.labelView = null;
    target.automaticView = null;
    target.LabelDrawerView = null;
    target.DrawerLayout = null;
    target.TagContainerLayout = null;
    target.clearTv = null;
    target.examLabelViewLine = null;
    target.labelExamTimeEt = null;
  }
}
