// Stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): the listener
// interfaces and the scale and seek modes that the app hands to its AliyunRenderView.
package com.aliyun.player;

import com.aliyun.player.bean.InfoBean;

public interface IPlayer {

    /** 播放完成 */
    interface OnCompletionListener {
        void onCompletion();
    }

    /** 播放信息：当前位置、缓冲位置等 */
    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    /** 首帧渲染 */
    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    enum ScaleMode {
        SCALE_ASPECT_FIT
    }

    enum SeekMode {
        Accurate
    }
}
