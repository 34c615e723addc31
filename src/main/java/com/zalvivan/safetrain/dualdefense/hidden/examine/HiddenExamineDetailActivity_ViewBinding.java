/*
 * Attaches the @BindView fields of HiddenExamineDetailActivity to views found in its layout and
 * clears them again. The constructor fills each field by id with a type check, and unbind nulls
 * the same fields once, using the cleared target as its guard against a second call.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

public class HiddenExamineDetailActivity_ViewBinding implements Unbinder {
  private HiddenExamineDetailActivity target;

  /**
   * Starts the search at the window's decor view, so it only finds views after the activity's
   * content view is set.
   */
  @UiThread
  public HiddenExamineDetailActivity_ViewBinding(HiddenExamineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HiddenExamineDetailActivity_ViewBinding(HiddenExamineDetailActivity target, View source) {
    this.target = target;

    target.hiddenNumber = Utils.findRequiredViewAsType(source, R.id.hidden_number, "field 'hiddenNumber'", TextView.class);
    target.checkSource = Utils.findRequiredViewAsType(source, R.id.check_source, "field 'checkSource'", TextView.class);
    target.hiddenLocation = Utils.findRequiredViewAsType(source, R.id.hidden_location, "field 'hiddenLocation'", TextView.class);
    target.situationDescribe = Utils.findRequiredViewAsType(source, R.id.situation_describe, "field 'situationDescribe'", TextView.class);
    target.hiddenDescribe = Utils.findRequiredViewAsType(source, R.id.hidden_describe, "field 'hiddenDescribe'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.hiddenExamineResultTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_result_tv, "field 'hiddenExamineResultTv'", TextView.class);
    target.judgmentResults = Utils.findRequiredViewAsType(source, R.id.judgment_results, "field 'judgmentResults'", TextView.class);
    target.hiddenLevel = Utils.findRequiredViewAsType(source, R.id.hidden_level, "field 'hiddenLevel'", TextView.class);
    target.judgmentsBased = Utils.findRequiredViewAsType(source, R.id.judgments_based, "field 'judgmentsBased'", TextView.class);
    target.rectificationFunds = Utils.findRequiredViewAsType(source, R.id.rectification_funds, "field 'rectificationFunds'", TextView.class);
    target.assessmentAmount = Utils.findRequiredViewAsType(source, R.id.assessment_amount, "field 'assessmentAmount'", TextView.class);
    target.responsibleDepartment = Utils.findRequiredViewAsType(source, R.id.responsible_department, "field 'responsibleDepartment'", TextView.class);
    target.rectificationPeriod = Utils.findRequiredViewAsType(source, R.id.rectification_period, "field 'rectificationPeriod'", TextView.class);
    target.rectifierUser = Utils.findRequiredViewAsType(source, R.id.rectifier_user, "field 'rectifierUser'", TextView.class);
    target.reviewUser = Utils.findRequiredViewAsType(source, R.id.review_user, "field 'reviewUser'", TextView.class);
    target.supervisorUser = Utils.findRequiredViewAsType(source, R.id.supervisor_user, "field 'supervisorUser'", TextView.class);
    target.rectificationOpinions = Utils.findRequiredViewAsType(source, R.id.rectification_opinions, "field 'rectificationOpinions'", TextView.class);
    // overLayout is the section that setValue shows or hides, so a layout without it fails here
    // and no data can be displayed.
    target.overLayout = Utils.findRequiredViewAsType(source, R.id.over_layout, "field 'overLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.hiddenRemarks = Utils.findRequiredViewAsType(source, R.id.hidden_remarks, "field 'hiddenRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears target before the fields, so a repeated unbind throws IllegalStateException instead
    // of running again. It then nulls each bound field so the activity keeps no view references.
    HiddenExamineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hiddenNumber = null;
    target.checkSource = null;
    target.hiddenLocation = null;
    target.situationDescribe = null;
    target.hiddenDescribe = null;
    target.gridView = null;
    target.hiddenExamineResultTv = null;
    target.judgmentResults = null;
    target.hiddenLevel = null;
    target.judgmentsBased = null;
    target.rectificationFunds = null;
    target.assessmentAmount = null;
    target.responsibleDepartment = null;
    target.rectificationPeriod = null;
    target.rectifierUser = null;
    target.reviewUser = null;
    target.supervisorUser = null;
    target.rectificationOpinions = null;
    target.overLayout = null;
    target.scrollView = null;
    target.hiddenRemarks = null;
  }
}
