// Stand-in for the EasyPermission library (com.zyq.easypermission, not served by any registry):
// keeps the pending requests and passes the system's answer (Activity.onRequestPermissionsResult) to them.
package com.zyq.easypermission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EasyPermissionHelper {

    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    private final List<EasyPermission> mPending = new ArrayList<>();

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    void addRequest(EasyPermission permission) {
        mPending.add(permission);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        Iterator<EasyPermission> iterator = mPending.iterator();
        while (iterator.hasNext()) {
            EasyPermission permission = iterator.next();
            if (permission.getRequestCode() == requestCode) {
                iterator.remove();
                permission.dispatchResult(permissions, grantResults, activity);
                return;
            }
        }
    }
}
