/*
 * setViewPager hooks a page-change listener onto the pager and rebuilds one TextView tab per
 * adapter page inside a horizontal LinearLayout. mCurrentTab is the shared selection, reached by
 * two paths: a tab click goes through setCurrentTab, which turns the pager, and a swipe reaches
 * onPageSelected. A click triggers both paths, so the same update runs twice with the same result.
 * Each path recolours the tabs, lets onDraw move the indicator under the selected tab, and posts a
 * scroll that centres it. Tabs are built only in setViewPager, so later changes to the adapter's
 * count or titles show only after calling it again.
 */
package com.zalvivan.safetrain.component.slidtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable tab strip over a ViewPager: one tab per page titled by the adapter's page title,
 * the selected tab in orange bold with a line under it. Tapping a tab turns the pager; turning
 * the pager selects its tab and scrolls it into the middle.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int COLOR_SELECTED = Color.parseColor("#f78b2b");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint;
    private final int mTabPadding;
    private final int mIndicatorHeight;
    /**
     * The indicator is a fixed 16 dp bar centred under the tab, not the tab's full width.
     */
    private final int mIndicatorWidth;
    private ViewPager mViewPager;
    private int mCurrentTab;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrentTab = position;
            updateTabSelection();
            scrollToCurrentTab();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the tab row to the strip's width when the tabs are narrower; the
        // tabs themselves stay left-aligned.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; clearing this flag lets onDraw paint the indicator.
        setWillNotDraw(false);
        mTabPadding = dp(12);
        mIndicatorHeight = dp(2);
        mIndicatorWidth = dp(16);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 关联 ViewPager，并按其适配器重建标签；可重复调用
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Removing the listener from the old pager keeps a replaced pager from still moving
            // this strip's selection.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // Reading the pager's current page means a pager turned before binding still shows the
        // right tab.
        mCurrentTab = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // With no adapter the strip ends up empty, and every later child lookup by mCurrentTab
        // returns null and does nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // The final copy gives each click listener its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabSelection();
        scrollToCurrentTab();
    }

    /**
     * 选中某个标签并翻到对应页；越界的位置不处理
     */
    public void setCurrentTab(int currentTab) {
        // The bounds come from the built tabs, not the adapter, so a page added after the last
        // setViewPager cannot be selected here.
        if (currentTab < 0 || currentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
        scrollToCurrentTab();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged adds only TextViews to the container.
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        // The scroll is posted so the tabs are laid out first; right after a rebuild their left
        // and width are still 0. The tab's middle is aimed at the strip's middle. A tab at left
        // 300 and width 100 in a 360 px strip gives 300 + 50 - 180 = 170. smoothScrollTo clamps
        // targets beyond either end.
        post(new Runnable() {
            @Override
            public void run() {
                View tab = mTabsContainer.getChildAt(mCurrentTab);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // The canvas here is in scrolled content coordinates, the same as the tab row's, so the
        // bar moves with the tabs as the strip scrolls.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        // The bar sits just above the bottom padding, 2 dp tall.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - mIndicatorWidth / 2f, bottom - mIndicatorHeight,
                center + mIndicatorWidth / 2f, bottom, mIndicatorPaint);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
