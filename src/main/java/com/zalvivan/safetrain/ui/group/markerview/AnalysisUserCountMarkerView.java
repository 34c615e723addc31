/*
 * Shows a popup above a tapped point of a personal training chart with the date and total score
 * from the list item at the entry's x index. getOffset centers the popup above the point.
 */
package com.zalvivan.safetrain.ui.group.markerview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.UserLeanCountBean;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 * <p>
 * 个人综合中的培训时长点击图表查看详情
 */
public class AnalysisUserCountMarkerView extends MarkerView {

    private final TextView mTrainTime;
    private final TextView mTrainCount;

    /**
     * Held by reference; item i must match the point drawn at x = i.
     */
    List<UserLeanCountBean> mList;

    public AnalysisUserCountMarkerView(Context context, int layoutResource, List<UserLeanCountBean> list) {
        super(context, layoutResource);
        mTrainTime = findViewById(R.id.train_time);
        mTrainCount = findViewById(R.id.train_count);
        this.mList = list;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            int i = (int) e.getX();
            // If a lookup throws, both labels keep their previous text, and the base refresh below
            // still runs.
            mTrainTime.setText(mList.get(i).getDate());
            mTrainCount.setText("总积分：" + mList.get(i).getScore());

        } catch (Exception ex) {

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the popup left by half its width and up by its full height; a width of 200 gives
        // (-100, -height).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
