/*
 * Shows a two-page picker for people: page 0 lists all users and page 1 lists common users, and
 * both are built from the same user type. InitUI reads the "userType" extra and sets the label,
 * BindView builds the pager from that type, and setListener wires the two header buttons. The
 * pager's page-change listener and the button clicks both set the same pair of indicator views, so
 * the header matches the page whether the user swipes or taps. updateCommonUserFragment lets other
 * code tell the common-user page to reload.
 */
package com.zalvivan.safetrain.dualdefense.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.dualdefense.common.fragment.SelectHiddenAllUserFragment;
import com.zalvivan.safetrain.dualdefense.common.fragment.SelectHiddenCommonUserFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择隐患人员
 */
public class ChooseHiddenUserSingleActivity extends BaseActivity {
    @BindView(R.id.examine_no_view)
    View mNoExamineView;
    @BindView(R.id.examine_no_btn)
    RelativeLayout mNoExamineBtn;
    @BindView(R.id.examine_yes_view)
    View mYesExamineView;
    @BindView(R.id.examine_yes_btn)
    RelativeLayout mYesExamineBtn;
    @BindView(R.id.select_user_layout)
    LinearLayout selectUserLayout;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.user_tv)
    TextView userTv;

    /**
     * Read from the "userType" extra and 0 when the extra is absent; it sets the label and is
     * passed unchanged to both page fragments.
     */
    private int mUserType;
    //fragment list
    private List<Fragment> fragmentList;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            // getIntExtra returns the default 0 when the key is missing, which matches no case in
            // the switch below.
            mUserType = getIntent().getIntExtra("userType", 0);
        }
        initTitle("选择人员", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        // Types 1 to 3 only change the label text. Type 4 hides selectUserLayout altogether. Any
        // other value, including the default 0, leaves the text set in the layout.
        switch (mUserType) {
            case 1:
                userTv.setText("常用整改人");
                break;
            case 2:
                userTv.setText("常用复查人");
                break;
            case 3:
                userTv.setText("常用督办人");
                break;
            case 4:
                selectUserLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void BindView() {
        //初始化fragment
        initFragment();
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // The order of adds fixes the page indices: 0 is the all-users page and 1 is the
        // common-users page. onPageSelected, the button handlers and updateCommonUserFragment all
        // rely on these indices.
        fragmentList = new ArrayList<>();
        // mUserType must already be read by InitUI; otherwise both fragments are created with 0.
        fragmentList.add(SelectHiddenAllUserFragment.getInstance(mUserType));
        fragmentList.add(SelectHiddenCommonUserFragment.getInstance(mUserType));
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows exactly one indicator: mNoExamineView for page 0 and mYesExamineView for
                // page 1. Any other position leaves both views unchanged.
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

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mNoExamineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator is set here directly, and setCurrentItem then fires
                // onPageSelected, which sets the same state again. This is harmless and keeps taps
                // and swipes consistent.
                mYesExamineView.setVisibility(View.GONE);
                mNoExamineView.setVisibility(View.VISIBLE);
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

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_hidden_select_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through the generated
        // ChooseHiddenUserSingleActivity_ViewBinding; until this runs those fields are null.
        ButterKnife.bind(this);
    }

    /**
     * Casts page 1 to the common-user fragment, which holds only while initFragment keeps that
     * order and has already run.
     */
    public void updateCommonUserFragment() {
        ((SelectHiddenCommonUserFragment) baseFragmentPagerAdapter.getItem(1)).update();
    }
}
