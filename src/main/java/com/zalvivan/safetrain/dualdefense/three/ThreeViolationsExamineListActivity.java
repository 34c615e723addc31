/*
 * Shows a two-page review list: a pager holds the pending-review fragment at index 0 and the
 * already-reviewed fragment at index 1, with a header button and an indicator view for each page.
 * The BaseActivity hooks overridden here set the layout, title, status bar and click listeners,
 * and BindView builds the pager through initFragment. The indicators follow the selected page from
 * both sides: the header buttons set them directly and switch the page, and swiping sets them in
 * onPageSelected. Both paths depend on the page order fixed in initFragment.
 */
package com.zalvivan.safetrain.dualdefense.three;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.dualdefense.three.fragment.AlreadyExamineListFragment;
import com.zalvivan.safetrain.dualdefense.three.fragment.StayExamineListFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 反三违审核列表
 */
public class ThreeViolationsExamineListActivity extends BaseActivity {
    /**
     * The pager's page indices 0 and 1 match the order of fragmentList, which the click handlers
     * and onPageSelected both assume.
     */
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;

    /**
     * The indicator under the pending button, visible only while page 0 is selected;
     * mYesExamineView plays the same role for page 1.
     */
    @BindView(R.id.examine_no_view)
    View mNoExamineView;
    @BindView(R.id.examine_no_btn)
    RelativeLayout mNoExamineBtn;
    @BindView(R.id.examine_yes_view)
    View mYesExamineView;
    @BindView(R.id.examine_yes_btn)
    RelativeLayout mYesExamineBtn;

    private List<Fragment> fragmentList;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_three_violations_examine_list;
    }

    @Override
    public void InitUI() {
        initTitle("三违审核", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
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
        // The indicators are set here as well as in onPageSelected, because selecting the page
        // that is already current does not fire onPageSelected.
        mNoExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        finish();
    }

    /**
     * The order of the adds decides the page indices: pending at 0, reviewed at 1.
     */
    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(StayExamineListFragment.getInstance());
        fragmentList.add(AlreadyExamineListFragment.getInstance());

        // The pager adapter takes the fragment list with the support fragment manager, so the
        // pages are managed as fragments of this activity.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist, so any other position leaves both indicators unchanged.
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
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
}
