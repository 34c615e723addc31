// Stand-in for the EasyPermission library (com.zyq.easypermission, not served by any registry):
// the result of a permission request; subclasses override what they need.
package com.zyq.easypermission;

import java.util.List;

public class EasyPermissionResult {

    /** 所有权限都已授予 */
    public void onPermissionsAccess(int requestCode) {
    }

    /** 有权限被拒绝 */
    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
    }

    /**
     * 有权限被拒绝且不再询问；返回true表示已自行处理，不再回调onPermissionsDismiss
     */
    public boolean onDismissAsk(int requestCode, List<String> permissions) {
        return false;
    }
}
