// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by any registry): screen adaptation is not
// done here, so pages keep the system density (no-op scaling).
package me.jessyan.autosize;

import android.content.Context;

public class AutoSize {

    /** 多进程初始化（本替身不做适配） */
    public static void initCompatMultiProcess(Context context) {
    }
}
