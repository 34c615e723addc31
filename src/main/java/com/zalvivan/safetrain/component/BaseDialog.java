package com.zalvivan.safetrain.component;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog with the given theme whose content is the given layout. The layout is set in the
 * constructor, so callers can look up its views right after creating the dialog.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
