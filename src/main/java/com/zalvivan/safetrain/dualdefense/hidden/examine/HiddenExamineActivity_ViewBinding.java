/*
 * Wires a HiddenExamineActivity to the views of its layout and later releases them. The
 * constructor looks up each layout id under a root view, checks the view against the expected
 * widget type and stores it straight into the activity's package-visible field. unbind reverses
 * this by nulling those same fields and dropping the activity. The two steps share only the target
 * reference, which the constructor sets once and the first unbind clears, so each instance
 * supports one bind followed by at most one unbind.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

/**
 * Keeps no view references of its own; every view it finds is stored in a field of the target
 * activity, so the field names and types used here must match what HiddenExamineActivity declares.
 */
public class HiddenExamineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats null here as the sign that the
   * bindings were already cleared.
   */
  private HiddenExamineActivity target;

  /**
   * Starts the search at the window's decor view, so the activity's content view must already be
   * set; if it is not, the first lookup finds nothing and throws.
   */
  @UiThread
  public HiddenExamineActivity_ViewBinding(HiddenExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups under source in the written order. Each one throws, with its field
   * description in the message, when the id is absent or the view has another type. Fields
   * assigned before a failure stay set, and fields after it stay unassigned.
   */
  @UiThread
  public HiddenExamineActivity_ViewBinding(HiddenExamineActivity target, View source) {
    this.target = target;

    // Strings such as "field 'hiddenNumber'" only label the error message, so renaming a field
    // without updating its string still binds correctly but reports the old name.
    target.hiddenNumber = Utils.findRequiredViewAsType(source, R.id.hidden_number, "field 'hiddenNumber'", TextView.class);
    target.checkSource = Utils.findRequiredViewAsType(source, R.id.check_source, "field 'checkSource'", TextView.class);
    target.hiddenLocation = Utils.findRequiredViewAsType(source, R.id.hidden_location, "field 'hiddenLocation'", TextView.class);
    target.situationDescribe = Utils.findRequiredViewAsType(source, R.id.situation_describe, "field 'situationDescribe'", TextView.class);
    target.hiddenDescribe = Utils.findRequiredViewAsType(source, R.id.hidden_describe, "field 'hiddenDescribe'", TextView.class);
    // The type check needs the app's GridViewForScrollView at grid_view; a plain GridView there
    // fails the cast.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.hiddenExamineResultTv = Utils.findRequiredViewAsType(source, R.id.hidden_examine_result_tv, "field 'hiddenExamineResultTv'", TextView.class);
    target.swSelectTv = Utils.findRequiredViewAsType(source, R.id.sw_select_tv, "field 'swSelectTv'", TextView.class);
    target.yesCk = Utils.findRequiredViewAsType(source, R.id.yes_ck, "field 'yesCk'", RadioButton.class);
    target.yesTv = Utils.findRequiredViewAsType(source, R.id.yes_tv, "field 'yesTv'", TextView.class);
    target.yesCkBtn = Utils.findRequiredViewAsType(source, R.id.yes_ck_btn, "field 'yesCkBtn'", RelativeLayout.class);
    target.noCk = Utils.findRequiredViewAsType(source, R.id.no_ck, "field 'noCk'", RadioButton.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.noCkBtn = Utils.findRequiredViewAsType(source, R.id.no_ck_btn, "field 'noCkBtn'", RelativeLayout.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'levelView'", TextView.class);
    target.hiddenLevel = Utils.findRequiredViewAsType(source, R.id.hidden_level, "field 'hiddenLevel'", TextView.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'levelLayout'", RelativeLayout.class);
    target.judgmentBasisTv = Utils.findRequiredViewAsType(source, R.id.judgmentBasis_tv, "field 'judgmentBasisTv'", TextView.class);
    target.judgmentBasisLayout = Utils.findRequiredViewAsType(source, R.id.judgmentBasis_layout, "field 'judgmentBasisLayout'", RelativeLayout.class);
    // Both funds fields must be EditText in the layout; a plain TextView at these ids fails the
    // type check.
    target.rectificationFundsEt = Utils.findRequiredViewAsType(source, R.id.rectification_funds_et, "field 'rectificationFundsEt'", EditText.class);
    target.examineFundsEt = Utils.findRequiredViewAsType(source, R.id.examine_funds_et, "field 'examineFundsEt'", EditText.class);
    target.rectificationPeriodView = Utils.findRequiredViewAsType(source, R.id.rectificationPeriod_view, "field 'rectificationPeriodView'", TextView.class);
    target.rectificationPeriodTv = Utils.findRequiredViewAsType(source, R.id.rectificationPeriod_tv, "field 'rectificationPeriodTv'", TextView.class);
    target.rectificationPeriodLayout = Utils.findRequiredViewAsType(source, R.id.rectificationPeriod_layout, "field 'rectificationPeriodLayout'", RelativeLayout.class);
    target.departmentView = Utils.findRequiredViewAsType(source, R.id.department_view, "field 'departmentView'", TextView.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    target.departmentLayout = Utils.findRequiredViewAsType(source, R.id.department_layout, "field 'departmentLayout'", RelativeLayout.class);
    target.rectificationUserView = Utils.findRequiredViewAsType(source, R.id.rectificationUser_view, "field 'rectificationUserView'", TextView.class);
    target.rectificationUserTv = Utils.findRequiredViewAsType(source, R.id.rectificationUser_tv, "field 'rectificationUserTv'", TextView.class);
    target.rectificationUserLayout = Utils.findRequiredViewAsType(source, R.id.rectificationUser_layout, "field 'rectificationUserLayout'", RelativeLayout.class);
    target.reexaminationUserView = Utils.findRequiredViewAsType(source, R.id.reexaminationUser_view, "field 'reexaminationUserView'", TextView.class);
    target.reexaminationUserTv = Utils.findRequiredViewAsType(source, R.id.reexaminationUser_tv, "field 'reexaminationUserTv'", TextView.class);
    target.reexaminationUserLayout = Utils.findRequiredViewAsType(source, R.id.reexaminationUser_layout, "field 'reexaminationUserLayout'", RelativeLayout.class);
    target.superviseUserView = Utils.findRequiredViewAsType(source, R.id.superviseUser_view, "field 'superviseUserView'", TextView.class);
    target.superviseUserTv = Utils.findRequiredViewAsType(source, R.id.superviseUser_tv, "field 'superviseUserTv'", TextView.class);
    target.superviseUserLayout = Utils.findRequiredViewAsType(source, R.id.superviseUser_layout, "field 'superviseUserLayout'", RelativeLayout.class);
    // Despite its name, opinionTv must be an EditText for the type check to pass.
    target.opinionTv = Utils.findRequiredViewAsType(source, R.id.opinion_tv, "field 'opinionTv'", EditText.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Uses the untyped lookup, so any View subclass at hidden_level_view is accepted and only a
    // missing id fails.
    target.hiddenLevelView = Utils.findRequiredView(source, R.id.hidden_level_view, "field 'hiddenLevelView'");
    target.judgmentBasisNameTv = Utils.findRequiredViewAsType(source, R.id.judgmentBasis_name_tv, "field 'judgmentBasisNameTv'", TextView.class);
    target.hiddenRemarks = Utils.findRequiredViewAsType(source, R.id.hidden_remarks, "field 'hiddenRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before touching any view, so a second call
    // sees null and throws instead of repeating the work.
    HiddenExamineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, in the same order, so the activity holds no
    // references to these views after unbind; a field added to the constructor must also be added
    // here.
    target.hiddenNumber = null;
    target.checkSource = null;
    target.hiddenLocation = null;
    target.situationDescribe = null;
    target.hiddenDescribe = null;
    target.gridView = null;
    target.hiddenExamineResultTv = null;
    target.swSelectTv = null;
    target.yesCk = null;
    target.yesTv = null;
    target.yesCkBtn = null;
    target.noCk = null;
    target.applyTime = null;
    target.noCkBtn = null;
    target.levelView = null;
    target.hiddenLevel = null;
    target.levelLayout = null;
    target.judgmentBasisTv = null;
    target.judgmentBasisLayout = null;
    target.rectificationFundsEt = null;
    target.examineFundsEt = null;
    target.rectificationPeriodView = null;
    target.rectificationPeriodTv = null;
    target.rectificationPeriodLayout = null;
    target.departmentView = null;
    target.departmentTv = null;
    target.departmentLayout = null;
    target.rectificationUserView = null;
    target.rectificationUserTv = null;
    target.rectificationUserLayout = null;
    target.reexaminationUserView = null;
    target.reexaminationUserTv = null;
    target.reexaminationUserLayout = null;
    target.superviseUserView = null;
    target.superviseUserTv = null;
    target.superviseUserLayout = null;
    target.opinionTv = null;
    target.allLayout = null;
    target.buttonSubmit = null;
    target.scrollView = null;
    target.hiddenLevelView = null;
    target.judgmentBasisNameTv = null;
    target.hiddenRemarks = null;
  }
}
