/*
 * Popup for an MPAndroidChart chart that shows, for the touched entry, a unit name and its counts
 * of fill-in-the-blank, single-choice, multiple-choice, short-answer and true/false questions. On
 * each highlight the chart calls refreshContent, which uses the entry's x value as an index into
 * the list given to the constructor. It then calls getOffset to position the popup.
 */
package com.zalvivan.safetrain.ui.group.markerview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.SubjectTypeBean;

import java.util.List;

public class SubjectTypeCountMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mExamCountOne;
    private final TextView mExamCountTwo;
    private final TextView mExamCountThree;
    private final TextView mExamCountFour;
    private final TextView mExamCountFive;

    /**
     * Stored by reference, not copied; element i must match the chart entry at x = i.
     */
    List<SubjectTypeBean> mList;

    public SubjectTypeCountMarkerView(Context context, int layoutResource,List<SubjectTypeBean> list) {
        super(context, layoutResource);
        this.mList = list;
        mUnitName = (TextView) findViewById(R.id.unit_name);
        mExamCountOne = (TextView) findViewById(R.id.exam_count_one);
        mExamCountTwo = (TextView) findViewById(R.id.exam_count_two);
        mExamCountThree = (TextView) findViewById(R.id.exam_count_three);
        mExamCountFour = (TextView) findViewById(R.id.exam_count_four);
        mExamCountFive = (TextView) findViewById(R.id.exam_count_five);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight mHighlight) {
        try {
            // If the list is null or i is out of range, the exception is swallowed and all six
            // views keep the text set by the previous highlight.
            int i = (int) e.getX();
            mUnitName.setText(mList.get(i).getUnitName());
            mExamCountOne.setText("填空题：" + mList.get(i).getFillBlankCount());
            mExamCountTwo.setText("单选题：" + mList.get(i).getSingleChoiceCount());
            mExamCountThree.setText("多选题：" + mList.get(i).getMultiChoiceCount());
            mExamCountFour.setText("简答题：" + mList.get(i).getShortAnswerCount());
            mExamCountFive.setText("判断题：" + mList.get(i).getJudgementCount());
        } catch (Exception ex) {

        }

        // Runs after the texts change so the base class can measure and lay out the view at its
        // new size.
        super.refreshContent(e, mHighlight);
    }

    @Override
    public MPPointF getOffset() {
        // Width 200 and height 120 give (-100, -120), so the popup's bottom center lands on the
        // highlighted point; for an odd width, integer division drops the half pixel.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
