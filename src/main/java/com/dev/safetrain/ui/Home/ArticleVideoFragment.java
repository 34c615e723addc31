/*
 * Holds one top-level column: a horizontal strip of subcategory titles above a
 * CustomScrollViewPager with one ArticleVideoContentFragment per subcategory. initData reads the
 * arguments, puts an extra "all" entry for the parent category at the front, and builds the title
 * array and child fragments in the same order. lazyLoad then attaches the title adapter and pager
 * adapter, and tapping a title selects the page at the same index. The public mTwoColumnView is
 * read by the child fragments so their list scrolling can move this app bar.
 */
package com.dev.safetrain.ui.Home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RecyclerViewPager.CustomScrollViewPager;
import com.dev.safetrain.ui.Integral.article.adapter.TwoLevelTitleAdapter;
import com.dev.safetrain.ui.Integral.article.bean.ColumnBean;
import com.dev.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.dev.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章视频Fragment，文章视频展示逻辑相同，用此区分
 */
public class ArticleVideoFragment extends BaseLawsFragment {

    /**
     * The list is cast to Serializable, so the caller's list type must implement it, as ArrayList
     * does, or the cast throws.
     */
    public static ArticleVideoFragment newInstance(List<ColumnBean.ArticleCategoryListBeanX> articleCategoryListBeanXList, String categoryId, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryId", categoryId);
        bundle.putSerializable("type", type);
        bundle.putSerializable("articleCategoryListBeanXList", (Serializable) articleCategoryListBeanXList);
        ArticleVideoFragment homeFragment = new ArticleVideoFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    private RecyclerView mTwoLevelRecycleView;
    private String categoryId;
    private String type;
    private List<ColumnBean.ArticleCategoryListBeanX> mArticleCategoryListBeanXList;
    private TwoLevelTitleAdapter mTwoLevelTitleAdapter;
    private BaseFragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CustomScrollViewPager mArticleVideoContentView;

    /**
     * Public because each child ArticleVideoContentFragment passes it to its
     * SwipyAppBarScrollListener.
     */
    public AppBarLayout mTwoColumnView;
    private String[] mTitles;

    @Override
    protected void initData(View v) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            type = getArguments().getString("type");
            // The stored list must be present; size() is called on it directly.
            mArticleCategoryListBeanXList = (List<ColumnBean.ArticleCategoryListBeanX>) (getArguments().getSerializable("articleCategoryListBeanXList"));
            // With subcategories present, an "全部" (all) entry carrying the parent categoryId is
            // inserted at index 0. For example, 3 subcategories become 4 tabs, and tab 0 lists the
            // whole column.
            if (mArticleCategoryListBeanXList.size() > 0) {
                ColumnBean.ArticleCategoryListBeanX ArticleCategoryListBeanX = new ColumnBean.ArticleCategoryListBeanX();
                ArticleCategoryListBeanX.setCategoryName("全部");
                ArticleCategoryListBeanX.setId(categoryId);
                mArticleCategoryListBeanXList.add(0, ArticleCategoryListBeanX);
            } else {
                // An empty list yields no title strip entries; the else branch below then creates
                // a single page for the parent category.
                mArticleCategoryListBeanXList = new ArrayList<>();
            }
        }
        if (mArticleCategoryListBeanXList.size() > 0) {
            mTitles = new String[mArticleCategoryListBeanXList.size()];
            for (int i = 0; i < mArticleCategoryListBeanXList.size(); i++) {
                mTitles[i] = mArticleCategoryListBeanXList.get(i).getCategoryName();
                // Fragment i is built from entry i, so title index and page index always match.
                mFragments.add(ArticleVideoContentFragment.newInstance(mArticleCategoryListBeanXList.get(i).getId(), type));
            }
        } else {
            mFragments.add(ArticleVideoContentFragment.newInstance(categoryId, type));
        }
        mArticleVideoContentView = (CustomScrollViewPager) v.findViewById(R.id.articleVideoContents);
        mTwoLevelRecycleView = (RecyclerView) v.findViewById(R.id.two_level_RecyclerView);
        mTwoColumnView = (AppBarLayout) v.findViewById(R.id.AppBarLayout);
        //监听子页面滑动情况
        mArticleVideoContentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only logs scroll progress; selection and state changes are ignored.
                Log.d("TAG---onPageScrolled---", positionOffset + "=======" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initView();
    }

    private void initView() {
        // Runs from lazyLoad, after initData has filled mArticleCategoryListBeanXList and
        // mFragments.
        mTwoLevelTitleAdapter = new TwoLevelTitleAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTwoLevelRecycleView.setLayoutManager(linearLayoutManager);
        mTwoLevelRecycleView.setAdapter(mTwoLevelTitleAdapter);
        mTwoLevelTitleAdapter.setData(mArticleCategoryListBeanXList);

        // The child fragment manager makes each content page a child of this fragment, which is
        // what their getParentFragment cast relies on.
        mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        mArticleVideoContentView.setAdapter(mAdapter);
        bindView();
    }

    private void bindView() {
        mTwoLevelTitleAdapter.setOnItemClickListen(new TwoLevelTitleAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, ColumnBean.ArticleCategoryListBeanX articleCategoryListBeanX) {
                // Highlights the tapped title first, then switches the pager to the page at the
                // same index.
                mTwoLevelTitleAdapter.setmCurrentPosition(position);
                //切换到当前下标的内容
                mArticleVideoContentView.setCurrentItem(position);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_article_video;
    }
}
