/*
 * Shows two list fragments in a ViewPager, with two tab buttons whose indicator views mark the
 * selected page. Position 0 holds HiddenSuperviseNoListFragment and position 1
 * HiddenSuperviseYesListFragment. A tab click moves the pager, and a swipe reaches onPageSelected,
 * which sets the indicators, so both paths leave the same indicator visible. The @BindView fields
 * are filled by HiddenSuperviseListActivity_ViewBinding and must be bound before BindView or
 * setListener touches them.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.fragment.HiddenSuperviseNoListFragment;
import com.zalvivan.safetrain.dualdefense.hidden.supervise.fragment.HiddenSuperviseYesListFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class HiddenSuperviseListActivity extends BaseActivity {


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
     * The order of this list fixes the positions used by the tab clicks and by the onPageSelected
     * switch; reordering it requires changing both.
     */
    private List<Fragment> fragmentList;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_hidden_supervise_list;
    }

    @Override
    public void InitUI() {
        initTitle("我的督办", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        // Builds the pager content and dereferences mViewPager, so the views must already be bound
        // when this runs.
        initFragment();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

        mNoExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the indicators directly; when the page actually changes, ViewPager also
                // calls onPageSelected, which sets the same state again.
                mYesExamineView.setVisibility(View.GONE);
                mNoExamineView.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(0);
            }
        });

        mYesExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mYesExamineView.setVisibility(View.VISIBLE);
                mNoExamineView.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void toBack() {
        // Closing the activity is the whole back action; no state is saved first.
        finish();
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(HiddenSuperviseNoListFragment.getInstance());
        fragmentList.add(HiddenSuperviseYesListFragment.getInstance());
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        // Keeps the indicators in step when the user swipes instead of tapping a tab; the scroll
        // callbacks are intentionally empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 occur because the list holds two fragments; there is no
                // default case, so any other position would leave the indicators unchanged.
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
