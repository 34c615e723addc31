// Stand-in for the crossoverone StatusUtil library (not served by any registry): sets the status bar colour
// and the transparent / light (dark font) status bar mode on the activity's window.
package crossoverone.statuslib;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusUtil {

    /**
     * @param statusColor  状态栏颜色
     * @param surfaceColor 系统不支持深色字体时（6.0以下）使用的状态栏颜色
     */
    public static void setUseStatusBarColor(Activity activity, int statusColor, int surfaceColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? statusColor : surfaceColor);
    }

    /**
     * @param isTransparent 内容是否延伸到状态栏下
     * @param isBlackFont   状态栏是否使用深色字体
     */
    public static void setSystemStatus(Activity activity, boolean isTransparent, boolean isBlackFont) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (isTransparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (isBlackFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
