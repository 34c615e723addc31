package com.zalvivan.safetrain.component.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Load-more footer of the list screens: a centred line of text shown at the end of the list while
 * the next page loads.
 */
public class XRefreshViewFooter extends LinearLayout {

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        TextView textView = new TextView(context);
        textView.setText("正在加载更多...");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
