/*
 * Each constructor runs init, which swaps the current typeface for its normal-style variant, so
 * bold or italic set in XML is dropped. A screen calls setShakeAnimation separately to jolt the
 * field.
 */
package com.zalvivan.safetrain.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the regular style that can shake itself to point at a missing input.
 */
public class RegularFontEditText extends AppCompatEditText {

    public RegularFontEditText(Context context) {
        super(context);
        init();
    }

    public RegularFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
    }

    /**
     * 左右抖动：5 个来回，共 500 ms
     */
    public void setShakeAnimation() {
        // The view moves from 0 to 10 px right. CycleInterpolator(5) turns that into a sine wave,
        // so the field swings between -10 and +10 px five times and ends where it started.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(500);
        startAnimation(animation);
    }
}
