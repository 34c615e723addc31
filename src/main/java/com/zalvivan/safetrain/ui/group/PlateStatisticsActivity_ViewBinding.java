/*
 * Binds the plate statistics screen: it finds each view by id in a view tree, casts it to the
 * expected widget or chart class, and assigns it to the same-named field of a
 * PlateStatisticsActivity. The lookups cover the title bar, training and exam totals, two lists
 * with empty states, selector buttons paired with label texts, pie, bar and line charts, and
 * top-three person and department ranking slots. Everything is bound in one pass in the
 * two-argument constructor, and unbind reverses it by nulling each field. The target field links
 * the two steps, so unbind works exactly once per binding.
 */
package com.zalvivan.safetrain.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class PlateStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by the first unbind, which then uses that null to
   * reject any later call.
   */
  private PlateStatisticsActivity target;

  /**
   * Uses the decor view as the search root, which only finds these ids once the activity's layout
   * has been set.
   */
  public PlateStatisticsActivity_ViewBinding(PlateStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so the layout behind source must provide each id with a
   * compatible view class or construction stops with an exception.
   */
  public PlateStatisticsActivity_ViewBinding(PlateStatisticsActivity target, View source) {
    this.target = target;

    // A failed lookup throws with the quoted field name in its message; views found before the
    // failure remain assigned to the activity.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    // The training and exam total fields are plain TextViews, so the activity sets their text
    // directly.
    target.trainTotalCount = Utils.findRequiredViewAsType(source, R.id.trainTotalCount, "field 'trainTotalCount'", TextView.class);
    target.trainTotalPersonCount = Utils.findRequiredViewAsType(source, R.id.trainTotalPersonCount, "field 'trainTotalPersonCount'", TextView.class);
    target.trainTotalTime = Utils.findRequiredViewAsType(source, R.id.trainTotalTime, "field 'trainTotalTime'", TextView.class);
    target.trainTime = Utils.findRequiredViewAsType(source, R.id.trainTime, "field 'trainTime'", TextView.class);
    target.examTotalCount = Utils.findRequiredViewAsType(source, R.id.examTotalCount, "field 'examTotalCount'", TextView.class);
    target.qualified = Utils.findRequiredViewAsType(source, R.id.qualified, "field 'qualified'", TextView.class);
    target.examPersonCount = Utils.findRequiredViewAsType(source, R.id.examPersonCount, "field 'examPersonCount'", TextView.class);
    target.ParticipationRate = Utils.findRequiredViewAsType(source, R.id.ParticipationRate, "field 'ParticipationRate'", TextView.class);
    // The list is bound as the androidx RecyclerView, so the layout must use that class (or a
    // subclass) under this id.
    target.mArticleView = Utils.findRequiredViewAsType(source, R.id.article_recycler_view, "field 'mArticleView'", RecyclerView.class);
    // mEmptyView is found by the id exam_empty_layout, not by an id built from its field name, so
    // renaming either one means updating this line.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.exam_empty_layout, "field 'mEmptyView'", LinearLayout.class);
    // The selector controls (Content, Subject, Address, Card and the others below) are bound as
    // LinearLayout containers, each beside a separate TextView such as contentTv.
    target.ContentBtn = Utils.findRequiredViewAsType(source, R.id.ContentBtn, "field 'ContentBtn'", LinearLayout.class);
    target.SubjectBtn = Utils.findRequiredViewAsType(source, R.id.SubjectBtn, "field 'SubjectBtn'", LinearLayout.class);
    // Pie, bar and line charts are cast to their concrete chart classes, so a layout element of
    // another chart class fails here rather than when data is drawn.
    target.leanPieChart = Utils.findRequiredViewAsType(source, R.id.lean_pie_chart, "field 'leanPieChart'", PieChart.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.AddressBtn = Utils.findRequiredViewAsType(source, R.id.AddressBtn, "field 'AddressBtn'", LinearLayout.class);
    target.cardTv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'cardTv'", TextView.class);
    target.CardBtn = Utils.findRequiredViewAsType(source, R.id.CardBtn, "field 'CardBtn'", LinearLayout.class);
    target.cardBar = Utils.findRequiredViewAsType(source, R.id.card_bar, "field 'cardBar'", BarChart.class);
    target.mExamPieChart = Utils.findRequiredViewAsType(source, R.id.exam_pie_chart, "field 'mExamPieChart'", PieChart.class);
    target.userLeanLine = Utils.findRequiredViewAsType(source, R.id.user_lean_line, "field 'userLeanLine'", LineChart.class);
    target.groupCardTv = Utils.findRequiredViewAsType(source, R.id.group_card_tv, "field 'groupCardTv'", TextView.class);
    target.GroupCardBtn = Utils.findRequiredViewAsType(source, R.id.GroupCardBtn, "field 'GroupCardBtn'", LinearLayout.class);
    target.userCardTv = Utils.findRequiredViewAsType(source, R.id.user_card_tv, "field 'userCardTv'", TextView.class);
    target.UserCardBtn = Utils.findRequiredViewAsType(source, R.id.UserCardBtn, "field 'UserCardBtn'", LinearLayout.class);
    target.numberBar = Utils.findRequiredViewAsType(source, R.id.number_bar, "field 'numberBar'", BarChart.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'userTv'", TextView.class);
    target.UserBtn = Utils.findRequiredViewAsType(source, R.id.UserBtn, "field 'UserBtn'", LinearLayout.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    target.DepartmentBtn = Utils.findRequiredViewAsType(source, R.id.DepartmentBtn, "field 'DepartmentBtn'", LinearLayout.class);
    // This second list has its own empty-state layout, bound two lines down, separate from
    // mEmptyView.
    target.leanStarRecyclerView = Utils.findRequiredViewAsType(source, R.id.lean_star_recycler_view, "field 'leanStarRecyclerView'", RecyclerView.class);
    target.leanStarExamEmptyLayout = Utils.findRequiredViewAsType(source, R.id.lean_star_exam_empty_layout, "field 'leanStarExamEmptyLayout'", LinearLayout.class);
    // Each person ranking slot (one, two, three) binds four TextViews: name, score, Dp and number;
    // all twelve must exist even if fewer people are ranked.
    target.rankTwoNameTv = Utils.findRequiredViewAsType(source, R.id.rank_two_name_tv, "field 'rankTwoNameTv'", TextView.class);
    target.rankTwoPersonScore = Utils.findRequiredViewAsType(source, R.id.rank_two_person_score, "field 'rankTwoPersonScore'", TextView.class);
    target.rankTwoPersonDp = Utils.findRequiredViewAsType(source, R.id.rank_two_person_dp, "field 'rankTwoPersonDp'", TextView.class);
    target.rankTwoPersonNumber = Utils.findRequiredViewAsType(source, R.id.rank_two_person_number, "field 'rankTwoPersonNumber'", TextView.class);
    target.rankOneNameTv = Utils.findRequiredViewAsType(source, R.id.rank_one_name_tv, "field 'rankOneNameTv'", TextView.class);
    target.rankOnePersonScore = Utils.findRequiredViewAsType(source, R.id.rank_one_person_score, "field 'rankOnePersonScore'", TextView.class);
    target.rankOnePersonDp = Utils.findRequiredViewAsType(source, R.id.rank_one_person_dp, "field 'rankOnePersonDp'", TextView.class);
    target.rankOnePersonNumber = Utils.findRequiredViewAsType(source, R.id.rank_one_person_number, "field 'rankOnePersonNumber'", TextView.class);
    target.rankThreeNameTv = Utils.findRequiredViewAsType(source, R.id.rank_three_name_tv, "field 'rankThreeNameTv'", TextView.class);
    target.rankThreePersonScore = Utils.findRequiredViewAsType(source, R.id.rank_three_person_score, "field 'rankThreePersonScore'", TextView.class);
    target.rankThreePersonDp = Utils.findRequiredViewAsType(source, R.id.rank_three_person_dp, "field 'rankThreePersonDp'", TextView.class);
    target.rankThreePersonNumber = Utils.findRequiredViewAsType(source, R.id.rank_three_person_number, "field 'rankThreePersonNumber'", TextView.class);
    // Container for the person ranking slots above, bound as a LinearLayout.
    target.personLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'personLayout'", LinearLayout.class);
    // The department slots use mixed field names: rank one is rankOneDpScore and rankOneDpName,
    // while ranks two and three spell out Department.
    target.rankTwoDepartmentScore = Utils.findRequiredViewAsType(source, R.id.rank_two_department_score, "field 'rankTwoDepartmentScore'", TextView.class);
    target.rankTwoDepartmentName = Utils.findRequiredViewAsType(source, R.id.rank_two_department_name, "field 'rankTwoDepartmentName'", TextView.class);
    target.rankOneDpScore = Utils.findRequiredViewAsType(source, R.id.rank_one_dp_score, "field 'rankOneDpScore'", TextView.class);
    target.rankOneDpName = Utils.findRequiredViewAsType(source, R.id.rank_one_dp_name, "field 'rankOneDpName'", TextView.class);
    target.rankThreeDepartmentScore = Utils.findRequiredViewAsType(source, R.id.rank_three_department_score, "field 'rankThreeDepartmentScore'", TextView.class);
    target.rankThreeDepartmentName = Utils.findRequiredViewAsType(source, R.id.rank_three_department_name, "field 'rankThreeDepartmentName'", TextView.class);
    // Container for the department ranking slots.
    target.departmentLayout = Utils.findRequiredViewAsType(source, R.id.department_layout, "field 'departmentLayout'", LinearLayout.class);
    // bgLayout is the last lookup, so it is only assigned if every earlier lookup succeeded.
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the field is
    // nulled.
    PlateStatisticsActivity target = this.target;
    // A second unbind throws because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The clearing list matches the lookups one for one; a field left off here stays referenced
    // after unbinding.
    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.trainTotalCount = null;
    target.trainTotalPersonCount = null;
    target.trainTotalTime = null;
    target.trainTime = null;
    target.examTotalCount = null;
    target.qualified = null;
    target.examPersonCount = null;
    target.ParticipationRate = null;
    target.mArticleView = null;
    target.mEmptyView = null;
    target.ContentBtn = null;
    target.SubjectBtn = null;
    target.leanPieChart = null;
    target.contentTv = null;
    target.subjectTv = null;
    target.addressTv = null;
    target.AddressBtn = null;
    target.cardTv = null;
    target.CardBtn = null;
    target.cardBar = null;
    target.mExamPieChart = null;
    target.userLeanLine = null;
    target.groupCardTv = null;
    target.GroupCardBtn = null;
    target.userCardTv = null;
    target.UserCardBtn = null;
    target.numberBar = null;
    target.userTv = null;
    target.UserBtn = null;
    target.departmentTv = null;
    target.DepartmentBtn = null;
    target.leanStarRecyclerView = null;
    target.leanStarExamEmptyLayout = null;
    target.rankTwoNameTv = null;
    target.rankTwoPersonScore = null;
    target.rankTwoPersonDp = null;
    target.rankTwoPersonNumber = null;
    target.rankOneNameTv = null;
    target.rankOnePersonScore = null;
    target.rankOnePersonDp = null;
    target.rankOnePersonNumber = null;
    target.rankThreeNameTv = null;
    target.rankThreePersonScore = null;
    target.rankThreePersonDp = null;
    target.rankThreePersonNumber = null;
    target.personLayout = null;
    target.rankTwoDepartmentScore = null;
    target.rankTwoDepartmentName = null;
    target.rankOneDpScore = null;
    target.rankOneDpName = null;
    target.rankThreeDepartmentScore = null;
    target.rankThreeDepartmentName = null;
    target.departmentLayout = null;
    // After this point every bound field on the activity is null, so later code must not use them.
    target.bgLayout = null;
  }
}
