/*
 * Shows rectification tasks in three tabs. A ViewPager holds three RectificationTaskListFragment
 * pages built with indexes 0, 1 and 2, and three underline views are kept in step with the visible
 * page. Tapping a tab header moves the pager and asks that page's fragment to refresh, while
 * swiping only moves the underline. Each resume that passes the isCreate() guard sends a
 * token-authenticated request for counts, which fill the badges of the first two tabs. An error
 * reported through onNextError shows the message and then logs the user out.
 */
package com.zalvivan.safetrain.dualdefense.hidden.rectification;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.fragment.RectificationTaskListFragment;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.model.RectificationCountModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RectificationTaskActivity extends BaseActivity {


    @BindView(R.id.rectified_no_tv)
    TextView rectifiedNoTv;
    @BindView(R.id.rectified_no_count)
    TextView rectifiedNoCount;
    @BindView(R.id.rectified_no_line)
    View rectifiedNoLine;
    @BindView(R.id.rectified_no_btn)
    RelativeLayout rectifiedNoBtn;
    @BindView(R.id.reject_tv)
    TextView rejectTv;
    @BindView(R.id.reject_count)
    TextView rejectCount;
    @BindView(R.id.reject_line)
    View rejectLine;
    @BindView(R.id.reject_btn)
    RelativeLayout rejectBtn;
    @BindView(R.id.rectified_yes_tv)
    TextView rectifiedYesTv;
    @BindView(R.id.rectified_yes_count)
    TextView rectifiedYesCount;
    @BindView(R.id.rectified_yes_line)
    View rectifiedYesLine;
    @BindView(R.id.rectified_yes_btn)
    RelativeLayout rectifiedYesBtn;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Holds the three pages in tab order, where entry i is the fragment built by getInstance(i),
     * and is handed to the adapter in that order.
     */
    private List<Fragment> fragmentList;
    /**
     * Kept so updateTask can fetch a page's fragment by position; it stays null until initFragment
     * runs.
     */
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;


    @Override
    public void InitUI() {
        initTitle("我的整改任务",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        // Creates the pages and the adapter; updateTask depends on the adapter set here.
        initFragment();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Skips the count request when isCreate() is false. The same check guards each network
        // callback below, because those run later on the main thread.
        if (!isCreate()) return;
        getHiddenRectificationCount();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);//设置状态栏颜色
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // Each header makes its own underline visible and the other two gone, moves the pager to
        // its index, then refreshes that index's fragment. Indexes 0, 1 and 2 must match the
        // fragment order built in initFragment.
        rectifiedNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rectifiedNoLine.setVisibility(View.VISIBLE);
                rejectLine.setVisibility(View.GONE);
                rectifiedYesLine.setVisibility(View.GONE);
                // Changing the page also fires onPageSelected, which sets the same underlines
                // again; if the page is already shown, only the lines above take effect.
                viewpager.setCurrentItem(0);
                updateTask(0);
            }

        });

        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rectifiedNoLine.setVisibility(View.GONE);
                rejectLine.setVisibility(View.VISIBLE);
                rectifiedYesLine.setVisibility(View.GONE);
                viewpager.setCurrentItem(1);
                updateTask(1);
            }

        });

        rectifiedYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rectifiedNoLine.setVisibility(View.GONE);
                rejectLine.setVisibility(View.GONE);
                rectifiedYesLine.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(2);
                updateTask(2);
            }

        });
    }


    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_rectification_task_list;
    }


    private void initFragment() {
        fragmentList = new ArrayList<>();
        // Three pages, one per tab; this bound must match the three headers and the three cases in
        // onPageSelected.
        for (int i = 0; i < 3; i++) {
            fragmentList.add(RectificationTaskListFragment.getInstance(i));
        }
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(baseFragmentPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On a swipe this only moves the underline and, unlike a header tap, does not call
                // updateTask. Positions outside 0 to 2 leave the lines unchanged.
                switch (position) {
                    case 0:
                        rectifiedNoLine.setVisibility(View.VISIBLE);
                        rejectLine.setVisibility(View.GONE);
                        rectifiedYesLine.setVisibility(View.GONE);
                        break;
                    case 1:
                        rectifiedNoLine.setVisibility(View.GONE);
                        rejectLine.setVisibility(View.VISIBLE);
                        rectifiedYesLine.setVisibility(View.GONE);
                        break;
                    case 2:
                        rectifiedNoLine.setVisibility(View.GONE);
                        rejectLine.setVisibility(View.GONE);
                        rectifiedYesLine.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    private void updateTask(int position) {
        // The cast holds because initFragment fills every page with RectificationTaskListFragment.
        // The same position is passed on as the fragment's index.
        RectificationTaskListFragment rectificationTaskListFragment=(RectificationTaskListFragment)baseFragmentPagerAdapter.getItem(position);
        rectificationTaskListFragment.updateTask(position);
    }


    private void getHiddenRectificationCount() {
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks may update views directly.
        HttpLayer.getInstance().getDualDefenseApi(). getHiddenRectificationCount(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<RectificationCountModel>() {
                    @Override
                    public void onSucccess(RectificationCountModel model, String message) {
                        if (!isCreate()) return;
                        setCount(model);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        // After showing the message, this hands the activity to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(RectificationTaskActivity.this);
                    }
                }));
    }


    private void setCount(RectificationCountModel model) {
        // A badge shows only for a count above zero, and its text is capped at 99. For example, 5
        // shows "5", 150 shows "99", and 0 or a negative count hides the badge.
        if (model.getWaitRectificationCount() > 0) {
            rectifiedNoCount.setVisibility(View.VISIBLE);
            rectifiedNoCount.setText((model.getWaitRectificationCount() >= 99 ? 99 : model.getWaitRectificationCount()) + "");
        } else {
            rectifiedNoCount.setVisibility(View.GONE);
        }

        // The reject badge follows the same rule with its own count.
        if (model.getRejectRectificationCount() > 0) {
            rejectCount.setVisibility(View.VISIBLE);
            rejectCount.setText((model.getRejectRectificationCount() >= 99 ? 99 : model.getRejectRectificationCount()) + "");
        } else {
            rejectCount.setVisibility(View.GONE);
        }

    }
}
