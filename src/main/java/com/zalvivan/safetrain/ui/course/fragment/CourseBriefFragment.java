/*
 * Shows a course's brief text and total time length: getInstance stores both strings in the
 * fragment arguments, initData reads them back and finds the two text views, and lazyLoad writes
 * them, substituting a no-introduction placeholder or 0 when a value is empty.
 */
package com.zalvivan.safetrain.ui.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.DataUtils;

/**
 * 安全知识培训-课程详情：课程简介
 */
public class CourseBriefFragment extends BaseLawsFragment {

    private String mValue;
    private String mTimeLength;
    //简介
    private TextView mCourseBriefTv;
    private TextView mTimeLengthTv;

    /**
     * The values go through the arguments Bundle so they survive when the system recreates the
     * fragment.
     */
    public static CourseBriefFragment getInstance(String briefValue,String timeLength) {
        Bundle bundle = new Bundle();
        bundle.putString("value", briefValue);
        bundle.putString("time",timeLength);
        CourseBriefFragment fragment = new CourseBriefFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(View rootView) {
        if (getArguments() != null) {
            mValue = getArguments().getString("value");
            mTimeLength = getArguments().getString("time");
        }
        mCourseBriefTv = rootView.findViewById(R.id.course_brief_tv);
        mTimeLengthTv = rootView.findViewById(R.id.time_length);
    }

    @Override
    protected void lazyLoad() {
        // lazyLoad relies on the views that initData finds, so it must run after initData.
        mCourseBriefTv.setText(DataUtils.isEmpty(mValue) ? "暂无简介" : mValue);
        String timeLength = DataUtils.isEmpty(mTimeLength) ? "0" : mTimeLength;
        mTimeLengthTv.setText(timeLength);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_course_brief;
    }
}
