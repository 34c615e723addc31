/*
 * Drives one MPAndroidChart BarChart and its three axes, which the constructor captures once and
 * every later call reconfigures. Each public show method first runs a private setup routine:
 * initLineChart for the grouped multi-set charts, or initBarChart for the stacked and single-set
 * charts. It then returns early on null or empty input and builds one BarEntry per list element,
 * with the element's index as x. Next it attaches a marker view and an x-axis formatter that map
 * that index back to the same list, and hands the data to the chart. The axes, renderer and
 * mFormat are shared, so anything a setup routine does not reset carries over into later charts on
 * the same view, such as limit lines, the left axis maximum or a label count.
 */
package com.zalvivan.safetrain.ui.group.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.AnalysisCardCountBean;
import com.zalvivan.safetrain.ui.group.bean.CardNumber;
import com.zalvivan.safetrain.ui.group.bean.IntegralBean;
import com.zalvivan.safetrain.ui.group.bean.LeanResourceBean;
import com.zalvivan.safetrain.ui.group.bean.MonthExamNumberBean;
import com.zalvivan.safetrain.ui.group.bean.SubjectTypeBean;
import com.zalvivan.safetrain.ui.group.bean.TrainStatistics;
import com.zalvivan.safetrain.ui.group.markerview.AnalysisAddressMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.AnalysisCardCountMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.AnalysisCardMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.CardNumberMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.ExamCountMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.LeanIntegralNumberMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.LeanResourceMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.SubjectTypeCountMarkerView;
import com.zalvivan.safetrain.utils.DataUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 柱形图管理类
 */
public class BarChartManager {

    /**
     * Pattern "#,###.##" groups thousands and keeps at most two decimals, so 12345.678 prints as
     * "12,345.68" and 3.0 as "3". Both setup routines assign it, and the Y-axis formatter classes
     * at the end read it, so a show call has to run before those formatters format anything.
     */
    private DecimalFormat mFormat;

    private YAxis leftAxis;  //左边侧Y轴
    private YAxis rightAxis;    //右侧Y轴
    private XAxis xAxis;        //X轴
    /**
     * The single chart that every show method and helper below draws onto and reconfigures.
     */
    private BarChart mBarChart;
    /**
     * Passed on to every marker view the show methods create.
     */
    private Context mContext;

    /**
     * Later settings go through the axis references cached here, so the show methods and helpers
     * never look the axes up again.
     */
    public BarChartManager(BarChart middleBarChart, Context context) {
        mBarChart = middleBarChart;
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
        mContext = context;
    }


    /**
     * Setup for the grouped charts drawn by showMoreBarChart and showLeanIntegralBarChart. Unlike
     * initBarChart, it turns on centred x labels and installs no renderer. It also leaves the
     * x-axis minimum and maximum alone, because both callers set them through setXAxis right
     * after.
     */
    private void initLineChart() {
        mFormat = new DecimalFormat("#,###.##");
        mBarChart.setBackgroundColor(Color.WHITE);      //设置背景色
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);

        //无数据时显示的文字
        mBarChart.setNoDataText("暂无数据");
        //图表边框颜色
        mBarChart.setBorderColor(Color.parseColor("#ff0000"));

        //一些基本设置
        mBarChart.setTouchEnabled(true);     //设置是否可以触摸
        mBarChart.setDrawBorders(false);  //设置是否显示图表边框
        mBarChart.setDragEnabled(true);      //是否可以拖动
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setDragDecelerationEnabled(true); //抬起手指，继续滚动
        mBarChart.animateY(1000, Easing.EasingOption.Linear);
        mBarChart.animateX(1000, Easing.EasingOption.Linear);

        //隐藏右下角描述
        mBarChart.getDescription().setEnabled(false);

        //设置图例
        Legend legend = mBarChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(11f);
        //显示位置  顶部居中
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否绘制在图表里面
        legend.setDrawInside(false);
        legend.setFormSize(8f);
        legend.setFormToTextSpace(4f);
        legend.setYOffset(15f);
        legend.setXOffset(0f);

