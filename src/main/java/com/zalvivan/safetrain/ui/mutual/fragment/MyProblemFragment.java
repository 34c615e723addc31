/*
 * Shows three fixed status tabs, '待审核', '已发布' and '已禁用', with ids "0", "1" and "2", each backed by
 * a MyQuestionFragment page. lazyLoad builds this list locally, with no request. setValue feeds
 * the list both to the horizontal title adapter and to the pager, one page per entry keyed by the
 * entry's id. Tapping a title moves the highlight and the pager to the same index.
 */
package com.zalvivan.safetrain.ui.mutual.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomRecyclerView;
import com.zalvivan.safetrain.component.RecyclerViewPager.CustomScrollViewPager;
import com.zalvivan.safetrain.ui.mutual.adapter.AnswerCenterTitleAdapter;
import com.zalvivan.safetrain.ui.mutual.model.AnswerTableBean;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;

import java.util.ArrayList;
import java.util.List;

public class MyProblemFragment extends BaseLawsFragment {

    private CustomRecyclerView mRecyclerView;
    private AnswerCenterTitleAdapter mTitleAdapter;
    private BaseFragmentPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragments;
    private CustomScrollViewPager mViewPager;

    public static MyProblemFragment getInstance() {
        Bundle bundle = new Bundle();
        MyProblemFragment fragment = new MyProblemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my_problem;
    }

    @Override
    protected void initData(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mViewPager = view.findViewById(R.id.CustomScroll_Viewpager);

        initView();
    }

    private void initView() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mTitleAdapter = new AnswerCenterTitleAdapter(getActivity());
        mTitleAdapter.setOnItemClickListen(new AnswerCenterTitleAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AnswerTableBean obj) {
                // Title index and page index match because both come from the same list in the
                // same order.
                mTitleAdapter.setCurrentPosition(position);
                mViewPager.setCurrentItem(position);
            }
        });
        mRecyclerView.setAdapter(mTitleAdapter);
    }

    @Override
    protected void lazyLoad() {
        // The tab list is rebuilt locally each time lazyLoad runs.
        setValue(getAnswerTableBeanList());
    }


    /**
     * @Description: 处理数据
     */
    private void setValue(List<AnswerTableBean> answerTableBeans) {
        // The null check skips the titles if initView has not created the adapter, but the pages
        // are still built.
        if (null != mTitleAdapter) {
            mTitleAdapter.setData(answerTableBeans);
        }
        //初始化fragment
        mFragments = new ArrayList<>();
        // A new list and adapter are made on every call; the fragments are added to the list given
        // to the adapter before setAdapter runs.
        mPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        for (int i = 0; i < answerTableBeans.size(); i++) {
            MyQuestionFragment homeFragment = MyQuestionFragment.newInstance(answerTableBeans.get(i).getId());
            mFragments.add(homeFragment);
        }

        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * The insertion order fixes the tab positions: id "0" at index 0, "1" at index 1 and "2" at
     * index 2. Each id becomes the argument of its MyQuestionFragment.
     */
    private List<AnswerTableBean> getAnswerTableBeanList() {

        List<AnswerTableBean> answerTableBeanList = new ArrayList<>();
        AnswerTableBean answerTableBean = new AnswerTableBean();
        answerTableBean.setName("待审核");
        answerTableBean.setId("0");
        answerTableBeanList.add(answerTableBean);

        AnswerTableBean answerTableBean2 = new AnswerTableBean();
        answerTableBean2.setName("已发布");
        answerTableBean2.setId("1");
        answerTableBeanList.add(answerTableBean2);

        AnswerTableBean answerTableBean3 = new AnswerTableBean();
        answerTableBean3.setName("已禁用");
        answerTableBean3.setId("2");
        answerTableBeanList.add(answerTableBean3);

        return answerTableBeanList;
    }
}
