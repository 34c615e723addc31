/*
 * Shows a popup for a tapped slice of a question-type pie chart: a colored dot, the type title,
 * and the slice's count with its percentage. The count is the entry's y value, and the percentage
 * divides it by the sum of the five question-type counts in the bean from the constructor. update
 * maps the slice label to one of five dot colors and titles. getOffset lifts the popup by its
 * height and shifts it left by a fifth of its width.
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
import com.zalvivan.safetrain.ui.group.bean.LeanResourceBean;

import java.text.NumberFormat;

/**
 * Custom implementation of the MarkerView.
 * <p>
 * 题目类型饼状图
 */
public class AnalysisLeanSubjectMarkerView extends MarkerView {

    private final View mView ;
    private final TextView mTitle ;
    private final TextView mCount ;

    LeanResourceBean leanResourceBean;

    public AnalysisLeanSubjectMarkerView(Context context, int layoutResource,  LeanResourceBean leanResourceBean) {
        super(context, layoutResource);
        mView = findViewById(R.id.view);
        mTitle = findViewById(R.id.title_name);
        mCount = findViewById(R.id.count);
        this.leanResourceBean      = leanResourceBean;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        try {
            highlight.getX();
            int i = (int) e.getY();
            // Total used for the percentage, for example 4 + 3 + 2 + 1 + 0 = 10; y = 2 then shows
            // "2（20%）".
            int sum = leanResourceBean.getSingleChoiceCount() + leanResourceBean.getMultiChoiceCount()
                    + leanResourceBean.getJudgementCount() + leanResourceBean.getFillBlankCount() + leanResourceBean.getShortAnswerCount();
            //创建一个数值格式化对象
            NumberFormat numberFormat = NumberFormat.getInstance();
            //设置精确到小数点后2位
            numberFormat.setMaximumFractionDigits(2);
            String result = numberFormat.format(e.getY() / (float) sum * 100);
            String format = result + "%";
            String str = "";
            // update runs before the count is set, so a null slice label throws inside update and
            // the count keeps its old text as well.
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

    /**
     * Any label other than the five listed changes neither the dot nor the title.
     */
    private void update(String type) {
        if (type.equals("单选题")
        ) {
            mView.setBackgroundResource(R.drawable.marker_circle_blue_bg);
            mTitle.setText("单选题：");
        } else if (type.equals("多选题")) {
            mView.setBackgroundResource(R.drawable.marker_circle_green_bg);
            mTitle.setText("多选题：");
        } else if (type.equals("判断题")) {
            mView.setBackgroundResource(R.drawable.marker_circle_yellow_bg);
            mTitle.setText("判断题：");
        } else if (type.equals("填空题")) {
            mView.setBackgroundResource(R.drawable.marker_circle_blank_red_bg);
            mTitle.setText("填空题：");
        } else if (type.equals("简答题")) {
            mView.setBackgroundResource(R.drawable.marker_circle_short_bg);
            mTitle.setText("简答题：");
        }
    }

    @Override
    public MPPointF getOffset() {
        // For a popup 150 pixels wide the offset is (-30, -height), so most of it sits to the
        // right of the slice point.
        return new MPPointF(-(getWidth() / 5), -getHeight());
    }
}