        // Granularity 1 keeps axis labels at least one x unit apart, matching the formatters,
        // which turn each label value into a list index by casting it to int.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴最小间隔
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false); // 隐藏X轴网格线
        // Centred labels sit in the middle of each bar group laid out by groupBars. initBarChart
        // turns this off again for the single-set and stacked charts.
        xAxis.setCenterAxisLabels(true);
        //x 轴倾斜
        //大于 0 顺时针倾斜
        //小于 0 逆时针倾斜
        xAxis.setLabelRotationAngle(0f);

        leftAxis.setDrawGridLines(true);
        // Dashed grid lines with dashes 6 long, gaps 3 long and phase 0.
        leftAxis.enableGridDashedLine(6f, 3f, 0f);

        //设置最小值
        rightAxis.setAxisMinimum(0);
        leftAxis.setAxisMinimum(0);
        leftAxis.setTextColor(Color.parseColor("#000000"));
        //设置字体大小
        xAxis.setTextSize(11f);
        //隐藏右侧Y轴
        rightAxis.setEnabled(false);

        // With full-bar highlighting, a touch on a stacked bar highlights the whole stack rather
        // than a single segment.
        mBarChart.setHighlightFullBarEnabled(true);
        mBarChart.invalidate();

        // A Matrix scaled by 1 in both directions is the identity, and refresh copies it into the
        // viewport's touch matrix. This discards any zoom or pan left by an earlier chart. Without
        // it, the zoom(1.2f, …) calls in the show methods would multiply across calls: 1.2 × 1.2 =
        // 1.44 after a second call.
        Matrix matrix = new Matrix();
        matrix.postScale(1f, 1f);
        mBarChart.getViewPortHandler().refresh(matrix, mBarChart, false);
        mBarChart.animateY(100);
    }


    /**
     * Setup for the stacked and single-set charts. It turns centred x labels off so each label
     * sits under its bar at a whole x value. It also resets the x-axis minimum and maximum, so a
     * range left by setXAxis from a grouped chart cannot clip these bars.
     */
    private void initBarChart() {
        mFormat = new DecimalFormat("#,###.##");
        mBarChart.setBackgroundColor(Color.WHITE);      //设置背景色
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);

        //无数据时显示的文字
        mBarChart.setNoDataText("暂无数据");

        //一些基本设置
        mBarChart.setTouchEnabled(true);     //设置是否可以触摸
        mBarChart.setDrawBorders(false);  //设置是否显示图表边框
        xAxis.setDrawGridLines(false); // 隐藏X轴网格线
        mBarChart.animateY(1000, Easing.EasingOption.Linear);
        mBarChart.animateX(1000, Easing.EasingOption.Linear);

        //绘制Y轴网格
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(6f, 3f, 0f);
        //设置X轴文字显示角度
        xAxis.setLabelRotationAngle(0f);

        mBarChart.setPinchZoom(false);

        //设置图例
        Legend legend = mBarChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(11f);
        //显示位置  顶部居中
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否绘制在图表里面
        legend.setDrawInside(false);
        legend.setFormSize(8f);
        legend.setFormToTextSpace(4f);
        legend.setYOffset(15f);
        legend.setXOffset(0f);

        // Adds 10 dp below the content. The stacked, exam and card-number charts later lower the
        // bottom offset to 5 dp; the other single-set and stacked charts keep 10.
        mBarChart.setExtraOffsets(0, 0, 0, 10);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴最小间隔
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(11f);
        // This reset matters because initLineChart turns centring on for the same axis object, and
        // a centred label would fall between two of these bars instead of under one.
        xAxis.setCenterAxisLabels(false);
        xAxis.resetAxisMaximum();
        xAxis.resetAxisMinimum();


        leftAxis.setAxisMinimum(0);
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);

        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.getDescription().setText("");

        // A new TestBarChartRenderer is installed on each call and stays on the chart afterwards.
        // Because initLineChart sets no renderer, grouped charts drawn later on the same view keep
        // using it.
        mBarChart.setRenderer(new TestBarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()));
        mBarChart.setHighlightFullBarEnabled(true);
        mBarChart.invalidate();
        Matrix matrix = new Matrix();
        matrix.postScale(1f, 1f);
        // The same identity-matrix refresh as in initLineChart, undoing zoom left by a previous
        // chart before the show method applies its own.
        mBarChart.getViewPortHandler().refresh(matrix, mBarChart, false);
        mBarChart.animateY(100);
    }

    /*
    * Stacked  堆叠
    *
    * */
    public void showStackedBarChart(final List<SubjectTypeBean> subjectTypeBeans, String name) {
        // Draws one stacked bar per bean, split into fill-blank, single-choice, multiple-choice,
        // short-answer and judgement counts. The setup runs before the empty check, so a null or
        // empty list still restyles the chart but sets no new data.
        initBarChart();
        if (DataUtils.isEmpty(subjectTypeBeans)) return;
        ArrayList<BarEntry> yValues = new ArrayList<>();
        // Bean i sits at x = i; the formatter below and the marker view, which gets the same list,
        // both rely on that mapping.
        for (int i = 0; i < subjectTypeBeans.size(); i++) {
            float fillBlanks = subjectTypeBeans.get(i).getFillBlankCount();
            float singleChoice = subjectTypeBeans.get(i).getSingleChoiceCount();
            float multipleChoices = subjectTypeBeans.get(i).getMultiChoiceCount();
            float short_answers = subjectTypeBeans.get(i).getShortAnswerCount();
            float judgements = subjectTypeBeans.get(i).getJudgementCount();
            // The order of these five values must match the five stack labels and the colour array
            // set below, since segment k takes label k and the k-th colour.
            yValues.add(new BarEntry(i, new float[]{
                    fillBlanks, singleChoice, multipleChoices, short_answers, judgements}));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yValues, name);
        set1.setDrawValues(false);
        set1.setValueTextSize(11f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.SUBJECT_TYPE_COLORS);
        set1.setStackLabels(new String[]{"填空题", "单选题", "多选题", "简答题", "判断题"});
        // Highlights are drawn with alpha 70 out of 255 over the given colour.
        set1.setHighLightAlpha(70);
        set1.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        // Each bar takes 0.21 of its one-unit slot, leaving 0.79 of empty space between
        // neighbours.
        data.setBarWidth(0.21f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.parseColor("#000000"));
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisMinimum(0);
        //设置X轴文字显示角度
        xAxis.setLabelRotationAngle(-70f);

        // With more than two beans, the chart starts zoomed 1.2× horizontally around pixel (0, 0).
        // Two or fewer bars are shown unzoomed.
        if (subjectTypeBeans.size() > 2) {
            mBarChart.zoom(1.2f, 1f, 0, 0);
        }

        SubjectTypeCountMarkerView mv =
                new SubjectTypeCountMarkerView(mContext, R.layout.marker_subject_type_number, subjectTypeBeans);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart

        // Label values are truncated toward zero before lookup. For example, 3.0 gives bean 3, and
        // -0.4 also gives index 0 because (int) -0.4 is 0. Only values whose truncation is below
        // 0, or at least the list size, get an empty label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String unitName = null;
                if ((int) value < 0 || (int) value >= subjectTypeBeans.size()) {
                    unitName = "";
                } else {
                    unitName = subjectTypeBeans.get((int) value).getUnitName();
                }
                return getUnitName(unitName);
            }
        });
        mBarChart.setData(data);
        // setFitBars widens the x range by half a bar width on each side, so the first and last
        // bars are not cut off at the edges.
        mBarChart.setFitBars(true);
        mBarChart.setExtraBottomOffset(5);
        // Recomputes axis ranges and offsets after the data, formatter and offset changes above.
        mBarChart.notifyDataSetChanged();
    }


    // 名称超过4个字时只保留首字和末3字
    private String getUnitName(String name) {
        // For names longer than four characters, the result is always six characters long.
        // "ABCDEFG" becomes "A..EFG", and a five-character "ABCDE" becomes "A..CDE", one longer
        // than the input. Names of four or fewer characters pass through unchanged.
        if (name.length() > 4)
            name = name.substring(0, 1) + ".." + name.substring(name.length() - 3);
        return name;
    }

    /**
     * Stacked chart of four exam counts per bean, in the order monthly, special, qualification and
     * knowledge contest; this order must match the stack labels and the EXAM_NUMBER colours. The
     * flow matches showStackedBarChart, including the early return after setup, the index-based x
     * values and the zoom above two beans.
     */
    public void showExamNumberBarChart(final List<MonthExamNumberBean> examNumberBeans, String name) {
        initBarChart();
        if (DataUtils.isEmpty(examNumberBeans)) return;
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < examNumberBeans.size(); i++) {
            float monthExam = examNumberBeans.get(i).getMonthCount();
            float professionalExam = examNumberBeans.get(i).getSpecialCount();
            float qualificationExam = examNumberBeans.get(i).getQualificationCount();
            float knowledgeContest = examNumberBeans.get(i).getKnowledgeCount();
            yValues.add(new BarEntry(i, new float[]{
                    monthExam, professionalExam, qualificationExam, knowledgeContest}));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yValues, name);
        set1.setDrawValues(false);
        set1.setValueTextSize(11f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.EXAM_NUMBER);
        set1.setStackLabels(new String[]{"月度考试", "专项考试", "资格考试", "知识竞赛"});
        set1.setHighLightAlpha(70);
        set1.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // create a data object with the data sets
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.21f);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.parseColor("#000000"));
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));

        // The marker view receives the same list the x indices refer to, so a highlighted bar at x
        // = i corresponds to examNumberBeans.get(i).
        ExamCountMarkerView mv =
                new ExamCountMarkerView(mContext, R.layout.marker_exam_number, examNumberBeans);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart
        //设置X轴文字显示角度
        xAxis.setLabelRotationAngle(-70f);
        leftAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String unitName = null;
                if ((int) value < 0 || (int) value >= examNumberBeans.size()) {
                    unitName = "";
                } else {
                    unitName = examNumberBeans.get((int) value).getUnitName();
                }
                return getUnitName(unitName);
            }
        });
        if (examNumberBeans.size() > 2) {
            mBarChart.zoom(1.2f, 1f, 0, 0);
        }
        mBarChart.setData(data);
        mBarChart.setFitBars(true);
        mBarChart.setExtraBottomOffset(5);
        mBarChart.notifyDataSetChanged();
    }

    /**
     * Two-segment stacked chart of enterprise and personal counts per bean, following the same
     * flow as the other stacked charts. The x text colour stays the black set in initBarChart,
     * since this method does not change it.
     */
    public void showCardNumberBarChart(final List<CardNumber> examNumberBeans, String name) {
        initBarChart();
        if (DataUtils.isEmpty(examNumberBeans)) return;
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < examNumberBeans.size(); i++) {
            float enterpriseCount = examNumberBeans.get(i).getEnterpriseCount();
            float personalCount = examNumberBeans.get(i).getPersonalCount();
            yValues.add(new BarEntry(i, new float[]{
                    enterpriseCount, personalCount}));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yValues, name);
        set1.setDrawValues(false);
        set1.setValueTextSize(11f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_NUMBER);
        set1.setStackLabels(new String[]{"企业证书", "个人证书"});
        set1.setHighLightAlpha(70);
        set1.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // create a data object with the data sets
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.21f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String unitName = null;
                if ((int) value < 0 || (int) value >= examNumberBeans.size()) {
                    unitName = "";
                } else {
                    unitName = examNumberBeans.get((int) value).getUnitName();
                }
                return getUnitName(unitName);
            }
        });
        CardNumberMarkerView mv =
                new CardNumberMarkerView(mContext, R.layout.marker_card_number, examNumberBeans);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart
        //设置X轴文字显示角度
        xAxis.setLabelRotationAngle(-70f);

        if (examNumberBeans.size() > 2) {
            mBarChart.zoom(1.2f, 1f, 0, 0);
        }
        mBarChart.setData(data);
        mBarChart.setFitBars(true);
        mBarChart.setExtraBottomOffset(5);
        mBarChart.notifyDataSetChanged();
    }

    /**
     * Two-segment stacked chart of online and offline counts per item, with wider 0.4 bars. Unlike
     * the earlier stacked charts, labels are shown in full without getUnitName, and the label
     * rotation stays at the 0° set by initBarChart. There is also no zoom, no bottom-offset change
     * and no explicit notifyDataSetChanged, since setData itself triggers that recalculation.
     */
    public void showChildrenAddressNumberBarChart(final List<TrainStatistics.Tvo> result, String name) {
        initBarChart();
        if (DataUtils.isEmpty(result)) return;
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            float onlineCount = result.get(i).getOnlineCount();
            float offlineCount = result.get(i).getOfflineCount();
            yValues.add(new BarEntry(i, new float[]{onlineCount, offlineCount}));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yValues, name);
        set1.setDrawValues(false);
        set1.setValueTextSize(11f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_NUMBER);
        set1.setStackLabels(new String[]{"线上", "线下"});
        set1.setHighLightAlpha(70);
        set1.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // create a data object with the data sets
        BarData data = new BarData(dataSets);
        // At 0.4 of a unit per bar, neighbouring bars are 0.6 apart, compared with 0.79 for the
        // 0.21 width used elsewhere.
        data.setBarWidth(0.4f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String unitName = null;
                if ((int) value < 0 || (int) value >= result.size()) {
                    unitName = "";
                } else {
                    unitName = result.get((int) value).getLabel();
                }
                return unitName;
            }
        });

        // The marker reuses the card-number layout but receives this method's list, indexed the
        // same way as the formatter.
        AnalysisAddressMarkerView mv =
                new AnalysisAddressMarkerView(mContext, R.layout.marker_card_number, result);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart
        mBarChart.setData(data);
        mBarChart.setFitBars(true);
    }

    /**
     * Same layout and flow as showChildrenAddressNumberBarChart, with each stack split into the
     * need and noneed counts of one item.
     */
    public void showChildrenCardNumberBarChart(final List<TrainStatistics.Cvo> result, String name) {
        initBarChart();
        if (DataUtils.isEmpty(result)) return;
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            float needCount = result.get(i).getNeedCount();
            float noneedCount = result.get(i).getNoneedCount();
            yValues.add(new BarEntry(i, new float[]{needCount, noneedCount}));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yValues, name);
        set1.setDrawValues(false);
        set1.setValueTextSize(11f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_NUMBER);
        set1.setStackLabels(new String[]{"有证书", "无证书"});
        set1.setHighLightAlpha(70);
        set1.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // create a data object with the data sets
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.4f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String unitName = null;
                if ((int) value < 0 || (int) value >= result.size()) {
                    unitName = "";
                } else {
                    unitName = result.get((int) value).getLabel();
                }
                return unitName;
            }
        });
        //创建MarkerView并设置给Chart
        AnalysisCardMarkerView mv =
                new AnalysisCardMarkerView(mContext, R.layout.marker_card_number, result);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart
        mBarChart.setData(data);
        mBarChart.setFitBars(true);
    }

    /**
     * Draws three bars side by side per bean: article, legislation and courseware counts. The x
     * range is fixed to 0…n before the data is built, so that n groups, each exactly one x unit
     * wide after groupBars, fill it exactly. With 4 beans, the groups occupy 0–1, 1–2, 2–3 and
     * 3–4.
     */
    public void showMoreBarChart(final List<LeanResourceBean> resourceBeanList) {
        initLineChart();
        if (DataUtils.isEmpty(resourceBeanList)) return;
        //设置X轴的值
        setXAxis((float) resourceBeanList.size(), 0, resourceBeanList.size());

        ArrayList<BarEntry> yValues0 = new ArrayList<>();
        ArrayList<BarEntry> yValues1 = new ArrayList<>();
        ArrayList<BarEntry> yValues2 = new ArrayList<>();
        for (int i = 0; i < resourceBeanList.size(); i++) {
            float x = i;
            yValues0.add(new BarEntry(x, resourceBeanList.get(i).getArticleCount()));
            yValues1.add(new BarEntry(x, resourceBeanList.get(i).getLegislationCount()));
            yValues2.add(new BarEntry(x, resourceBeanList.get(i).getCoursewareCount()));
        }

        BarDataSet set1, set2, set3;
        BarData data = null;
        //已有数据时复用原有数据集
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() == 3) {
            // Only the values are swapped, so the labels and colours from the first creation stay.
            // Chart data with any other set count, such as a one-set stacked chart, falls through
            // to the branch that builds new sets.
            data = mBarChart.getData();
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) mBarChart.getData().getDataSetByIndex(2);
            set1.setValues(yValues0);
            set2.setValues(yValues1);
            set3.setValues(yValues2);

            // This recalculation runs before grouping. It is the notifyDataSetChanged at the end
            // of the method that picks up the regrouped x values.
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            //创建BarDataSet对象
            set1 = new BarDataSet(yValues0, "文章视频");
            set1.setColor(Color.parseColor("#ff4e96fe"));
            set2 = new BarDataSet(yValues1, "知识库");
            set2.setColor(Color.parseColor("#ff77c77c"));
            set3 = new BarDataSet(yValues2, "学习课件");
            set3.setColor(Color.parseColor("#ffffe957"));
            //创建BarData 对象，把柱状图数据设置进去
            data = new BarData(set1, set2, set3);
            // In this branch, setData also runs before groupBars, so the chart only reflects the
            // final x positions once it is notified at the end.
            mBarChart.setData(data);
        }
        // Unlike the stacked charts, whose values are hidden, all three sets draw value labels on
        // their bars.
        set1.setDrawValues(true);
        set2.setDrawValues(true);
        set3.setDrawValues(true);
        set1.setHighLightAlpha(70);
        set1.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        set2.setHighLightAlpha(70);
        set2.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        set3.setHighLightAlpha(70);
        set3.setHighLightColor(Color.parseColor("#ffeaf8ff"));


        //按数据集个数计算柱子间隔和宽度
        float barSpace = (float) (0.88 / 3 / 10.0);
        // With three sets, barSpace = 0.88 / 3 / 10 ≈ 0.0293 and barWidth = 0.7 / 3 / 10 × 9 =
        // 0.21. Three bars and spaces therefore take (0.21 + 0.0293) × 3 = 0.718, and the group
        // space passed to groupBars is 1 − 0.718 = 0.282.
        float barWidth = (float) (0.7 / 3 / 10.0 * 9.0);
        // Debug log of the two derived sizes.
        Log.d("barSpace111==", barSpace + "barWidth111==" + barWidth);
        //设定柱子的宽度
        data.setBarWidth(barWidth);
        LeanResourceMarkerView mv =
                new LeanResourceMarkerView(mContext, R.layout.marker_lean_resource_number, resourceBeanList);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart

        //设置X轴文字显示角度
        xAxis.setLabelRotationAngle(-70f);

        // Same 1.2× horizontal zoom as the stacked charts, starting from the identity matrix that
        // initLineChart restored.
        if (resourceBeanList.size() > 2) {
            mBarChart.zoom(1.2f, 1f, 0, 0);
        }
        // Because initLineChart centres labels, the labels fall at group centres such as 0.5, 1.5
        // and 2.5. The cast to int turns these into indices 0, 1 and 2, the bean whose bars sit in
        // that group.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String unitName = null;
                if ((int) value < 0 || (int) value >= resourceBeanList.size()) {
                    unitName = "";
                } else {
                    unitName = resourceBeanList.get((int) value).getUnitName();
                }
                return getUnitName(unitName);
            }
        });
        // groupBars rewrites each entry's x so the three sets sit side by side starting at x = 0.
        // The group space is chosen so one group spans (barWidth + barSpace) × 3 + groupSpace = 1
        // x unit. It must therefore run after setBarWidth and after the data is attached.
        data.groupBars(0, 1f - (barWidth + barSpace) * 3, barSpace);

        mBarChart.setExtraBottomOffset(5);
        mBarChart.notifyDataSetChanged();

    }


    /**
     * Draws two bars side by side per bean, average score and total score. It uses the same
     * grouped layout as showMoreBarChart: the x range is fixed to 0…n, groups are one unit wide,
     * and centred labels map back to indices.
     */
    public void showLeanIntegralBarChart(final List<IntegralBean> integralBeans) {
        initLineChart();
        if (DataUtils.isEmpty(integralBeans)) return;
        //设置X轴的值
        setXAxis((float) integralBeans.size(), 0, integralBeans.size());

        ArrayList<BarEntry> yValues0 = new ArrayList<>();
        ArrayList<BarEntry> yValues1 = new ArrayList<>();
        List<Integer> averageList = new ArrayList<>();
        // Collects the totals that Collections.max reads below.
        List<Integer> scoreList = new ArrayList<>();
        for (int i = 0; i < integralBeans.size(); i++) {
            float x = i;
            // Both scores are read as integers and widened to float for the entries.
            yValues0.add(new BarEntry(x, (float) integralBeans.get(i).getAvgScore()));
            yValues1.add(new BarEntry(x, (float) integralBeans.get(i).getScore()));
            averageList.add(integralBeans.get(i).getAvgScore());
            scoreList.add(integralBeans.get(i).getScore());
        }

        BarDataSet set1, set2;
        BarData data = null;
        //已有数据时复用原有数据集
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() == 2) {
            // Reuse works as in showMoreBarChart, here for exactly two sets. The set labels and
            // colours from the first creation are kept; data with any other set count is replaced.
            data = mBarChart.getData();
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);

            set1.setValues(yValues0);
            set2.setValues(yValues1);

            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            //创建BarDataSet对象
            set1 = new BarDataSet(yValues0, "人均积分");
            set1.setColor(Color.parseColor("#ff4e96fe"));
            set2 = new BarDataSet(yValues1, "总积分");
            set2.setColor(Color.parseColor("#ff77c77c"));

            //创建BarData 对象，把柱状图数据设置进去
            data = new BarData(set1, set2);
            mBarChart.setData(data);
        }
        set1.setDrawValues(true);
        set2.setDrawValues(true);
        set1.setHighLightAlpha(70);
        set1.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        set2.setHighLightAlpha(70);
        set2.setHighLightColor(Color.parseColor("#ffeaf8ff"));


        //按数据集个数计算柱子间隔
        float barSpace = (float) (0.88 / 2 / 10.0);
        // Logs barSpace 0.044 and the width 0.315. With two sets, these give a group space of 1 −
        // (0.315 + 0.044) × 2 = 0.282, the same as the three-set chart.
        Log.d("barSpace222==", barSpace + "barWidth222==" + (float) (0.7 / 2 / 10.0 * 9.0));

        //设定柱子的宽度（按数据集个数计算，使每组宽约 1 个 x 单位，与标签和标记的下标对齐）
        data.setBarWidth((float) (0.7 / 2 / 10.0 * 9.0));

        rightAxis.setEnabled(false);

        float maxRightY;
        // The list is non-empty here because of the early return, so Collections.max has an
        // element to return. The Integer result is widened to float for the right axis, which
        // stays disabled as set just above.
        maxRightY = Collections.max(scoreList);
        rightAxis.setAxisMaximum(maxRightY);
        rightAxis.setTextColor(Color.BLACK);
        xAxis.setTextColor(Color.BLACK);

        LeanIntegralNumberMarkerView mv =
                new LeanIntegralNumberMarkerView(mContext, R.layout.marker_lean_integral_number, integralBeans);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart

        //设置X轴文字显示角度
        xAxis.setLabelRotationAngle(-70f);

        if (integralBeans.size() > 2) {
            mBarChart.zoom(1.2f, 1f, 0, 0);
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String unitName = null;
                if ((int) value < 0 || (int) value >= integralBeans.size()) {
                    unitName = "";
                } else {
                    unitName = integralBeans.get((int) value).getUnitName();
                }
                return getUnitName(unitName);
            }
        });
        // The group space is chosen so that with two sets one group spans (0.315 + 0.044) × 2 +
        // groupSpace = 1 x unit. groupBars replaces the entries' x values, so the x given to each
        // BarEntry above only fixes the order.
        data.groupBars(0, 1f - (data.getBarWidth() + barSpace) * 2, barSpace);


        mBarChart.setExtraBottomOffset(5);
        mBarChart.notifyDataSetChanged();

    }


    /**
     * Single-set chart with one bar per card from geteList, labelled with the card name. A null
     * bean or an empty list returns right after the setup.
     */
    public void showGroupCardBarChart(final AnalysisCardCountBean bean) {
        initBarChart();
        if (bean == null) return;
        if (DataUtils.isEmpty(bean.geteList())) return;
        final List<AnalysisCardCountBean.Card> cards = bean.geteList();
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            yValues.add(new BarEntry(i, cards.get(i).getCount()));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yValues, "企业证书");
        set1.setDrawValues(false);
        set1.setValueTextSize(11f);
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#ff5ca0f8"));
        set1.setHighLightAlpha(70);
        set1.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // create a data object with the data sets
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.21f);

        // One label per card. This count stays on the shared x axis for later charts until
        // setXAxis or another call changes it, since neither setup routine resets it.
        xAxis.setLabelCount(cards.size());
        //设置X轴文字显示角度
        xAxis.setLabelRotationAngle(-70f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String unitName = null;
                if ((int) value < 0 || (int) value >= cards.size()) {
                    unitName = "";
                } else {
                    unitName = cards.get((int) value).getName();
                }
                return getUnitName(unitName);
            }
        });


        AnalysisCardCountMarkerView mv =
                new AnalysisCardCountMarkerView(mContext, R.layout.marker_anlysis_card_number, cards, false);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart

        // Zoom only starts above five cards, a higher threshold than the two used by the other
        // charts.
        if (cards.size() > 5) {
            mBarChart.zoom(1.2f, 1f, 0, 0);
        }
        mBarChart.setData(data);
        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
    }

    /**
     * Same chart as showGroupCardBarChart, built from getpList. It uses the personal-certificate
     * dataset label, passes true to the marker view and sets the x text colour explicitly.
     */
    public void showPersonCardBarChart(final AnalysisCardCountBean bean) {
        initBarChart();
        if (bean == null) return;
        if (DataUtils.isEmpty(bean.getpList())) return;
        final List<AnalysisCardCountBean.Card> cards = bean.getpList();
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            yValues.add(new BarEntry(i, cards.get(i).getCount()));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yValues, "个人证书");
        set1.setDrawValues(false);
        set1.setValueTextSize(11f);
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#ff5ca0f8"));
        set1.setHighLightAlpha(70);
        set1.setHighLightColor(Color.parseColor("#ffeaf8ff"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // create a data object with the data sets
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.21f);

        xAxis.setLabelCount(cards.size());
        //设置X轴文字显示角度
        xAxis.setLabelRotationAngle(-70f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String unitName = null;
                if ((int) value < 0 || (int) value >= cards.size()) {
                    unitName = "";
                } else {
                    unitName = cards.get((int) value).getName();
                }
                return getUnitName(unitName);
            }
        });
        xAxis.setTextColor(Color.BLACK);
        AnalysisCardCountMarkerView mv =
                new AnalysisCardCountMarkerView(mContext, R.layout.marker_anlysis_card_number, cards, true);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart

        if (cards.size() > 5) {
            mBarChart.zoom(1.2f, 1f, 0, 0);
        }
        mBarChart.setData(data);
        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
    }

    /**
     * 设置Y轴值
     */
    public void setYAxis(float max, float min, int labelCount) {
        // Only max < min is rejected, leaving the axes untouched; max equal to min is accepted.
        // Both setup routines reset the minimum to 0 but neither resets the maximum, so a maximum
        // set here stays in force for later charts. Because force is false, the label count is a
        // hint rather than an exact number.
        if (max < min) {
            return;
        }

        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);

        // The right axis gets the same range, but both setup routines disable it, so it is not
        // drawn.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);

        mBarChart.invalidate();
    }

    /**
     * 设置X轴的值
     */
    public void setXAxis(float max, float min, int labelCount) {
        // The minimum and maximum stay fixed on the shared xAxis after this call. initBarChart
        // resets them, so they do not carry over into charts it prepares.
        xAxis.setAxisMaximum(max);
        // The grouped charts call this as (n, 0, n), for example (4, 0, 4) for four beans, giving
        // one label slot per one-unit group.
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, false);

        mBarChart.invalidate();
    }

    /**
     * A null name falls back to a default label, and the colour applies to both the line and its
     * text. Each call adds another line of width 4 to the left axis. Nothing in this class removes
     * limit lines, so they stay across later charts.
     */
    public void setHightLimitLine(float high, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }

        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置低限制线
     */
    public void setLowLimitLine(int low, String name) {
        // The int threshold is widened to float. Unlike setHightLimitLine, no colour is set, so
        // the LimitLine defaults apply. Like the high line, it remains on the left axis for later
        // charts.
        if (name == null) {
            name = "低限制线";
        }
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置描述信息
     */
    public void setDescription(String str) {
        // A new Description object replaces the chart's current one. initLineChart only disabled
        // the old object, and a new one starts enabled, so the text set here is drawn even on
        // grouped charts.
        Description description = new Description();
        description.setText(str);
        mBarChart.setDescription(description);
        mBarChart.invalidate();
    }


    //自定义IAxisValueFormatter
    public class XAxisValueFormatter implements IAxisValueFormatter {
        /**
         * Maps a label value to an array entry by truncating it to int, so 2.7 shows xValues[2]. A
         * value outside 0…length−1 after truncation throws ArrayIndexOutOfBoundsException. Every
         * call logs the raw value at error level.
         */
        private String[] xValues;

        public XAxisValueFormatter(String[] xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Log.e("TAG", "============" + value);
            return xValues[(int) value];
        }
    }

    /**
     * List version of the same lookup: 2.7 shows element 2, and an index outside the list throws
     * IndexOutOfBoundsException from get. Each call logs the raw value.
     */
    public class XAxisStackedValueFormatter implements IAxisValueFormatter {
        private List<String> xValues;

        public XAxisStackedValueFormatter(List<String> xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Log.e("TAG", "============" + value);
            return xValues.get((int) value);
        }
    }

    /**
     * The output depends only on value, not on the stored array: 1500 becomes "1,500K" through
     * mFormat. As a non-static inner class, it reads the enclosing manager's mFormat, which the
     * setup routines assign.
     */
    public class MyYAxisValueFormatter implements IAxisValueFormatter {

        private String[] xValues;

        public MyYAxisValueFormatter(String[] xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value) + "K";
        }
    }

    /**
     * Gives the same "K" output as MyYAxisValueFormatter but takes no array; 2500.5 prints as
     * "2,500.5K".
     */
    public class MyYAxisStackedValueFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value) + "K";
        }
    }

    /**
     * Same formatting with a "W" suffix instead, so 3.5 prints as "3.5W" and 10000 as "10,000W".
     */
    public class MyRightYAxisStackedValueFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value) + "W";
        }
    }
}
