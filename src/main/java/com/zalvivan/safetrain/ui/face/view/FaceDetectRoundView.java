/*
 * Draws the face frame over the camera preview. onDraw fills the whole view with a translucent
 * white mask except for a circle, outlines that circle in orange, then lets the text view draw the
 * tip at the top center. The circle's size and position come from the view's current width and
 * height on each draw.
 */
package com.zalvivan.safetrain.ui.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 人脸取景框：半透明白色遮罩中间留一个圆形取景区，提示文字显示在取景框上方
 */
public class FaceDetectRoundView extends AppCompatTextView {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();

    public FaceDetectRoundView(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(Color.parseColor("#E6FFFFFF"));
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(6);
        mCirclePaint.setColor(Color.parseColor("#F78B2B"));
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    /**
     * 取景框上方的提示
     */
    public void setTipTopText(String text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 1000 x 2000 view gives radius 350 and center (500, 800).
        float radius = getWidth() * 0.35f;
        float cx = getWidth() / 2f;
        float cy = getHeight() * 0.4f;
        mMaskPath.reset();
        // EVEN_ODD turns the circle into a hole in the rectangle, so no mask paint lands inside
        // the frame.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mMaskPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        // The text is drawn last so it sits on top of the mask.
        super.onDraw(canvas);
    }
}
