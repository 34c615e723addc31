/*
 * Shows a popup above a tapped chart entry with one unit's label and its online and offline
 * counts. The chart passes the highlighted entry to refreshContent, which cuts the entry's x value
 * to an int and uses it as an index into the list given to the constructor. getOffset then centers
 * the popup above the point.
 */
package com.zalvivan.safetrain.ui.group.markerview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.TrainStatistics;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 * <p>
 * 培训教育的单位列表点击详情
 */
public class AnalysisAddressMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mGroupCount;
    private final TextView mPersonCount;

    /**
     * Held by reference, so item i must describe the entry drawn at x = i.
     */
    List<TrainStatistics.Tvo> mList;

    public AnalysisAddressMarkerView(Context context, int layoutResource, List<TrainStatistics.Tvo> list) {
        super(context, layoutResource);
        mUnitName = findViewById(R.id.unit_name);
        mGroupCount = findViewById(R.id.group_count);
        mPersonCount = findViewById(R.id.person_count);

        this.mList = list;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // If the lookup throws, for example because x is past the end of the list, the three
        // labels keep their previous text.
        try {
            int i = (int) e.getX();
            mUnitName.setText(mList.get(i).getLabel());
            mGroupCount.setText("线上：" + mList.get(i).getOnlineCount());
            mPersonCount.setText("线下：" + mList.get(i).getOfflineCount());
        } catch (Exception ex) {

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
