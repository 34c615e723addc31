package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart (not served by any registry): the easing options of the chart
 * animations.
 */
public class Easing {

    public enum EasingOption {
        Linear,
        EaseInOutQuad
    }
}
