/*
 * Sets up one MPAndroidChart LineChart once in the constructor, then fills it from either of two
 * data shapes. showAirLineChart plots paired x and y lists as month numbers, and
 * showUserCountLineChart plots one point per day by list position. Each replaces the chart data,
 * installs a matching marker view and redraws. Both share the axis objects fetched in the
 * constructor, so the x-axis formatter from the last call stays in place. Empty input clears the
 * chart, which then shows the no-data text.
 */
package com.zalvivan.safetrain.ui.group.manager;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.TrainLineBean;
import com.zalvivan.safetrain.ui.group.bean.UserLeanCountBean;
import com.zalvivan.safetrain.ui.group.markerview.AnalysisUserCountMarkerView;
import com.zalvivan.safetrain.ui.group.markerview.ExamAndTrainNumberMarkerView;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图管理类
 */
public class LineChartManager {

    private LineChart mLineChart;
    private YAxis leftAxis;   //左侧Y轴
    private YAxis rightAxis;  //右侧Y轴
    private XAxis xAxis;      //X轴
    /**
     * Used to inflate the marker views.
     */
    private Context mContext;

    public LineChartManager(LineChart lineChart, Context context) {
        mLineChart = lineChart;
        leftAxis = mLineChart.getAxisLeft();
        rightAxis = mLineChart.getAxisRight();
        xAxis = mLineChart.getXAxis();
        mContext = context;
        initLineChart();
    }

    private void initLineChart() {
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        //无数据时显示的文字
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        //隐藏右下角描述
        mLineChart.getDescription().setEnabled(false);
        //只有一条线，不显示图例
        mLineChart.getLegend().setEnabled(false);
        mLineChart.setExtraBottomOffset(5);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴最小间隔
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));

        // The Y axis is pinned to start at 0.
        leftAxis.setAxisMinimum(0);
        leftAxis.enableGridDashedLine(6f, 3f, 0f);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        //隐藏右侧Y轴
        rightAxis.setEnabled(false);
    }

    /**
     * Shared styling for both line kinds; point values are not drawn, and the marker view shows
     * details when a point is highlighted.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setHighLightColor(color);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawValues(false);
    }

    /**
     * 月度培训/考试数量走势：x 为月份（1 起），y 为数量；标记按月份取 trainLineBeans 中的项
     */
    public void showAirLineChart(List<Float> xAxisValues, List<Float> yAxisValues, String label, int color,
                                 boolean isExam, List<TrainLineBean> trainLineBeans) {
        // Only xAxisValues is checked; yAxisValues must hold at least as many items, because the
        // loop reads yAxisValues.get(i) for each x index.
        if (DataUtils.isEmpty(xAxisValues)) {
            mLineChart.clear();
            return;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < xAxisValues.size(); i++) {
            // Example: x [1, 2, 3] with y [4, 0, 7] gives points (1,4), (2,0) and (3,7), labelled
            // 1月, 2月 and 3月.
            entries.add(new Entry(xAxisValues.get(i), yAxisValues.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        initLineDataSet(lineDataSet, color);

        //每个月一个标签
        xAxis.setLabelCount(xAxisValues.size());
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The int cast truncates the value; with granularity 1 the labels fall on whole
                // months.
                return (int) value + "月";
            }
        });

        // The marker receives the whole trainLineBeans list and the isExam flag, and uses them to
        // describe the highlighted month.
        ExamAndTrainNumberMarkerView mv =
                new ExamAndTrainNumberMarkerView(mContext, R.layout.marker_train_count, trainLineBeans, isExam);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv);
        mLineChart.setData(new LineData(lineDataSet));
        mLineChart.invalidate();
    }

    /**
     * 近30天学习积分：第 i 个点为 list 的第 i 天，x 轴显示日期（月-日）；list 为空时显示暂无数据
     */
    public void showUserCountLineChart(String label, int color, final List<UserLeanCountBean> list) {
        // An empty list clears the chart instead of plotting.
        if (DataUtils.isEmpty(list)) {
            mLineChart.clear();
            return;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // x is the list index, not a date, so list order decides point order: list[0] sits at
            // x 0.
            entries.add(new Entry(i, list.get(i).getScore()));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        initLineDataSet(lineDataSet, color);

        // The formatter keeps a reference to the same final list, so each axis value maps back to
        // that list's entry.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // Axis values outside 0 to size-1, or an entry with a null date, get an empty
                // label.
                if (index < 0 || index >= list.size() || list.get(index).getDate() == null) {
                    return "";
                }
                // substring(5) drops the first five characters, the year and its dash; a date
                // string of five characters or fewer is shown whole.
                String date = list.get(index).getDate();
                // yyyy-MM-dd 只显示 MM-dd
                return date.length() > 5 ? date.substring(5) : date;
            }
        });

        // The marker gets the same list, so a highlighted index maps to its day.
        AnalysisUserCountMarkerView mv =
                new AnalysisUserCountMarkerView(mContext, R.layout.marker_train_count, list);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv);
        mLineChart.setData(new LineData(lineDataSet));
        mLineChart.invalidate();
    }

    /**
     * 设置描述信息
     */
    public void setDescription(String str) {
        // A new Description replaces the one disabled in initLineChart; a fresh MPAndroidChart
        // component is enabled by default, so this text is drawn.
        Description description = new Description();
        description.setText(str);
        mLineChart.setDescription(description);
        mLineChart.invalidate();
    }
}
