/*
 * Hosts four category fragments in a view pager, with a row of four buttons that switch between
 * them. The "tab" extra of the starting intent picks the first page, the title and the highlighted
 * button. initViewpager builds one LawsCountryFragment per category in the fixed order country,
 * local, industry, enterprise. Pages 0 to 3 therefore line up with the mPosition values set in
 * InitUI and with the cases in onClick. The back view finishes the activity, and the search icon
 * opens SearchLawsActivity.
 */
package com.zalvivan.safetrain.ui.Home.LawsRegulations;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class LawsRegulationsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    LinearLayout mBackView;
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayoutView;
    @BindView(R.id.title)
    BoldFontTextView mTitleView;
    @BindView(R.id.national_policy)
    Button mNationalPolicyView;
    @BindView(R.id.local_policy)
    Button mLocalPolicyView;
    @BindView(R.id.industry_regulations)
    Button mIndustryRegulationsView;
    @BindView(R.id.business_regulations)
    Button mBusinessRegulationsView;
    @BindView(R.id.search)
    ImageView mSearchView;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;


    /**
     * These strings are matched, ignoring case, against the incoming "tab" extra and are also the
     * tab argument given to each fragment, which sends it as typeCode.
     */
    private static final String COUNTRY = "country";//国家法规
    private static final String LOCAL = "local";//地方法规
    private static final String INDUSTRY = "industry";//行业法规
    private static final String ENTERPRISE = "enterprise";//企业法规

    private String tab;

    private List<Fragment> mFragments;
    private List<String> mTabList;
    /**
     * Defaults to 0, so an unmatched tab value opens the first page.
     */
    private int mPosition;

    @Override
    public void InitUI() {

        if (getIntent().getExtras() != null) {
            tab = getIntent().getExtras().getString("tab");
            // Each matching branch highlights one button, sets the title and chooses the page. An
            // unmatched value changes no button and no title, and leaves page 0 selected.
            if (tab.equalsIgnoreCase(COUNTRY)) {
                mNationalPolicyView.setBackgroundResource(R.drawable.shape_f78b2b_3);
                mTitleView.setText("国家政策");
                mPosition = 0;
            } else if (tab.equalsIgnoreCase(LOCAL)) {
                mLocalPolicyView.setBackgroundResource(R.drawable.shape_f78b2b_3);
                mTitleView.setText("地方政策");
                mPosition = 1;
            } else if (tab.equalsIgnoreCase(INDUSTRY)) {
                mIndustryRegulationsView.setBackgroundResource(R.drawable.shape_f78b2b_3);
                mTitleView.setText("行业法规");
                mPosition = 2;
            } else if (tab.equalsIgnoreCase(ENTERPRISE)) {
                mBusinessRegulationsView.setBackgroundResource(R.drawable.shape_f78b2b_3);
                mTitleView.setText("企业法规");
                mPosition = 3;
            }
        }
        mTitleLayoutView.setBackgroundColor(getResources().getColor(R.color.color_344265));
        // initViewpager must run after mPosition is set, because it ends with
        // setCurrentItem(mPosition).
        initViewpager();
        // All four category buttons go to this activity's onClick, which switches on the view id.
        mNationalPolicyView.setOnClickListener(this);
        mLocalPolicyView.setOnClickListener(this);
        mIndustryRegulationsView.setOnClickListener(this);
        mBusinessRegulationsView.setOnClickListener(this);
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

    /**
     * Back navigation is handled instead by the click listener on mBackView in setListener.
     */
    @Override
    public void toBack() {

    }


    private void initViewpager() {
        mTabList = new ArrayList<>();
        // The order in which categories are added sets the page indexes; changing it means
        // updating the mPosition values in InitUI and the setCurrentItem calls in onClick.
        mTabList.add(COUNTRY);
        mTabList.add(LOCAL);
        mTabList.add(INDUSTRY);
        mTabList.add(ENTERPRISE);

        mFragments = new ArrayList<>();
        for (int i = 0; i < mTabList.size(); i++) {
            // Each fragment receives its own category string, which it uses as typeCode in its
            // list requests.
            mFragments.add(LawsCountryFragment.newInstance(mTabList.get(i)));
        }

        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Moves the pager to the page chosen from the "tab" extra, or to page 0 by default.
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

        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen only when ClickUtil.isFastClick() returns true.
                if(!ClickUtil.isFastClick()) return;
                jumpActivity(SearchLawsActivity.class,false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case sets the title, moves the pager to the matching index, gives the pressed
        // button the shape_f78b2b_3 background and resets the other three to shape_697084, so
        // exactly one button stays highlighted.
        switch (v.getId()) {
            case R.id.national_policy:
                mTitleView.setText("国家政策");
                mViewPager.setCurrentItem(0);
                mNationalPolicyView.setBackgroundResource(R.drawable.shape_f78b2b_3);
                mLocalPolicyView.setBackgroundResource(R.drawable.shape_697084);
                mIndustryRegulationsView.setBackgroundResource(R.drawable.shape_697084);
                mBusinessRegulationsView.setBackgroundResource(R.drawable.shape_697084);
                break;
            case R.id.local_policy:
                mTitleView.setText("地方政策");
                mViewPager.setCurrentItem(1);
                mNationalPolicyView.setBackgroundResource(R.drawable.shape_697084);
                mLocalPolicyView.setBackgroundResource(R.drawable.shape_f78b2b_3);
                mIndustryRegulationsView.setBackgroundResource(R.drawable.shape_697084);
                mBusinessRegulationsView.setBackgroundResource(R.drawable.shape_697084);
                break;
            case R.id.industry_regulations:
                mTitleView.setText("行业法规");
                mViewPager.setCurrentItem(2);
                mNationalPolicyView.setBackgroundResource(R.drawable.shape_697084);
                mLocalPolicyView.setBackgroundResource(R.drawable.shape_697084);
                mIndustryRegulationsView.setBackgroundResource(R.drawable.shape_f78b2b_3);
                mBusinessRegulationsView.setBackgroundResource(R.drawable.shape_697084);
                break;
            case R.id.business_regulations:
                mTitleView.setText("企业法规");
                mViewPager.setCurrentItem(3);
                mNationalPolicyView.setBackgroundResource(R.drawable.shape_697084);
                mLocalPolicyView.setBackgroundResource(R.drawable.shape_697084);
                mIndustryRegulationsView.setBackgroundResource(R.drawable.shape_697084);
                mBusinessRegulationsView.setBackgroundResource(R.drawable.shape_f78b2b_3);
                break;
        }
    }
}
