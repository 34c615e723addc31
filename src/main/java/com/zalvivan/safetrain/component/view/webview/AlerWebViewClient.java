/*
 * Shows a web page's JavaScript alert as a native AlertDialog, built on the Context given to the
 * constructor, with a fixed title and one positive button. onJsAlert returns true to tell the
 * WebView that this client handles the alert. The page's script then waits until the button calls
 * confirm on the JsResult.
 */
package com.zalvivan.safetrain.component.view.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AlerWebViewClient extends WebChromeClient {
    Context context = null;
    public int FILECHOOSER_RESULTCODE = 100001;
    ValueCallback mUploadMessage = null;

    public AlerWebViewClient(Context context){
        this.context = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle("提示：").setMessage(message)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.confirm();
                            }
                        });

        // If the dialog could be cancelled, back or an outside touch would close it without
        // calling result.confirm(), and the page's alert would never be answered.
        b.setCancelable(false);
        b.create();
        b.show();

        return true;
    }


}
