/*
 * Hosts two tabs, award records and punishment records, for the user whose userSn arrives in the
 * intent extras. InitUI reads the userSn, and BindView builds one AwardFragment and one
 * PunishmentFragment with it and hands them to the pager. setListener keeps the highlighted tab
 * and the visible page in step, whether the user swipes or taps a tab. mFragments and mTitles
 * share indexes: position 0 is awards and position 1 is punishments.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.MyViewPager;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardsActivity extends BaseActivity {

    @BindView(R.id.person_rank)
    LinearLayout mAwardLayView;
    @BindView(R.id.department_rank)
    LinearLayout mPunishmentLayView;
    @BindView(R.id.award)
    BoldFontTextView mAwardView;
    @BindView(R.id.punishment)
    BoldFontTextView mPunishmentView;
    @BindView(R.id.rank_viewpager)
    MyViewPager mRankViewpager;

    /**
     * getPageTitle indexes this array by page position, so it needs one entry per fragment in
     * mFragments.
     */
    private String[] mTitles = {"奖励情况", "惩罚情况"};
    private AwardFragment mAwardFragment;
    private PunishmentFragment mPunishmentFragment;
    private List<Fragment> mFragments = new ArrayList<>();

    private String userSn;

    @Override
    public int setLayout() {
        return R.layout.activity_rewards;
    }

    @Override
    public void InitUI() {

          initTitle("", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));

        // Without extras, userSn stays null and both fragments are created with null.
        if (getIntent().getExtras() != null) {

         userSn = getIntent().getExtras().getString("userSn");
        }


    }

    @Override
    public void BindView() {

        // userSn must already be read here, because getInstance copies it into each fragment's
        // arguments when the fragment is created.
        mAwardFragment = AwardFragment.getInstance(mTitles[0],userSn);
        mFragments.add(mAwardFragment);
        mPunishmentFragment = PunishmentFragment.getInstance(mTitles[1],userSn);
        mFragments.add(mPunishmentFragment);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mRankViewpager.setAdapter(myPagerAdapter);
    }

    @Override
    public void SystemStatus() {

        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mRankViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // A swipe only moves the highlight. Position 0 marks the award tab, and any other
                // position marks the punishment tab.
                if (position == 0) {
                    mAwardLayView.setBackground(getResources().getDrawable(R.drawable.white_corner_3));
                    mPunishmentLayView.setBackground(null);
                } else {
                    mPunishmentLayView.setBackground(getResources().getDrawable(R.drawable.white_corner_3));
                    mAwardLayView.setBackground(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAwardLayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap sets the highlight itself and then changes the page. When the page
                // actually changes, onPageSelected applies the same highlight again.
                mAwardLayView.setBackground(getResources().getDrawable(R.drawable.white_corner_3));
                mPunishmentLayView.setBackground(null);
                mRankViewpager.setCurrentItem(0);
            }
        });

        mPunishmentLayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mPunishmentLayView.setBackground(getResources().getDrawable(R.drawable.white_corner_3));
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
     * Serves fragments straight from mFragments, so the page count and order follow that list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(@NonNull FragmentManager fm) {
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

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }
}
