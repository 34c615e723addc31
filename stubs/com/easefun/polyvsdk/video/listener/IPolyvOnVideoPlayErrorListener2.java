/*
 * Stand-in for the Polyv video SDK (not served by any registry): the listener told when a video
 * cannot be played, with a PolyvPlayErrorReason code; true means the error was handled.
 */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

public interface IPolyvOnVideoPlayErrorListener2 {
    boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason);
}
