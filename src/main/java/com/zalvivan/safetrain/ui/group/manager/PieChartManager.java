/*
 * Styles an MPAndroidChart pie chart once in the constructor, then fills it from one of three data
 * beans. The shared styling covers no hole, percent values, black entry labels, a top-centred
 * legend and a Y animation. Each show method returns early on a null bean or when every count is
 * zero. Otherwise it turns the chart into a ring, makes one slice per positive count with a fixed
 * label and colour, styles a single data set, attaches a marker view bound to the same bean, and
 * sets the data. All three methods write to the same chart field, so the last one called decides
 * the hole, marker and data shown.
 */
package com.zalvivan.safetrain.ui.group.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.AnalysisExamCountBean;
import com.zalvivan.safetrain.ui.group.bean.LeanResourceBean;
import com.zalvivan.safetrain.ui.group.markerview.AnalysisExamCountMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.AnalysisLeanResourceMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.AnalysisLeanSubjectMarkerView;

import java.util.ArrayList;
import java.util.List;

public class PieChartManager {

    /**
     * Only used when a show method builds its marker view.
     */
    private Context mContext;

    /**
     * The chart is stored before initPieChart runs because that method styles everything through
     * the pieChart field.
     */
    public PieChartManager(PieChart pieChart, Context mContext) {
        this.pieChart = pieChart;
        this.mContext = mContext;
        initPieChart();
    }

    //饼状图初始化
    private void initPieChart() {
        //设置是否有圆盘效果
        pieChart.setDrawHoleEnabled(false);
        //设置圆盘半径
        pieChart.setHoleRadius(40f);
        //设置半透明圆环的半径、颜色和透明度
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        // Alpha is on the 0 to 255 scale, so 125 is roughly half transparent.
        pieChart.setTransparentCircleAlpha(125);

        //是否显示圆盘中间文字描述(默认显示)
        pieChart.setDrawCenterText(false);
        pieChart.setCenterText("");//设置文字
        pieChart.setCenterTextColor(Color.parseColor("#a1a1a1"));//设置文字颜色
        pieChart.setCenterTextSizePixels(36);//设置字体大小
        pieChart.setCenterTextRadiusPercent(0);//设置文字位置
        pieChart.setCenterTextTypeface(Typeface.DEFAULT);//设置字体风格
        pieChart.setCenterTextOffset(0f, 0f);//设置文字的偏移量

        //圆盘初始旋转的角度
        pieChart.setRotationAngle(0);
        //设置是否可以通过触摸手势转动轮
        pieChart.setRotationEnabled(true);
        //是否显示百分比
        pieChart.setUsePercentValues(true);
        //显示的描叙信息（会被隐藏）
        pieChart.getDescription().setEnabled(false);
        // The show methods return before setData on null or all-zero input, so an unfilled chart
        // keeps showing this text.
        pieChart.setNoDataText("暂无数据");

        //设置是否显示饼图文字(默认显示)
        pieChart.setDrawEntryLabels(true);
        //设置饼图文字颜色
        pieChart.setEntryLabelColor(Color.BLACK);
        //设置饼图文字大小
        pieChart.setEntryLabelTextSize(11f);
        //设置补丁的距离
        pieChart.setExtraOffsets(20.f, 0.f, 20.f, 10.f);
        //设置圆盘的背景色
        pieChart.setBackgroundColor(Color.TRANSPARENT);
        //设置动画(后面的是指动画的效果)
        pieChart.animateY(1200, Easing.EasingOption.EaseInOutQuad);
        //设置图列的说明
        Legend mLegend = pieChart.getLegend();    //设置比例图
        //设置标识图标样式
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        //设置文字字体的大小
        mLegend.setTextSize(11f);
        //设置图例的排列方向，如果设置为VERTICAL那么图例将垂直排列；如果设置为HORIZONTAL那么图例将水平排列
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //设置图例的垂直对齐方式
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //设置图例的水平对齐方式
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        // Horizontal gap between legend entries; the next line sets the vertical gap between
        // wrapped legend rows.
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(10f);
        //设置图例与比较饼图之间额外的Y轴偏移量
        mLegend.setYOffset(10f);
        //设置图例在pieChart中所占的X轴上的额外偏移量
        mLegend.setXOffset(10f);
        //设置图例文字的颜色
        mLegend.setTextColor(Color.parseColor("#a1a1a1"));
        //设置图例文字的大小
        mLegend.setTextSize(13f);
    }

