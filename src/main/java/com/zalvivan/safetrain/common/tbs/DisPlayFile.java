/*
 * Shows a document in a SuperFileView from a local cache, downloading it first when it is absent.
 * FileTools maps the path to a cache file. A non-empty file is shown directly, a zero-length one
 * is deleted and reported with DownFileEmptyEvent, and a missing one is fetched by
 * requestDownLoadFile. That method streams the LoadFileModel response into the cache file and then
 * shows it. If the request fails or an exception is thrown, it deletes the file and posts the same
 * event.
 */
package com.zalvivan.safetrain.common.tbs;

import android.content.Context;
import android.util.Log;

import com.zalvivan.safetrain.ui.filedisplay.event.DownFileEmptyEvent;
import com.zalvivan.safetrain.utils.EventBusUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 腾讯dis 文件展示
 */
public class DisPlayFile {
    /**
     * 文件显示
     */
    public static void displayFile(Context context, SuperFileView superFileView, String path) {

        //获取本地缓存文件

        File cacheFile = FileTools.getCacheFile(path);
        // A zero-length file is deleted rather than shown, so the next call downloads it again;
        // this call only reports the problem.
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                Log.e("tag", "删除空文件！！");
                cacheFile.delete();
                EventBusUtils.post(new DownFileEmptyEvent(true));
                return;//下载的空文件
            }
            Log.e("tag", "如果文件存在" + cacheFile.exists());
            superFileView.displayFile(cacheFile);

        } else {

            //不存在的情况下，下载文件
            requestDownLoadFile(path, superFileView);

        }
    }


    /**
     * savePath is both the download source for LoadFileModel and the key for the cache file.
     */
    public static void requestDownLoadFile(String savePath, SuperFileView superFileView) {


        LoadFileModel.loadPdfFile(savePath, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("tag", "下载文件-->onResponse");
                InputStream is = null;
                // The body is copied in 2 KB chunks.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                long total = 0;
                File file;
                long contentLength = 0;

                // Retrofit gives a null body for unsuccessful HTTP responses. byteStream then
                // throws NullPointerException, which the catch handles like any other download
                // error.
                try {
                    ResponseBody body = response.body();
                    is = body.byteStream();
                    // This can be -1 when the length is unknown, which makes the logged percentage
                    // meaningless. Example: 1024 of 4096 bytes logs 25.
                    contentLength = body.contentLength();
                    File dir = FileTools.getCacheDir();
                    // The directory must exist before createNewFile, or that call throws
                    // IOException.
                    if (!dir.exists()) {
                        dir.mkdirs();
                        Log.e("tag", "创建缓存目录： " + dir.toString());
                    }
                    file = FileTools.getCacheFile(savePath);
                    Log.e("tag", "创建缓存文件： " + file.toString());
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Truncates any earlier content, so stale bytes never mix with the new
                    // download.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;
                        Log.e("tag", "写入缓存文件" + file.getName() + "进度: " + (int) ((total * 1.0f / contentLength) * 100));
                    }
                    // Flushed before display so the viewer reads the complete file.
                    fos.flush();
                    // 下载完成
                    Log.e("tag", "文件下载成功,准备展示文件。");
                    superFileView.displayFile(file);

                } catch (Exception e) {
                    // The partial file is deleted so that a later displayFile does not show a
                    // truncated, non-empty cache file.
                    Log.e("tag", "文件下载异常 = " + e.toString());
                    File failed = FileTools.getCacheFile(savePath);
                    if (failed.exists()) {
                        failed.delete();
                    }
                    EventBusUtils.post(new DownFileEmptyEvent(true));
                } finally {
                    // The streams are closed in separate blocks, so a failure closing one still
                    // lets the other close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }

                    try {
                        if (fos != null)
                            fos.close();

                    } catch (IOException e) {
                    }
                }

            }

            // Called when no response arrives. It posts the same event as an empty download, so
            // listeners cannot tell the two apart.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("tag", "文件下载失败");

                // Any cache file left for this path is removed and the caller is notified.
                File file = FileTools.getCacheFile(savePath);
                if (file.exists()) {
                    //删除下载异常文件
                    Log.e("tag", "删除下载失败文件");
                    file.delete();
                }
                EventBusUtils.post(new DownFileEmptyEvent(true));

            }
        });

    }
}
