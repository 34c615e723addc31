/*
 * Extends NestedScrollView to tell one registered listener, on every scroll change, whether the
 * offset has passed 90 pixels and where the visible bottom edge lies. It also raises a single
 * event when the content's bottom is reached, and a counter holds that event back until the view
 * scrolls away again.
 */
package com.zalvivan.safetrain.ui.Integral.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ScrollBottomScrollView extends NestedScrollView {
    private OnScrollBottomListener _listener;


    /**
     * 注册滚动到底监听
     *
     * @param listener 滚动到底监听对象
     */
    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        _listener = listener;
    }

    public void unRegisterOnScrollViewScrollToBottom() {
        _listener = null;
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滚动到底监听接口
     *
     */
    public interface OnScrollBottomListener {

        void scrollToBottom();

        void scrollTo(boolean b,int y);
    }

    //记录滚动到底调用次数
    private int _calCount;

    /**
     * Needs a child at index 0, since that child's height is read on every call.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        //实时获取滚动位置
        if (getScrollY() > 90) {
            if (_listener != null) {
                // The second argument is scrollY plus view height, the content position of the
                // visible bottom edge; e.g. scrollY 100 and height 800 give true and 900.
                _listener.scrollTo(true, getScrollY() + getHeight());
            }
        } else {
            if (_listener != null) {
                _listener.scrollTo(false, getScrollY() + getHeight());
            }
        }

        //滚动到底的判断
        View contentView = getChildAt(0);
        //差为0时，就是滚动到底了
        if ((getScrollY() + getHeight()) == contentView.getHeight()) {
            //只调用一次
            _calCount += 1;
            // Example: view height 800, child height 2000: at scrollY 1200 the sum equals 2000,
            // the count becomes 1 and the listener fires; later callbacks still at 1200 raise it
            // to 2, 3 and stay silent; scrolling up resets it to 0.
            if (_calCount == 1) {
                if (_listener != null) {
                    _listener.scrollToBottom();
                }
            }

        } else {
            _calCount = 0;
        }
    }
}
