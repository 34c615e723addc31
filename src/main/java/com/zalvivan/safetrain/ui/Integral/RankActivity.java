/*
 * Ranking screen that pages between two fragments in a MyViewPager, placed below two tab layouts.
 * BindView builds one fragment per title in mTitles and sets the pager adapter, which reads that
 * list and that array by the same position. Selecting a page, either by swiping or by tapping a
 * tab, gives the matching tab the rounded white background and clears the other one, so the
 * highlight and the page stay in step.
 */
package com.zalvivan.safetrain.ui.Integral;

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

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {

    @BindView(R.id.rank_viewpager)
    MyViewPager mRankViewpager;
    @BindView(R.id.person_rank)
    LinearLayout mPersonRankView;
    @BindView(R.id.department_rank)
    LinearLayout mDepartmentRankView;
    private RankPersonFragment mRankPersonFragment;
    /**
     * Serves both as page titles and as the argument passed to each fragment; index 0 is the first
     * page and index 1 the second.
     */
    private String[] mTitles = {"个人排名", "部门排名"};
    /**
     * Filled in BindView; its size is the page count the adapter reports.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    @Override
    public void InitUI() {
        // The title text is empty; only the back icon drawable is given.
        initTitle("", getResources().getDrawable(R.mipmap.back_black),0,0);
    }

    @Override
    public void BindView() {
        mRankPersonFragment = RankPersonFragment.getInstance(mTitles[0]);
        mFragments.add(mRankPersonFragment);
        // The field is reused, so after this line it refers only to the second fragment, while
        // both fragments stay in mFragments.
        mRankPersonFragment = RankPersonFragment.getInstance(mTitles[1]);
        mFragments.add(mRankPersonFragment);

        MyPagerAdapter pagerAdpater = new MyPagerAdapter(getSupportFragmentManager());

        mRankViewpager.setAdapter(pagerAdpater);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.color_fde2c2), Color.WHITE);
        StatusUtil.setSystemStatus(this, false,true);
    }

    @Override
    public void setListener() {
        // setOnPageChangeListener replaces any earlier listener rather than adding another one.
        mRankViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every position other than 0 highlights the department tab, which covers both
                // pages because there are exactly two.
                if (position == 0){
                    mPersonRankView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                    mDepartmentRankView.setBackground(null);
                }else {
                    mDepartmentRankView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                    mPersonRankView.setBackground(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPersonRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click sets the highlight directly; setCurrentItem then also fires
                // onPageSelected when the page actually changes, which applies the same
                // backgrounds.
                mPersonRankView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                mDepartmentRankView.setBackground(null);
                mRankViewpager.setCurrentItem(0);
            }
        });
        mDepartmentRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDepartmentRankView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                mPersonRankView.setBackground(null);
                mRankViewpager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_rank;
    }

    /**
     * Pages come from mFragments and titles from mTitles by the same index, so both must keep the
     * same length.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
