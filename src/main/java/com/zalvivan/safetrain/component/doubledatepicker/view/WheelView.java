/*
 * Holds no state or drawing of its own; it is a plain View with the two standard constructors.
 */
package com.zalvivan.safetrain.component.doubledatepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮选择控件：OnWheelChangedListener、OnWheelScrollListener 回调的对象
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
