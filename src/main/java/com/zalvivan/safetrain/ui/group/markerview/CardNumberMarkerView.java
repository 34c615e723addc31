/*
 * Shows a popup above a tapped chart entry with a unit name and its enterprise and personal
 * certificate counts. These come from the list item at the entry's x value cut to an int.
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
import com.zalvivan.safetrain.ui.group.bean.CardNumber;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 * <p>
 * 培训教育单位详情页面的列表的详情
 */
public class CardNumberMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mGroupCount;
    private final TextView mPersonCount;

    /**
     * Stored as passed, so changes the caller makes to the list later appear on the next tap.
     */
    List<CardNumber> mList;

    public CardNumberMarkerView(Context context, int layoutResource, List<CardNumber> list) {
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
            // x = 1.9 truncates to 1, so only whole x positions from 0 to size - 1 map to items;
            // any other index throws and is swallowed.
            int i = (int) e.getX();
            mUnitName.setText(mList.get(i).getUnitName());
            mGroupCount.setText("企业证书：" + mList.get(i).getEnterpriseCount());
            mPersonCount.setText("个人证书：" + mList.get(i).getPersonalCount());
        } catch (Exception ex) {

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
