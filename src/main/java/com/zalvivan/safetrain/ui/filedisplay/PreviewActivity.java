/*
 * Shows a document, given by URL, inside an embedded TBS file reader, and reports reading time by
 * posting AddPointsEvent on the event bus. InitUI reads the intent extras. Then getPermissions
 * gets storage access in the way the SDK level requires, and displayFile either opens the cached
 * copy or runs DownloadTask. The task's background thread saves the file and then calls openFile.
 * The lifecycle callbacks and the screen-off listener share mStarTime, mIsFirst, mIsOnPause and
 * mIsPointsPosted, so that at most one post happens per interval between resumes. In training mode
 * a repeating Timer shows a confirmation dialog, and the user's answer either restarts the timer
 * or ends the screen.
 */
package com.zalvivan.safetrain.ui.filedisplay;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.common.tbs.FileTools;
import com.zalvivan.safetrain.component.ScreenListener;
import com.zalvivan.safetrain.ui.Home.train.dialog.DetectionDialogFragment;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PreviewActivity extends BaseActivity {

    /**
     * Request code for the all-files-access settings screen; onActivityResult matches it to
     * continue the display.
     */
    private static final int REQUEST_CODE = 1024;
    @BindView(R.id.tbs_frameLayout)
    FrameLayout mFlRoot;
    /**
     * Set only after the reader closes without throwing, so the teardown in destroy_2 runs once
     * even though onPause and onDestroy both call it; a failed close leaves it false and onDestroy
     * tries again.
     */
    private boolean isDestroyed = false;
    /**
     * Start of the current reading interval, sent with each AddPointsEvent: the intent's "time"
     * extra for the first interval, then the moment of each later re-arming resume.
     */
    private long mStarTime;
    private ScreenListener screenListener;
    private String mFilePathUrl = "";
    /**
     * True after InitUI and after each re-arming resume; onPause clears it so the next onResume
     * knows a pause happened and starts a new interval.
     */
    private boolean mIsFirst = false;
    /**
     * Arms the post in onPause. Only a resume that follows a pause sets it, so the first interval
     * after launch never posts from onPause, only from a screen-off.
     */
    private boolean mIsOnPause = false;
    //本次显示期间是否已增加过积分
    private boolean mIsPointsPosted = false;
    private String[] mPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private boolean mIsTrain = false;
    private FileDialog mProgressDialog;
    /**
     * True while the periodic dialog is on screen, so onResume does not restart the timer
     * underneath it.
     */
    private boolean mDialogIsShow = false;
    /**
     * Created once in InitUI. An AsyncTask instance can be executed only once, and the progress
     * dialog's cancel listener cancels this same instance.
     */
    private DownloadTask downloadTask;

    @Override
    public void InitUI() {
        initTitle("", ContextCompat.getDrawable(this, R.mipmap.back), 0, 0);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mFilePathUrl = getIntent().getExtras().getString("file_name", "");
            mStarTime = getIntent().getExtras().getLong("time");
            mIsTrain = getIntent().getExtras().getBoolean("is_train", false);
        }
        mIsFirst = true;
        mProgressDialog = new FileDialog(this);
        // Backing out of the progress dialog cancels the download, and the task then deletes the
        // partial file.
        mProgressDialog.setCancelable(true);
        downloadTask = new DownloadTask(PreviewActivity.this);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                downloadTask.cancel(true);
            }
        });
        // The display starts here, or, when access must be granted first, from the permission
        // callback or from onActivityResult.
        getPermissions();
        // The timer is started here directly because onResume restarts it only after a pause has
        // set mIsOnCreate.
        if (mIsTrain) {
            startTimer();
        }
    }

    /**
     * Runtime permission request used from SDK M up to below R; the display proceeds from
     * onGranted, while onDenied only shows a toast and leaves the frame empty.
     */
    private void openPermission() {
        PermissionUtils.permission(mPermission)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        displayFile(mFilePathUrl);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showShort("当前应用缺少必要权限，部分功能暂时无法正常使用!");
                    }
                })
                .request();
    }

    /**
     * Opens fileUrl in the TBS reader inside mFlRoot, passing the extension from lastName and the
     * app's external "temp" directory as the reader's working path.
     */
    private void openFile(String fileUrl, String fileExt) {

        ITbsReaderCallback callback = new ITbsReaderCallback() {
            @Override
            public void onCallBackAction(
                    Integer acionType, Object o, Object o1
            ) {
                Log.i("打开文档成功",
                        "actionType=" + acionType + "，args=" + o + "，result=" + o1);
                // Every other callback action is only logged; this one combination closes the
                // activity.
                if (
                        7000 == acionType
                                && o instanceof Bundle
                                && 1 == ((Bundle) o).getInt("typeId")
                ) {
                    finish();
                }
            }
        };
        final Bundle param = new Bundle();
        param.putString("filePath", fileUrl);
        param.putString("fileExt", fileExt);
        param.putString("tempPath", getExternalFilesDir("temp").getAbsolutePath());
        // Posting moves the open onto the UI thread, which matters because DownloadTask calls
        // openFile from its background thread. It also means the frame's height is read when the
        // runnable runs, not at call time.
        mFlRoot.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int height = 0;
                    // If mFlRoot has been cleared by unbinding before the runnable runs, the
                    // height passed stays 0.
                    if (mFlRoot != null) {
                        height = mFlRoot.getHeight();
                    }
                    param.putInt("set_content_view_height",height);
                    TbsFileInterfaceImpl.getInstance().openFileReader(PreviewActivity.this, param, callback, mFlRoot);
                } catch (Exception e) {
                    // Reader failures are only printed, and the frame stays empty.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int setLayout() {
        return R.layout.activity_preview;
    }

    @Override
    protected void onDestroy() {
        // Order of teardown: the reader through destroy_2, which does nothing if onPause already
        // closed it, then the screen listener, then the timer thread.
        super.onDestroy();
        // 在 TbsReaderView 销毁后调用 destroy 方法
        destroy_2();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mIsFirst is false only after onPause, so this branch starts a new interval with a fresh
        // start time, an armed onPause and a screen-off that may post again. On the first resume
        // after InitUI it is skipped, and the intent's start time stays.
        if (!mIsFirst) {
            mStarTime = System.currentTimeMillis();
            Log.d("LWW-----FILE", "onResume");
            mIsFirst = true;
            mIsOnPause = true;
            mIsPointsPosted = false;
        }
        // Restarts the timer that onPause stopped, except while the periodic dialog is showing;
        // then the dialog's buttons decide.
        if (mIsTrain && mIsOnCreate && !mDialogIsShow) {
            startTimer();
            mIsOnCreate = false;
        }
    }

    private void destroy_2() {
        if (isDestroyed) return;
        try {
            if (mFlRoot != null) {
                mFlRoot.removeAllViews();
            }
            TbsFileInterfaceImpl.getInstance().closeFileReader();
            isDestroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsFirst = false;
        // When finishing, the reader is closed here rather than waiting for onDestroy.
        if (isFinishing()) {
            // 记得在退出时注销掉 Tbs.
            destroy_2();
        }
        // Example: launch, pause (no post), resume at time T (armed); the next pause posts
        // AddPointsEvent(T, true) and disarms until the next resume.
        if (mIsOnPause) {
            EventBusUtils.post(new AddPointsEvent(mStarTime, true));
            Log.d("LWW-----FILE", "onPause");
            mIsOnPause = false;
            mIsPointsPosted = true;
        }

        // Records that a pause happened, so the next onResume restarts the training timer.
        mIsOnCreate = true;
        if (mIsTrain) {
            stopTimer();
        }
    }

    @Override
    public void BindView() {
        // Of the screen events, only screen-off affects points.
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {

            }

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // Posts only when nothing was posted for this interval, and disarms the
                // following onPause.
                if (!mIsPointsPosted) {
                    EventBusUtils.post(new AddPointsEvent(mStarTime, true));
                    mIsPointsPosted = true;
                }
                mIsOnPause = false;
                Log.d("LWW-----FILE", "锁屏了");
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void toBack() {
        finish();
    }

    public void displayFile(String filePathStr) {
        //判断文件是否已经存在了，存在的话就直接展示
        File cacheFile = FileTools.getCacheFile(filePathStr);
        if (cacheFile.exists()) {
            // A zero-length cache file counts as a failed earlier download. It is deleted and
            // DownFileEmptyEvent is posted; nothing is opened and no download starts.
            if (cacheFile.length() <= 0) {
                Log.e("tag", "删除空文件！！");
                cacheFile.delete();
                EventBusUtils.post(new DownFileEmptyEvent(true));
                return;
            }
            Log.e("tag", "如果文件存在" + cacheFile.exists());
            openFile(cacheFile.toString(), lastName(cacheFile));
        } else {
            // Progress and errors of the download surface through the progress dialog and showTip.
            downloadTask.execute(filePathStr);
        }
    }

    /**
     * 获取文件后缀名
     */
    public String lastName(File file) {
        if (file == null) {
            return null;
        }
        // Takes the text after the last dot, so "report.v2.pdf" gives "pdf"; a name with no dot,
        // or one ending in a dot, gives "".
        String fileName = file.getName();
        if (fileName.lastIndexOf(".") == -1)
            return "";
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    //下载实现
    class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Streams the URL passed to execute into the cache file. It returns null on success or
         * cancel and an error string on failure, and the wake lock and progress dialog span the
         * run from onPreExecute to onPostExecute or onCancelled.
         */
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
            File downloadFile = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Any status other than 200 ends the task with a message, before any file is
                // created.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                // This is -1 when the server sends no length, and then progress is never
                // published.
                int fileLength = connection.getContentLength();
                Log.e("tag", "文件大小-->onResponse" + fileLength);
                // 判断下载文件所需的cache是否存在
                File tempDir = FileTools.getCacheDir();
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                    Log.e("tag", "创建缓存目录： " + tempDir.toString());
                }
                // 创建下载文件
                downloadFile = FileTools.getCacheFile(sUrl[0]);
                Log.e("tag", "创建缓存文件： " + downloadFile.toString());
                input = connection.getInputStream();
                output = new FileOutputStream(downloadFile); // 创建一个文件输出流 写入到cache中去

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Checked after each read of up to 4096 bytes, before the write. The partial
                    // file is removed and null returned, so onCancelled runs instead of
                    // onPostExecute.
                    if (isCancelled()) {
                        input.close();
                        downloadFile.delete();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0) // only if total length is known
                        // 通知下载进度
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count); // 立即写入到文件中
                }
                Log.e("tag", "文件下载成功,准备展示文件。" + downloadFile.toString());
                // Runs on the background thread; openFile posts the actual reader open to the UI
                // thread.
                openFile(downloadFile.toString(), lastName(downloadFile));
            } catch (Exception e) {
                // A failure after the file was created removes the partial file, so displayFile
                // does not find a truncated copy; the exception text becomes the result.
                if (downloadFile != null)
                    downloadFile.delete();
                return e.toString();
            } finally {
                // The streams and the connection are closed on every path, including the early
                // returns above.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off during the download.
            // It is released in onPostExecute or onCancelled.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            Log.e("tag", "正在下载 " + progress[0]);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("tag", "下载完成： " + result);
            // A non-null result is an error string; null means the file was already handed to
            // openFile.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null) {
                showTip("文件下载失败!");
            }
        }

        @Override
        protected void onCancelled(String result) {
            // Only the wake lock needs releasing here, because the only cancel comes from the
            // dialog's cancel listener, and the dialog is already closed at that point.
            mWakeLock.release();
        }
    }

    private void getPermissions() {
        // Three paths by SDK level: from R on, all-files access through the settings screen and
        // onActivityResult; from M, the runtime request; below M, the file is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                displayFile(mFilePathUrl);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openPermission();
        } else {
            displayFile(mFilePathUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Only R and later check the result here; if access is still missing, a tip is
                // shown and the activity closes.
                if (Environment.isExternalStorageManager()) {
                    displayFile(mFilePathUrl);
                } else {
                    showTip("存储权限获取失败,该功能暂时无法正常使用!");
                    finish();
                }
            }
        }
    }

    /**
     * Set in onPause and cleared when onResume restarts the timer, so it means a pause has
     * happened since the timer last started.
     */
    private boolean mIsOnCreate = false;

    /**
     * 定时弹窗间隔，10分钟
     */
    private final long interval = 10 * 60 * 1000;
    private Timer timer;
    private BroadcastTimerTask mTimerTask;

    /**
     * Non-cancelable dialog raised by a timer tick: confirming restarts the timer for another
     * interval, and declining stops it and finishes. If isCreate() is false, nothing is shown, and
     * the timer stays stopped with mDialogIsShow false.
     */
    private void showTimeDialog() {
        final DetectionDialogFragment dialogFragment = new DetectionDialogFragment();
        dialogFragment.setCancelable(false);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new DetectionDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                mDialogIsShow = false;
                startTimer();
            }
        });
        dialogFragment.setNegativeClickListener(new DetectionDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                mDialogIsShow = false;
                stopTimer();
                finish();
            }
        });
        if (!isCreate()) {
            return;
        }
        mDialogIsShow = true;
        dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }

    /**
     * 定时器读取弹窗定时广播
     */
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, so the UI work is posted to the main
            // thread. The task is cancelled first, so it does not tick again while the dialog
            // waits.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopTimer();
                    showTimeDialog();
                }
            });
        }
    }

    private void stopTimer() {
        if (timer != null) {
            // Cancels only the task. The Timer thread itself is cancelled by the next start or in onDestroy.
            mTimerTask.cancel();
        }
    }

    private void startTimer() {
        // When the application's getPreventOnHook() returns false, no timer is created and the
        // dialog never appears.
        if (!SafeTrainApplication.getInstance().getPreventOnHook()) {
            return;
        }
        // A cancelled Timer cannot be scheduled again, so each start replaces both the Timer and
        // its task, which also drops any tick pending from an earlier start.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        mTimerTask = null;
        if (timer == null) {
            Log.d("BroadcastTimerTask", "Timer");
            timer = new Timer(true);
            if (mTimerTask == null) {
                mTimerTask = new BroadcastTimerTask();
            }
            //设置定时器
            timer.schedule(mTimerTask, interval, interval);
        }
    }
}
