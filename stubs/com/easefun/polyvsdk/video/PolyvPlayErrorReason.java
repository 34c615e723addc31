/*
 * Stand-in for the Polyv video SDK (not served by any registry): the reasons a video cannot be
 * played, as ints marked by the PlayErrorReason annotation.
 */
package com.easefun.polyvsdk.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {

    /** 没有视频 id */
    public static final int VID_ERROR = 1;

    @IntDef({VID_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
