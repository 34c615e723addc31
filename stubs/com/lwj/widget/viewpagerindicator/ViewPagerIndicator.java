// Stand-in for the ViewPagerIndicator library (com.lwj.widget.viewpagerindicator, not served by any
// registry): a View under a ViewPager that draws one short bar per page and highlights the current one.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelected;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the pager: one bar per page of its adapter, the selected page's bar highlighted. */
    public void setViewPager(ViewPager viewPager) {
        mCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        mSelected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 1) {
            return;
        }
        float barWidth = getHeight() * 4f;
        float gap = getHeight();
        float start = (getWidth() - mCount * barWidth - (mCount - 1) * gap) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#F78B2B") : Color.parseColor("#E5E5E5"));
            float left = start + i * (barWidth + gap);
            canvas.drawRoundRect(left, 0, left + barWidth, getHeight(), getHeight() / 2f, getHeight() / 2f, mPaint);
        }
    }
}
