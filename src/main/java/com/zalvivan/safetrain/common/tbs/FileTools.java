/*
 * Maps a document URL to a file in the app's private files/TbsReaderTemp directory, named by the
 * last path segment of the URL after any query or fragment is dropped.
 */
package com.zalvivan.safetrain.common.tbs;

import com.zalvivan.safetrain.base.SafeTrainApplication;

import java.io.File;

/**
 * 文档缓存：下载的文档存在应用私有目录 files/TbsReaderTemp 下，按 URL 的文件名保存。
 */
public class FileTools {

    private FileTools() {
    }

    /**
     * 缓存目录 files/TbsReaderTemp（与 PreviewNewActivity 所用目录相同）
     */
    public static File getCacheDir() {
        return new File(SafeTrainApplication.getInstance().getFilesDir(), "TbsReaderTemp");
    }

    /**
     * 该 URL 的缓存文件（不一定已存在）
     */
    public static File getCacheFile(String url) {
        return new File(getCacheDir(), getFileName(url));
    }

    /**
     * URL 最后一段（去掉 ? 与 # 之后的部分），如 "http://host/a/b.pdf?x=1" → "b.pdf"。
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        // The query is cut before the fragment, e.g. "a/b.pdf#p?x" becomes "a/b.pdf#p" and then
        // "a/b.pdf".
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        // With no '/' the whole string is returned, and a trailing '/' yields ""; two URLs that
        // end in the same name map to the same cache file.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
