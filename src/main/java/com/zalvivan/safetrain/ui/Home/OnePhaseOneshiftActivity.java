/*
 * Hosts two list fragments in a pager under a pair of tab buttons: comprehensive training at index
 * 0 and special training at index 1. BindView builds the fragment list and the pager adapter. The
 * tab click handlers call setComprehensive or setSpecial, which restyle both tabs and switch the
 * page. The tab positions must match the order in which initFragment adds the fragments.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.ui.Home.work.fragment.ComprehensiveTrainListFragment;
import com.zalvivan.safetrain.ui.Home.work.fragment.SpecialTrainListFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneshiftActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.comprehensive_train_tv)
    TextView comprehensiveTrainTv;
    @BindView(R.id.comprehensive_train_view_line)
    View comprehensiveTrainViewLine;
    @BindView(R.id.comprehensive_train_btn)
    RelativeLayout comprehensiveTrainBtn;
    @BindView(R.id.special_train_tv)
    TextView specialTrainTv;
    @BindView(R.id.special_train_view_line)
    View specialTrainViewLine;
    @BindView(R.id.special_train_btn)
    RelativeLayout specialTrainBtn;
    /**
     * The order of this list sets the page numbers: 0 is comprehensive and 1 is special.
     */
    private List<Fragment> fragmentList;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * onPageSelected updates this to the page now showing; like the pager, it starts at 0.
     */
    private int mViewPagerPosition;

    @Override
    public void InitUI() {
        initTitle("一期一档",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black)
        );
    }

    @Override
    public void BindView() {
        initFragment();
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(ComprehensiveTrainListFragment.getInstance());
        fragmentList.add(SpecialTrainListFragment.getInstance());

        // The adapter gets the activity's support fragment manager and the fragment list.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(baseFragmentPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mViewPagerPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        comprehensiveTrainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastClick() flags are ignored, so quick repeats do not run the
                // switch again.
                if (isFastClick()) {
                    return;
                }
                setComprehensive();
            }
        });

        specialTrainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                setSpecial();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift;
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Gives the comprehensive tab the highlight colour and its underline, greys out the special
     * tab, then shows page 0.
     */
    private void setComprehensive() {
        comprehensiveTrainTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
        comprehensiveTrainViewLine.setVisibility(View.VISIBLE);
        specialTrainTv.setTextColor(getResources().getColor(R.color.color_ff9a9a9a));
        specialTrainViewLine.setVisibility(View.INVISIBLE);
        viewPager.setCurrentItem(0);
    }

    /**
     * Mirror of setComprehensive for page 1. Both methods set every tab attribute, so either one
     * can run from any state.
     */
    private void setSpecial() {
        comprehensiveTrainTv.setTextColor(getResources().getColor(R.color.color_ff9a9a9a));
        comprehensiveTrainViewLine.setVisibility(View.INVISIBLE);
        specialTrainTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
        specialTrainViewLine.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(1);

    }
}
