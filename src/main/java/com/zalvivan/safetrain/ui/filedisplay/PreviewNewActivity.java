/*
 * Shows a document in an embedded reader view and reports viewing intervals over the event bus.
 * InitUI reads the file URL and a start time from the intent, then displayFile either opens a
 * cached copy or runs DownloadTask, which saves the file under the app's files directory and then
 * opens it. openFile hands the path and extension to the reader library once the container has
 * been laid out. onResume, onPause and the screen-off listener share mStarTime and two flags so
 * that each interval posts one AddPointsEvent, and destroy_2 closes the reader when the activity
 * finishes or is destroyed.
 */
package com.zalvivan.safetrain.ui.filedisplay;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.common.tbs.FileTools;
import com.zalvivan.safetrain.component.ScreenListener;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.ui.filedisplay.event.DownFileEmptyEvent;
import com.zalvivan.safetrain.ui.filedisplay.utils.FileDialog;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import crossoverone.statuslib.StatusUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PreviewNewActivity extends BaseActivity {

    private DownloadTask downloadTask;

    private FileDialog mProgressDialog;

    /**
     * Guards destroy_2 so the reader is closed once; it is set only after closeFileReader returns
     * without throwing, so a failed close is retried on the next call.
     */
    private boolean isDestroyed = false;
    private String mFilePathUrl = "";
    @BindView(R.id.tbs_frameLayout)
   FrameLayout mFlRoot;

    /**
     * Start of the current viewing interval in milliseconds, taken first from the intent's "time"
     * extra and replaced by onResume after each pause.
     */
    private long mStarTime;
    private boolean mIsFirst = false;//防止onResume重置

    //处理从息屏到打开tbs
    private boolean mIsOnPause = false;
    //本次显示期间是否已增加过积分
    private boolean mIsPointsPosted = false;

    //锁屏监听
    private ScreenListener screenListener;

    @Override
    public int setLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void BindView() {
        //锁屏监听
        screenListener = new ScreenListener(this);
        // Screen-off posts the current mStarTime once per interval and disarms the following
        // onPause, so an interval is reported once.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOff() {
                if (!mIsPointsPosted) {
                    EventBusUtils.post(new AddPointsEvent(mStarTime, true));
                    mIsPointsPosted = true;
                }
                mIsOnPause = false;
                Log.d("LWW-----FILE", "锁屏了");
            }

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onUserPresent() {

            }
        });
    }


    @Override
    public void InitUI() {
        initTitle("", ContextCompat.getDrawable(this, R.mipmap.back), 0, 0);

        // Without extras, mFilePathUrl keeps its initial value and mStarTime stays 0; getLong also
        // returns 0 when only the "time" key is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mFilePathUrl = getIntent().getExtras().getString("file_name", "");
            mStarTime = getIntent().getExtras().getLong("time");
        }
        // Setting mIsFirst here makes the first onResume keep the intent's start time instead of
        // overwriting it with the current time.
        mIsFirst = true;
        mProgressDialog = new FileDialog(this);
        mProgressDialog.setCancelable(true);
        // The task must exist before the cancel listener and displayFile use it; an AsyncTask
        // instance can be executed only once.
        downloadTask = new DownloadTask(this);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // cancel(true) makes isCancelled() true inside the read loop, which then returns
                // null, and the finally block deletes the partial file.
                downloadTask.cancel(true);
            }

        });
        displayFile(mFilePathUrl);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this,Color.parseColor("#00000000"),Color.WHITE);
        StatusUtil.setSystemStatus(this,true,false);
    }

    @Override
    public void toBack() {
        finish();
    }

    class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {

            Log.e("tag", "下载文件-->onResponse");

            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            File fileCache = null;
            boolean completed = false;
            try {
                //链接
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Any response other than 200 returns a message string, which onPostExecute treats
                // as a failure.
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error
                // report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // 这将是用来计算文件下载的进度
                int fileLength = connection.getContentLength();

                Log.e("tag", "文件大小-->onResponse" + fileLength);

                // 缓存文件
                // This path must match the one built in displayFile so that a finished download is
                // found on the next open.
                File filesDir = getFilesDir();


                File dir = new File(filesDir, "TbsReaderTemp");
                if (!dir.exists()) {
                    dir.mkdirs();
                    Log.e("tag", "创建缓存目录： " + dir.toString());
                }
                // The cache name comes from FileTools.getFileName on the URL, the same call
                // displayFile uses, so both resolve the same file.
                fileCache = new File(dir, FileTools.getFileName(sUrl[0]));
                Log.e("tag", "创建指定文件夹下的缓存文件： " + fileCache.toString());
                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(fileCache);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    // getContentLength is -1 when the size is unknown, so progress is published
                    // only for a positive length; for example, 1024 of 4096 bytes gives
                    // 1024*100/4096 = 25. Because total is a long, the product cannot overflow
                    // int.
                    total += count;
                    // 已经下载进度
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                // completed is set only after the whole stream has been copied. openFile only
                // posts to mFlRoot, so calling it from this background thread moves the reader
                // work to the main thread.
                completed = true;
                Log.e("tag", "文件下载成功,准备展示文件。" + fileCache.toString());
                openFile(fileCache.toString(), lastName(fileCache));
            } catch (Exception e) {
                // Every exception, including a malformed URL, becomes a non-null result, which
                // makes onPostExecute show the failure tip.
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                // Deleting an incomplete file keeps displayFile from later opening a truncated
                // cached copy.
                if (!completed && fileCache != null)
                    fileCache.delete();

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock keeps the CPU running while downloading. onPostExecute or
            // onCancelled releases it.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();

            // show progress dialog
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            Log.e("tag", "正在下载 " + progress[0]);
            // 改变进度
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("tag", "下载完成： " + result);
            mWakeLock.release();
            mProgressDialog.dismiss();
            // A non-null result is an error message from doInBackground, while null means the file
            // was saved.
            if (result != null) {
                showTip("文件下载失败!");
            }
        }

        @Override
        protected void onCancelled(String result) {
            // After cancel, onPostExecute is not called, so the wake lock taken in onPreExecute
            // must be released here.
            mWakeLock.release();
        }
    }

    /**
     * Resolves the cache file for the URL, opens it if it exists and is non-empty, and otherwise
     * starts the download.
     */
    public void displayFile(String filePath) {

        File filesDir = getFilesDir();
        File dir = new File(filesDir, "TbsReaderTemp");
        File bsReaderTemp = new File(dir, FileTools.getFileName(filePath));

        if (bsReaderTemp.exists()) {
            // A zero-length cached file is deleted and DownFileEmptyEvent is posted, and this call
            // returns without downloading.
            if (bsReaderTemp.length() <= 0) {

                Log.e("tag", "删除空文件！！");
                bsReaderTemp.delete();
                EventBusUtils.post(new DownFileEmptyEvent(true));
                return;
            }

            Log.e("tag", "如果文件存在" + bsReaderTemp.exists());
            openFile(bsReaderTemp.toString(), lastName(bsReaderTemp));
        } else {
            downloadTask.execute(filePath);
        }
    }

    /**
     * 打开指定文件
     *
     * @param fileName 文件路径
     * @param types    文件类型：文件后缀名
     */
    private void openFile(String fileName, String types) {
        ITbsReaderCallback callback = new ITbsReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {
                //结束预览
                Log.i("打开文档成功", "actionType=" + actionType + "，args=" + args + "，result=" + result);
                // Only action 7000 carrying a Bundle whose typeId is 1 finishes the activity, and
                // all other callbacks are just logged.
                if (7000 == actionType) {
                    if (args instanceof Bundle) {
                        if (1 == ((Bundle) args).getInt("typeId")) {
                            finish();
                        }
                    }
                }
            }
        };
        // The bundle carries the absolute path, the extension from lastName, and a temp folder
        // under the external files dir; the height is added later inside the posted task.
        final Bundle param = new Bundle();
        param.putString("filePath", fileName);
        param.putString("fileExt", types);
        param.putString("tempPath", getExternalFilesDir("temp").getAbsolutePath());
        // Posting delays the open until mFlRoot's queued layout has run, so getHeight returns the
        // measured size instead of 0.
        mFlRoot.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 预览内容高度需在布局完成后获取
                    int height = mFlRoot != null ? mFlRoot.getHeight() : 0;
                    param.putInt("set_content_view_height", height);
                    TbsFileInterfaceImpl.getInstance().openFileReader(PreviewNewActivity.this, param, callback, mFlRoot);
                } catch (Exception e) {
                    // Failures while opening are printed and swallowed, so the activity stays open
                    // with an empty container.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取后缀
     *
     * @param f 文件对象
     * @return 文件类型：文件后缀名
     */
    public String lastName(File f) {
        // Returns the text after the last dot: "report.pdf" gives "pdf", "a.tar.gz" gives "gz",
        // "README" gives "", and null gives null.
        if (f == null) {
            return null;
        }
        String name = f.getName();
        int i = name.lastIndexOf(".");
        if (i == -1) {
            return "";
        }
        return name.substring(i + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If onPause already closed the reader while finishing, this call returns at once because
        // of isDestroyed.
        destroy_2();
        //销毁锁屏监听
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIsFirst is false only after an onPause, so this branch starts a new interval, arms
        // onPause to report it, and clears the posted flag.
        if (!mIsFirst) {
            mStarTime = System.currentTimeMillis();
            Log.d("LWW-----FILE", "onResume");
            mIsFirst = true;
            mIsOnPause = true;
            mIsPointsPosted = false;
        }

    }

    /**
     * 关闭文件预览，只执行一次
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        try {
            if (mFlRoot != null)
                mFlRoot.removeAllViews();
            TbsFileInterfaceImpl.getInstance().closeFileReader();
            isDestroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing mIsFirst lets the next onResume start a fresh interval.
        mIsFirst = false;
        if (isFinishing()) {
            destroy_2();
        }
        // The event is posted only when onResume armed mIsOnPause and screen-off has not already
        // cleared it, so a screen-off followed by onPause reports the interval once.
        if (mIsOnPause) {
            EventBusUtils.post(new AddPointsEvent(mStarTime, true));
            Log.d("LWW-----FILE", "onPause");
            mIsOnPause = false;
            mIsPointsPosted = true;
        }
    }
}
