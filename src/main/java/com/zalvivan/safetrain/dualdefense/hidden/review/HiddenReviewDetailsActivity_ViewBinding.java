/*
 * Looks up each view field of HiddenReviewDetailsActivity by its layout id and assigns it, then
 * sets all of those fields back to null in unbind. Either constructor stores the activity and
 * fills its fields in one pass. The one-argument form searches the activity window's decor view,
 * and the two-argument form searches any root view it is given. Each lookup goes through
 * ButterKnife's Utils, which throws IllegalStateException naming the quoted field when the id is
 * absent or the view is not of the requested class. unbind may run once per binding, because the
 * cleared target makes a second call throw.
 */
package com.zalvivan.safetrain.dualdefense.hidden.review;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.component.RegularFontTextView;

/**
 * One instance per bound activity, holding the link to it until unbind.
 */
public class HiddenReviewDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private HiddenReviewDetailsActivity target;

  /**
   * Searches the whole decor view, so the activity's content layout must already be set; otherwise
   * the first required lookup fails and throws.
   */
  public HiddenReviewDetailsActivity_ViewBinding(HiddenReviewDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in order, so if a lookup throws, the fields assigned before it stay set
   * and the rest stay untouched.
   */
  public HiddenReviewDetailsActivity_ViewBinding(HiddenReviewDetailsActivity target, View source) {
    this.target = target;

    // The quoted description appears only in the exception text when a view is missing or has the
    // wrong type, e.g. "field 'hiddenNumber'".
    target.hiddenNumber = Utils.findRequiredViewAsType(source, R.id.hidden_number, "field 'hiddenNumber'", TextView.class);
    target.hiddenState = Utils.findRequiredViewAsType(source, R.id.hidden_state, "field 'hiddenState'", TextView.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
    target.confirmTime = Utils.findRequiredViewAsType(source, R.id.confirm_time, "field 'confirmTime'", TextView.class);
    target.checkSource = Utils.findRequiredViewAsType(source, R.id.check_source, "field 'checkSource'", TextView.class);
    target.hiddenLocation = Utils.findRequiredViewAsType(source, R.id.hidden_location, "field 'hiddenLocation'", TextView.class);
    target.hiddenLevel = Utils.findRequiredViewAsType(source, R.id.hidden_level, "field 'hiddenLevel'", TextView.class);
    target.outOfControlPerformance = Utils.findRequiredViewAsType(source, R.id.outOfControlPerformance, "field 'outOfControlPerformance'", TextView.class);
    target.judgmentsBased = Utils.findRequiredViewAsType(source, R.id.judgments_based, "field 'judgmentsBased'", TextView.class);
    target.presentContent = Utils.findRequiredViewAsType(source, R.id.present_content, "field 'presentContent'", TextView.class);
    target.hiddenContent = Utils.findRequiredViewAsType(source, R.id.hidden_content, "field 'hiddenContent'", TextView.class);
    target.hiddenType = Utils.findRequiredViewAsType(source, R.id.hidden_type, "field 'hiddenType'", TextView.class);
    target.responsibleDepartment = Utils.findRequiredViewAsType(source, R.id.responsible_department, "field 'responsibleDepartment'", TextView.class);
    target.rectificationOpinions = Utils.findRequiredViewAsType(source, R.id.rectification_opinions, "field 'rectificationOpinions'", TextView.class);
    target.rectificationPeriod = Utils.findRequiredViewAsType(source, R.id.rectification_period, "field 'rectificationPeriod'", TextView.class);
    target.rectifierUser = Utils.findRequiredViewAsType(source, R.id.rectifier_user, "field 'rectifierUser'", TextView.class);
    target.reportUser = Utils.findRequiredViewAsType(source, R.id.report_user, "field 'reportUser'", TextView.class);
    target.confirmUser = Utils.findRequiredViewAsType(source, R.id.confirm_user, "field 'confirmUser'", TextView.class);
    target.reviewUser = Utils.findRequiredViewAsType(source, R.id.review_user, "field 'reviewUser'", TextView.class);
    target.supervisorUser = Utils.findRequiredViewAsType(source, R.id.supervisor_user, "field 'supervisorUser'", TextView.class);
    target.rectificationFunds = Utils.findRequiredViewAsType(source, R.id.rectification_funds, "field 'rectificationFunds'", TextView.class);
    target.assessmentAmount = Utils.findRequiredViewAsType(source, R.id.assessment_amount, "field 'assessmentAmount'", TextView.class);
    // The lookup checks that the view is a GridViewForScrollView before casting it.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.hiddenReviewExamineTv = Utils.findRequiredViewAsType(source, R.id.hidden_review_examine_tv, "field 'hiddenReviewExamineTv'", TextView.class);
    // Uses findRequiredView with no class check, since the field is held only as a View; the same
    // holds for the other two line fields.
    target.hiddenReviewExamineLine = Utils.findRequiredView(source, R.id.hidden_review_examine_line, "field 'hiddenReviewExamineLine'");
    target.hiddenReviewExamineLayout = Utils.findRequiredViewAsType(source, R.id.hidden_review_examine_layout, "field 'hiddenReviewExamineLayout'", RelativeLayout.class);
    target.hiddenExamineResultTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_result_tv, "field 'hiddenExamineResultTv'", TextView.class);
    target.hiddenExamineResultLine = Utils.findRequiredView(source, R.id.hidden_examine_result_line, "field 'hiddenExamineResultLine'");
    target.hiddenExamineResultLayout = Utils.findRequiredViewAsType(source, R.id.hidden_examine_result_layout, "field 'hiddenExamineResultLayout'", RelativeLayout.class);
    target.hiddenExamineRecordTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_record_tv, "field 'hiddenExamineRecordTv'", TextView.class);
    target.hiddenExamineRecordLine = Utils.findRequiredView(source, R.id.hidden_examine_record_line, "field 'hiddenExamineRecordLine'");
    target.hiddenExamineRecordLayout = Utils.findRequiredViewAsType(source, R.id.hidden_examine_record_layout, "field 'hiddenExamineRecordLayout'", RelativeLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.itemProgressBar = Utils.findRequiredViewAsType(source, R.id.item_progress_bar, "field 'itemProgressBar'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.reviewContentEt = Utils.findRequiredViewAsType(source, R.id.review_content_et, "field 'reviewContentEt'", EditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.gridViewReview = Utils.findRequiredViewAsType(source, R.id.grid_view_review, "field 'gridViewReview'", GridViewForScrollView.class);
    target.gridViewLayout = Utils.findRequiredViewAsType(source, R.id.grid_view_layout, "field 'gridViewLayout'", LinearLayout.class);
    target.rejectBt = Utils.findRequiredViewAsType(source, R.id.reject_bt, "field 'rejectBt'", TextView.class);
    target.adoptBt = Utils.findRequiredViewAsType(source, R.id.adopt_bt, "field 'adoptBt'", TextView.class);
    target.reviewExamineLayout = Utils.findRequiredViewAsType(source, R.id.review_examine_layout, "field 'reviewExamineLayout'", LinearLayout.class);
    target.recyclerViewOpinions = Utils.findRequiredViewAsType(source, R.id.recyclerView_opinions, "field 'recyclerViewOpinions'", RecyclerView.class);
    // Typed as RegularFontTextView, so a plain TextView under this id fails the type check.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RegularFontTextView.class);
    // Field name and id differ here: emptyView is filled from hidden_empty_view.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.hidden_empty_view, "field 'emptyView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.hiddenRemarks = Utils.findRequiredViewAsType(source, R.id.hidden_remarks, "field 'hiddenRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    HiddenReviewDetailsActivity target = this.target;
    // A second unbind finds null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference before the fields are cleared, so any later unbind
    // sees the cleared state.
    this.target = null;

    // Every field set in the constructor is nulled here, 47 in both places. A field added to the
    // constructor needs a matching line here, or it keeps its view after unbind. Activity code
    // that reads these fields after unbind gets null.
    target.hiddenNumber = null;
    target.hiddenState = null;
    target.reportTime = null;
    target.confirmTime = null;
    target.checkSource = null;
    target.hiddenLocation = null;
    target.hiddenLevel = null;
    target.outOfControlPerformance = null;
    target.judgmentsBased = null;
    target.presentContent = null;
    target.hiddenContent = null;
    target.hiddenType = null;
    target.responsibleDepartment = null;
    target.rectificationOpinions = null;
    target.rectificationPeriod = null;
    target.rectifierUser = null;
    target.reportUser = null;
    target.confirmUser = null;
    target.reviewUser = null;
    target.supervisorUser = null;
    target.rectificationFunds = null;
    target.assessmentAmount = null;
    target.gridView = null;
    target.hiddenReviewExamineTv = null;
    target.hiddenReviewExamineLine = null;
    target.hiddenReviewExamineLayout = null;
    target.hiddenExamineResultTv = null;
    target.hiddenExamineResultLine = null;
    target.hiddenExamineResultLayout = null;
    target.hiddenExamineRecordTv = null;
    target.hiddenExamineRecordLine = null;
    target.hiddenExamineRecordLayout = null;
    target.tvView = null;
    target.itemProgressBar = null;
    target.progressTv = null;
    target.reviewContentEt = null;
    target.contentLayout = null;
    target.gridViewReview = null;
    target.gridViewLayout = null;
    target.rejectBt = null;
    target.adoptBt = null;
    target.reviewExamineLayout = null;
    target.recyclerViewOpinions = null;
    target.text = null;
    target.emptyView = null;
    target.scrollView = null;
    target.hiddenRemarks = null;
  }
}
