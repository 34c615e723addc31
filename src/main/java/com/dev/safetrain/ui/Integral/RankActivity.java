/*
 * Shows a two-page ranking screen: a pager of fragments, with two tab layouts above it whose
 * rounded white background marks the current page. BindView fills the shared fragment list and
 * then attaches the adapter that reads it. setListener keeps tabs and pager in step both ways:
 * swipes update the tab backgrounds, and taps highlight a tab and move the pager. The back action
 * finishes the activity.
 */
package com.dev.safetrain.ui.Integral;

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
    /**
     * Index 0 is the personal tab and index 1 the department tab; these strings serve both as the
     * pager's page titles and as each page fragment's argument.
     */
    private String[] mTitles = {"个人排名", "部门排名"};
    /**
     * Read by MyPagerAdapter, whose page count is this list's size, so it must be filled before
     * the adapter is attached.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private RankPersonFragment mRankPersonFragment;

    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back_black), 0, 0);
    }

    @Override
    public void BindView() {
        // Both pages are RankPersonFragment instances built from their titles; the field ends up
        // holding only the second one.
        mRankPersonFragment = RankPersonFragment.getInstance(mTitles[0]);
        mFragments.add(mRankPersonFragment);
        mRankPersonFragment = RankPersonFragment.getInstance(mTitles[1]);
        mFragments.add(mRankPersonFragment);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mRankViewpager.setAdapter(myPagerAdapter);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.color_fde2c2),Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        mRankViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the personal tab and any other position the department
                // tab, so exactly one tab carries the rounded white background.
                if (position == 0) {
                    mPersonRankView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                    mDepartmentRankView.setBackground(null);
                } else {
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
            public void onClick(View v) {
                // The background is set here too because ViewPager reports onPageSelected only
                // when the page actually changes, so tapping the tab already shown would otherwise
                // get no callback.
                mPersonRankView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                mDepartmentRankView.setBackground(null);
                mRankViewpager.setCurrentItem(0);
            }
        });
        mDepartmentRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Serves fragments straight from mFragments; getPageTitle indexes mTitles, so the list must
     * not grow past the two titles.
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
