/*
 * Collapses long text to three lines ending in a colored "…全文" hint and, on tap, shows the whole
 * text followed by a colored " 收起" hint. Callers push content, width and state through
 * updateForRecyclerView, and taps go through toggle, which flips the state only when the text runs
 * past three lines and then notifies the listener. Both paths render through getNewTextByConfig,
 * which measures with a StaticLayout built by buildLayout.
 */
package com.zalvivan.safetrain.ui.mutual.control;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalvivan.safetrain.R;

/**
 * 可展开/收起的回答内容：超过 3 行时收起显示"…全文"，点击展开显示全部并带"收起"。
 * 列表复用时用 updateForRecyclerView 传入内容、预计宽度和展开状态。
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS_HINT = "…全文";
    private static final String SHRINK_HINT = " 收起";

    private CharSequence mOrigText = "";
    /**
     * Width in pixels including padding; zero or less makes buildLayout fall back to getWidth().
     */
    private int mFutureTextViewWidth;
    /**
     * Flipped by toggle and overwritten by updateForRecyclerView, so a recycled row shows whatever
     * state its caller passes in.
     */
    private int mCurrState = STATE_SHRINK;
    private OnExpandListener mOnExpandListener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setExpandListener(OnExpandListener listener) {
        mOnExpandListener = listener;
    }

    public int getExpandState() {
        return mCurrState;
    }

    /**
     * @param futureTextViewWidth 控件将要占用的宽度（像素），0 时用当前宽度
     * @param expandState         STATE_SHRINK 或 STATE_EXPAND
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        mOrigText = text == null ? "" : text;
        mFutureTextViewWidth = futureTextViewWidth;
        mCurrState = expandState;
        // Runs after the three assignments because getNewTextByConfig reads all of them.
        setText(getNewTextByConfig());
    }

    private void toggle() {
        Layout layout = buildLayout(mOrigText);
        // With no measurable width, or text of three lines or fewer, there is nothing to switch,
        // so the state, the text and the listener are left untouched.
        if (layout == null || layout.getLineCount() <= MAX_LINES_ON_SHRINK) {
            return;
        }
        // Flipped before rebuilding because getNewTextByConfig renders whichever state is current.
        mCurrState = mCurrState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        setText(getNewTextByConfig());
        if (mOnExpandListener != null) {
            if (mCurrState == STATE_EXPAND) {
                mOnExpandListener.onExpand(this);
            } else {
                mOnExpandListener.onShrink(this);
            }
        }
    }

    private CharSequence getNewTextByConfig() {
        Layout layout = buildLayout(mOrigText);
        if (layout == null) {
            // 宽度未知：按行数收起
            setMaxLines(mCurrState == STATE_SHRINK ? MAX_LINES_ON_SHRINK : Integer.MAX_VALUE);
            return mOrigText;
        }
        // On the measured path the text itself is cut, so any line cap left by an earlier
        // width-unknown pass is lifted here.
        setMaxLines(Integer.MAX_VALUE);
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) {
            return mOrigText;
        }
        if (mCurrState == STATE_EXPAND) {
            return withHint(mOrigText, SHRINK_HINT);
        }
        // 收起：截到第 3 行末，再让出提示文字的位置
        int end = layout.getLineEnd(MAX_LINES_ON_SHRINK - 1);
        CharSequence cut = mOrigText.subSequence(0, end);
        // Drops one character at a time until the cut text plus "…全文" fits in three lines. For
        // example, if the third line ends at offset 120 and the hint wraps onto a fourth line,
        // offsets 119, 118 and so on are tried, each with a fresh StaticLayout. At offset 0 the
        // loop stops and only the hint is shown.
        while (end > 0) {
            Layout test = buildLayout(withHint(cut, ELLIPSIS_HINT));
            if (test != null && test.getLineCount() <= MAX_LINES_ON_SHRINK) {
                break;
            }
            end--;
            cut = mOrigText.subSequence(0, end);
        }
        return withHint(cut, ELLIPSIS_HINT);
    }

    private CharSequence withHint(CharSequence text, String hint) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(hint);
        // Only the appended range is colored, and spans already on the text are kept;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at the range edges uncolored.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_f78b2b)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private Layout buildLayout(CharSequence text) {
        int width = mFutureTextViewWidth > 0 ? mFutureTextViewWidth : getWidth();
        // StaticLayout takes the content width, so padding comes off; zero or less means the view
        // has no usable width yet, and callers get null.
        width -= getPaddingLeft() + getPaddingRight();
        if (width <= 0) {
            return null;
        }
        // Measures with the view's own paint, line spacing and font padding so the line count
        // matches what the TextView draws.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }
}
