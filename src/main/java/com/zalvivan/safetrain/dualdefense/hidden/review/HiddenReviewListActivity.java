/*
 * Shows two list fragments in a ViewPager and keeps a pair of indicator views in step with the
 * selected page. Page 0 holds HiddenReviewNoListFragment and page 1 holds
 * HiddenReviewYesListFragment, in the order they are added to fragmentList. Tapping the no or yes
 * button sets the indicators and jumps to page 0 or 1. Swiping reaches onPageSelected, which sets
 * the same indicator state, so both routes agree. BindView builds the pager and setListener
 * dereferences the ButterKnife-bound buttons, so both need the view fields bound first.
 */
package com.zalvivan.safetrain.dualdefense.hidden.review;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.dualdefense.hidden.review.fragment.HiddenReviewNoListFragment;
import com.zalvivan.safetrain.dualdefense.hidden.review.fragment.HiddenReviewYesListFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患复查
 * */
public class HiddenReviewListActivity extends BaseActivity {

    /**
     * Indicator for the 'no' tab. Once a tab tap or page change has run, only one of the two
     * indicators is VISIBLE.
     */
    @BindView(R.id.examine_no_view)
    View mNoExamineView;
    @BindView(R.id.examine_no_btn)
    RelativeLayout mNoExamineBtn;
    @BindView(R.id.examine_yes_view)
    View mYesExamineView;
    @BindView(R.id.examine_yes_btn)
    RelativeLayout mYesExamineBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * The index of each fragment in this list is the pager position that the click handlers and
     * onPageSelected use.
     */
    private List<Fragment> fragmentList;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @Override
    public void InitUI() {
        initTitle("我的复查", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        initFragment();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_hidden_review_list;
    }

    @Override
    public void setListener() {
        mNoExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYesExamineView.setVisibility(View.GONE);
                mNoExamineView.setVisibility(View.VISIBLE);
                // When the pager is not already on page 0, this also triggers onPageSelected,
                // which applies the same indicator state.
                mViewPager.setCurrentItem(0);
            }
        });

        mYesExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYesExamineView.setVisibility(View.VISIBLE);
                mNoExamineView.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
            }
        });
    }

    private void initFragment(){
        fragmentList = new ArrayList<>();
        fragmentList.add(HiddenReviewNoListFragment.getInstance());
        fragmentList.add(HiddenReviewYesListFragment.getInstance());
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        // onPageSelected is not called for the page shown when the adapter is first set, so the
        // indicators start from whatever the layout declares.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist because fragmentList has two entries; any other
                // value would leave the indicators unchanged.
                switch (position){
                    case 0:
                        mYesExamineView.setVisibility(View.GONE);
                        mNoExamineView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mYesExamineView.setVisibility(View.VISIBLE);
                        mNoExamineView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
