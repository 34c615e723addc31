/*
 * Training-record detail screen with two or three tabbed pages. It reads trainId and isExamPaper
 * from the extras. It builds person and content fragments, plus a test fragment when the flag is
 * "true", and each fragment gets the same trainId. The adapter serves pages straight from
 * mFragments and mTitles, so list order equals page index. A header of three text-plus-underline
 * pairs is kept in step with the pager by both page selection and taps: the selected tab gets
 * color_333333 text and a visible line, and the others get color_fc999999 text and a hidden line.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.component.MyViewPager;
import com.dev.safetrain.component.RegularFontTextView;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 一期一档详情
 */

public class OnePhaseOneshiftDetailActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    MyViewPager mViewpager;

    @BindView(R.id.tv_person)
    RegularFontTextView mPersonTv;

    @BindView(R.id.line_person)
    View mPersonLine;

    @BindView(R.id.person_layout)
    LinearLayout mPersonLayout;

    @BindView(R.id.tv_train_content)
    RegularFontTextView mTrainContentTv;

    @BindView(R.id.line_train_content)
    View mTrainContentLine;

    @BindView(R.id.train_layout)
    LinearLayout mTrainLayout;

    @BindView(R.id.tv_test)
    RegularFontTextView mTestTv;

    @BindView(R.id.line_test)
    View mTestLine;

    @BindView(R.id.test_layout)
    LinearLayout mTestLayout;


    /**
     * Order is page order: 0 person, 1 content, 2 test. The header clicks and onPageSelected rely
     * on these positions.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    /**
     * isExamPaper is kept as a string and compared as text, not parsed as a boolean.
     */
    private String trainId, isExamPaper;


    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift_detail;
    }

    @Override
    public void InitUI() {
        initTitle("一期一档", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));
        // Without extras both lists stay unset: mFragments is empty and mTitles is null, so the
        // pager reports zero pages.
        if (getIntent().getExtras() != null) {
            trainId = getIntent().getExtras().getString("trainId");
            isExamPaper = getIntent().getExtras().getString("isExamPaper");
            // The comparison ignores case and is null-safe. "TRUE" gives three tabs, while null,
            // "false" or "1" give two.
            if ("true".equalsIgnoreCase(isExamPaper)) {
                mTitles = new String[]{"人员", "培训内容", "试卷"};
                PersonFragment personFragment = PersonFragment.getInstance(trainId);
                mFragments.add(personFragment);
                ContentFragment contentFragment = ContentFragment.getInstance(trainId);
                mFragments.add(contentFragment);
                TestFragment testFragment = TestFragment.getInstance(trainId);
                mFragments.add(testFragment);
                mTestLayout.setVisibility(View.VISIBLE);
                // The offscreen limit is the page count minus one, so every page stays alive while
                // the user switches between them (2 for three tabs, 1 for two).
                mViewpager.setOffscreenPageLimit(2);
            } else {
                mTitles = new String[]{"人员", "培训内容"};
                PersonFragment personFragment = PersonFragment.getInstance(trainId);
                mFragments.add(personFragment);
                ContentFragment contentFragment = ContentFragment.getInstance(trainId);
                mFragments.add(contentFragment);
                // The test header is hidden in two-tab mode, so no tap can ask for page 2, which
                // does not exist there.
                mTestLayout.setVisibility(View.GONE);
                mViewpager.setOffscreenPageLimit(1);
            }
        }
    }

    @Override
    public void BindView() {
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(myPagerAdapter);
        // The header is styled for page 0 directly instead of relying on onPageSelected, because
        // selecting the page the pager already shows does not report a selection.
        mPersonTv.setTextColor(getResources().getColor(R.color.color_333333));
        mTrainContentTv.setTextColor(getResources().getColor(R.color.color_fc999999));
        mTestTv.setTextColor(getResources().getColor(R.color.color_fc999999));
        mPersonLine.setVisibility(View.VISIBLE);
        mTrainContentLine.setVisibility(View.GONE);
        mTestLine.setVisibility(View.GONE);
        mViewpager.setCurrentItem(0);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(OnePhaseOneshiftDetailActivity.this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(OnePhaseOneshiftDetailActivity.this, true, false);

    }

    @Override
    public void setListener() {
        // setOnPageChangeListener keeps a single listener, so registering another one this way
        // replaces it.
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and taps both end up here. Each branch restyles all three pairs, so a
                // stale highlight can't remain.
                if (position == 0) {
                    mPersonTv.setTextColor(getResources().getColor(R.color.color_333333));
                    mTrainContentTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mTestTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mPersonLine.setVisibility(View.VISIBLE);
                    mTrainContentLine.setVisibility(View.GONE);
                    mTestLine.setVisibility(View.GONE);
                } else if (position == 1) {
                    mPersonTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mTrainContentTv.setTextColor(getResources().getColor(R.color.color_333333));
                    mTestTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mPersonLine.setVisibility(View.GONE);
                    mTrainContentLine.setVisibility(View.VISIBLE);
                    mTestLine.setVisibility(View.GONE);
                } else {
                    mPersonTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mTrainContentTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mTestTv.setTextColor(getResources().getColor(R.color.color_333333));
                    mPersonLine.setVisibility(View.GONE);
                    mTrainContentLine.setVisibility(View.GONE);
                    mTestLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tap applies the same styling as the matching onPageSelected branch and then changes
        // the page. When the page actually changes, the listener applies that styling again.
        mPersonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonTv.setTextColor(getResources().getColor(R.color.color_333333));
                mTrainContentTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                mTestTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                mPersonLine.setVisibility(View.VISIBLE);
                mTrainContentLine.setVisibility(View.GONE);
                mTestLine.setVisibility(View.GONE);
                mViewpager.setCurrentItem(0);
            }
        });
        mTrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                mTrainContentTv.setTextColor(getResources().getColor(R.color.color_333333));
                mTestTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                mPersonLine.setVisibility(View.GONE);
                mTrainContentLine.setVisibility(View.VISIBLE);
                mTestLine.setVisibility(View.GONE);
                mViewpager.setCurrentItem(1);
            }
        });
        mTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                mTrainContentTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                mTestTv.setTextColor(getResources().getColor(R.color.color_333333));
                mPersonLine.setVisibility(View.GONE);
                mTrainContentLine.setVisibility(View.GONE);
                mTestLine.setVisibility(View.VISIBLE);
                mViewpager.setCurrentItem(2);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * A thin adapter over the activity's lists; it keeps no state of its own.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles directly. Both branches of InitUI give mTitles the same length as
            // mFragments, so valid positions never go out of range.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in InitUI instead of creating new ones.
            // FragmentPagerAdapter asks for a position only when its manager does not already hold
            // a fragment for it.
            return mFragments.get(position);
        }

    }

}
