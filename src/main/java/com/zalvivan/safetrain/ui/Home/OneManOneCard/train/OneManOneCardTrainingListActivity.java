/*
 * Hosts two training lists for one user in a pager, with two tab buttons that switch pages. InitUI
 * reads userSn, and BindView then builds the comprehensive and special fragments with it and
 * attaches them to the pager adapter. Each tab click, throttled by isFastClick, calls
 * setComprehensive or setSpecial. These restyle both tabs and move the pager to the page for that
 * tab.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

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
import com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment.OneManComprehensiveTrainListFragment;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment.OneManSpecialTrainListFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

//注意继承的是BaseActivity
public class OneManOneCardTrainingListActivity extends BaseActivity {
    private int mViewPagerPosition; //当前页面的下标
    /**
     * Null when the intent has no extras; it is passed unchanged to both fragments.
     */
    private String userSn;
    //fragment 和 fragment列表
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * The list order sets the page indices: 0 is the comprehensive list and 1 the special list.
     * This must match the setCurrentItem calls in setComprehensive and setSpecial.
     */
    private List<Fragment> fragmentList;

    @BindView(R.id.view_pager)
    CustomViewPager viewPager; //自定义的viewPager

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

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null){
            userSn=getIntent().getExtras().getString("userSn");
        }
        initTitle("培训", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        // The fragments are built here, after InitUI has read userSn, so they get the user id from
        // the intent.
        initFragment();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(OneManOneCardTrainingListActivity.this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(OneManOneCardTrainingListActivity.this, true, true);        //bar内容为深色
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(OneManComprehensiveTrainListFragment.getInstance(userSn));         //第一个综合培训
        fragmentList.add(OneManSpecialTrainListFragment.getInstance(userSn));               //第二个专项培训
        //adapter加载对应的数据
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        //滚动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only records the page index. Tab colors and underlines change only in
                // setComprehensive and setSpecial, which are called from the button clicks, not on
                // a swipe.
                mViewPagerPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void setListener() {
        comprehensiveTrainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click is ignored while isFastClick returns true; the same guard is used on
                // both tabs.
                if (isFastClick()) return;
                setComprehensive();
            }
        });

        specialTrainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                setSpecial();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    /**
     * The selected tab gets color_f78b2b and a visible underline. The other tab gets
     * color_ff9a9a9a and an INVISIBLE underline, which still takes up its space in the layout.
     */
    private void setComprehensive() {
        comprehensiveTrainTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
        comprehensiveTrainViewLine.setVisibility(View.VISIBLE);
        specialTrainTv.setTextColor(getResources().getColor(R.color.color_ff9a9a9a));
        specialTrainViewLine.setVisibility(View.INVISIBLE);
        viewPager.setCurrentItem(0);
    }

    private void setSpecial() {
        comprehensiveTrainTv.setTextColor(getResources().getColor(R.color.color_ff9a9a9a));
        comprehensiveTrainViewLine.setVisibility(View.INVISIBLE);
        specialTrainTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
        specialTrainViewLine.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(1);
    }

}
