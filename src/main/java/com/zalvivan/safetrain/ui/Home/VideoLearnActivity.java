/*
 * Shows video learning columns as tabs over a ViewPager, along with a monthly points counter, a
 * search entry and a channel-edit menu. InitUI reads the saved video category layout.
 * getColumnList posts it to the server and builds one ArticleVideoFragment per returned column,
 * plus a leading "最新" column. Each onResume starts the counter's loading state and fetches monthly
 * points two seconds later. Sticky events from channel editing or unit switching reload the saved
 * layout and rebuild the tabs, and a tab-select event moves to a column, offset past the leading
 * tab.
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
import com.zalvivan.safetrain.ui.Home.channel.event.SwitchUnitUpdateMenuEvent;
import com.zalvivan.safetrain.ui.Home.channel.event.UpdateMenuEvent;
import com.zalvivan.safetrain.ui.Integral.article.bean.ColumnBean;
import com.zalvivan.safetrain.ui.Integral.video.SearchActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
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

public class VideoLearnActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout mBackView;
    @BindView(R.id.month)
    LoadingTextView mMonthView;
    @BindView(R.id.one_level_RecyclerView)
    SlidingTabLayout mOneLevelRecycleView;
    @BindView(R.id.articleVideoLayout)
    LinearLayout mArticleVideoLayout;
    @BindView(R.id.articleView_viewPager)
    ParentViewPager mViewPager;
    @BindView(R.id.search)
    LinearLayout mSearchView;
    @BindView(R.id.menu_layout)
    RelativeLayout mMenuLayout;
    private MyPagerAdapter mAdapter;
    /**
     * mFragments and mTitles are replaced together and read by the adapter by position, so they
     * must always have the same length.
     */
    private ArrayList<Fragment> mFragments;
    private String[] mTitles;
    /**
     * Holds the user's saved column layout, loaded under the key "video_category"; it is reloaded
     * whenever a menu event triggers a rebuild.
     */
    private CategoryLocalBean categoryLocalBean;
    /**
     * Passed to the channel editor and to every fragment; the request body in getColumnList sets
     * its own literal "2".
     */
    private String type="2";

    @Override
    public void InitUI() {
        categoryLocalBean = SafeTrainApplication.getInstance().getBaseSaving().getCategoryLocal("video_category");
    }

    @Override
    public void BindView() {
        getColumnList();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes ahead only when ClickUtil.isFastClick() returns true; otherwise
                // it is ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Search is opened with type "3", not with the type field used elsewhere here.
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
        // This runs on every resume, so the counter shows its loading state and is refetched each
        // time the user returns to this screen.
        mMonthView.startLoading();
        sleep();
    }

    private void getColumnList() {
        Map<String, Object> data = new HashMap<>();
        // With no saved layout, the articleCategoryList key is left out of the request entirely. A
        // layout saved under a different user or unit is sent as an empty list instead.
        if (categoryLocalBean != null) {
            // Both userSn and unitSn must match the logged-in user before the saved categories are
            // sent.
            if (categoryLocalBean.getUserSn().equals(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn())
                    && categoryLocalBean.getUnitSn().equals(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn())) {
                data.put("articleCategoryList", categoryLocalBean.getCategoryList());
            } else {
                data.put("articleCategoryList", new ArrayList<>());
            }
        }
        data.put("type", "2");
        HttpLayer.getInstance().getIntegralApi().getNewColumnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ColumnBean>>() {
                    @Override
                    public void onSucccess(List<ColumnBean> listResult, String msg) {
                        if(!isCreate()){
                            return ;
                        }
                        // The "最新" tab is added only when the server returned at least one column.
                        // For example, 3 columns become 4 tabs, with tab 0 having id "". An empty
                        // list gives no tabs at all.
                        if (listResult.size() > 0) {
                            listResult.add(0, getColumn());
                        }
                        mTitles = new String[listResult.size()];
                        mFragments = new ArrayList<>();
                        for (int i = 0; i < listResult.size(); i++) {
                            mTitles[i] = listResult.get(i).getCategoryName();
                            mFragments.add(ArticleVideoFragment.newInstance(listResult.get(i).getArticleCategoryList(), listResult.get(i).getId(),type));
                        }
                        // The old fragments must leave the FragmentManager first. Otherwise
                        // FragmentPagerAdapter finds them by their positional tags and shows the
                        // previous columns in the new pager.
                        if (mAdapter != null) {
                            mAdapter.clear(mViewPager);
                        }
                        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                        mViewPager.setAdapter(mAdapter);
                        mOneLevelRecycleView.setViewPager(mViewPager);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate()){
                            return ;
                        }
                        // On failure, the pager falls back to a single "最新" tab with a null
                        // category list and an empty id, and the server message is still shown.
                        mTitles = new String[1];
                        mFragments = new ArrayList<>();
                        mTitles[0] = getColumn().getCategoryName();
                        mFragments.add(ArticleVideoFragment.newInstance(null, "",type));
                        if (mAdapter != null) {
                            mAdapter.clear(mViewPager);
                        }
                        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                        mViewPager.setAdapter(mAdapter);
                        mOneLevelRecycleView.setViewPager(mViewPager);
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(!isCreate()){
                            return ;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(VideoLearnActivity.this);
                    }
                }));
    }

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
                    public void onSucccess(String result, String msg) {
                        if(!isCreate()){
                            return ;
                        }
                        mMonthView.stopLoading();
                        // An empty or null result is shown as "0".
                        mMonthView.setText(StringUtil.stringNotNull(result) ? result : "0");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate()){
                            return ;
                        }
                        mMonthView.stopLoading();
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(!isCreate()){
                            return ;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(VideoLearnActivity.this);
                    }
                }));
    }

    private void sleep() {
        // The Handler uses the main looper because onResume runs on the main thread. The runnable
        // is never cancelled, so the isCreate check in the callbacks covers a fetch that fires
        // after the activity is gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMonthIntegration();
            }
        }, 2000);
    }

    /**
     * getCount, getPageTitle and getItem read the outer fields live, but clear works from the list
     * captured in the constructor.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private FragmentManager mFragmentManager;
        /**
         * Created lazily by clear and reused on later clear calls.
         */
        private FragmentTransaction mCurTransaction;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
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
         * Walks the list this adapter was built with, not the new mFragments that getColumnList
         * has already swapped in. getItemId defaults to the position, so the tags checked are 0 to
         * size-1.
         */
        public void clear(ViewGroup container) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for (int i = 0; i < fragmentList.size(); i++) {
                final long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            // The removal is committed synchronously, so the new adapter installed right after the
            // call finds no old fragments under the same tags. It is also allowed after the state
            // has been saved.
            mCurTransaction.commitNowAllowingStateLoss();
        }

        private String makeFragmentName(int viewId, long id) {
            // Matches the tag format FragmentPagerAdapter gives the fragments it adds, which is
            // how clear finds them.
            return "android:switcher:" + viewId + ":" + id;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_article_learn;
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateMenuEvent(UpdateMenuEvent updateMenuEvent) {
        // The sticky event is removed first, so it is not delivered again the next time this
        // screen registers.
        EventBusUtils.removeEvent(updateMenuEvent);
        if (updateMenuEvent != null) {
            // This event reloads when isUpdate() is false, while SwitchUnitUpdateMenuEvent below
            // reloads when it is true.
            if (!updateMenuEvent.isUpdate()){
                categoryLocalBean = SafeTrainApplication.getInstance().getBaseSaving().getCategoryLocal("video_category");
                getColumnList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSwitchUnitUpdateMenuEvent(SwitchUnitUpdateMenuEvent switchUnitUpdateMenuEvent) {
        EventBusUtils.removeEvent(switchUnitUpdateMenuEvent);
        if (switchUnitUpdateMenuEvent != null) {
            if (switchUnitUpdateMenuEvent.isUpdate()){
                categoryLocalBean = SafeTrainApplication.getInstance().getBaseSaving().getCategoryLocal("video_category");
                getColumnList();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectTabEvent(SelectTabEvent selectTabEvent) {
        EventBusUtils.removeEvent(selectTabEvent);
        if (selectTabEvent != null) {
            if(!selectTabEvent.isArticle()){
                // The position is shifted by one for the leading "最新" tab; for example, position 2
                // selects tab 3. Events flagged as article are ignored.
                mOneLevelRecycleView.setCurrentTab(selectTabEvent.getPosition()+1);
            }
        }
    }
}
