/*
 * A plain View that paints a bar HEIGHT pixels tall, whose length is the stored progress taken as
 * a percentage of the view's width. setProgress stores the value and calls invalidate, so each
 * change leads to a new onDraw. The constructor builds the paint once, from the colorAccent
 * resource.
 */
package com.zalvivan.safetrain.component.view.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalvivan.safetrain.R;

public class WebViewProgressBar extends View {
    private static final int[] colors = {0xFF7AD237, 0xFF8AC14A, 0x35B056};
    private static final int HEIGHT = 5;
    private Paint paint;
    private int progress = 1;

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(HEIGHT);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(context.getResources().getColor(R.color.colorAccent));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arithmetic is integer and multiplies before dividing: a width of 1080 with progress
        // 37 gives 1080*37/100 = 399 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100, HEIGHT, paint);
    }
}
