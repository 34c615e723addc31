package com.zalvivan.safetrain.utils;

/**
 * 防重复点击。Both methods return true when the click may go ahead, that is when enough time has
 * passed since the last allowed click; each has its own timer.
 */
public class ClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final int MIN_CLICK_DELAY_TIME_TWO = 2000;

    private static long sLastClickTime = -MIN_CLICK_DELAY_TIME;
    private static long sLastClickTimeTwo = -MIN_CLICK_DELAY_TIME_TWO;

    private ClickUtil() {
    }

    /**
     * 间隔 1 秒以上的点击返回 true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime >= MIN_CLICK_DELAY_TIME) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 间隔 2 秒以上的点击返回 true（用于提交、开始考试等）
     */
    public static boolean isFastClickTwo() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTimeTwo >= MIN_CLICK_DELAY_TIME_TWO) {
            sLastClickTimeTwo = now;
            return true;
        }
        return false;
    }
}
