/*
 * Shows a popup above a tapped chart entry with a unit name, its total score and its average score
 * per person. These come from the list item at the entry's x value cut to an int. getOffset
 * centers the popup above the point.
 */
package com.zalvivan.safetrain.ui.group.markerview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.IntegralBean;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 * <p>
 * 单位积分图表点击详情信息
 */
public class LeanIntegralNumberMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mTotalCount;
    private final TextView mPersonCount;

    /**
     * Stored as passed; index i must describe the bar drawn at x = i.
     */
    List<IntegralBean> mList;

    public LeanIntegralNumberMarkerView(Context context, int layoutResource, List<IntegralBean> list) {
        super(context, layoutResource);
        mUnitName = findViewById(R.id.unit_name);
        mTotalCount = findViewById(R.id.total_count);
        mPersonCount = findViewById(R.id.person_count);
        this.mList = list;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        try {
            // An index past the end of the list, or a null list, throws. The catch keeps the
            // previous text, and the base refresh below still re-measures the view.
            int i = (int) e.getX();
            mUnitName.setText(mList.get(i).getUnitName());
            mTotalCount.setText("总积分：" + mList.get(i).getScore());
            mPersonCount.setText("人均积分：" + mList.get(i).getAvgScore());

        } catch (Exception ex) {

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
