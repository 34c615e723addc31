/*
 * Shows the user's hazard reviews as a two-page pager, with pending reviews on page 0 and reviewed
 * ones on page 1, and a tab button plus an indicator view for each page. BindView builds the page
 * list and adapter, and setListener connects the tab buttons to the pager. Both the tab clicks and
 * the pager's page-change callback write the same two indicator views, so the indicators match the
 * visible page whether the user taps a tab or swipes.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.dualdefense.hidden.examine.fragment.HiddenExamineNoListFragment;
import com.zalvivan.safetrain.dualdefense.hidden.examine.fragment.HiddenExamineYesListFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * @Describe 我的隐患审核
 * **/
public class HiddenExamineListActivity extends BaseActivity {
    /**
     * Indicator for the pending tab, visible only while page 0 is selected.
     */
    @BindView(R.id.examine_no_view)
    View mNoExamineView;

    @BindView(R.id.examine_no_btn)
    RelativeLayout mNoExamineBtn;

    /**
     * Indicator for the reviewed tab, visible only while page 1 is selected.
     */
    @BindView(R.id.examine_yes_view)
    View mYesExamineView;

    @BindView(R.id.examine_yes_btn)
    RelativeLayout mYesExamineBtn;

    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;

    /**
     * Page order matters: index 0 is the pending list and index 1 the reviewed list, matching the
     * tab handlers and the switch in onPageSelected.
     */
    private List<Fragment> fragmentList;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @Override
    public void InitUI() {
        // The title reads "My hazard reviews"; the back icon and the white and black colour
        // resources are passed to the base class's title helper.
        initTitle("我的隐患审核",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.black));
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
    public void setListener() {
        // The click sets the indicators itself because setCurrentItem on the page already showing
        // does not fire onPageSelected, so the indicators would not update in that case.
        mNoExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYesExamineView.setVisibility(View.GONE);
                mNoExamineView.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(0);
            }
        });

        // Mirror of the pending tab handler, for page 1.
        mYesExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYesExamineView.setVisibility(View.VISIBLE);
                mNoExamineView.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_hidden_examine_list;
    }

    private void initFragment(){
        fragmentList = new ArrayList<Fragment>();
        // The order of adds fixes each fragment's page index.
        fragmentList.add(HiddenExamineNoListFragment.getInstance());
        fragmentList.add(HiddenExamineYesListFragment.getInstance());
        //给ViewPager设置适配器
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        // Keeps the indicators in step when the page changes by swiping rather than by a tab
        // click.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist, so positions 0 and 1 are the only cases handled.
                switch (position) {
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