    /**
     * 环装饼状图，文章视频、学习课件、知识库
     */
    public void showRingPieChart(LeanResourceBean leanResourceBean) {
        // A null bean leaves the chart exactly as it was.
        if (null == leanResourceBean) {
            return;
        }
        // With all three counts at zero the method stops before building a data set, so the chart
        // keeps its earlier data or its no-data text.
        if (leanResourceBean.getArticleCount() == 0 && leanResourceBean.getCoursewareCount() == 0 && leanResourceBean.getLegislationCount() == 0) {
            return;
        }
        //设置是否有圆盘效果
        pieChart.setDrawHoleEnabled(true);
        //设置圆盘半径
        pieChart.setHoleRadius(55f);

        // The value, label and colour lists are filled in step, so index i of each belongs to the
        // same slice.
        ArrayList<PieEntry> yValues = new ArrayList<>();
        List<Integer> yEntrys = new ArrayList<>();
        List<String> xEntrys = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Only positive counts get a slice. A skipped count also skips its colour, so colours stay
        // aligned: article 5, courseware 0, legislation 3 give values [5, 3], labels [文章视频, 知识库]
        // and two colours.
        if (leanResourceBean.getArticleCount() > 0) {
            yEntrys.add(leanResourceBean.getArticleCount());
            xEntrys.add("文章视频");
            colors.add(ColorTemplate.rgb("ff5ca0f8"));
        }
        if (leanResourceBean.getCoursewareCount() > 0) {
            yEntrys.add(leanResourceBean.getCoursewareCount());
            xEntrys.add("学习课件");
            colors.add(ColorTemplate.rgb("ff77c77c"));
        }
        if (leanResourceBean.getLegislationCount() > 0) {
            yEntrys.add(leanResourceBean.getLegislationCount());
            xEntrys.add("知识库");
            colors.add(ColorTemplate.rgb("fff5dc37"));
        }

        // Each value is paired with the label at the same index; the int is widened to the entry's
        // float value.
        for (int i = 0; i < yEntrys.size(); i++) {
            yValues.add(new PieEntry(yEntrys.get(i), xEntrys.get(i)));
        }
        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        //y轴集合的显示样式
        pieDataSet.setColors(colors);
        //设置是否显示某个百分比
        pieDataSet.setDrawValues(false);
        //设置数据值的文字大小
        pieDataSet.setValueTextSize(11f);
        //设置数据值文字颜色
        pieDataSet.setValueTextColor(Color.BLACK);

        //设置数据值显示在饼块外侧及引线样式
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // The later calls on the following lines win, so both line parts end up at 0.4f.
        pieDataSet.setValueLinePart1Length(0.6f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLinePart2Length(0.6f);
        pieDataSet.setValueLinePart1Length(0.4f);
        pieDataSet.setValueLinePart2Length(0.4f);
        // The value line starts at 80 percent of the slice radius.
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        // Each value line takes its slice's colour instead of a single line colour.
        pieDataSet.setUsingSliceColorAsValueLineColor(true);

        //设置饼块之间的间隔
        pieDataSet.setSliceSpace(1f);
        //设置饼块被选中时突出出来的大小
        pieDataSet.setSelectionShift(3f);

        // With percent values enabled in initPieChart, slices of 5 and 3 out of 8 become 62.5 and
        // 37.5 percent, and PercentFormatter appends the percent sign.
        PieData pieData = new PieData(pieDataSet);
        //设置所有DataSet内数据实体（百分比）的格式
        pieData.setValueFormatter(new PercentFormatter());
        // set custom marker view to pie chart
        AnalysisLeanResourceMarkerView analysisLeanResourceMarkerView = new AnalysisLeanResourceMarkerView(mContext, R.layout.marker_analysis_content, leanResourceBean);
        // The marker needs the chart reference so it can keep its box inside the chart bounds when
        // drawn near an edge.
        analysisLeanResourceMarkerView.setChartView(pieChart);
        pieChart.setMarker(analysisLeanResourceMarkerView);
        // The marker is set before the data, so it is already in place for the first highlight
        // after this data is shown.
        pieChart.setData(pieData);
    }


    /**
     * 环装饼状图，学习科目
     */
    public void showSubjectPieChart(LeanResourceBean leanResourceBean) {
        // A null bean leaves the chart unchanged.
        if (null == leanResourceBean) {
            return;
        }
        // All five question-type counts must be zero to skip drawing; a single positive count is
        // enough to produce a one-slice ring.
        if (leanResourceBean.getSingleChoiceCount() == 0 && leanResourceBean.getMultiChoiceCount() == 0 && leanResourceBean.getJudgementCount() == 0 && leanResourceBean.getFillBlankCount() == 0 && leanResourceBean.getShortAnswerCount() == 0) {
            return;
        }
        //设置是否有圆盘效果
        pieChart.setDrawHoleEnabled(true);
        //设置圆盘半径
        pieChart.setHoleRadius(55f);
        // The value, label and colour lists grow together, one entry per positive count, in the
        // order single, multiple, judgement, fill-blank, short-answer.
        ArrayList<PieEntry> yValues = new ArrayList<>();
        List<Integer> valuesY = new ArrayList<>();
        List<String> valuesX = new ArrayList<>();
        List<Integer> colorsS = new ArrayList<>();
        // Zero or negative counts are left out together with their colour, so, for example, single
        // 4 and fill-blank 2 give two slices with their own two colours.
        if (leanResourceBean.getSingleChoiceCount() > 0) {
            valuesY.add(leanResourceBean.getSingleChoiceCount());
            valuesX.add("单选题");
            colorsS.add(ColorTemplate.rgb("#ff4e96fe"));
        }
        if (leanResourceBean.getMultiChoiceCount() > 0) {
            valuesY.add(leanResourceBean.getMultiChoiceCount());
            valuesX.add("多选题");
            colorsS.add(ColorTemplate.rgb("#ff77c77c"));
        }
        if (leanResourceBean.getJudgementCount() > 0) {
            valuesY.add(leanResourceBean.getJudgementCount());
            valuesX.add("判断题");
            colorsS.add(ColorTemplate.rgb("#fffbd438"));
        }
        if (leanResourceBean.getFillBlankCount() > 0) {
            valuesY.add(leanResourceBean.getFillBlankCount());
            valuesX.add("填空题");
            colorsS.add(ColorTemplate.rgb("#ffee6666"));
        }
        if (leanResourceBean.getShortAnswerCount() > 0) {
            valuesY.add(leanResourceBean.getShortAnswerCount());
            valuesX.add("简答题");
            colorsS.add(ColorTemplate.rgb("#ff73c0de"));
        }
        // The loop pairs the values with their labels by index.
        for (int i = 0; i < valuesY.size(); i++) {
            yValues.add(new PieEntry(valuesY.get(i), valuesX.get(i)));
        }

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        //y轴集合的显示样式
        pieDataSet.setColors(colorsS);
        //设置是否显示某个百分比
        pieDataSet.setDrawValues(false);
        //设置数据值的文字大小
        pieDataSet.setValueTextSize(11f);
        //设置数据值文字颜色
        pieDataSet.setValueTextColor(Color.BLACK);

        //设置数据值显示在饼块外侧及引线样式
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // The later calls override this one, so both line parts end at 0.4f.
        pieDataSet.setValueLinePart1Length(0.6f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLinePart2Length(0.6f);
        pieDataSet.setValueLinePart1Length(0.4f);
        pieDataSet.setValueLinePart2Length(0.4f);
        // The line begins at 80 percent of the slice radius, and the next call gives it the
        // slice's colour.
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setUsingSliceColorAsValueLineColor(true);

        //设置饼块之间的间隔
        pieDataSet.setSliceSpace(1f);
        //设置饼块被选中时突出出来的大小
        pieDataSet.setSelectionShift(3f);

        // A single data set makes up the whole pie; the percent formatter turns values of 4 and 2
        // into 66.7 and 33.3 percent.
        PieData pieData = new PieData(pieDataSet);
        //设置所有DataSet内数据实体（百分比）的格式
        pieData.setValueFormatter(new PercentFormatter());
        // set custom marker view to pie chart
        AnalysisLeanSubjectMarkerView analysisLeanSubjectMarkerView = new AnalysisLeanSubjectMarkerView(mContext, R.layout.marker_analysis_content, leanResourceBean);
        // This method binds the subject marker to the same bean, replacing any marker an earlier
        // show call attached.
        analysisLeanSubjectMarkerView.setChartView(pieChart);
        pieChart.setMarker(analysisLeanSubjectMarkerView);
        pieChart.setData(pieData);
    }

    /**
     * 环装饼状图，考试科目，考试类型
     *
     */
    public void showExamCountPieChart(AnalysisExamCountBean analysisExamCountBean) {
        // A null bean leaves the chart unchanged.
        if (null == analysisExamCountBean) {
            return;
        }
        // All four exam counts must be zero to skip; the chart then keeps whatever it showed
        // before.
        if (analysisExamCountBean.getMajorCount() == 0 && analysisExamCountBean.getMonthCount() == 0 && analysisExamCountBean.getSeniorityCount() == 0 && analysisExamCountBean.getTrainCount() == 0) {
            return;
        }
        //设置是否有圆盘效果
        pieChart.setDrawHoleEnabled(true);
        //设置圆盘半径
        pieChart.setHoleRadius(55f);

        // The cData labels, yData values and colours are appended together, so the same index
        // always refers to one exam type.
        ArrayList<PieEntry> yValues = new ArrayList<>();
        List<String> cData = new ArrayList<>();
        List<Integer> yData = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Only positive counts become slices. Major 2, month 0, seniority 0 and train 6 give
        // values [2, 6], labels [专项考试, 知识竞赛] and two colours.
        if (analysisExamCountBean.getMajorCount() > 0) {
            yData.add(analysisExamCountBean.getMajorCount());
            cData.add("专项考试");
            colors.add(ColorTemplate.rgb("#ff5ca0f8"));
        }
        if (analysisExamCountBean.getMonthCount() > 0) {
            yData.add(analysisExamCountBean.getMonthCount());
            cData.add("月度考试");
            colors.add(ColorTemplate.rgb("#ff77c77c"));
        }
        if (analysisExamCountBean.getSeniorityCount() > 0) {
            yData.add(analysisExamCountBean.getSeniorityCount());
            cData.add("资格考试");
            colors.add(ColorTemplate.rgb("#fff5dc37"));
        }
        if (analysisExamCountBean.getTrainCount() > 0) {
            yData.add(analysisExamCountBean.getTrainCount());
            cData.add("知识竞赛");
            colors.add(ColorTemplate.rgb("#ffee6666"));
        }

        // The loop builds each entry from the value and label at the same index.
        for (int i = 0; i < yData.size(); i++) {
            yValues.add(new PieEntry(yData.get(i), cData.get(i)));
        }
        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        //y轴集合的显示样式
        pieDataSet.setColors(colors);
        //设置是否显示某个百分比
        pieDataSet.setDrawValues(false);
        //设置数据值的文字大小
        pieDataSet.setValueTextSize(11f);
        //设置数据值文字颜色
        pieDataSet.setValueTextColor(Color.BLACK);

        //设置数据值显示在饼块外侧及引线样式
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // The next calls override this one; both line parts end at 0.4f.
        pieDataSet.setValueLinePart1Length(0.6f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLinePart2Length(0.6f);
        pieDataSet.setValueLinePart1Length(0.4f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setUsingSliceColorAsValueLineColor(true);

        //设置饼块之间的间隔
        pieDataSet.setSliceSpace(1f);
        //设置饼块被选中时突出出来的大小
        pieDataSet.setSelectionShift(3f);

        // PieData wraps the single set; with percent values on, counts of 2 and 6 are rendered as
        // 25 and 75 percent.
        PieData pieData = new PieData(pieDataSet);
        //设置所有DataSet内数据实体（百分比）的格式
        pieData.setValueFormatter(new PercentFormatter());
        // set custom marker view to pie chart
        AnalysisExamCountMarkerView analysisExamCountMarkerView = new AnalysisExamCountMarkerView(mContext, R.layout.marker_analysis_content, analysisExamCountBean);
        // The exam marker reads from the same bean passed here and needs the chart for edge-aware
        // placement.
        analysisExamCountMarkerView.setChartView(pieChart);
        pieChart.setMarker(analysisExamCountMarkerView);
        pieChart.setData(pieData);
    }


    /**
     * Shared by initPieChart and all three show methods; public, so callers can also reach the
     * chart directly.
     */
    public PieChart pieChart;
}
