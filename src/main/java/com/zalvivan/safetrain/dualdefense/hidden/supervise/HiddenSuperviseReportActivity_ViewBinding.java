/*
 * Connects each of the activity's forty view fields to the matching view in its layout, and
 * releases them again later. A constructor looks up each view by resource id under a root view and
 * assigns it straight into the activity's field, so the activity can use those fields only after
 * the binding is built. unbind sets every one of those fields back to null and can succeed only
 * once per binding. The lookups do not depend on each other, so their order does not matter.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class HiddenSuperviseReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value also marks the binding as already cleared.
   */
  private HiddenSuperviseReportActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set; before that, the ids below are not in the view tree and the required lookups fail.
   */
  public HiddenSuperviseReportActivity_ViewBinding(HiddenSuperviseReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id makes the Utils call throw an IllegalStateException
   * whose message includes the quoted field description, and a view of another class fails the
   * typed lookup the same way. The layout and the field types must therefore stay in step.
   */
  public HiddenSuperviseReportActivity_ViewBinding(HiddenSuperviseReportActivity target,
      View source) {
    this.target = target;

    // Fields are assigned directly rather than through setters, so they must be at least
    // package-visible in the activity, which shares this package.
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
    // Both grids are typed as the app's GridViewForScrollView, so the layout must declare that
    // class, or a subclass of it, at these ids.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.hiddenExamineRecordTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_record_tv, "field 'hiddenExamineRecordTv'", TextView.class);
    // The two divider lines are fetched without a type, so any View class in the layout is
    // accepted for them.
    target.hiddenExamineRecordLine = Utils.findRequiredView(source, R.id.hidden_examine_record_line, "field 'hiddenExamineRecordLine'");
    target.hiddenExamineRecordLayout = Utils.findRequiredViewAsType(source, R.id.hidden_examine_record_layout, "field 'hiddenExamineRecordLayout'", RelativeLayout.class);
    target.hiddenExamineResultTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_result_tv, "field 'hiddenExamineResultTv'", TextView.class);
    target.hiddenExamineResultLine = Utils.findRequiredView(source, R.id.hidden_examine_result_line, "field 'hiddenExamineResultLine'");
    target.hiddenExamineResultLayout = Utils.findRequiredViewAsType(source, R.id.hidden_examine_result_layout, "field 'hiddenExamineResultLayout'", RelativeLayout.class);
    target.mySuperviseReportEt = Utils.findRequiredViewAsType(source, R.id.my_supervise_report_et, "field 'mySuperviseReportEt'", EditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.mySuperviseReportTv = Utils.findRequiredViewAsType(source, R.id.my_supervise_report_tv, "field 'mySuperviseReportTv'", TextView.class);
    target.mySuperviseGridView = Utils.findRequiredViewAsType(source, R.id.my_supervise_grid_view, "field 'mySuperviseGridView'", GridViewForScrollView.class);
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    target.opinionReportLayout = Utils.findRequiredViewAsType(source, R.id.opinion_report_layout, "field 'opinionReportLayout'", LinearLayout.class);
    target.recyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recyclerView_record, "field 'recyclerViewRecord'", RecyclerView.class);
    // This field expects RegularFontTextView rather than a plain TextView; a plain TextView at
    // this id would fail the cast.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RegularFontTextView.class);
    target.hiddenEmptyView = Utils.findRequiredViewAsType(source, R.id.hidden_empty_view, "field 'hiddenEmptyView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.hiddenRemarks = Utils.findRequiredViewAsType(source, R.id.hidden_remarks, "field 'hiddenRemarks'", TextView.class);
  }

  /**
   * After this runs, every bound field in the activity is null, so activity code that touches them
   * later gets a NullPointerException.
   */
  @Override
  public void unbind() {
    HiddenSuperviseReportActivity target = this.target;
    // A second call finds target already null and throws, which makes unbinding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the binding stops holding the
    // activity while it keeps nulling through the local copy.
    this.target = null;

    // Nulling each field drops the activity's references to its views. This list mirrors the
    // constructor's, so a field added there needs a matching line here.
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
    target.hiddenExamineRecordTv = null;
    target.hiddenExamineRecordLine = null;
    target.hiddenExamineRecordLayout = null;
    target.hiddenExamineResultTv = null;
    target.hiddenExamineResultLine = null;
    target.hiddenExamineResultLayout = null;
    target.mySuperviseReportEt = null;
    target.contentLayout = null;
    target.mySuperviseReportTv = null;
    target.mySuperviseGridView = null;
    target.buttonSubmit = null;
    target.opinionReportLayout = null;
    target.recyclerViewRecord = null;
    target.text = null;
    target.hiddenEmptyView = null;
    target.scrollView = null;
    target.hiddenRemarks = null;
  }
}
