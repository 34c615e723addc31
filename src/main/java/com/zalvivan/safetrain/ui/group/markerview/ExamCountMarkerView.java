/*
 * Shows a popup above a tapped chart entry with a unit name and four exam counts for that unit,
 * read from the list item at the entry's x value cut to an int. getOffset centers the popup above
 * the point.
 */
package com.zalvivan.safetrain.ui.group.markerview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.MonthExamNumberBean;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 * <p>
 * 考试的单位列表详情
 */
public class ExamCountMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mExamCountOne;
    private final TextView mExamCountTwo;
    private final TextView mExamCountThree;
    private final TextView mExamCountFour;

    /**
     * Held by reference; its order must match the chart's x positions, starting at 0.
     */
    List<MonthExamNumberBean> mList;

    public ExamCountMarkerView(Context context, int layoutResource, List<MonthExamNumberBean> list) {
        super(context, layoutResource);
        // Each id must exist in the inflated layout. A missing id yields null, and the matching
        // setText then throws inside refreshContent's catch.
        mUnitName = findViewById(R.id.unit_name);
        mExamCountOne = findViewById(R.id.exam_count_one);
        mExamCountTwo = findViewById(R.id.exam_count_two);
        mExamCountThree = findViewById(R.id.exam_count_three);
        mExamCountFour = findViewById(R.id.exam_count_four);

        this.mList = list;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        try {
            // If a setText throws partway through, the labels set before it already show the new
            // unit while the later ones keep their old values.
            int i = (int) e.getX();
            mUnitName.setText(mList.get(i).getUnitName());
            mExamCountOne.setText("月度考试：" + mList.get(i).getMonthCount());
            mExamCountTwo.setText("专项考试：" + mList.get(i).getSpecialCount());
            mExamCountThree.setText("资格考试：" + mList.get(i).getQualificationCount());
            mExamCountFour.setText("知识竞赛：" + mList.get(i).getKnowledgeCount());

        } catch (Exception ex) {

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
