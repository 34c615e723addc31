package com.zalvivan.safetrain.ui.Integral.video.X5;

/**
 * 功能：webview 与 js 交互回调接口(js 调用 native 方法)
 */
public interface WebViewJavaScriptFunction {

    /**
     * Receives the tag string from the JavaScript side; implementers decide what each tag does.
     */
    void onJsFunctionCalled(String tag);

}
