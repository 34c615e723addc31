// Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe; the served artifact is built on
// the old support RecyclerView): one row, the item view at full width with the left menu before it and the
// right menu after it; a horizontal drag scrolls a menu into view, release opens it or closes it.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class SwipeMenuLayout extends ViewGroup {

    private final View content;
    private final List<View> leftViews = new ArrayList<>();
    private final List<View> rightViews = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean dragging;

    SwipeMenuLayout(Context context, View content, SwipeMenu left, SwipeMenu right, MenuClick click) {
        super(context);
        this.content = content;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
        addMenu(left, leftViews, click);
        addMenu(right, rightViews, click);
    }

    interface MenuClick {
        void onClick(SwipeMenuLayout layout, int index);
    }

    private void addMenu(SwipeMenu menu, List<View> views, MenuClick click) {
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            // Each item is drawn as a plain TextView with no icon, unlike the library, which can
            // also show an image per item.
            TextView view = new TextView(getContext());
            view.setText(item.text);
            view.setTextColor(item.textColor);
            if (item.textSize > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            }
            view.setGravity(Gravity.CENTER);
            view.setBackground(item.background);
            final int index = i;
            view.setOnClickListener(v -> click.onClick(this, index));
            addView(view, new LayoutParams(item.width, item.height));
            views.add(view);
        }
    }

    private static int width(List<View> views) {
        int w = 0;
        for (View v : views) {
            w += v.getMeasuredWidth();
        }
        return w;
    }

    /**
     * Snaps shut at once, whereas the library closes a menu with a scroller animation.
     */
    void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(w, h);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, content.getMeasuredHeight());
        int x = -width(leftViews);
        for (View v : leftViews) {
            v.layout(x, 0, x + v.getMeasuredWidth(), v.getMeasuredHeight());
            x += v.getMeasuredWidth();
        }
        x = width;
        for (View v : rightViews) {
            v.layout(x, 0, x + v.getMeasuredWidth(), v.getMeasuredHeight());
            x += v.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int x = downScroll - (int) (ev.getX() - downX);
                scrollTo(Math.max(-width(leftViews), Math.min(width(rightViews), x)), 0);
                return true;
            }
            // On release the row jumps fully open or shut, judged only by how far it was pulled;
            // the library animates this and also opens or closes on a quick fling, whatever the
            // distance.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // 拉过一半则打开该侧菜单，否则收回
                int x = getScrollX();
                if (x > 0 && x * 2 >= width(rightViews)) {
                    scrollTo(width(rightViews), 0);
                } else if (x < 0 && -x * 2 >= width(leftViews)) {
                    scrollTo(-width(leftViews), 0);
                } else {
                    close();
                }
                dragging = false;
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
