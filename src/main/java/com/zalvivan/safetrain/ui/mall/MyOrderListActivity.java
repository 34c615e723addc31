/*
 * Shows four MyOrderFragment pages in a ViewPager, under a title bar with a search button that
 * opens OlderSearchActivity. Each tab button only moves the pager. The pager's page-selected
 * listener then shows that tab's underline and hides the other three, so taps and swipes update
 * the tabs through one path. Page indices 0 to 3 line up with the all, shipped, completed and
 * refund tabs. The fragment list, the click handlers and the switch must keep that same order.
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.mall.fragment.MyOrderFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.search_order_btn)
    ImageButton searchOrderBtn;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.all_view_line)
    View allViewLine;
    @BindView(R.id.all_order_btn)
    RelativeLayout allOrderBtn;
    @BindView(R.id.shipped_view_line)
    View shippedViewLine;
    @BindView(R.id.shipped_btn)
    RelativeLayout shippedBtn;
    @BindView(R.id.completed_view_line)
    View completedViewLine;
    @BindView(R.id.completed_btn)
    RelativeLayout completedBtn;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.refund_view_line)
    View refundViewLine;
    @BindView(R.id.refund_btn)
    RelativeLayout refundBtn;

    /**
     * Written by onPageSelected each time the current page changes.
     */
    private int mViewPagerPosition;

    private List<Fragment> fragmentList;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @Override
    public void InitUI() {
        initTitle("我的订单",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        initViewPager();
    }

    private void initViewPager() {
        // The first page's fragment gets an empty string and pages 1 to 3 get "0", "1" and "2".
        // Apart from the first, each fragment's argument is therefore one less than its page
        // index.
        List<String> titlelist = new ArrayList<>();
        titlelist.add("");
        titlelist.add(String.valueOf(0));
        titlelist.add(String.valueOf(1));
        titlelist.add(String.valueOf(2));
        fragmentList = new ArrayList<>();

        for (int i = 0; i < titlelist.size(); i++) {
            // Fragments are added in list order, which fixes their page index in the adapter. This
            // order must match the tabs in setListener and the switch in onPageSelected.
            fragmentList.add( MyOrderFragment.getInstance(titlelist.get(i)));
        }
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(baseFragmentPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPagerPosition = position;
                // Any index outside 0 to 3 falls through the switch and leaves the underlines as
                // they were.
                switch (position) {
                    case 0:
                        setAllOrderButton();
                        break;
                    case 1:
                        setShippedButton();
                        break;
                    case 2:
                        setCompletedButton();
                        break;
                    case 3:
                        setRefundButton();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void setAllOrderButton() {
        allViewLine.setVisibility(View.VISIBLE);
        shippedViewLine.setVisibility(View.INVISIBLE);
        completedViewLine.setVisibility(View.INVISIBLE);
        refundViewLine.setVisibility(View.INVISIBLE);
    }

    private void setShippedButton() {
        allViewLine.setVisibility(View.INVISIBLE);
        shippedViewLine.setVisibility(View.VISIBLE);
        completedViewLine.setVisibility(View.INVISIBLE);
        refundViewLine.setVisibility(View.INVISIBLE);
    }
    private void setCompletedButton() {
        allViewLine.setVisibility(View.INVISIBLE);
        shippedViewLine.setVisibility(View.INVISIBLE);
        completedViewLine.setVisibility(View.VISIBLE);
        refundViewLine.setVisibility(View.INVISIBLE);
    }
    private void setRefundButton() {
        // As in the other tab setters, exactly one underline ends up VISIBLE. INVISIBLE keeps the
        // hidden lines' space, so the tab row does not shift.
        refundViewLine.setVisibility(View.VISIBLE);
        allViewLine.setVisibility(View.INVISIBLE);
        shippedViewLine.setVisibility(View.INVISIBLE);
        completedViewLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // Clicks only change the current page; the underline is updated afterwards in
        // onPageSelected.
        allOrderBtn.setOnClickListener(v -> viewpager.setCurrentItem(0));
        shippedBtn.setOnClickListener(v -> viewpager.setCurrentItem(1));
        completedBtn.setOnClickListener(v -> viewpager.setCurrentItem(2));
        refundBtn.setOnClickListener(v -> viewpager.setCurrentItem(3));
        searchOrderBtn.setOnClickListener(v->jumpActivity(OlderSearchActivity.class,false));
    }

    @Override
    public void toBack() {
        this.finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_order;
    }
}
