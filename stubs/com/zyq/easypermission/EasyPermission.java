// Stand-in for the EasyPermission library (com.zyq.easypermission, not served by any registry):
// requestPermission() reports onPermissionsAccess at once when ContextCompat finds every permission granted;
// otherwise it asks the system (ActivityCompat.requestPermissions) and the answer, passed on by
// EasyPermissionHelper.onRequestPermissionsResult, goes to the EasyPermissionResult.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {

    private int mRequestCode;
    private Activity mContext;
    private String[] mPerms = new String[0];
    private EasyPermissionResult mResult;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public EasyPermission mContext(Activity context) {
        mContext = context;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        mPerms = perms;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        mResult = result;
        return this;
    }

    public boolean hasPermission(Activity activity) {
        return denied(activity, mPerms).isEmpty();
    }

    public void requestPermission() {
        List<String> denied = denied(mContext, mPerms);
        if (denied.isEmpty()) {
            if (mResult != null) {
                mResult.onPermissionsAccess(mRequestCode);
            }
            return;
        }
        EasyPermissionHelper.getInstance().addRequest(this);
        ActivityCompat.requestPermissions(mContext, denied.toArray(new String[0]), mRequestCode);
    }

    /**
     * 提示缺少权限，确认后打开应用详情（设置）页
     */
    public void openAppDetails(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }

    int getRequestCode() {
        return mRequestCode;
    }

    /** 系统返回授权结果后回调 */
    void dispatchResult(String[] permissions, int[] grantResults, Activity activity) {
        if (mResult == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        if (denied.isEmpty()) {
            mResult.onPermissionsAccess(mRequestCode);
        } else if (!(neverAsk && mResult.onDismissAsk(mRequestCode, denied))) {
            mResult.onPermissionsDismiss(mRequestCode, denied);
        }
    }

    private static List<String> denied(Activity activity, String[] perms) {
        List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }
}
