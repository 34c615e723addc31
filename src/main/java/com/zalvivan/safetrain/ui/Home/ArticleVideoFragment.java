/*
 * Category screen that holds a horizontal title strip above a pager of ArticleVideoContentFragment
 * pages. initData reads the subcategory list from the arguments, adds an "全部" (all) entry in front
 * and builds one content fragment per entry. If there are no subcategories, it builds a single
 * fragment for the parent category. lazyLoad then wires the title adapter and pager adapter, and a
 * title tap moves the pager to the same index, because titles and fragments share one order.
 */
package com.zalvivan.safetrain.ui.Home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.CustomRecyclerView;
import com.zalvivan.safetrain.component.RecyclerViewPager.CustomScrollViewPager;
import com.zalvivan.safetrain.ui.Integral.article.adapter.TwoLevelTitleAdapter;
import com.zalvivan.safetrain.ui.Integral.article.bean.ColumnBean;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.DataUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleVideoFragment extends BaseLawsFragment {


    private CustomRecyclerView mTwoLevelRecycleView;
    private TwoLevelTitleAdapter mTwoLevelTitleAdapter;
    private BaseFragmentPagerAdapter mAdapter;
    private String[] mTitles;
    private CustomScrollViewPager mArticleVideoContentView;
    public  AppBarLayout mTwoColumnView;
    private String categoryId,type;
    /**
     * Pager pages in the same order as mArticleCategoryListBeanXList, so index i of the title
     * strip matches pager page i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<ColumnBean.ArticleCategoryListBeanX> mArticleCategoryListBeanXList;

    /**
     * The list is cast to Serializable, so the caller must pass a list implementation that is
     * Serializable.
     */
    public static ArticleVideoFragment newInstance(List<ColumnBean.ArticleCategoryListBeanX> articleCategoryListBeanXList,String categoryId,String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryId", categoryId);
        bundle.putSerializable("type", type);
        bundle.putSerializable("articleCategoryListBeanXList", (Serializable) articleCategoryListBeanXList);
        ArticleVideoFragment fragment = new ArticleVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_article_video;
    }

    @Override
    protected void initData(View view) {

        if (getArguments() != null) {

            categoryId = getArguments().getString("categoryId");
            type = getArguments().getString("type");
            mArticleCategoryListBeanXList = (List<ColumnBean.ArticleCategoryListBeanX>) getArguments().getSerializable("articleCategoryListBeanXList");
            // A non-empty list gets an "全部" entry at index 0 that carries the parent categoryId,
            // so the first page shows the whole category. The insert changes the list taken from
            // the arguments in place.
            if(!DataUtils.isEmpty(mArticleCategoryListBeanXList)){
                ColumnBean.ArticleCategoryListBeanX mMockCategory = new ColumnBean.ArticleCategoryListBeanX();
                mMockCategory.setCategoryName("全部");
                mMockCategory.setId(categoryId);
                mArticleCategoryListBeanXList.add(0,mMockCategory);
            }else{
                mArticleCategoryListBeanXList = new ArrayList<>();
            }
        }

        // For example, two subcategories give three titles and three fragments. An empty list
        // gives one fragment for categoryId and no titles.
        if(mArticleCategoryListBeanXList.size()>0){
            mTitles = new String[mArticleCategoryListBeanXList.size()];
            for (int i = 0; i < mArticleCategoryListBeanXList.size(); i++) {
                String title = mArticleCategoryListBeanXList.get(i).getCategoryName();
                mTitles[i] = title;
                mFragments.add(ArticleVideoContentFragment.newInstance(mArticleCategoryListBeanXList.get(i).getId(),type));
            }
        }else{
            mFragments.add(ArticleVideoContentFragment.newInstance(categoryId,type));
        }

        mArticleVideoContentView = view.findViewById(R.id.articleVideoContents);
        mTwoLevelRecycleView = view.findViewById(R.id.two_level_RecyclerView);
        mTwoColumnView = view.findViewById(R.id.AppBarLayout);
        // The title strip is hidden when there are no subcategories to switch between.
        if(mArticleCategoryListBeanXList.size()>0){
            mTwoLevelRecycleView.setVisibility(View.VISIBLE);
        }else{
            mTwoLevelRecycleView.setVisibility(View.GONE);
        }

        mArticleVideoContentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                // The page listener only logs scroll offsets. It changes no state.
                Log.d("TAG---onPageScrolled---",v+"======="+i1);

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Adapters are created here rather than in initData. initView depends on the list and
     * fragments that initData prepared.
     */
    @Override
    protected void lazyLoad() {

        Log.e("TAG====","setUserVisibleHint");

        initView();

    }

    private void initView() {

        mTwoLevelTitleAdapter = new TwoLevelTitleAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTwoLevelRecycleView.setLayoutManager(layoutManager);
        mTwoLevelRecycleView.setAdapter(mTwoLevelTitleAdapter);
        mTwoLevelTitleAdapter.setData(mArticleCategoryListBeanXList);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        mArticleVideoContentView.setAdapter(mAdapter);
        bindView();

    }

    private void bindView() {

        mTwoLevelTitleAdapter.setOnItemClickListen(new TwoLevelTitleAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int postion,ColumnBean.ArticleCategoryListBeanX bean) {

                // Highlights the tapped title and shows the page at the same index.
                mTwoLevelTitleAdapter.setmCurrentPosition(postion);

                mArticleVideoContentView.setCurrentItem(postion);

            }
        });

    }



}
