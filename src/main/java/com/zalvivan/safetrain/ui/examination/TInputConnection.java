/*
 * Takes the text the keyboard commits to a BlankEditText and passes it to setStringText instead of
 * the default insertion; commitText logs the text and reports success.
 */
package com.zalvivan.safetrain.ui.examination;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

public class TInputConnection extends BaseInputConnection {
    private BlankEditText mCellEdit;

    /**
     * The target view must be a BlankEditText; otherwise the cast throws.
     */
    public TInputConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
        mCellEdit = (BlankEditText) targetView;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        Log.e("WDW截获的文字",text.toString());
        mCellEdit.setStringText(text.toString());
        return true;
    }
}
