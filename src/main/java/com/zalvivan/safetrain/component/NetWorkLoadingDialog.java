package com.zalvivan.safetrain.component;

import android.content.Context;

/**
 * Shown while a slow network request runs: the loading box, with the message (for example
 * "上传中...") set before it shows.
 */
public class NetWorkLoadingDialog extends LoadingDailog {

    public NetWorkLoadingDialog(Context context) {
        super(context, null);
    }
}
