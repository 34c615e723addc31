// Stand-in for the AndroidTagView library (co.lujun.androidtagview, not served by any registry):
// one tag of a TagContainerLayout, shown as a text with a rounded background.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the library, whose TagView is a plain View that draws its own text and rounded
 * background, this is a TextView with fixed padding of 10dp across and 4dp down.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    private final String mText;

    TagView(Context context, String text, int maxLength) {
        super(context);
        mText = text;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // 超过最大长度的标签截断并加省略号
        setText(maxLength > 0 && text.length() > maxLength ? text.substring(0, maxLength) + "..." : text);
    }

    String getTagText() {
        return mText;
    }

    void applyStyle(float textSize, int textColor, int backgroundColor, float radius, float borderWidth, int borderColor) {
        int padH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int padV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padH, padV, padH, padV);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(textColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        if (borderWidth > 0) {
            background.setStroke((int) borderWidth, borderColor);
        }
        setBackground(background);
    }
}
