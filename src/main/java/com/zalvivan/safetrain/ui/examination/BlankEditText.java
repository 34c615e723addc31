/*
 * An input box for a single blank. It replaces the keyboard's input connection with a
 * TInputConnection so that committed text reaches setStringText. That method either fills this
 * blank or posts the whole text as a BlankUpdateEvent.
 */
package com.zalvivan.safetrain.ui.examination;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalvivan.safetrain.utils.EventBusUtils;

/**
 * 填空题的单个空格输入框：输入法提交的文字经 TInputConnection 交给 setStringText
 */
public class BlankEditText extends AppCompatEditText {

    public BlankEditText(Context context) {
        super(context);
    }

    public BlankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlankEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The superclass call still fills outAttrs, but the connection it returns is discarded.
        super.onCreateInputConnection(outAttrs);
        return new TInputConnection(this, false);
    }

    /**
     * 一个字符填入本格；一次提交多个字符（如输入法整词上屏）时发 BlankUpdateEvent，由填空题页面依次填入后面的空格
     */
    public void setStringText(String text) {
        // For example, "ab" is posted as one event and this blank is left unchanged, while "a" or
        // "" is set directly.
        if (text.length() > 1) {
            EventBusUtils.post(new BlankUpdateEvent(text));
        } else {
            setText(text);
        }
    }
}
