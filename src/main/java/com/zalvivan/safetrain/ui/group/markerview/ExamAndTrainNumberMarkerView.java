/*
 * Shows a popup above a tapped point of a monthly exam or training count chart with the year-month
 * and the count from the list. Unlike the other markers, it treats x as 1-based and reads item x -
 * 1. The constructor flag decides whether the count is labelled as exams or as trainings.
 */
package com.zalvivan.safetrain.ui.group.markerview;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.group.bean.TrainLineBean;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 * <p>
 * 年度考试次数和培训次数图表详情信息
 */
public class ExamAndTrainNumberMarkerView extends MarkerView {

    private final TextView mTrainTime;
    private final TextView mTrainCount;

    List<TrainLineBean> mList;

    /**
     * True labels the count as exams; false labels it as trainings.
     */
    private boolean mIsExam;

    public ExamAndTrainNumberMarkerView(Context context, int layoutResource, List<TrainLineBean> list, boolean isExam) {
        super(context, layoutResource);
        mTrainTime = findViewById(R.id.train_time);
        mTrainCount = findViewById(R.id.train_count);
        this.mList = list;
        this.mIsExam = isExam;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            int i = (int) e.getX();
            Log.d("测试下标", i + "");
            // Example: x = 3.0 reads item 2, while x = 0 asks for index -1, which throws and
            // leaves the old text in place.
            mTrainTime.setText(mList.get(i - 1).getYear() + "-" + mList.get(i - 1).getMonth());
            if (mIsExam) {
                mTrainCount.setText("考试数量：" + mList.get(i - 1).getCount());
            } else {
                mTrainCount.setText("培训数量：" + mList.get(i - 1).getCount());
            }
        } catch (Exception ex) {

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
