/*
 * AppCompatTextView that renders in the bold style of its current typeface.
 */
package com.zalvivan.safetrain.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in bold.
 */
public class BoldFontTextView extends AppCompatTextView {

    public BoldFontTextView(Context context) {
        super(context);
        init();
    }

    public BoldFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoldFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the superclass has read the XML attributes, so a font family set there keeps its
     * family and gains the BOLD style.
     */
    private void init() {
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
