/*
 * Centered, full-width dialog that shows a file progress percentage in a single text view. The
 * constructor sets the layout and window first so the text view can be found, then creates a
 * handler. setProgress stores the value and asks that handler to redraw the text.
 */
package com.zalvivan.safetrain.ui.filedisplay.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvivan.safetrain.R;

public class FileDialog extends Dialog {
    private Context mContext;

    private TextView mTv;

    private Handler mViewUpdateHandler;
    private int mProgress;

    public FileDialog(Context context) {
        super(context, R.style.PopBottomDialogStyle);
        mContext = context;
        basicInit();
        initView();
    }

    private void initView() {
        mTv = findViewById(R.id.tv_message);
        // Created without a Looper argument, so the handler is bound to the constructing thread's
        // looper and the text is redrawn on that thread.
        mViewUpdateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //这里更新进度文字
                mTv.setText("文件初始化中..." + mProgress + "%");
            }

        };
    }

    private void basicInit() {
        setContentView(R.layout.dialog_file_progress);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public void setMax(int max) {

    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        onProgressChanged();
    }

    private void onProgressChanged() {
        // At most one update message is queued at a time, and the handler reads mProgress only
        // when it runs: setProgress(10), (20), (30) before delivery give one redraw showing 30%.
        if (mViewUpdateHandler != null && !mViewUpdateHandler.hasMessages(0)) {
            mViewUpdateHandler.sendEmptyMessage(0);
        }
    }

}
