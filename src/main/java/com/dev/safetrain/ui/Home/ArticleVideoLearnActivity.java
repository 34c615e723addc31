/*
 * The top-level learning screen for articles and videos. BindView requests the column list, and on
 * success builds one ArticleVideoFragment per column, passing its subcategories, its id and this
 * screen's type. It then binds the pager to the SlidingTabLayout. Every resume starts the loading
 * indicator and, 2 seconds later, fetches the monthly points shown in mMonthView. Each network
 * callback returns early once isCreate is false, so views are not touched after the screen goes
 * away. The search button opens SearchActivity with type "3".
 */
package com.dev.safetrain.ui.Home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.ParentViewPager;
import com.dev.safetrain.component.loader.LoadingTextView;
import com.dev.safetrain.component.slidtablayout.SlidingTabLayout;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.article.bean.ColumnBean;
import com.dev.safetrain.ui.Integral.video.SearchActivity;
import com.dev.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章学习首页
 */
public class ArticleVideoLearnActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout mBackView;
    @BindView(R.id.one_level_RecyclerView)
    SlidingTabLayout mOneLevelRecycleView;
    @BindView(R.id.articleView_viewPager)
    ParentViewPager mViewPager;
    @BindView(R.id.search)
    LinearLayout mSearchView;
    @BindView(R.id.month)
    LoadingTextView mMonthView;
    @BindView(R.id.articleVideoLayout)
    LinearLayout mArticleVideoLayout;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    /**
     * Stays empty when the intent has no extras; ArticleVideoContentFragment sends no type filter
     * for this value.
     */
    private String type = "";

    @Override
    public int setLayout() {
        return R.layout.activity_article_learn;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
        }
    }

    @Override
    public void BindView() {
        // The column list is requested once here, and the pager and tabs are only built when it
        // succeeds.
        getColumnList();
    }

    /**
     * 沉浸式模式
     */
    @Override
    public void SystemStatus() {
        // Colours the status bar and sets its mode through StatusUtil.
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.color_424967), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                //搜索类型，1文章2视频3文章和视频
                bundle.putString("type", "3");
                jumpActivity(SearchActivity.class, bundle, false);
            }
        });
        //返回
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a detail screen, so the monthly total is
        // requested again each time.
        mMonthView.startLoading();
        sleep();
    }

    private void getColumnList() {
        HttpLayer.getInstance().getIntegralApi()
                .getColumnList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ColumnBean>>() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void onSucccess(List<ColumnBean> dataList, String msg) {
                        // Skips all view work if the activity is no longer alive when the response
                        // arrives.
                        if (!isCreate()) {
                            return;
                        }
                        // Titles and fragments are filled in the same loop, so mTitles has as many
                        // entries as mFragments.
                        mTitles = new String[dataList.size()];
                        for (int i = 0; i < dataList.size(); i++) {
                            mTitles[i] = dataList.get(i).getCategoryName();
                            mFragments.add(ArticleVideoFragment.newInstance(dataList.get(i).getArticleCategoryList(), dataList.get(i).getId(), type));
                        }
                        // The adapter must be set on the pager before setViewPager, which links
                        // the tabs to the adapter's pages.
                        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                        mViewPager.setAdapter(mAdapter);
                        mOneLevelRecycleView.setViewPager(mViewPager, mTitles, ArticleVideoLearnActivity.this, mFragments);
                        // All three page callbacks are empty.
                        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                            @Override
                            public void onPageSelected(int position) {}

                            @Override
                            public void onPageScrollStateChanged(int state) {}
                        });
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorMsg);
                        LoginTask.ExitLogin(ArticleVideoLearnActivity.this);
                    }
                }));
    }

    /**
     * 文章学习月积分
     */
    private void getMonthIntegration() {
        HttpLayer.getInstance().getIntegralApi()
                .getMonthIntegration(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mMonthView.stopLoading();
                        // A null or empty result is shown as "0".
                        mMonthView.setText(!StringUtil.stringNotNull(result) ? "0" : result);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        // The indicator is stopped on every outcome so it never keeps spinning
                        // after an error.
                        mMonthView.stopLoading();
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        mMonthView.stopLoading();
                        showTip(errorMsg);
                        // This error path logs the user out after showing the message.
                        LoginTask.ExitLogin(ArticleVideoLearnActivity.this);
                    }
                }));
    }

    private void sleep() {
        // The Handler is created on the main thread from onResume, so getMonthIntegration starts
        // there after 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //execute the task
                getMonthIntegration();
            }
        }, 2000);
    }

    /**
     * Reads the outer mFragments and mTitles, so getPageTitle stays in range as long as both are
     * filled together in getColumnList.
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
