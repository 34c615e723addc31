/*
 * Shows a tabbed pager of article columns fetched from the integral API, plus a month points
 * counter that loads after each resume. getColumnList sends the saved column choice only when it
 * belongs to the current user and unit. On reply it rebuilds the titles and fragments and a fresh
 * MyPagerAdapter, after first removing the old adapter's fragments. Sticky EventBus events reload
 * the columns or pick a tab, and a tab name that arrives before titles exist waits in mTabName
 * until the next successful load applies it. onNextError from either request shows the message and
 * calls LoginTask.ExitLogin.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.ParentViewPager;
import com.zalvivan.safetrain.component.loader.LoadingTextView;
import com.zalvivan.safetrain.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.channel.ChannelActivity;
import com.zalvivan.safetrain.ui.Home.channel.bean.CategoryLocalBean;
import com.zalvivan.safetrain.ui.Home.channel.event.SelectTabEvent;
import com.zalvivan.safetrain.ui.Home.channel.event.SetCurrentTabEvent;
import com.zalvivan.safetrain.ui.Home.channel.event.SwitchUnitUpdateMenuEvent;
import com.zalvivan.safetrain.ui.Home.channel.event.UpdateMenuEvent;
import com.zalvivan.safetrain.ui.Integral.article.bean.ColumnBean;
import com.zalvivan.safetrain.ui.Integral.video.SearchActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
    @BindView(R.id.menu_layout)
    RelativeLayout mMenuLayout;
    /**
     * mTitles and mFragments are parallel by position, and MyPagerAdapter reads both fields live,
     * so they must be replaced together before a new adapter is set.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mAdapter;
    /**
     * Passed to every page fragment and to the channel screen; the column request itself always
     * sends "1".
     */
    private String type = "1";
    /**
     * Tab name waiting to be selected; setCurrentItem clears it only after it has been applied to
     * loaded titles.
     */
    private String mTabName;

    /**
     * Saved column choice stored under "article_category"; when null, the request carries no
     * articleCategoryList at all.
     */
    private CategoryLocalBean categoryLocalBean;

    @Override
    public void InitUI() {
        categoryLocalBean = SafeTrainApplication.getInstance().getBaseSaving().getCategoryLocal("article_category");

    }

    @Override
    public void BindView() {
        // Each call replaces the whole pager, so the same method also serves the reloads triggered
        // by the menu events.
        getColumnList();
    }

    @Override
    public void SystemStatus() {
        // Makes the status bar fully transparent (alpha 0).
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), 0xffffffff);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtil.isFastClick returns true; otherwise it is
                // ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Search is opened with type "3", not with the type field used for the menu.
                bundle.putString("type", "3");
                jumpActivity(SearchActivity.class, bundle, false);
            }
        });
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                jumpActivity(ChannelActivity.class, bundle, false);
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
        // The indicator spins until getMonthIntegration answers, which sleep delays by 2000 ms.
        mMonthView.startLoading();
        sleep();
    }

    private void getColumnList() {

        Map<String, Object> map = new HashMap<>();
        if (categoryLocalBean != null) {
            // A saved list is reused only if both user and unit match; for example, after
            // switching to another unit an empty list is sent instead of the old unit's choice.
            if (categoryLocalBean.getUserSn().equals(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn()) &&
                    categoryLocalBean.getUnitSn().equals(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn())) {
                map.put("articleCategoryList", categoryLocalBean.getCategoryList());
            } else {
                map.put("articleCategoryList", new ArrayList<String>());
            }
        }
        map.put("type", "1");
        HttpLayer.getInstance().getIntegralApi().getNewColumnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(
                        map
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ColumnBean>>() {

                    @Override
                    public void onSucccess(List<ColumnBean> data, String msg) {
                        // Returns early when isCreate() is false, so a late reply does not touch
                        // the views.
                        if (!isCreate()) return;

                        // A fixed first column with an empty id is put ahead of the server
                        // columns: 3 columns give 4 tabs, and the server's column 0 becomes tab 1.
                        // An empty reply leaves zero tabs.
                        if (data.size() > 0) {
                            data.add(0, getColumn());
                        }
                        mTitles = new String[data.size()];
                        mFragments = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            mTitles[i] = data.get(i).getCategoryName();
                            mFragments.add(ArticleVideoFragment.newInstance(data.get(i).getArticleCategoryList(), data.get(i).getId(), type));
                        }
                        // FragmentPagerAdapter finds existing fragments by tag and reuses them, so
                        // the old pages must be removed or the new adapter would show stale
                        // fragments at the same positions.
                        if (mAdapter != null)
                            mAdapter.clear(mViewPager);
                        mAdapter = new ArticleVideoLearnActivity.MyPagerAdapter(getSupportFragmentManager());

                        mViewPager.setAdapter(mAdapter);
                        mOneLevelRecycleView.setViewPager(mViewPager);
                        // Applies a tab name that arrived through SetCurrentTabEvent before the
                        // titles were loaded.
                        setCurrentItem(mTabName);


                    }

                    @Override
                    public void onFailed(int status, String msg) {
                        if (!isCreate()) return;
                        // On failure a single tab is built from the fixed column, with a null
                        // category list and an empty id. mTabName is left unchanged for a later
                        // successful load.
                        mTitles = new String[1];
                        mFragments = new ArrayList<>();
                        mTitles[0] = getColumn().getCategoryName();
                        mFragments.add(ArticleVideoFragment.newInstance(null, "", type));

                        if (mAdapter != null) {
                            mAdapter.clear(mViewPager);
                        }
                        mAdapter = new ArticleVideoLearnActivity.MyPagerAdapter(getSupportFragmentManager());

                        mViewPager.setAdapter(mAdapter);
                        mOneLevelRecycleView.setViewPager(mViewPager);

                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int status, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleVideoLearnActivity.this);
                    }
                }));


    }

    /**
     * The fixed column used as tab 0 after a successful load and as the only tab after a failure;
     * its id is empty.
     */
    private ColumnBean getColumn() {
        ColumnBean columnBean = new ColumnBean();
        columnBean.setCategoryName("最新");
        columnBean.setId("");
        return columnBean;
    }

    private void getMonthIntegration() {
        HttpLayer.getInstance().getIntegralApi().getMonthIntegration(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) return;
                        mMonthView.stopLoading();
                        // A null or empty reply is shown as "0".
                        mMonthView.setText(!StringUtil.stringNotNull(data) ? "0" : data);


                    }

                    @Override
                    public void onFailed(int status, String msg) {
                        if (!isCreate()) return;
                        mMonthView.stopLoading();
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int status, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleVideoLearnActivity.this);
                    }
                }));
    }

    /**
     * Fires the month points request 2000 ms after each resume. The indicator started in onResume
     * is stopped when the response comes back or fails.
     */
    private void sleep() {
        // The no-argument Handler uses the current thread's Looper; onResume runs on the main
        // thread, so the request starts from there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMonthIntegration();
            }
        }, 2000);
    }


    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateMenuEvent(UpdateMenuEvent event) {
        // The sticky event is removed first so it is not delivered again the next time this
        // activity registers.
        EventBusUtils.removeEvent(event);
        if (event != null && event.isUpdate()) {
            // The saved choice is read again so getColumnList sends the updated list.
            categoryLocalBean = SafeTrainApplication.getInstance().getBaseSaving().getCategoryLocal("article_category");
            getColumnList();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSwitchUnitUpdateMenuEvent(SwitchUnitUpdateMenuEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null && event.isUpdate()) {
            categoryLocalBean = SafeTrainApplication.getInstance().getBaseSaving().getCategoryLocal("article_category");
            getColumnList();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectTabEvent(SelectTabEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null && event.isArticle()) {
            // Adds 1 to skip the fixed first tab: event position 0 selects tab 1.
            mOneLevelRecycleView.setCurrentTab(event.getPosition() + 1);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSetCurrentTabEvent(SetCurrentTabEvent event) {
        EventBusUtils.removeEvent(event);
        // Stores the name before trying it, so if the titles are not loaded yet, setCurrentItem
        // returns early and the name waits for the next load.
        if (event != null && !DataUtils.isEmpty(event.getName())) {
            mTabName = event.getName();
            setCurrentItem(event.getName());

        }
    }

    /**
     * Returns without clearing mTabName when no titles exist yet. Otherwise it selects the first
     * tab whose title equals the name and then clears the pending name.
     */
    public void setCurrentItem(String name) {
        if (DataUtils.isEmpty(name)) {
            return;
        }
        if (DataUtils.isEmpty(mTitles)) {
            return;
        }
        // If no title matches, tab 0 is selected.
        int index = 0;
        for (int i = 0; i < mTitles.length; i++) {
            if (mTitles[i].equals(name)) {
                index = i;
                break;
            }
        }
        mOneLevelRecycleView.setCurrentTab(index);
        mTabName = "";
    }


    @Override
    public int setLayout() {
        return R.layout.activity_article_learn;
    }

    /**
     * getCount and getItem read the activity's current mFragments and mTitles, while fragmentList
     * keeps the list that existed when this adapter was built, which clear uses.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        private List<Fragment> fragmentList;
        private FragmentTransaction mCurTransaction;


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
            // Keeps this adapter's own list, because mFragments is replaced before clear runs
            // during the next load.
            this.fragmentList = mFragments;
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

        /**
         * Removes, in one immediate transaction, every fragment this adapter added. Each fragment
         * is found by the tag FragmentPagerAdapter gives it.
         */
        public void clear(ViewGroup container) {

            if (mCurTransaction == null) {
                mCurTransaction = this.mFragmentManager.beginTransaction();
            }
            for (int i = 0; i < fragmentList.size(); i++) {

                // With the default getItemId the id is the position, so a pager with id 42 gives
                // the tag "android:switcher:42:2" at position 2.
                long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    //根据对应的ID，移除对应的Fragment
                    mCurTransaction.remove(fragment);
                }
            }
            // Committing now makes the removals finish before the new adapter looks up fragments
            // by the same tags.
            mCurTransaction.commitNowAllowingStateLoss();
        }

        private String makeFragmentName(int viewId, long id) {

            // Must match the tag format FragmentPagerAdapter uses, or findFragmentByTag finds
            // nothing to remove.
            return "android:switcher:" + viewId + ":" + id;
        }
    }
}
