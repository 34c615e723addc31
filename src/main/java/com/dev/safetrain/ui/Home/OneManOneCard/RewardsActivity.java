/*
 * Shows two tabs in a ViewPager for one user: AwardFragment at index 0 and PunishmentFragment at
 * index 1. Both are built with the userSn from the launching intent. userSn has to be read in
 * InitUI before BindView creates the fragments, or both get null. The two header layouts work as
 * tab buttons. Tapping a header or swiping the pager gives the selected header a white rounded
 * background and orange text, and gives the other no background and white text.
 */
package com.dev.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.MyViewPager;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardsActivity extends BaseActivity {

    @BindView(R.id.rank_viewpager)
    MyViewPager mRankViewpager;
    /**
     * The award header is bound to the person_rank id and the punishment header to
     * department_rank. Code here refers to them only through these fields.
     */
    @BindView(R.id.person_rank)
    LinearLayout mAwardLayView;
    @BindView(R.id.department_rank)
    LinearLayout mPunishmentLayView;
    @BindView(R.id.award)
    BoldFontTextView mAwardView;
    @BindView(R.id.punishment)
    BoldFontTextView mPunishmentView;

    /**
     * Titles are matched to fragments by index: getPageTitle reads mTitles[position], so a third
     * fragment without a third title would throw ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"奖励情况", "惩罚情况"};
    /**
     * Filled in BindView before the adapter is attached, because getCount and getItem read this
     * list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private AwardFragment mAwardFragment;
    private PunishmentFragment mPunishmentFragment;
    @Override
    public int setLayout() {
        return R.layout.activity_rewards;
    }

    private String userSn;

    @Override
    public void InitUI() {
        initTitle("", getResources().getDrawable(R.mipmap.back), 0, 0);
        if (getIntent().getExtras() != null) {
            // With no extras, userSn stays null and both fragments are built with null.
            userSn = getIntent().getExtras().getString("userSn");
        }
    }

    @Override
    public void BindView() {
        // The add order sets the page index. onPageSelected and the header clicks assume index 0
        // is award and index 1 is punishment.
        mAwardFragment = AwardFragment.getInstance(mTitles[0], userSn);
        mFragments.add(mAwardFragment);
        mPunishmentFragment = PunishmentFragment.getInstance(mTitles[1], userSn);
        mFragments.add(mPunishmentFragment);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mRankViewpager.setAdapter(adapter);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mRankViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is styled as the punishment tab, which is correct only
                // while there are exactly two pages.
                if (position == 0) {
                    mAwardLayView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                    mAwardView.setTextColor(getResources().getColor(R.color.color_f78b2b));
                    mPunishmentView.setTextColor(getResources().getColor(R.color.white));
                    mPunishmentLayView.setBackground(null);

                } else {
                    mPunishmentLayView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                    mPunishmentView.setTextColor(getResources().getColor(R.color.color_f78b2b));

                    mAwardView.setTextColor(getResources().getColor(R.color.white));
                    mAwardLayView.setBackground(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAwardLayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sets the styling itself instead of waiting for onPageSelected.
                // ViewPager does not report a page change when the pager is already on item 0, so
                // without this the header could stay unstyled.
                mAwardLayView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                mAwardView.setTextColor(getResources().getColor(R.color.color_f78b2b));
                mPunishmentView.setTextColor(getResources().getColor(R.color.white));
                mPunishmentLayView.setBackground(null);
                mRankViewpager.setCurrentItem(0);
            }
        });

        mPunishmentLayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the award click, for index 1: the header is styled directly, then the
                // pager moves.
                mPunishmentLayView.setBackground(getResources().getDrawable(R.drawable.white_corner_5));
                mPunishmentView.setTextColor(getResources().getColor(R.color.color_f78b2b));

                mAwardView.setTextColor(getResources().getColor(R.color.white));

                mAwardLayView.setBackground(null);
                mRankViewpager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    /**
     * getItem hands back the prebuilt instances from mFragments instead of creating new ones, so
     * each tab keeps the fragment made with userSn.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
