/*
 * Reshapes bar highlights in an MPAndroidChart bar chart. prepareBarHighlight stretches the
 * highlight from the chart's top Y value and slightly widens it, remembering the transformer.
 * setHighlightDrawPos then uses that transformer to place the highlight from a rectangle spanning
 * the bar's width, from the highlight Y down to zero.
 */
package com.zalvivan.safetrain.ui.group.manager;

import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 柱状图渲染器：选中柱子时高亮区域延伸到图表顶部，并以柱子范围定位高亮绘制位置
 */
public class TestBarChartRenderer extends BarChartRenderer {
    public TestBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    private Transformer transformer;

    /**
     * The y1 argument is replaced by the chart's Y maximum so the highlight reaches the top, and
     * 0.05 x-units are added to the half width.
     */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        this.transformer = trans;
        super.prepareBarHighlight(x, mChart.getYChartMax(), y2, barWidthHalf + 0.05f, trans);
    }

    @Override
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        // Until prepareBarHighlight has stored a transformer, the base placement from the given
        // bar is used.
        if (this.transformer != null) {
            float barWidthHalf = mChart.getBarData().getBarWidth() / 2.0f;
            float left = high.getX();
            RectF highlightRect = new RectF();
            highlightRect.set(left - barWidthHalf, high.getY(), left + barWidthHalf, 0);
            // The Y phase keeps the computed position in step with the running bar animation.
            this.transformer.rectToPixelPhase(highlightRect, this.mAnimator.getPhaseY());
            super.setHighlightDrawPos(high, highlightRect);
        } else {
            super.setHighlightDrawPos(high, bar);
        }
    }
}
