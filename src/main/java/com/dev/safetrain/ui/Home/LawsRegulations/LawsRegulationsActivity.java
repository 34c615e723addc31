/*
 * Hosts the four law categories (country, local, industry, enterprise) as LawsCountryFragment
 * pages in a ViewPager, with a radio group and a title that follow the chosen category. InitUI
 * reads the "tab" extra to check the matching radio button, set the title and store mPosition,
 * then builds the pager, which opens at mPosition; that order matters because initViewpager reads
 * mPosition. Checking another radio button sets the title and moves to the page of the same index,
 * the back button finishes the activity, and the search icon opens SearchLawsActivity.
 */
package com.dev.safetrain.ui.Home.LawsRegulations;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RecyclerViewPager.CustomScrollViewPager;
import com.dev.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  国家政策,地方政策,行业法规,企业法规Activity
 */

public class LawsRegulationsActivity extends BaseActivity {

    /**
     * Category codes; each is given to one fragment as its tab and compared, ignoring case, with
     * the "tab" extra.
     */
    private final static String COUNTRY = "country";
    private final static String LOCAL = "local";
    private final static String INDUSTRY = "industry";
    private final static String ENTERPRISE = "enterprise";
    @BindView(R.id.back)
    LinearLayout mBackView;
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayoutView;
    @BindView(R.id.title)
    BoldFontTextView mTitleView;
    @BindView(R.id.national_policy)
    RadioButton mNationalPolicyView;
    @BindView(R.id.local_policy)
    RadioButton mLocalPolicyView;
    @BindView(R.id.industry_regulations)
    RadioButton mIndustryRegulationsView;
    @BindView(R.id.business_regulations)
    RadioButton mBusinessRegulationsView;
    @BindView(R.id.laws_radio)
    RadioGroup mLawsRadioView;
    @BindView(R.id.search)
    ImageView mSearchView;
    @BindView(R.id.viewpager)
    CustomScrollViewPager mViewPager;
    private List<String> mTabList;
    private List<Fragment> mFragments;
    /**
     * Pager index to open at; stays 0 when the extra is missing or matches no code, and then no
     * radio button is checked here and the title is not set.
     */
    private int mPosition;
    private String tab;

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            tab = getIntent().getExtras().getString("tab");
            // Indexes 0 to 3 follow the order mTabList is filled in initViewpager, so the two must
            // change together.
            if (tab.equalsIgnoreCase(COUNTRY)) {
                mNationalPolicyView.setChecked(true);
                mTitleView.setText("国家政策");
                mPosition = 0;
            } else if (tab.equalsIgnoreCase(LOCAL)) {
                mLocalPolicyView.setChecked(true);
                mTitleView.setText("地方政策");
                mPosition = 1;
            } else if (tab.equalsIgnoreCase(INDUSTRY)) {
                mIndustryRegulationsView.setChecked(true);
                mTitleView.setText("行业法规");
                mPosition = 2;
            } else if (tab.equalsIgnoreCase(ENTERPRISE)) {
                mBusinessRegulationsView.setChecked(true);
                mTitleView.setText("企业法规");
                mPosition = 3;
            }
        }
        // Same color as the status bar set in SystemStatus, so title bar and status bar match.
        mTitleLayoutView.setBackgroundColor(getResources().getColor(R.color.color_344265));
        initViewpager();
    }

    @Override
    public void BindView() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_laws_regulations;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.color_344265), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, false);
    }

    private void initViewpager() {
        //初始化四个Fragment
        mTabList = new ArrayList<>();
        mTabList.add(COUNTRY);
        mTabList.add(LOCAL);
        mTabList.add(INDUSTRY);
        mTabList.add(ENTERPRISE);
        mFragments = new ArrayList<>();
        // One fragment per code, in list order, so page index i shows the category
        // mTabList.get(i).
        for (int i = 0; i < mTabList.size(); i++) {
            mFragments.add(LawsCountryFragment.newInstance(mTabList.get(i)));
        }
        //设置适配器
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments));

        // All three methods are empty, so a page change made on the pager itself does not update
        // the radio button or the title.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens at the page picked from the extra in InitUI; 0, the country page, by default.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    public void setListener() {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLawsRadioView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mPageNum = 1;
                // Case order matches the page indexes built in initViewpager; an id that matches
                // no case leaves title and page as they are.
                switch (checkedId) {
                    case R.id.national_policy:
                        mTitleView.setText("国家政策");
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.local_policy:
                        mTitleView.setText("地方政策");
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.industry_regulations:
                        mTitleView.setText("行业法规");
                        mViewPager.setCurrentItem(2);
                        break;
                    case R.id.business_regulations:
                        mTitleView.setText("企业法规");
                        mViewPager.setCurrentItem(3);
                        break;
                }
            }
        });

        //搜索
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SearchLawsActivity.class,false);
            }
        });
    }

    @Override
    public void toBack() {

    }
}
