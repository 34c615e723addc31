// Stand-in for CheckVersionLib's gesture helper (com.allenliu.versionchecklib, not served by any registry):
// drives a GestureLockView to set a gesture password (drawn twice, at least 4 points) or to verify one.
// A drawn gesture matches a stored password given either as the gesture itself or as its MD5 (hex).
package com.allenliu.versionchecklib.v2.lockview;

import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class GestureHelper {

    private static final int MIN_POINT_COUNT = 4;

    private final GestureLockView mLockView;

    public GestureHelper(GestureLockView lockView) {
        mLockView = lockView;
    }

    /** 手势区域宽高（像素） */
    public void setLockViewSize(int size) {
        ViewGroup.LayoutParams params = mLockView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(size, size);
        }
        params.width = size;
        params.height = size;
        mLockView.setLayoutParams(params);
    }

    /**
     * 设置手势密码：第一次绘制后回调repeadPassword，第二次与第一次一致时setGesture(密码)，不一致时setGesture(null)并重新开始
     */
    public void setGesturePwd(final OnSettingListener listener) {
        final String[] first = new String[1];
        mLockView.setOnGestureFinishListener(gesture -> {
            if (gesture.length() < MIN_POINT_COUNT) {
                listener.minPointCountError(MIN_POINT_COUNT);
            } else if (first[0] == null) {
                first[0] = gesture;
                listener.repeadPassword(gesture);
            } else {
                String firstGesture = first[0];
                first[0] = null;
                listener.setGesture(gesture.equals(firstGesture) ? gesture : null);
            }
        });
    }

    /** 验证手势密码 */
    public void verifyGesturePwd(final String password, final OnVerifyListener listener) {
        mLockView.setOnGestureFinishListener(gesture -> {
            if (gesture.length() < MIN_POINT_COUNT) {
                listener.minPointCountError(MIN_POINT_COUNT);
            } else {
                listener.verifyGesture(matches(gesture, password));
            }
        });
    }

    /** 验证手势密码，并回传绘制的手势 */
    public void GesturePwdVerify(final String password, final OnVerifyHandListener listener) {
        mLockView.setOnGestureFinishListener(gesture -> {
            if (gesture.length() < MIN_POINT_COUNT) {
                listener.minPointCountError(MIN_POINT_COUNT);
            } else {
                listener.verifyGesture(matches(gesture, password), gesture);
            }
        });
    }

    private static boolean matches(String gesture, String password) {
        if (password == null) {
            return false;
        }
        return gesture.equals(password) || md5(gesture).equalsIgnoreCase(password);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public interface OnSettingListener {
        void setGesture(String gesturePwd);

        void minPointCountError(int minCount);

        void repeadPassword(String firstGesturePwd);
    }

    public interface OnVerifyListener {
        void verifyGesture(boolean isPass);

        void minPointCountError(int minCount);
    }

    public interface OnVerifyHandListener {
        void verifyGesture(boolean verify, String pwd);

        void minPointCountError(int count);
    }
}
