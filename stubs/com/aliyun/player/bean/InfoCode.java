// Stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): the kinds of
// playback information a player reports.
package com.aliyun.player.bean;

public enum InfoCode {
    /** extraValue 为已缓冲到的位置（毫秒） */
    BufferedPosition,
    /** extraValue 为当前播放位置（毫秒） */
    CurrentPosition
}
