// Stand-in for the TBS file reader (com.tencent.tbs.reader, the X5 document reader; not served by any
// registry): openFileReader shows the file given by the "filePath" parameter in the caller's FrameLayout as a
// plain view (its name and, for a text file, its text); closeFileReader removes that view.
package com.tencent.tbs.reader;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class TbsFileInterfaceImpl {

    /** 按纯文本显示内容的扩展名 */
    private static final List<String> TEXT_EXTS = Arrays.asList("txt", "text", "log", "csv", "json", "xml", "md");

    private static TbsFileInterfaceImpl sInstance;

    private FrameLayout mContainer;
    private ScrollView mReaderView;

    public static synchronized TbsFileInterfaceImpl getInstance() {
        if (sInstance == null) {
            sInstance = new TbsFileInterfaceImpl();
        }
        return sInstance;
    }

    /**
     * 打开文件：param 的 "filePath" 为本地文件，"fileExt" 为扩展名。返回 0 成功，-1 文件不可读。
     */
    public int openFileReader(Activity activity, Bundle param, ITbsReaderCallback callback, FrameLayout container) {
        closeFileReader();
        File file = new File(param.getString("filePath", ""));
        if (!file.isFile() || !file.canRead()) {
            return -1;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);

        TextView nameView = new TextView(activity);
        nameView.setTextSize(18);
        nameView.setText(file.getName());
        content.addView(nameView);

        String ext = param.getString("fileExt", "");
        if (ext != null && TEXT_EXTS.contains(ext.toLowerCase())) {
            TextView textView = new TextView(activity);
            textView.setTextSize(15);
            try {
                textView.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                return -1;
            }
            content.addView(textView);
        }

        mReaderView = new ScrollView(activity);
        mReaderView.addView(content);
        mContainer = container;
        container.addView(mReaderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return 0;
    }

    /**
     * 关闭阅读器，移除其视图
     */
    public void closeFileReader() {
        if (mContainer != null && mReaderView != null) {
            mContainer.removeView(mReaderView);
        }
        mContainer = null;
        mReaderView = null;
    }
}
