/*
 * Connects the group statistics screen's layout to a GroupStatisticsActivity by finding each view
 * by id and assigning it to a field of that activity, and undoes this in unbind. The screen's
 * counters, two paged areas with left and right controls, several line and bar charts, empty-state
 * layouts and a title bar are all found in one pass in the two-argument constructor. The
 * one-argument form uses the window's decor view as the search root. Binding happens once per
 * instance, and the target reference is cleared on the first unbind so a repeat call fails loudly.
 */
package com.zalvivan.safetrain.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.ViewPagerForScrollView;

public class GroupStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Filled by the constructor and nulled by unbind; the null doubles as the "already unbound"
   * flag.
   */
  private GroupStatisticsActivity target;

  /**
   * Relies on the layout already being attached to the activity's window; called earlier, the
   * first required view is missing and binding throws.
   */
  public GroupStatisticsActivity_ViewBinding(GroupStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity's fields are written from here, so they must be visible within this package, and
   * every id below must exist in the inflated layout.
   */
  public GroupStatisticsActivity_ViewBinding(GroupStatisticsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once with the quoted field name in the
    // message, and fields assigned before that point stay set.
    target.SubordinateUnitNumber = Utils.findRequiredViewAsType(source, R.id.SubordinateUnitNumber, "field 'SubordinateUnitNumber'", TextView.class);
    target.GroupStaffNumber = Utils.findRequiredViewAsType(source, R.id.GroupStaffNumber, "field 'GroupStaffNumber'", TextView.class);
    target.MonthTrainNumber = Utils.findRequiredViewAsType(source, R.id.MonthTrainNumber, "field 'MonthTrainNumber'", TextView.class);
    target.YearTrainNumber = Utils.findRequiredViewAsType(source, R.id.YearTrainNumber, "field 'YearTrainNumber'", TextView.class);
    target.MonthExamNumber = Utils.findRequiredViewAsType(source, R.id.MonthExamNumber, "field 'MonthExamNumber'", TextView.class);
    target.YearExamNumber = Utils.findRequiredViewAsType(source, R.id.YearExamNumber, "field 'YearExamNumber'", TextView.class);
    // The pager is cast to ViewPagerForScrollView, so the layout element must be that class or a
    // subclass; a plain pager there fails at bind time, not later.
    target.trainViewpager = Utils.findRequiredViewAsType(source, R.id.trainViewpager, "field 'trainViewpager'", ViewPagerForScrollView.class);
    // The left and right controls are bound as RelativeLayout containers, and their icons are
    // looked up separately further down under the btnLeft_image and btnRight_image ids.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", RelativeLayout.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", RelativeLayout.class);
    target.nextLayout = Utils.findRequiredViewAsType(source, R.id.nextLayout, "field 'nextLayout'", LinearLayout.class);
    target.examViewpager = Utils.findRequiredViewAsType(source, R.id.examViewpager, "field 'examViewpager'", ViewPagerForScrollView.class);
    target.examBtnLeft = Utils.findRequiredViewAsType(source, R.id.examBtnLeft, "field 'examBtnLeft'", RelativeLayout.class);
    target.examBtnRight = Utils.findRequiredViewAsType(source, R.id.examBtnRight, "field 'examBtnRight'", RelativeLayout.class);
    target.examNextLayout = Utils.findRequiredViewAsType(source, R.id.examNextLayout, "field 'examNextLayout'", LinearLayout.class);
    // Chart fields are bound by their concrete chart class, so swapping a LineChart for a BarChart
    // in the layout means changing the class here and the field type together.
    target.monthTrainLine = Utils.findRequiredViewAsType(source, R.id.month_train_line, "field 'monthTrainLine'", LineChart.class);
    // The field name does not follow the id here (subject_type_bar goes into mSubjectTypeBar), so
    // search by the id, not the field, when editing the layout.
    target.mSubjectTypeBar = Utils.findRequiredViewAsType(source, R.id.subject_type_bar, "field 'mSubjectTypeBar'", BarChart.class);
    target.learResourceBar = Utils.findRequiredViewAsType(source, R.id.lear_resource_bar, "field 'learResourceBar'", BarChart.class);
    target.monthExamLine = Utils.findRequiredViewAsType(source, R.id.month_exam_line, "field 'monthExamLine'", LineChart.class);
    target.examNumberBar = Utils.findRequiredViewAsType(source, R.id.exam_number_bar, "field 'examNumberBar'", BarChart.class);
    // These four title bar ids are the same ones the exam details and plate statistics bindings
    // look up.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.integralBar = Utils.findRequiredViewAsType(source, R.id.integral_bar, "field 'integralBar'", BarChart.class);
    target.cardBar = Utils.findRequiredViewAsType(source, R.id.card_bar, "field 'cardBar'", BarChart.class);
    // Both empty-state layouts are required views, so the layout must contain them even when data
    // is present.
    target.trainEmptyLayout = Utils.findRequiredViewAsType(source, R.id.train_empty_layout, "field 'trainEmptyLayout'", LinearLayout.class);
    target.examEmptyLayout = Utils.findRequiredViewAsType(source, R.id.exam_empty_layout, "field 'examEmptyLayout'", LinearLayout.class);
    target.btnLeftImage = Utils.findRequiredViewAsType(source, R.id.btnLeft_image, "field 'btnLeftImage'", ImageView.class);
    target.btnRightImage = Utils.findRequiredViewAsType(source, R.id.btnRight_image, "field 'btnRightImage'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RegularFontTextView.class);
    target.examBtnLeftImage = Utils.findRequiredViewAsType(source, R.id.examBtnLeft_image, "field 'examBtnLeftImage'", ImageView.class);
    target.examBtnRightImage = Utils.findRequiredViewAsType(source, R.id.examBtnRight_image, "field 'examBtnRightImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the guard, so the clearing below still has a
    // reference after the field is nulled.
    GroupStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset; adding a new lookup above without a matching null here would
    // leave that view referenced after unbinding.
    target.SubordinateUnitNumber = null;
    target.GroupStaffNumber = null;
    target.MonthTrainNumber = null;
    target.YearTrainNumber = null;
    target.MonthExamNumber = null;
    target.YearExamNumber = null;
    target.trainViewpager = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.nextLayout = null;
    target.examViewpager = null;
    target.examBtnLeft = null;
    target.examBtnRight = null;
    target.examNextLayout = null;
    target.monthTrainLine = null;
    target.mSubjectTypeBar = null;
    target.learResourceBar = null;
    target.monthExamLine = null;
    target.examNumberBar = null;
    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.integralBar = null;
    target.cardBar = null;
    target.trainEmptyLayout = null;
    target.examEmptyLayout = null;
    target.btnLeftImage = null;
    target.btnRightImage = null;
    target.text = null;
    target.examBtnLeftImage = null;
    target.examBtnRightImage = null;
  }
}
