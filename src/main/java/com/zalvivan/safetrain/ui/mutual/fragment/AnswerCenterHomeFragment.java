/*
 * Builds the answer center's category tabs. lazyLoad requests the category list with the saved
 * token. setValue then puts a '全部' entry with an empty id in front of whatever comes back, or uses
 * that entry alone when the request fails. The same list feeds both the horizontal title adapter
 * and one AnswerCenterFragment page per entry. Title clicks and sticky SelectAnswerCenterTabEvent
 * events move the title highlight and the pager together. The menu button hands the loaded
 * categories to AnswerCenterMenuActivity, and the add button opens AnswerCenterAddActivity.
 */
package com.zalvivan.safetrain.ui.mutual.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.CustomRecyclerView;
import com.zalvivan.safetrain.component.RecyclerViewPager.CustomScrollViewPager;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mutual.adapter.AnswerCenterTitleAdapter;
import com.zalvivan.safetrain.ui.mutual.event.SelectAnswerCenterTabEvent;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;
import com.zalvivan.safetrain.ui.mutual.view.AnswerCenterAddActivity;
import com.zalvivan.safetrain.ui.mutual.view.AnswerCenterMenuActivity;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerCenterHomeFragment extends BaseLawsFragment {

    private CustomRecyclerView mRecyclerView;
    private AnswerCenterTitleAdapter mTitleAdapter;
    private BaseFragmentPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragments;
    private CustomScrollViewPager mViewPager;
    private FloatingActionButton addFloatingActionButton;
    private RelativeLayout mMenuBtn;
    /**
     * Holds the server categories from the last successful load, without the '全部' entry, so index
     * i here is pager page i + 1; it is cleared and refilled on each success and handed to the
     * menu screen.
     */
    private List<AnswerTableBean> mAnswerTableBeanList = new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static AnswerCenterHomeFragment getInstance() {
        Bundle bundle = new Bundle();
        AnswerCenterHomeFragment fragment = new AnswerCenterHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_problem_center;
    }

    @Override
    protected void initData(View view) {
        // The views must be looked up before initView and onclick run, because both attach
        // adapters and listeners to them.
        mMenuBtn = view.findViewById(R.id.menu_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mViewPager = view.findViewById(R.id.CustomScroll_Viewpager);
        addFloatingActionButton = view.findViewById(R.id.addFloatingActionButton);

        initView();
        onclick();
    }

    private void initView() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mTitleAdapter = new AnswerCenterTitleAdapter(getActivity());
        mTitleAdapter.setOnItemClickListen(new AnswerCenterTitleAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AnswerTableBean obj) {
                // Keeps the highlighted title and the visible page on the same index, which works
                // because setValue builds both from one list in one order.
                mTitleAdapter.setCurrentPosition(position);
                mViewPager.setCurrentItem(position);
            }
        });
        mRecyclerView.setAdapter(mTitleAdapter);
    }

    private void onclick() {
        addFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.jumpActivity(getActivity(), AnswerCenterAddActivity.class, false);
            }
        });
        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no categories loaded, either before the first response or after a failure,
                // the menu only shows a tip.
                if (DataUtils.isEmpty(mAnswerTableBeanList)) {
                    showTip("暂无栏目!");
                    return;
                }
                Bundle bundle = new Bundle();
                // The cast depends on the field holding an ArrayList, which is Serializable.
                bundle.putSerializable("tab_list", (Serializable) mAnswerTableBeanList);
                ActivityUtils.jumpActivity(getActivity(), AnswerCenterMenuActivity.class, bundle, false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Categories are fetched only when the base class calls lazyLoad, not in initData.
        getAnswerTableCount();
    }


    /**
     * @Description: 处理数据
     */
    private void setValue(List<AnswerTableBean> answerTableBeans) {
        // A null or empty result still yields one '全部' tab, so the pager always has at least one
        // page. Otherwise the entry is inserted at index 0 of the caller's list, shifting every
        // server tab by one.
        if (DataUtils.isEmpty(answerTableBeans)) {
            answerTableBeans = new ArrayList<>();
            answerTableBeans.add(getAnswerTableBean());
        } else {
            answerTableBeans.add(0, getAnswerTableBean());
        }
        if (null != mTitleAdapter) {
            mTitleAdapter.setData(answerTableBeans);
        }
        //初始化fragment
        mFragments = new ArrayList<>();
        // A new list and adapter are made on every call, replacing the pages of any earlier load;
        // the loop fills the list given to the adapter before setAdapter runs.
        mPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        for (int i = 0; i < answerTableBeans.size(); i++) {
            // Each page is keyed by its entry's id, so the '全部' page gets the empty id.
            AnswerCenterFragment homeFragment = AnswerCenterFragment.newInstance(answerTableBeans.get(i).getId());
            mFragments.add(homeFragment);
        }

        mViewPager.setAdapter(mPagerAdapter);
    }

    //全部
    private AnswerTableBean getAnswerTableBean() {

        AnswerTableBean answerTableBean = new AnswerTableBean();
        answerTableBean.setName("全部");
        answerTableBean.setId("");

        return answerTableBean;
    }

    /**
     * @Description: 获取数组
     */
    private void getAnswerTableCount() {
        // The request runs on the io scheduler and its callbacks arrive on the main thread, where
        // they touch views.
        HttpLayer.getInstance()
                .getLiveApi()
                .getAnswerTableCount(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<AnswerTableBean>>() {
                    @Override
                    public void onSucccess(List<AnswerTableBean> obj, String msg) {
                        // Each callback returns without touching views when isCreate() reports
                        // false.
                        if (!isCreate())
                            return;

                        if (!DataUtils.isEmpty(mAnswerTableBeanList))
                            mAnswerTableBeanList.clear();
                        // The field copies the elements before setValue inserts '全部' into obj,
                        // which is why the field never contains that entry.
                        mAnswerTableBeanList.addAll(obj);

                        setValue(obj);
                    }

                    @Override
                    public void onFailed(int code, String failed) {
                        if (!isCreate())
                            return;
                        // On failure the tabs fall back to the single '全部' page.
                        setValue(null);
                    }

                    @Override
                    public void onNextError(int code, String failed) {
                        if (!isCreate())
                            return;
                        // This path shows the message and logs the user out through LoginTask
                        // instead of rebuilding the tabs.
                        showTip(failed);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * ********************************************EventBus******************************************
     */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelectTabEvent(SelectAnswerCenterTabEvent event) {
        // The sticky event is removed first so it is not delivered again when the fragment
        // registers again.
        EventBusUtils.removeEvent(event);
        if (event == null)
            return;
        // The event position counts server categories only; adding 1 skips '全部', so position 0
        // selects pager page 1.
        mTitleAdapter.setCurrentPosition(event.getPosition() + 1);
        mViewPager.setCurrentItem(event.getPosition() + 1);
    }
}
