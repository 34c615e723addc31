/*
 * Hosts the TBS file reader inside this FrameLayout. A caller registers an OnGetFilePathListener
 * and calls show(); the listener later hands back a local File through displayFile. displayFile
 * posts to the view's thread, finds the hosting Activity and opens the reader with the file path,
 * the extension and the activity's cache directory. onStopDisplay closes the reader through the
 * same TbsFileInterfaceImpl singleton.
 */
package com.zalvivan.safetrain.common.tbs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;

/**
 * 文档展示控件：在自身（FrameLayout）里用 TBS 文件阅读器打开本地文件。
 * show() asks the listener for the file (DisPlayFile.displayFile), which calls displayFile once
 * the file is cached; onStopDisplay closes the reader.
 */
public class SuperFileView extends FrameLayout {

    private static final String TAG = "SuperFileView";

    private OnGetFilePathListener mOnGetFilePathListener;

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView superFileView);
    }

    public SuperFileView(Context context) {
        super(context);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        mOnGetFilePathListener = listener;
    }

    /**
     * 请求要展示的文件
     */
    public void show() {
        // With no listener set, show() does nothing.
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    /**
     * 打开已下载的文件；可在任意线程调用，阅读器在主线程打开
     */
    public void displayFile(final File file) {
        // A null file is ignored, and nothing is logged.
        if (file == null) {
            return;
        }
        // post runs the open on this view's UI thread, so displayFile can be called from a
        // download callback on another thread.
        post(new Runnable() {
            @Override
            public void run() {
                // The reader needs an Activity; if the context chain holds none, nothing is
                // opened.
                Activity activity = findActivity(getContext());
                if (activity == null) {
                    return;
                }
                Bundle param = new Bundle();
                param.putString("filePath", file.getAbsolutePath());
                param.putString("fileExt", getFileExt(file));
                param.putString("tempPath", activity.getCacheDir().getAbsolutePath());
                // This view is passed as the reader's container, and callback actions are ignored;
                // only a nonzero return counts as failure, and it is only logged.
                int result = TbsFileInterfaceImpl.getInstance().openFileReader(activity, param, new ITbsReaderCallback() {
                    @Override
                    public void onCallBackAction(Integer actionType, Object args, Object result) {
                    }
                }, SuperFileView.this);
                if (result != 0) {
                    Log.e(TAG, "打开文件失败: " + file);
                }
            }
        });
    }

    /**
     * 关闭文档（页面销毁时）
     */
    public void onStopDisplay() {
        TbsFileInterfaceImpl.getInstance().closeFileReader();
    }

    /**
     * 文件后缀名，如 "a.pdf" → "pdf"；没有点时为 ""
     */
    private static String getFileExt(File file) {
        // Only the text after the last dot counts, e.g. "a.tar.gz" → "gz", and its case is kept.
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity turns up, e.g. an
     * Activity wrapped in a ContextThemeWrapper; a context that is not a ContextWrapper ends the
     * walk with null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
