/*
 * Hosts the ranking screen: three tabs (month, quarter, year), a date picker and a ViewPager of
 * ranking pages. The pages are personal lists when the "title" argument equals 个人排名 and department
 * lists otherwise. initData finds the views, highlights the month tab and registers click
 * listeners, while the pager and its pages are built only in lazyLoad. Picking a date stores it,
 * refreshes the visible page and marks the other tabs as pending, so each reloads with the new
 * date the first time it is shown. Tab clicks and page swipes both go through setMonthButton,
 * setQuarterButton or setYearButton, which recolor the tabs, move the pager and call
 * selectTimeRefresh.
 */
package com.zalvivan.safetrain.ui.Integral;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.TimePickerView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 排行榜主界面
 */
public class RankPersonFragment extends BaseLawsFragment implements RankDataListener {

    /**
     * 全局变量
     */
    private RegularFontTextView mMonthRankView;
    private RegularFontTextView mQuarterRankView;
    private RegularFontTextView mYearRankView;
    private View mMonthRankLineView;
    private View mQuarterRankLineView;
    private View mYearRankLineView;
    private LinearLayout mMonthBtn;
    private LinearLayout mQuarterBtn;
    private LinearLayout mYearBtn;
    private LinearLayout mChangeDataView;//点击日期
    private RegularFontTextView mDataView;//日期
    private String mRankType = "m";
    /**
     * Date as yyyy-MM-dd text handed to the child pages. initData overwrites the initializer with
     * the DataUtils date, and the picker replaces it.
     */
    public String mData = "2020-08-23";
    private ViewPager mViewPager;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    private List<String> mDataList;
    /**
     * Index of the page on screen, updated in onPageSelected; the date picker refreshes this page.
     * It starts at 0, the month page.
     */
    private int mViewPagerPosition;//记录显示的界面
    /**
     * Per-tab flags for month, quarter and year, true while that tab still has to reload with the
     * picked date. setSelect clears one, and picking a date sets all three.
     */
    private boolean mIsMonth = true;
    private boolean mIsYear = true;
    private boolean mIsQuarter = true;
    /**
     * Title argument. It decides between personal and department child fragments and which cast is
     * used when refreshing them.
     */
    private String mTitle;
    /**
     * Set once a date has been picked in personal mode; until then, switching tabs never forces a
     * refresh.
     */
    private boolean mIsSelectPersonTime;
    /**
     * Department-mode counterpart of mIsSelectPersonTime.
     */
    private boolean mIsSelectDepartmentTime ;


    /**
     * Stores the screen title under "title"; initView compares it with 个人排名.
     */
    public static RankPersonFragment getInstance(String id) {
        Bundle bundle = new Bundle();
        RankPersonFragment rankFragment = new RankPersonFragment();
        bundle.putString("title", id);
        rankFragment.setArguments(bundle);

        return rankFragment;
    }

    @Override
    protected void lazyLoad() {
        // The pager and child fragments are created here rather than in initData, so they exist
        // only after the base class triggers lazy loading.
        initView();
    }

    @Override
    protected void initData(View view) {
        if (getArguments()!=null){
            mTitle = getArguments().getString("title");
        }
        // Starting date for refreshes requested from this screen, the same DataUtils value the
        // child pages start with.
        mData = String.valueOf(DataUtils.getCurrentData30(0));
        mMonthRankView = view.findViewById(R.id.tv_month_rank);
        mMonthRankLineView = view.findViewById(R.id.line_month_rank);
        mQuarterRankView = view.findViewById(R.id.tv_quarter_rank);
        mQuarterRankLineView = view.findViewById(R.id.line_quarter_rank);
        mYearRankView = view.findViewById(R.id.tv_year_rank);
        mYearRankLineView = view.findViewById(R.id.line_year_rank);

        mChangeDataView = view.findViewById(R.id.change);
        mDataView = view.findViewById(R.id.data);
        mViewPager = view.findViewById(R.id.viewpager);
        // The month tab starts highlighted, matching page 0, which the pager shows first.
        mMonthRankView.setTextColor(getResources().getColor(R.color.color_333333));
        mMonthRankLineView.setVisibility(View.VISIBLE);
        mDataView.setText(String.valueOf(DataUtils.getCurrentData30(0)));
        mMonthBtn = view.findViewById(R.id.month_bt);
        mQuarterBtn = view.findViewById(R.id.quarter_bt);
        mYearBtn = view.findViewById(R.id.year_bt);
        setListener();
    }

