/*
 * Each of the three constructors calls init. It replaces the typeface set so far, from XML
 * attributes or the default, with its normal-style variant, so the text never renders bold or
 * italic through the style.
 */
package com.zalvivan.safetrain.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in the regular (normal) style.
 */
public class RegularFontTextView extends AppCompatTextView {

    public RegularFontTextView(Context context) {
        super(context);
        init();
    }

    public RegularFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
    }
}
