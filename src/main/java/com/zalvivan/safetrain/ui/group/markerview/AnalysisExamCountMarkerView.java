/*
 * Shows a popup for a tapped slice of an exam-type pie chart: a colored dot, the type title, and
 * the slice's count with its share of the total. refreshContent takes the count from the entry's y
 * value and divides it by the sum of the four counts in the bean given to the constructor. update
 * then picks the dot and title from the slice label. getOffset lifts the popup by its full height
 * and moves it left by a fifth of its width.
 */
package com.zalvivan.safetrain.ui.group.markerview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.AnalysisExamCountBean;

import java.text.NumberFormat;

/**
 * Custom implementation of the MarkerView.
 * <p>
 * 用户年度考试类型饼状图
 */
public class AnalysisExamCountMarkerView extends MarkerView {

    private final View mView ;
    private final TextView mTitle ;
    private final TextView mCount ;

    /**
     * Percentages are taken against this bean's totals rather than the chart data, so both must
     * describe the same counts.
     */
    AnalysisExamCountBean analysisExamCountBean;

    public AnalysisExamCountMarkerView(Context context, int layoutResource,  AnalysisExamCountBean analysisExamCountBean) {
        super(context, layoutResource);
        mView = findViewById(R.id.view);
        mTitle = findViewById(R.id.title_name);
        mCount = findViewById(R.id.count);
        this.analysisExamCountBean      = analysisExamCountBean;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        try {
            highlight.getX();
            // The count shown is y cut to an int, so 5.0 shows as 5.
            int i = (int) e.getY();
            int sum = analysisExamCountBean.getMajorCount() + analysisExamCountBean.getMonthCount()
                    + analysisExamCountBean.getSeniorityCount() + analysisExamCountBean.getTrainCount();
            //创建一个数值格式化对象
            NumberFormat numberFormat = NumberFormat.getInstance();
            //设置精确到小数点后2位
            numberFormat.setMaximumFractionDigits(2);
            // Casting sum to float keeps the division fractional. With counts 10, 5, 3 and 2 the
            // total is 20, so y = 5 gives 25 and the text "5（25%）". At most two fraction digits
            // are kept, in the default locale's number format.
            String result = numberFormat.format(e.getY() / (float) sum * 100);
            String format = result + "%";
            String str = "";
            if (e instanceof PieEntry) {
                PieEntry pieEntry = (PieEntry) e;
                str = pieEntry.getLabel();
                update(str);
            }
            mCount.setText(i + "（" + format + "）" );
        } catch (Exception ex) {

        }

        super.refreshContent(e, highlight);
    }

    private void update(String type) {
        if (type.equals("专项考试")
        ) {
            mView.setBackgroundResource(R.drawable.marker_circle_blue_bg);
            mTitle.setText("专项考试：");
        } else if (type.equals("月度考试")) {
            mView.setBackgroundResource(R.drawable.marker_circle_green_bg);
            mTitle.setText("月度考试：");
        } else if (type.equals("资格考试")) {
            mView.setBackgroundResource(R.drawable.marker_circle_yellow_bg);
            mTitle.setText("资格考试：");
        } else if (type.equals("知识竞赛")) {
            mView.setBackgroundResource(R.drawable.marker_circle_blank_red_bg);
            mTitle.setText("知识竞赛：");
        }
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 5), -getHeight());
    }
}
