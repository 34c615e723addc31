/*
 * Shows a lecturer's name and introduction, which getInstance passes in as arguments. initData
 * reads them and finds the two text views, then lazyLoad fills those views, putting placeholder
 * text in either one whose value is empty.
 */
package com.zalvivan.safetrain.ui.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.DataUtils;

public class CourseLecturerFragment extends BaseLawsFragment {

    private TextView mTeacherNameTv, mTeacherBriefTv;
    private String mName, mValue;

    public static CourseLecturerFragment getInstance(String name, String value) {
        CourseLecturerFragment f = new CourseLecturerFragment();

        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("value", value);
        f.setArguments(args);

        return f;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_course_lecturer;
    }

    @Override
    protected void initData(View view) {
        if (getArguments() != null) {
            mName = getArguments().getString("name");
            mValue = getArguments().getString("value");
        }
        mTeacherNameTv = view.findViewById(R.id.teacher_tv);
        mTeacherBriefTv = view.findViewById(R.id.teacher_brief_tv);
    }

    @Override
    protected void lazyLoad() {
        // An empty or missing name shows a "no lecturer" placeholder, and an empty introduction
        // shows a "no introduction" placeholder.
        mTeacherNameTv.setText(DataUtils.isEmpty(mName) ? "暂无讲师" : mName);
        mTeacherBriefTv.setText(DataUtils.isEmpty(mValue) ? "暂无简介" : mValue);
    }
}
