/*
 * Shows a popup above a tapped chart entry with one item's label and its counts with and without
 * certificates. The item is the one whose list index equals the entry's x value cut to an int.
 * getOffset centers the popup above the point.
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

public class AnalysisCardMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mGroupCount;
    private final TextView mPersonCount;

    /**
     * Held by reference; its order must follow the chart's x positions, starting at 0.
     */
    List<TrainStatistics.Cvo> mList;

    public AnalysisCardMarkerView(Context context, int layoutResource, List<TrainStatistics.Cvo> list) {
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
        try {
            // Truncation maps x = 3.0 to index 3. An index outside the list throws, and the empty
            // catch keeps the old text.
            int i = (int) e.getX();
            mUnitName.setText(mList.get(i).getLabel());
            mGroupCount.setText("有证书：" + mList.get(i).getNeedCount());
            mPersonCount.setText("无证书：" + mList.get(i).getNoneedCount());
        } catch (Exception ex) {

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
