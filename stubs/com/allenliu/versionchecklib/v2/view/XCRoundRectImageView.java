// Stand-in for CheckVersionLib's XCRoundRectImageView (com.allenliu.versionchecklib, not served by any
// registry): an ImageView whose picture is clipped to a rounded rectangle.
package com.allenliu.versionchecklib.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class XCRoundRectImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
