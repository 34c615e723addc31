/*
 * Stand-in for the Polyv video SDK (not served by any registry): the listener told when playback
 * reaches the end of the video.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
