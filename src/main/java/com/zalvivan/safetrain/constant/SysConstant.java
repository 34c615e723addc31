/*
 * Two key names for auto-login and first-login flags. It also holds file suffixes that include
 * their leading dot, and a set of speed multipliers from 0.5 to 5.
 */
package com.zalvivan.safetrain.constant;

public class SysConstant {
    public static final String SP_IS_AUTO_LOGIN = "isAutoLogin";
    public static final String SP_IS_FIRST_LOGIN = "isFirstLogin";

    public static class ImageType {
        public static final String PNG = ".png";
        public static final String JPG = ".jpg";
        public static final String JPEG = ".jpeg";
        public static final String GIF = ".gif";
        /**
         * .mp4 is a video suffix, listed here alongside the image suffixes.
         */
        public static final String MP4 = ".mp4";
        public static final String BMP = ".bmp";
        public static final String WEBP = ".webp";
        public static final String SVG = ".svg";

    }
    public static class Speed {
        /**
         * The steps hold 0.5, 1, 1.5, 2, 3, 4 and 5, but SIX (4.0) is declared before FIVE (3.0),
         * so ascending order follows the values, not the order of declaration.
         */
        public static final float ONE = 0.5f;
        public static final float TWO = 1.0f;
        public static final float THREE = 1.5f;
        public static final float FOUR = 2.0f;
        public static final float SIX = 4.0f;
        public static final float FIVE = 3.0f;
        public static final float SEVEN = 5.0f;
    }

}
