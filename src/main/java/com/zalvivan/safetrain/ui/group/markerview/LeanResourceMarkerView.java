/*
 * Shows a popup on an MPAndroidChart chart with a unit name and its article/video, knowledge-base
 * and courseware counts for the touched entry. The chart calls refreshContent with the highlighted
 * entry, whose x value is used as an index into the list given to the constructor. It then calls
 * getOffset to place the popup.
 */
package com.zalvivan.safetrain.ui.group.markerview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.LeanResourceBean;

import java.util.List;

public class LeanResourceMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mExamCountOne;
    private final TextView mExamCountTwo;
    private final TextView mExamCountThree;

    /**
     * Read by index on each refresh, so element i must describe the chart entry drawn at x = i.
     */
    List<LeanResourceBean> mList;

    public LeanResourceMarkerView(Context context, int layoutResource, List<LeanResourceBean> list) {
        super(context, layoutResource);
        this.mList = list;
        mUnitName = (TextView) findViewById(R.id.unit_name);
        mExamCountOne = (TextView) findViewById(R.id.exam_count_one);
        mExamCountTwo = (TextView) findViewById(R.id.exam_count_two);
        mExamCountThree = (TextView) findViewById(R.id.exam_count_three);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight mHighlight) {
        try {
            // Truncating cast: x of 2.0 or 2.7 both select element 2; an out-of-range index
            // throws, is caught below, and leaves the previous text shown.
            int i = (int) e.getX();
            mUnitName.setText(mList.get(i).getUnitName());
            mExamCountOne.setText("文章视频：" + mList.get(i).getArticleCount());
            mExamCountTwo.setText("知识库：" + mList.get(i).getLegislationCount());
            mExamCountThree.setText("学习课件：" + mList.get(i).getCoursewareCount());
        } catch (Exception ex) {

        }

        super.refreshContent(e, mHighlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the popup horizontally over the point and lifts it by its full height.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
