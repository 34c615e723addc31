/*
 * Tab-host base implementing IBaseMethod. hideWait does nothing. showTip turns HTML line breaks
 * into CRLF and shows one reused Toast whose length depends on the text. Permission results go to
 * the framework first, then to EasyPermissionHelper.
 */
package com.zalvivan.safetrain.base;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalvivan.safetrain.utils.StringUtil;
import com.zyq.easypermission.EasyPermissionHelper;

@SuppressLint("NewApi")
public class BaseTabActivity extends TabActivity implements IBaseMethod {

    @Override
    public void hideWait() {

    }

    /**
     * One toast per activity, reused so a new tip replaces the text already shown.
     */
    Toast toast = null;

    /**
     * 短提示
     */
    @Override
    public void showTip(String tip) {
        if (StringUtil.stringNotNull(tip)) {
            if (tip.contains("br")) {
                tip = tip.replaceAll("<br>", "\r\n").replaceAll("<br/>",
                        "\r\n").replaceAll("<br />", "\r\n");
            }
        }
        if (tip == null) {
            return;
        }
        // Length bands: 30+ chars gives 4000, 20–29 gives 3000, 13–19 gives 2500, 10–12 gives
        // 1500. Only 3000 and above map to LENGTH_LONG, so a 25-char tip is long and a 15-char tip
        // is short.
        int timeLength = 1000;
        if (tip.length() >= 30) {
            timeLength = 4000;

        } else if (tip.length() >= 20) {
            timeLength = 3000;

        } else if (tip.length() >= 13) {
            timeLength = 2500;

        } else if (tip.length() >= 10) {
            timeLength = 1500;
        }

        int duration = timeLength >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (toast == null) {
            toast = Toast.makeText(this, tip, duration);
        } else {
            toast.setText(tip);
            toast.setDuration(duration);
        }
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
