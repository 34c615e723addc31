/*
 * Hosts three pages in a ViewPager (answer center, my questions, my answers) with three tab
 * buttons and a search button above it. Tab clicks and swipes both end in setAnswerCenter,
 * setProblem or setAnswer. Each of these highlights one tab and its underline and moves the pager
 * to that index. mViewPagerPosition is updated only in onPageSelected and remembers the shown
 * page, so the search button opens the matching search screen.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.ParentViewPager;
import com.zalvivan.safetrain.ui.mutual.fragment.AnswerCenterHomeFragment;
import com.zalvivan.safetrain.ui.mutual.fragment.MyAnswerFragment;
import com.zalvivan.safetrain.ui.mutual.fragment.MyProblemFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：互助答疑
 */
public class MutualAssistanceActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.answer_center_tv)
    TextView answerCenterTv;
    @BindView(R.id.view_line_one)
    View viewLineOne;
    @BindView(R.id.answer_center_btn)
    RelativeLayout answerCenterBtn;
    @BindView(R.id.my_problem_tv)
    TextView myProblemTv;
    @BindView(R.id.view_line_two)
    View viewLineTwo;
    @BindView(R.id.my_problem_btn)
    RelativeLayout myProblemBtn;
    @BindView(R.id.my_answer_tv)
    TextView myAnswerTv;
    @BindView(R.id.view_line_three)
    View viewLineThree;
    @BindView(R.id.my_answer_btn)
    RelativeLayout myAnswerBtn;
    @BindView(R.id.search_btn)
    ImageButton searchBtn;
    @BindView(R.id.viewpager)
    ParentViewPager mViewPager;

    //碎片适配器
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    //碎片数据
    private List<Fragment> fragmentList;
    //分页筛选切换页面的位置：0--答题中心；1--我的问题；2--我的回答
    private int mViewPagerPosition;

    @Override
    public int setLayout() {
        return R.layout.activity_mutual_assistance;
    }

    @Override
    public void InitUI() {
        initView();
    }

    /**
     * The order of the adds fixes page indices 0, 1 and 2, which the switch statements and set
     * methods rely on. Reordering them would mismatch the tab, its highlight and the search
     * target.
     */
    private void initView() {
        fragmentList = new ArrayList<>();
        //答题中心
        fragmentList.add(AnswerCenterHomeFragment.getInstance());
        //我的问题
        fragmentList.add(MyProblemFragment.getInstance());
        //我的回答
        fragmentList.add(MyAnswerFragment.getInstance());
        // The fragments come from each class's getInstance and are handed to the adapter together
        // with the support fragment manager.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Starts at 0 by default and changes only here, so it follows both swipes and tab
                // clicks.
                mViewPagerPosition = i;
                // Syncs the tab highlight after a swipe. After a tab click, the same set method
                // runs once more here; its setCurrentItem targets the page already shown, which
                // does not fire onPageSelected again, so the calls do not loop.
                switch (i) {
                    //答题中心
                    case 0:
                        setAnswerCenter();
                        break;
                    //我的问题
                    case 1:
                        setProblem();
                        break;
                    //我的回答
                    case 2:
                        setAnswer();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void BindView() {

    }

    @Override
    public void SystemStatus() {
        // White status bar.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MutualAssistanceActivity.this.finish();
            }
        });
        answerCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab and the search button ignore a click when isFastClick() returns true.
                if (isFastClick()) {
                    return;
                }
                setAnswerCenter();
            }
        });

        myProblemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                setProblem();
            }
        });

        myAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                setAnswer();
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // Picks the search screen for the page being shown; a value outside 0 to 2 opens
                // nothing.
                switch (mViewPagerPosition) {
                    //答题中心
                    case 0:
                        jumpActivity(SearchAnswerCenterListActivity.class, false);
                        break;
                    //我的问题
                    case 1:
                        jumpActivity(SearchMyProblemListActivity.class, false);
                        break;
                    //我的回答
                    case 2:
                        jumpActivity(SearchMyAnswerListActivity.class, false);
                        break;
                }
            }
        });
    }

    private void setAnswerCenter() {
        // The selected tab gets color_f78b2b and a visible underline. The others get color_333333
        // and an INVISIBLE underline, which still takes its space in the layout.
        answerCenterTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
        viewLineOne.setVisibility(View.VISIBLE);
        myProblemTv.setTextColor(getResources().getColor(R.color.color_333333));
        viewLineTwo.setVisibility(View.INVISIBLE);
        myAnswerTv.setTextColor(getResources().getColor(R.color.color_333333));
        viewLineThree.setVisibility(View.INVISIBLE);
        mViewPager.setCurrentItem(0);
    }

    private void setProblem() {
        answerCenterTv.setTextColor(getResources().getColor(R.color.color_333333));
        viewLineOne.setVisibility(View.INVISIBLE);
        myProblemTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
        viewLineTwo.setVisibility(View.VISIBLE);
        myAnswerTv.setTextColor(getResources().getColor(R.color.color_333333));
        viewLineThree.setVisibility(View.INVISIBLE);
        mViewPager.setCurrentItem(1);
    }

    private void setAnswer() {
        answerCenterTv.setTextColor(getResources().getColor(R.color.color_333333));
        viewLineOne.setVisibility(View.INVISIBLE);
        myProblemTv.setTextColor(getResources().getColor(R.color.color_333333));
        viewLineTwo.setVisibility(View.INVISIBLE);
        myAnswerTv.setTextColor(getResources().getColor(R.color.color_f78b2b));
        viewLineThree.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(2);
    }

    @Override
    public void toBack() {

    }
}
