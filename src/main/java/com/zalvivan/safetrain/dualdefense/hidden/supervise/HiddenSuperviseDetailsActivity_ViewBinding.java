/*
 * Looks up each view of the hidden-supervise details screen by resource id and stores it in the
 * matching package-visible field of HiddenSuperviseDetailsActivity, then clears those same fields
 * on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root, so the layout must already be inflated into that root
 * before binding. Unbind may run only once: it forgets the target first and then nulls every field
 * it set, so a second call fails instead of touching a released activity.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.component.RegularFontTextView;

/**
 * Implements Butter Knife's Unbinder so the caller can later release the view references this
 * class assigned to the activity.
 */
public class HiddenSuperviseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already released.
   */
  private HiddenSuperviseDetailsActivity target;

  @UiThread
  public HiddenSuperviseDetailsActivity_ViewBinding(HiddenSuperviseDetailsActivity target) {
    // Delegates with the decor view as the search root, which covers the content set on the
    // activity's window; if the content view is not set yet, every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HiddenSuperviseDetailsActivity_ViewBinding(HiddenSuperviseDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source, or the view is not of the
    // requested class, Butter Knife throws an IllegalStateException whose message includes the
    // quoted field description. A layout change that drops or retypes one of these ids therefore
    // shows up here at bind time.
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
    // The grid is bound as the project's GridViewForScrollView class, so the layout must declare
    // that class for this id or the typed lookup fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.hiddenExamineResultTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_result_tv, "field 'hiddenExamineResultTv'", TextView.class);
    // The two divider lines use the untyped lookup and are kept as plain View, so any view class
    // is accepted for these ids.
    target.hiddenExamineResultLine = Utils.findRequiredView(source, R.id.hidden_examine_result_line, "field 'hiddenExamineResultLine'");
    target.hiddenExamineResultLayout = Utils.findRequiredViewAsType(source, R.id.hidden_examine_result_layout, "field 'hiddenExamineResultLayout'", RelativeLayout.class);
    target.hiddenExamineRecordTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_record_tv, "field 'hiddenExamineRecordTv'", TextView.class);
    target.hiddenExamineRecordLine = Utils.findRequiredView(source, R.id.hidden_examine_record_line, "field 'hiddenExamineRecordLine'");
    target.hiddenExamineRecordLayout = Utils.findRequiredViewAsType(source, R.id.hidden_examine_record_layout, "field 'hiddenExamineRecordLayout'", RelativeLayout.class);
    target.recyclerViewOpinions = Utils.findRequiredViewAsType(source, R.id.recyclerView_opinions, "field 'recyclerViewOpinions'", RecyclerView.class);
    // Bound as RegularFontTextView, so the layout must use that class, not a plain TextView, for
    // this id.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RegularFontTextView.class);
    target.hiddenEmptyView = Utils.findRequiredViewAsType(source, R.id.hidden_empty_view, "field 'hiddenEmptyView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Adding a new bound field needs a lookup here and a matching null assignment in unbind,
    // otherwise its reference outlives the unbind.
    target.hiddenRemarks = Utils.findRequiredViewAsType(source, R.id.hidden_remarks, "field 'hiddenRemarks'", TextView.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, keeping the field
   * clearing intact.
   */
  @Override
  @CallSuper
  public void unbind() {
    HiddenSuperviseDetailsActivity target = this.target;
    // A null target means unbind already ran; the exception makes a double unbind visible instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is rejected even if a later step
    // were to throw.
    this.target = null;

    // Nulling each field drops the activity's references to its views; the activity must not use
    // these fields after this point.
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
    target.hiddenExamineResultTv = null;
    target.hiddenExamineResultLine = null;
    target.hiddenExamineResultLayout = null;
    target.hiddenExamineRecordTv = null;
    target.hiddenExamineRecordLine = null;
    target.hiddenExamineRecordLayout = null;
    target.recyclerViewOpinions = null;
    target.text = null;
    target.hiddenEmptyView = null;
    target.scrollView = null;
    target.hiddenRemarks = null;
  }
}
