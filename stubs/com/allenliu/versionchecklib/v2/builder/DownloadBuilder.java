// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served by any registry):
// one mission. executeMission reads the version URL with an HTTP GET on a worker thread and hands the body to
// the RequestVersionListener on the main thread; if it returns UIData, the custom version dialog is shown.
// A view with id "versionchecklib_version_dialog_commit" in that dialog starts the download of the
// UIData's URL into the app's cache dir ("versionchecklib/").
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.CommitClickListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadBuilder {

    private static final List<DownloadBuilder> MISSIONS = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String requestUrl;
    private final RequestVersionListener requestVersionListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private NotificationBuilder notificationBuilder;
    /**
     * showNotification, showDownloadingDialog and notificationBuilder are stored but never read,
     * so no notification or downloading dialog appears, unlike the library.
     */
    private boolean showNotification = true;
    private boolean showDownloadingDialog = true;
    private CommitClickListener readyDownloadCommitClickListener;
    private OnCancelListener onCancelListener;
    private volatile boolean cancelled;
    private Dialog versionDialog;

    DownloadBuilder(String requestUrl, RequestVersionListener requestVersionListener) {
        this.requestUrl = requestUrl;
        this.requestVersionListener = requestVersionListener;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setReadyDownloadCommitClickListener(CommitClickListener listener) {
        readyDownloadCommitClickListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        synchronized (MISSIONS) {
            MISSIONS.add(this);
        }
        new Thread(() -> {
            try {
                String body = new String(get(requestUrl), "UTF-8");
                mainHandler.post(() -> onResponse(context, body));
            } catch (Exception e) {
                mainHandler.post(() -> {
                    finish();
                    if (!cancelled) {
                        requestVersionListener.onRequestVersionFailure(e.getMessage());
                    }
                });
            }
        }, "version-check").start();
    }

    private void onResponse(Context context, String body) {
        if (cancelled) {
            return;
        }
        UIData uiData = requestVersionListener.onRequestVersionSuccess(this, body);
        // Without a CustomVersionDialogListener nothing is shown, whereas the library then shows
        // its own default update dialog.
        if (uiData == null || cancelled || customVersionDialogListener == null) {
            finish();
            return;
        }
        versionDialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        if (versionDialog == null) {
            finish();
            return;
        }
        int commitId = context.getResources().getIdentifier("versionchecklib_version_dialog_commit", "id", context.getPackageName());
        View commit = commitId != 0 ? versionDialog.findViewById(commitId) : null;
        if (commit != null) {
            commit.setOnClickListener(v -> {
                if (readyDownloadCommitClickListener != null) {
                    readyDownloadCommitClickListener.onCommitClick();
                }
                versionDialog.dismiss();
                download(context, uiData.getDownloadUrl());
            });
        }
        // Only the dialog's cancel event is handled; a view with the library's cancel id,
        // versionchecklib_version_dialog_cancel, gets no click handler here.
        versionDialog.setOnCancelListener(dialog -> {
            finish();
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
        versionDialog.show();
    }

    private void download(Context context, String url) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "versionchecklib");
        String name = Uri.parse(url).getLastPathSegment();
        File target = new File(dir, name != null ? name : "update.apk");
        new Thread(() -> {
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                byte[] data = get(url);
                if (!cancelled) {
                    // The stub stops once the file is written; the library goes on to launch
                    // installation of the downloaded APK.
                    try (OutputStream out = new FileOutputStream(target)) {
                        out.write(data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mainHandler.post(this::finish);
            }
        }, "version-download").start();
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void finish() {
        synchronized (MISSIONS) {
            MISSIONS.remove(this);
        }
    }

    /**
     * 取消所有任务：不再回调，关闭已显示的升级弹窗
     */
    public static void cancelAll() {
        List<DownloadBuilder> missions;
        synchronized (MISSIONS) {
            missions = new ArrayList<>(MISSIONS);
            MISSIONS.clear();
        }
        for (DownloadBuilder mission : missions) {
            mission.cancelled = true;
            if (mission.versionDialog != null && mission.versionDialog.isShowing()) {
                mission.versionDialog.dismiss();
            }
        }
    }
}
