/*
 * Splits a list into pages of eight items and shows each page as a four-column RecyclerView grid
 * inside a ViewPager built in the constructor. setPageDatas rebuilds every page and hands the
 * pages to PageViewPagerAdapter. The same view objects stay in mPages, so WrapContentViewPager can
 * measure them and take the height of the tallest page. Each page adapter inflates the creator's
 * layout and binds items with their index in the whole list, so holders need not know which page
 * they are on.
 */
package com.zalvivan.safetrain.ui.Home.work;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.ui.Home.work.adapter.PageViewPagerAdapter;
import com.zalvivan.safetrain.ui.Home.work.holder.AbstractHolder;
import com.zalvivan.safetrain.ui.Home.work.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页菜单宫格：每页 ROW_COUNT 行 SPAN_COUNT 列，超出的项放到下一页，左右滑动翻页
 */
public class PageMenuLayout<T> extends FrameLayout {
    /**
     * ROW_COUNT times SPAN_COUNT is the page size: 2 × 4 = 8 items per page.
     */
    private static final int ROW_COUNT = 2;
    private static final int SPAN_COUNT = 4;

    private final ViewPager mViewPager;
    /**
     * Read by WrapContentViewPager.onMeasure and rebuilt on every setPageDatas call.
     */
    private final List<View> mPages = new ArrayList<>();

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new WrapContentViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 按每页的项数切分数据，每页一个宫格；holder 的 bindView 收到的是该项在整个列表中的下标
     */
    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        // Old pages are dropped before the new ones are built.
        mPages.clear();
        int pageSize = ROW_COUNT * SPAN_COUNT;
        // Null or empty data gives zero pages and an empty pager. With 19 items the loop starts at
        // 0, 8 and 16, giving pages of 8, 8 and 3 items.
        for (int start = 0; datas != null && start < datas.size(); start += pageSize) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
            // subList is a view over datas, so each page adapter reads the caller's list; start is
            // kept to turn a position on the page into a whole-list index.
            recyclerView.setAdapter(new PageMenuAdapter(datas.subList(start, Math.min(start + pageSize, datas.size())),
                    start, creator));
            mPages.add(recyclerView);
        }
        // The pager adapter gets its own copy of the page list, so the next clear of mPages does
        // not empty the adapter's list.
        mViewPager.setAdapter(new PageViewPagerAdapter(new ArrayList<>(mPages)));
        // Asks for a new layout pass so the pager is measured again against the new pages'
        // heights.
        mViewPager.requestLayout();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private class PageMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<T> mPageDatas;
        private final int mStart;
        private final PageMenuViewHolderCreator mCreator;

        PageMenuAdapter(List<T> pageDatas, int start, PageMenuViewHolderCreator creator) {
            mPageDatas = pageDatas;
            mStart = start;
            mCreator = creator;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            // The creator must return a holder that is an AbstractHolder of the same item type,
            // because onBindViewHolder casts to it.
            return mCreator.createHolder(itemView);
        }

        /**
         * Example: position 2 on the page that starts at 8 binds the page's item 2 with whole-list
         * index 10.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((AbstractHolder<T>) holder).bindView(holder, mPageDatas.get(position), mStart + position);
        }

        @Override
        public int getItemCount() {
            return mPageDatas.size();
        }
    }

    /**
     * 高度取所有页面中最高的一页，使宫格按内容撑开
     */
    private class WrapContentViewPager extends ViewPager {
        WrapContentViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Each page is measured at the pager's content width with unbounded height, so it
            // reports its full wrapped height.
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int height = 0;
            for (View page : mPages) {
                page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            // The tallest page plus vertical padding becomes an exact height; with no pages the
            // height is just the padding.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY));
        }
    }
}
