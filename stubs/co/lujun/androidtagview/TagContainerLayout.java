// Stand-in for the AndroidTagView library (co.lujun.androidtagview, not served by any registry):
// a container that lays its tags out in rows, wrapping to the next row when one is full.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends ViewGroup {

    private final List<String> mTags = new ArrayList<>();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mSpacing;

    private float mBorderWidth;
    private float mBorderRadius;
    private int mBorderColor = Color.TRANSPARENT;
    /** -1 = use the colours set below (the only theme the app uses) */
    private int mTheme = -1;
    private float mTagTextSize;
    private int mTagTextColor = Color.BLACK;
    private int mTagBackgroundColor = Color.LTGRAY;
    private int mTagBorderColor = Color.TRANSPARENT;
    private float mTagBorderRadius;
    private float mTagBorderWidth;
    private int mTagMaxLength;
    private TagView.OnTagClickListener mOnTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mTagTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mBorderPaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    public void setTags(List<String> tags) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        rebuild();
    }

    /**
     * Out-of-range positions are ignored here, while AndroidTagView throws a RuntimeException for
     * them.
     */
    public void removeTag(int position) {
        if (position < 0 || position >= mTags.size()) {
            return;
        }
        mTags.remove(position);
        rebuild();
    }

    public void removeAllTags() {
        mTags.clear();
        rebuild();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
        invalidate();
    }

    public void setBorderRadius(float radius) {
        mBorderRadius = radius;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    /**
     * The theme is only stored and never read, so tags always take their colours from the setters;
     * in AndroidTagView a theme other than -1 supplies preset tag colours instead.
     */
    public void setTheme(int theme) {
        mTheme = theme;
    }

    public void setTagBorderRadius(float radius) {
        mTagBorderRadius = radius;
        rebuild();
    }

    public void setTagBorderWidth(float width) {
        mTagBorderWidth = width;
        rebuild();
    }

    public void setTagBorderColor(int color) {
        mTagBorderColor = color;
        rebuild();
    }

    /** 字号以像素计 */
    public void setTagTextSize(float size) {
        mTagTextSize = size;
        rebuild();
    }

    public void setTagMaxLength(int maxLength) {
        mTagMaxLength = maxLength;
        rebuild();
    }

    public void setTagTextColor(int color) {
        mTagTextColor = color;
        rebuild();
    }

    public void setTagBackgroundColor(int color) {
        mTagBackgroundColor = color;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            final int position = i;
            TagView tagView = new TagView(getContext(), mTags.get(i), mTagMaxLength);
            tagView.applyStyle(mTagTextSize, mTagTextColor, mTagBackgroundColor, mTagBorderRadius, mTagBorderWidth, mTagBorderColor);
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(position, tagView.getTagText());
                }
            });
            tagView.setOnLongClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagLongClick(position, tagView.getTagText());
                }
                return true;
            });
            addView(tagView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int left = getPaddingLeft(), right = getPaddingRight();
        int x = left, y = getPaddingTop(), rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (!unbounded && x > left && x + w + right > maxWidth) {
                x = left;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            x += w + mSpacing;
            usedWidth = Math.max(usedWidth, x - mSpacing + right);
            rowHeight = Math.max(rowHeight, h);
        }
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = getPaddingLeft(), right = getPaddingRight();
        int x = left, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > left && x + w + right > width) {
                x = left;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            float half = mBorderWidth / 2;
            mRect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(mRect, mBorderRadius, mBorderRadius, mBorderPaint);
        }
    }
}
