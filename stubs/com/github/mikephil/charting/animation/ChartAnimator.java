package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart (not served by any registry): the animation phases the renderers
 * scale values by. The stand-in charts draw at once, so the phases stay at 1 (fully drawn).
 */
public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
