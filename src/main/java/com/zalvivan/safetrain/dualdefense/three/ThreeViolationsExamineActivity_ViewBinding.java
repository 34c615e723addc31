/*
 * Connects ThreeViolationsExamineActivity's view fields to views in a layout, then releases them
 * again. The constructor looks up each id under the source view and assigns the result to the
 * matching field, and unbind sets every field back to null exactly once. The activity-only
 * constructor uses the window's decor view as the source, so the content layout must already be in
 * place when it is called.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

/**
 * Holds the activity only between construction and unbind, and a second unbind is rejected.
 */
public class ThreeViolationsExamineActivity_ViewBinding implements Unbinder {
  private ThreeViolationsExamineActivity target;

  public ThreeViolationsExamineActivity_ViewBinding(ThreeViolationsExamineActivity target) {
    // Passing the decor view makes every lookup search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ThreeViolationsExamineActivity_ViewBinding(ThreeViolationsExamineActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has the wrong class. A layout change that drops one of these views therefore fails here, not
    // later as a null field.
    target.threeViolationNumber = Utils.findRequiredViewAsType(source, R.id.three_violation_number, "field 'threeViolationNumber'", TextView.class);
    target.hideImage = Utils.findRequiredViewAsType(source, R.id.hide_image, "field 'hideImage'", RelativeLayout.class);
    target.violationTime = Utils.findRequiredViewAsType(source, R.id.violation_time, "field 'violationTime'", TextView.class);
    target.violationAddress = Utils.findRequiredViewAsType(source, R.id.violation_address, "field 'violationAddress'", TextView.class);
    target.violationShift = Utils.findRequiredViewAsType(source, R.id.violation_shift, "field 'violationShift'", TextView.class);
    target.violationUnit = Utils.findRequiredViewAsType(source, R.id.violation_unit, "field 'violationUnit'", TextView.class);
    target.violationUser = Utils.findRequiredViewAsType(source, R.id.violation_user, "field 'violationUser'", TextView.class);
    target.violationContent = Utils.findRequiredViewAsType(source, R.id.violation_content, "field 'violationContent'", TextView.class);
    target.checkUnit = Utils.findRequiredViewAsType(source, R.id.check_unit, "field 'checkUnit'", TextView.class);
    target.checkName = Utils.findRequiredViewAsType(source, R.id.check_name, "field 'checkName'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.noCk = Utils.findRequiredViewAsType(source, R.id.no_ck, "field 'noCk'", RadioButton.class);
    target.yesCk = Utils.findRequiredViewAsType(source, R.id.yes_ck, "field 'yesCk'", RadioButton.class);
    target.hotWorkLevel = Utils.findRequiredViewAsType(source, R.id.hot_work_level, "field 'hotWorkLevel'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    // mTypeLayout is bound to hot_work_level_layout, so a click on that view is what opens the
    // classification popup.
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.hot_work_level_layout, "field 'mTypeLayout'", RelativeLayout.class);
    target.mLevelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'mLevelLayout'", RelativeLayout.class);
    // Fields typed as plain View use findRequiredView, which applies no class check.
    target.viewLineType = Utils.findRequiredView(source, R.id.view_line_type, "field 'viewLineType'");
    target.hotWorkTime = Utils.findRequiredViewAsType(source, R.id.hot_work_time, "field 'hotWorkTime'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.educationCk = Utils.findRequiredViewAsType(source, R.id.education_ck, "field 'educationCk'", CheckBox.class);
    target.hotWorkType = Utils.findRequiredViewAsType(source, R.id.hot_work_type, "field 'hotWorkType'", TextView.class);
    target.violationsMoneyEt = Utils.findRequiredViewAsType(source, R.id.violations_money_et, "field 'violationsMoneyEt'", EditText.class);
    target.stopWorkCk = Utils.findRequiredViewAsType(source, R.id.stop_work_ck, "field 'stopWorkCk'", CheckBox.class);
    target.violationsMeasuresEt = Utils.findRequiredViewAsType(source, R.id.violations_measures_et, "field 'violationsMeasuresEt'", EditText.class);
    target.examineHideLayout = Utils.findRequiredViewAsType(source, R.id.examine_hide_layout, "field 'examineHideLayout'", LinearLayout.class);
    target.examineBt = Utils.findRequiredViewAsType(source, R.id.examine_bt, "field 'examineBt'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewLineLevel = Utils.findRequiredView(source, R.id.view_line_level, "field 'viewLineLevel'");
    target.yesCkBtn = Utils.findRequiredViewAsType(source, R.id.yes_ck_btn, "field 'yesCkBtn'", RelativeLayout.class);
    target.noCkBtn = Utils.findRequiredViewAsType(source, R.id.no_ck_btn, "field 'noCkBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ThreeViolationsExamineActivity target = this.target;
    // Clearing target before nulling the fields makes a repeat call throw, instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any code that reads
    // these fields afterwards gets null.
    target.threeViolationNumber = null;
    target.hideImage = null;
    target.violationTime = null;
    target.violationAddress = null;
    target.violationShift = null;
    target.violationUnit = null;
    target.violationUser = null;
    target.violationContent = null;
    target.checkUnit = null;
    target.checkName = null;
    target.gridView = null;
    target.applyTime = null;
    target.noCk = null;
    target.yesCk = null;
    target.hotWorkLevel = null;
    target.typeTv = null;
    target.mTypeLayout = null;
    target.mLevelLayout = null;
    target.viewLineType = null;
    target.hotWorkTime = null;
    target.levelTv = null;
    target.educationCk = null;
    target.hotWorkType = null;
    target.violationsMoneyEt = null;
    target.stopWorkCk = null;
    target.violationsMeasuresEt = null;
    target.examineHideLayout = null;
    target.examineBt = null;
    target.scrollView = null;
    target.viewLineLevel = null;
    target.yesCkBtn = null;
    target.noCkBtn = null;
  }
}
