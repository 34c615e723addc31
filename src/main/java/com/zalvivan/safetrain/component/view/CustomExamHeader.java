/*
 * The constructor builds the whole header: a centred LinearLayout with 12 dp of padding above and
 * below, a fixed grey background, and one static grey text line. Nothing in this class updates the
 * text afterwards.
 */
package com.zalvivan.safetrain.component.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh header of the exam lists: like CustomGifHeader, on the grey page background of
 * those screens.
 */
public class CustomExamHeader extends LinearLayout {

    public CustomExamHeader(Context context) {
        this(context, null);
    }

    public CustomExamHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#f5f5f5"));
        // Converts 12 dp to pixels and truncates to int; at density 3.0 that gives 36 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        TextView textView = new TextView(context);
        textView.setText("正在刷新...");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
