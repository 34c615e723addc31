/*
 * Hosts a paged detail screen whose tabs show person, training-content and, optionally, test-paper
 * fragments for one training record. InitUI reads the "trainId" and "isExamPaper" extras and fills
 * mFragments and mTitles. BindView attaches MyPagerAdapter, which reads those two fields, and
 * highlights the first tab. setListener keeps the tab header and the pager in step in both
 * directions: swiping recolours the header, and tapping a header moves the pager. mFragments must
 * be filled before the adapter is attached, because getCount reads its size.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.MyViewPager;
import com.zalvivan.safetrain.component.RegularFontTextView;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/***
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
     * Pages in tab order, read directly by MyPagerAdapter; it stays empty when the intent has no
     * extras, so the pager then shows no pages.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, parallel to mFragments by index; it is only assigned inside the extras branch.
     */
    private String[] mTitles;
    private String trainId;
    private String isExamPaper;

    @Override
    public void InitUI() {
        initTitle("一期一档", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        // Without extras, trainId stays null, no fragments are created, and the test tab keeps
        // whatever visibility the layout gives it.
        if (getIntent().getExtras() != null) {
            trainId = getIntent().getExtras().getString("trainId");
            isExamPaper = getIntent().getExtras().getString("isExamPaper");
            // equalsIgnoreCase accepts "TRUE" or "True" as well; a missing extra gives null, which
            // compares false and so takes the two-tab branch.
            if ("true".equalsIgnoreCase(isExamPaper)) {
                mTitles = new String[]{"人员", "培训内容", "试卷"};
                PersonFragment mPersonFragment = PersonFragment.getInstance(trainId);
                mFragments.add(mPersonFragment);
                ContentFragment mContentFragment = ContentFragment.getInstance(trainId);
                mFragments.add(mContentFragment);
                TestFragment mTestFragment = TestFragment.getInstance(trainId);
                mFragments.add(mTestFragment);
                /**
                 * 控制考试模块是否显示
                 */
                mTestLayout.setVisibility(View.VISIBLE);
                // A limit of 2 keeps every page alive with three pages: from page 0, pages 1 and 2
                // are both retained, so switching tabs does not recreate fragments.
                mViewpager.setOffscreenPageLimit(2);
            } else {
                mTitles = new String[]{"人员", "培训内容"};
                PersonFragment mPersonFragment = PersonFragment.getInstance(trainId);
                mFragments.add(mPersonFragment);
                ContentFragment mContentFragment = ContentFragment.getInstance(trainId);
                mFragments.add(mContentFragment);
                /**
                 * 控制考试模块是否显示
                 */
                mTestLayout.setVisibility(View.GONE);
                // With only two pages, a limit of 1 already keeps both alive.
                mViewpager.setOffscreenPageLimit(1);
            }
        }
    }

    @Override
    public void BindView() {
        // The adapter is built on the support fragment manager and reads mFragments and mTitles
        // live, so both must be final by this point.
        MyPagerAdapter mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mMyPagerAdapter);
        // Sets the initial highlight by hand, because setting item 0 on a fresh pager may not fire
        // onPageSelected: the active tab gets the accent colour and its underline, and the others
        // are greyed with underlines hidden.
        mPersonTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
        mTrainContentTv.setTextColor(getResources().getColor(R.color.color_fc999999));
        mTestTv.setTextColor(getResources().getColor(R.color.color_fc999999));
        mPersonLine.setVisibility(View.VISIBLE);
        mTrainContentLine.setVisibility(View.GONE);
        mTestLine.setVisibility(View.GONE);
        mViewpager.setCurrentItem(0);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // Syncs the header when the user swipes; only onPageSelected does work.
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 is person and 1 is training content; anything else falls to the test
                // tab, which only exists when three pages were built.
                if (i == 0) {
                    mPersonTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
                    mTrainContentTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mTestTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mPersonLine.setVisibility(View.VISIBLE);
                    mTrainContentLine.setVisibility(View.GONE);
                    mTestLine.setVisibility(View.GONE);
                } else if (i == 1) {
                    mPersonTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mTrainContentTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
                    mTestTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mPersonLine.setVisibility(View.GONE);
                    mTrainContentLine.setVisibility(View.VISIBLE);
                    mTestLine.setVisibility(View.GONE);
                } else {
                    mPersonTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mTrainContentTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                    mTestTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
                    mPersonLine.setVisibility(View.GONE);
                    mTrainContentLine.setVisibility(View.GONE);
                    mTestLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Each header tap repeats the same recolouring as onPageSelected before moving the pager,
        // so the header updates even if the callback does not fire for an already-selected page.
        mPersonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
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
                mTrainContentTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
                mTestTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                mPersonLine.setVisibility(View.GONE);
                mTrainContentLine.setVisibility(View.VISIBLE);
                mTestLine.setVisibility(View.GONE);
                mViewpager.setCurrentItem(1);
            }
        });
        // The test header can only be tapped in the three-page case, because InitUI hides
        // mTestLayout otherwise, so item 2 is never requested on a two-page pager.
        mTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                mTrainContentTv.setTextColor(getResources().getColor(R.color.color_fc999999));
                mTestTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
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
     * Serves pages straight from the activity's lists; FragmentPagerAdapter keeps fragments it has
     * created, so getItem is only asked once per position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles in parallel with mFragments; both arrays are sized together in
            // InitUI, so positions within getCount are always in range.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift_detail;
    }
}
