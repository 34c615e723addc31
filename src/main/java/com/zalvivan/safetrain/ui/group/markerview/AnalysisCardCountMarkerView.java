/*
 * Shows a popup for a tapped certificate chart entry. It shows a fixed title chosen by the
 * constructor flag and one "name：count" line taken from the list item at the entry's x index.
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
import com.zalvivan.safetrain.ui.group.bean.AnalysisCardCountBean;

import java.util.List;

public class AnalysisCardCountMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mPersonCount;

    List<AnalysisCardCountBean.Card> mList;

    /**
     * True selects the personal-certificate title and false the enterprise-certificate title; the
     * choice is fixed for each instance.
     */
    private boolean mIsPerSon;

    public AnalysisCardCountMarkerView(Context context, int layoutResource, List<AnalysisCardCountBean.Card> list, boolean isPerSon) {
        super(context, layoutResource);
        mUnitName = findViewById(R.id.unit_name);
        mPersonCount = findViewById(R.id.person_count);
        this.mList = list;
        this.mIsPerSon = isPerSon;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            int i = (int) e.getX();
            if (mIsPerSon)
                mUnitName.setText("个人证书");
            else
                mUnitName.setText("企业证书");
            // Example: x = 2.0, with item 2 named A and a count of 7, gives "A：7". If the lookup
            // throws, only this line is skipped, because the title above is already set.
            mPersonCount.setText(mList.get(i).getName() + "：" + mList.get(i).getCount());
        } catch (Exception ex) {

        }

        // Runs even after a failure, so the base view re-measures with whatever text is current.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