    private void initView() {
        mDataList = new ArrayList<>();
        // Type codes in tab order: positions 0, 1 and 2 map to month, quarter and year, the order
        // setSelect and onPageSelected rely on.
        mDataList.add("m");
        mDataList.add("q");
        mDataList.add("y");
        fragmentList = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            // Each of the three codes becomes one child page of the type chosen by the title.
            if (mTitle.equalsIgnoreCase("个人排名")){
                fragmentList.add(RankFragment.getInstance(mDataList.get(i)));
            }else {
                fragmentList.add(RankDepartmentFragment.getInstance(mDataList.get(i)));
            }
        }

        // The child fragment manager ties the pages to this fragment's lifecycle.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page for the date picker, then runs the matching tab routine, so a
                // swipe gets the same highlight and pending refresh as a click.
                mViewPagerPosition = position;
                switch (position) {
                    case 0:
                        setMonthButton();
                        break;
                    case 1:
                        setQuarterButton();
                        break;
                    case 2:
                        setYearButton();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 刷新数据
     * @param position
     * @param select 是否刷新
     */
    private void selectTimeRefresh(int position, boolean select) {
        // Same title test as initView, so the cast matches the page type created there.
        if (mTitle.equalsIgnoreCase("个人排名")){
            RankFragment rankFragment = (RankFragment) baseFragmentPagerAdapter.getItem(position);
            // Refreshes only when a date has been picked in this mode and this tab has not yet
            // reloaded with it. setSelect then clears the tab flag, so a second call for the same
            // tab, such as from onPageSelected after a click, does nothing.
            if (mIsSelectPersonTime && select) {
                rankFragment.refresh(mPageNum, mData);
                setSelect(position);
            }
        }else {
            RankDepartmentFragment rankDepartmentFragment = (RankDepartmentFragment) baseFragmentPagerAdapter.getItem(position);
            if (mIsSelectDepartmentTime && select) {
                rankDepartmentFragment.refresh(mPageNum, mData);
                setSelect(position);
            }
        }
    }

    /**
     * Highlights month (darker text, visible underline) and dims the other two tabs. It then shows
     * page 0 and reloads it if a picked date is pending for it.
     */
    private void setMonthButton() {
        mMonthRankView.setTextColor(getResources().getColor(R.color.color_333333));
        mMonthRankLineView.setVisibility(View.VISIBLE);
        mQuarterRankView.setTextColor(getResources().getColor(R.color.color_999999));
        // INVISIBLE rather than GONE keeps the underline's space, so the tab row does not shift.
        mQuarterRankLineView.setVisibility(View.INVISIBLE);
        mYearRankView.setTextColor(getResources().getColor(R.color.color_999999));
        mYearRankLineView.setVisibility(View.INVISIBLE);
        mViewPager.setCurrentItem(0);
        selectTimeRefresh(0, mIsMonth);
    }

    /**
     * Quarter counterpart of setMonthButton, for page 1.
     */
    private void setQuarterButton() {
        mMonthRankView.setTextColor(getResources().getColor(R.color.color_999999));
        mMonthRankLineView.setVisibility(View.INVISIBLE);
        mQuarterRankView.setTextColor(getResources().getColor(R.color.color_333333));
        mQuarterRankLineView.setVisibility(View.VISIBLE);
        mYearRankView.setTextColor(getResources().getColor(R.color.color_999999));
        mYearRankLineView.setVisibility(View.INVISIBLE);
        mViewPager.setCurrentItem(1);
        selectTimeRefresh(1, mIsQuarter);
    }

    /**
     * Year counterpart of setMonthButton, for page 2.
     */
    private void setYearButton() {
        mMonthRankView.setTextColor(getResources().getColor(R.color.color_999999));
        mMonthRankLineView.setVisibility(View.INVISIBLE);
        mQuarterRankView.setTextColor(getResources().getColor(R.color.color_999999));
        mQuarterRankLineView.setVisibility(View.INVISIBLE);
        mYearRankView.setTextColor(getResources().getColor(R.color.color_333333));
        mYearRankLineView.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(2);
        selectTimeRefresh(2, mIsYear);
    }

    /**
     * The tab buttons only call the tab routines; the date area opens a picker.
     */
    private void setListener() {
        mMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMonthButton();
            }
        });

        mQuarterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuarterButton();
            }
        });

        mYearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setYearButton();
            }
        });

        mChangeDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker shows only the year, month and day columns (the first three of the
                // six type flags), with custom button texts and colors. The selection is handled
                // in onTimeSelect.
                TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is formatted as yyyy-MM-dd and read back from the label
                        // into mData, so the label and the data hold the same text.
                        mDataView.setText(DataUtils.getTime(date,"yyyy-MM-dd"));
                        mData = mDataView.getText().toString();
                        // Paging restarts at 1 and every tab is marked pending for the new date.
                        mPageNum = 1;
                        mIsMonth = true;
                        mIsQuarter = true;
                        mIsYear = true;
                        // The visible page is refreshed at once and its flag cleared; the other
                        // two reload when next shown through selectTimeRefresh. For example,
                        // picking a date on the quarter tab refreshes page 1 now and leaves month
                        // and year pending.
                        if (mTitle.equalsIgnoreCase("个人排名")){
                            mIsSelectPersonTime = true;
                            RankFragment rankFragment = (RankFragment) baseFragmentPagerAdapter.getItem(mViewPagerPosition);
                            rankFragment.refresh(mPageNum,mData);
                            setSelect(mViewPagerPosition);
                        }else {
                            mIsSelectDepartmentTime = true;
                            RankDepartmentFragment rankDepartmentFragment = (RankDepartmentFragment) baseFragmentPagerAdapter.getItem(mViewPagerPosition);
                            rankDepartmentFragment.refresh(mPageNum,mData);
                            setSelect(mViewPagerPosition);
                        }



                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(16)
                        .setSubmitColor(getResources().getColor(R.color.color_f78b2b))
                        .setCancelColor(getResources().getColor(R.color.color_999999))
                        .isCenterLabel(false).build();

                pvTime.show();
            }
        });

    }

    /**
     * Parses timeStr with formatStr in the default locale and returns it as a Calendar. Any
     * failure, such as text not matching the pattern or a null argument, prints the stack trace
     * and returns null, so callers must check for null.
     */
    public static Calendar stringConvertCalendar(String timeStr, String formatStr) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(formatStr);
            java.util.Date date = format.parse(timeStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 标记该页已按所选日期刷新
     */
    private void setSelect(int position){
        // Clears the pending flag of one tab; positions outside 0 to 2 change nothing.
        switch (position) {
            case 0:
                mIsMonth = false;
                break;
            case 1:
                mIsQuarter = false;
                break;
            case 2:
                mIsYear = false;
                break;
        }
    }

    /**
     * 载入布局
     * @return
     */
    @Override
    protected int initLayout() {
        // Layout holding the three tabs, the date area and the pager.
        return R.layout.fragment_rank;
    }


    /**
     * RankDataListener callback; it does nothing here.
     */
    @Override
    public void select(String data, int tabFlag) {

    }
}
