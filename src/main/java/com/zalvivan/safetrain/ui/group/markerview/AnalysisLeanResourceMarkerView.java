/*
 * Shows a popup for a tapped slice of a learning-resource pie chart: a colored dot, the resource
 * title, and the slice's count with its percentage. The count is the entry's y value, and the
 * percentage divides it by the sum of the bean's three resource counts. update picks the dot and
 * title from the slice label. getOffset lifts the popup by its height and shifts it left by a
 * fifth of its width.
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
 * 学习资源类型饼状图
 */
public class AnalysisLeanResourceMarkerView extends MarkerView {

    private final View mView ;
    private final TextView mTitle ;
    private final TextView mCount ;

    LeanResourceBean leanResourceBean;

    public AnalysisLeanResourceMarkerView(Context context, int layoutResource,  LeanResourceBean leanResourceBean) {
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
            // Total used for the percentage, for example 6 + 3 + 1 = 10.
            int sum = leanResourceBean.getArticleCount() + leanResourceBean.getCoursewareCount() + leanResourceBean.getLegislationCount();
            //创建一个数值格式化对象
            NumberFormat numberFormat = NumberFormat.getInstance();
            //设置精确到小数点后2位
            numberFormat.setMaximumFractionDigits(2);
            // Float division: y = 3 against a total of 10 gives 30, so the count line reads
            // "3（30%）".
            String result = numberFormat.format(e.getY() / (float) sum * 100);
            String format = result + "%";
            String str = "";
            // Only pie entries carry a label; for any other entry type the dot and title stay as
            // they were.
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
        // A label that matches none of the three branches also leaves the dot and title from the
        // previous tap.
        if (type.equals("文章视频")
        ) {
            mView.setBackgroundResource(R.drawable.marker_circle_blue_bg);
            mTitle.setText("文章视频：");
        } else if (type.equals("学习课件")) {
            mView.setBackgroundResource(R.drawable.marker_circle_green_bg);
            mTitle.setText("学习课件：");
        } else if (type.equals("知识库")) {
            mView.setBackgroundResource(R.drawable.marker_circle_yellow_bg);
            mTitle.setText("知识库：");
        }
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 5), -getHeight());
    }
}
