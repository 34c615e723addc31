/*
 * Callback that receives each page title a ProgressWebView gets from its chrome client.
 */
package com.zalvivan.safetrain.component.view.webview;

public interface titleInterface {
    /**
     * 传递参数
     * @param title
     */
    public  void Title(String title);
}
