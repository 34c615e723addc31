/*
 * Fills the view fields of SubunitsStatisticsActivity by looking up each layout id under one root
 * view and assigning the view, cast to the field's declared type. Construction must happen after
 * the activity's layout is in place, because every lookup is required and fails on a missing id.
 * unbind() reverses the work. It nulls every field it set and drops its own reference to the
 * activity, so it can run only once per binding.
 */
package com.zalvivan.safetrain.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class SubunitsStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; kept until unbind(), and null afterwards is what marks the
   * binding as already cleared.
   */
  private SubunitsStatisticsActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole window hierarchy, including the
   * content view, is searched for each id.
   */
  @UiThread
  public SubunitsStatisticsActivity_ViewBinding(SubunitsStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredViewAsType call throws if the id is absent under source or the view is
   * not of the given class. The quoted field name is passed in so that the error names which field
   * could not be bound.
   */
  @UiThread
  public SubunitsStatisticsActivity_ViewBinding(SubunitsStatisticsActivity target, View source) {
    // Stored first so that unbind() can later find the same activity whose fields are being
    // assigned below.
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    // The title must be a BoldFontTextView (or subclass) in the layout, not just any TextView, or
    // the typed lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.selectDepartment = Utils.findRequiredViewAsType(source, R.id.select_department, "field 'selectDepartment'", RelativeLayout.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
    target.trainTotalCount = Utils.findRequiredViewAsType(source, R.id.trainTotalCount, "field 'trainTotalCount'", TextView.class);
    target.trainTotalPersonCount = Utils.findRequiredViewAsType(source, R.id.trainTotalPersonCount, "field 'trainTotalPersonCount'", TextView.class);
    target.trainTotalTime = Utils.findRequiredViewAsType(source, R.id.trainTotalTime, "field 'trainTotalTime'", TextView.class);
    target.trainTime = Utils.findRequiredViewAsType(source, R.id.trainTime, "field 'trainTime'", TextView.class);
    target.examTotalCount = Utils.findRequiredViewAsType(source, R.id.examTotalCount, "field 'examTotalCount'", TextView.class);
    target.qualified = Utils.findRequiredViewAsType(source, R.id.qualified, "field 'qualified'", TextView.class);
    target.examPersonCount = Utils.findRequiredViewAsType(source, R.id.examPersonCount, "field 'examPersonCount'", TextView.class);
    target.ParticipationRate = Utils.findRequiredViewAsType(source, R.id.ParticipationRate, "field 'ParticipationRate'", TextView.class);
    // The list and its empty-state layout are bound separately; the activity decides which of them
    // to show.
    target.mArticleView = Utils.findRequiredViewAsType(source, R.id.article_recycler_view, "field 'mArticleView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.exam_empty_layout, "field 'mEmptyView'", LinearLayout.class);
    target.ContentBtn = Utils.findRequiredViewAsType(source, R.id.ContentBtn, "field 'ContentBtn'", LinearLayout.class);
    target.SubjectBtn = Utils.findRequiredViewAsType(source, R.id.SubjectBtn, "field 'SubjectBtn'", LinearLayout.class);
    // The PieChart, BarChart and LineChart fields come from the MPAndroidChart library, so the
    // layout must declare those exact chart classes under these ids.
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
    // The second list/empty-layout pair, bound like the first one above.
    target.leanStarRecyclerView = Utils.findRequiredViewAsType(source, R.id.lean_star_recycler_view, "field 'leanStarRecyclerView'", RecyclerView.class);
    target.leanStarExamEmptyLayout = Utils.findRequiredViewAsType(source, R.id.lean_star_exam_empty_layout, "field 'leanStarExamEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing this.target before touching fields means a second call
    // hits the null check and throws, instead of nulling an activity twice.
    SubunitsStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null, so the activity holds no view
    // references after unbinding; using one afterwards gives a NullPointerException.
    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.selectDepartment = null;
    target.departmentName = null;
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
  }
}
