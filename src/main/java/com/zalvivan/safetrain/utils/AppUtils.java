/*
 * Checks a URL for a newer app version through AllenVersionChecker and drives the upgrade prompt.
 * sendRequest starts the request; the success callback parses JSON fields versionCode, isForce,
 * url and updateMessage and compares versionCode with the installed one. When the server version
 * is higher, it configures the builder with a custom upgrade dialog and a progress notification,
 * then returns UIData so a prompt appears. Otherwise it returns null and at most shows a tip.
 * Instance fields hold the context, the builder and the flags set inside that callback.
 */
package com.zalvivan.safetrain.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BaseDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Raw isForce text from the server; it is compared to "true" ignoring case.
     */
    private String isForce = "false";
    /**
     * Set by sendRequest. The downloading dialog's updateUI reads it, so sendRequest must run
     * first.
     */
    private Context mContext;
    private DownloadBuilder downloadBuilder;
    private boolean isUpdate = false;


    /**
     * Returns a new instance on each call, so no state carries between checks.
     */
    public static AppUtils getIntent() {
        AppUtils appUtils = new AppUtils();
        return appUtils;
    }

    /**
     * Shows a tip and cancels every version-check mission. It also closes the screen when the
     * context is an Activity.
     */
    private void forceUpdate(Context context) {
        ToolUtil.showTip(context, "\u5f3a\u5236\u66f4\u65b0\uff0c\u4e0d\u66f4\u65b0\u65e0\u6cd5\u4f7f\u7528\u5e94\u7528");
        AllenVersionChecker.getInstance().cancelAllMission();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void sendRequest(final Context context, String url, boolean showToast) {
        mContext = context;
        downloadBuilder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(url)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Going through toString lets versionCode arrive as either a JSON
                            // number or a numeric string. A missing key throws JSONException and
                            // ends in a null return.
                            int versionCode = Integer.parseInt(object.get("versionCode").toString());
                            int currentVersionCode = SafeTrainApplication.getVersionCode(context);
                            // For example, installed 5 and server 6 offers the update; server 5 or
                            // lower counts as up to date.
                            if (currentVersionCode < versionCode) {
                                isUpdate = true;

                                // Both branches apply identical builder settings; the isForce
                                // string passed to the dialog decides how it behaves.
                                if (object.get("isForce").toString().equalsIgnoreCase("true")) {
                                    isForce = object.get("isForce").toString();
                                    downloadBuilder.setCustomVersionDialogListener(createCustomDialogTwo(isForce));
                                    downloadBuilder.setNotificationBuilder(createCustomNotification());
                                    downloadBuilder.setShowNotification(true);
                                    // Download progress shows in the notification instead of the
                                    // library's built-in downloading dialog.
                                    downloadBuilder.setShowDownloadingDialog(false);
                                } else {
                                    isForce = object.get("isForce").toString();
                                    downloadBuilder.setCustomVersionDialogListener(createCustomDialogTwo(isForce));
                                    downloadBuilder.setNotificationBuilder(createCustomNotification());
                                    downloadBuilder.setShowNotification(true);
                                    downloadBuilder.setShowDownloadingDialog(false);
                                }
                                // If the url or updateMessage key is missing, JSONException is
                                // thrown here and the callback returns null, so no prompt shows.
                                return crateUIData("\u6709\u65b0\u7248\u672c\u53ef\u4ee5\u5347\u7ea7",
                                        object.get("url").toString(),
                                        object.get("updateMessage").toString());
                            } else {
                                // showToast lets a background check stay silent when there is
                                // nothing to update.
                                if (showToast) {
                                    ToolUtil.showTip(context, "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Returning null tells the library there is no version prompt to show.
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        // A failed request always shows a tip, whatever showToast is.
                        ToolUtil.showTip(context, "\u8bf7\u6c42\u5931\u8d25");
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling the prompt stops every pending version-check mission, not
                        // just this one.
                        AllenVersionChecker.getInstance().cancelAllMission();
                    }
                });
        // Runs when the user confirms the download and shows a short toast.
        downloadBuilder.setReadyDownloadCommitClickListener(() -> Toast.makeText(context, "\u5f00\u59cb\u4e0b\u8f7d", Toast.LENGTH_SHORT).show());
        // Starts the request. The callbacks above fire only after this, so the instance fields
        // they set are not ready when sendRequest returns.
        downloadBuilder.executeMission(context);
    }

    private UIData crateUIData(String title, String url, String content) {
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(url);
        uiData.setContent(content);
        return uiData;
    }


    /**
     * In forced mode, the close button does nothing, outside touches do not cancel the dialog, and
     * the key listener consumes every key, including back, so the dialog cannot be left without
     * updating. In normal mode, the close button cancels all missions and dismisses the dialog,
     * outside touches cancel it, and keys pass through.
     */
    private CustomVersionDialogListener createCustomDialogTwo(String isForce) {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.customdialog, R.layout.dialog_upgrade);
            ImageView cancelBt = baseDialog.findViewById(R.id.close_bt);
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isForce.equalsIgnoreCase("true")) {
                        AllenVersionChecker.getInstance().cancelAllMission();
                        baseDialog.dismiss();
                    }
                }
            });
            if (isForce.equalsIgnoreCase("true")) {
                baseDialog.setCanceledOnTouchOutside(false);
                // Also stops the host activity from finishing on an outside touch.
                if (context instanceof Activity) {
                    ((Activity) context).setFinishOnTouchOutside(false);
                }
            } else {
                baseDialog.setCanceledOnTouchOutside(true);
            }

            baseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (isForce.equalsIgnoreCase("true")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            return baseDialog;
        };
    }

    /**
     * The content text is a format pattern: %d takes the progress and %% gives a literal percent
     * sign, so progress 40 gives 40%/100%.
     */
    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.logo)
                .setTicker("custom_ticker")
                .setContentTitle("正在下载...")
                .setContentText("进度:%d%%/100%%");
    }

    /**
     * Inflates a custom downloading dialog. updateUI pushes each progress value into the progress
     * bar and into text formatted from a string resource via mContext.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {

            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.customdialog, R.layout.custom_download_layout);
                return baseDialog;
            }


            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tv = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                // The progress bar and text views must exist in the inflated layout, or these
                // calls fail with a null reference.
                pb.setProgress(progress);
                tv.setText(mContext.getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

}
