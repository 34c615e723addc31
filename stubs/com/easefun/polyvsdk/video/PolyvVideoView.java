/*
 * Stand-in for the Polyv video SDK's player view (not served by any registry; there is no Polyv
 * service here). It decodes no picture: the view is a black placeholder showing the video id.
 * setVid runs the listeners on the given id: no id reports an error (VID_ERROR); otherwise the
 * video is prepared (one definition). The Polyv service's part is the stand-in server's
 * (safetrain.server): it serves the video of a vid as files/VID.mp4, and the duration is read from
 * that file's MP4 header, as the app's AliyunRenderView reads its video file (unknown, 0, when
 * there is no such file; playback then does not advance). Playback advances with the clock at the
 * set speed and reaching the end reports completion.
 */
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

public class PolyvVideoView extends FrameLayout {

    private static final long TICK_MS = 500;
    /** 一个视频只有一种清晰度 */
    private static final int DF_NUM = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mPlaceholder;

    private PolyvVideoVO mVideo;
    private boolean mAutoPlay;
    private float mSpeed = 1.0f;
    private int mBitRate;       //0 自动，1..DF_NUM
    private int mDuration;      //毫秒，未知为 0
    private long mPosition;     //毫秒
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mCompleted;

    private IPolyvOnPreparedListener2 mOnPreparedListener;
    private IPolyvOnCompletionListener2 mOnCompletionListener;
    private IPolyvOnVideoPlayErrorListener2 mOnVideoPlayErrorListener;

    /**
     * The position moves in steps of TICK_MS times the speed, so at speed 1.5 it reads 750, 1500
     * and so on, and the last step is clamped to the duration where completion fires; a player
     * decoding the stream reports a position that follows the frames.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            mPosition = Math.min(mDuration, mPosition + (long) (TICK_MS * mSpeed));
            if (mPosition >= mDuration) {
                complete();
            } else {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPlaceholder = new TextView(context);
        mPlaceholder.setTextColor(Color.GRAY);
        mPlaceholder.setGravity(Gravity.CENTER);
        addView(mPlaceholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置视频 id 并加载：没有 id 报告错误，否则就绪后报告 onPrepared，自动播放时随即播放
     */
    public void setVid(final String vid) {
        stopPlayback();
        mVideo = null;
        mPrepared = false;
        mCompleted = false;
        mPosition = 0;
        mDuration = 0;
        mPlaceholder.setText(vid == null ? "" : vid);
        if (vid == null || vid.isEmpty()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnVideoPlayErrorListener != null) {
                        mOnVideoPlayErrorListener.onVideoPlayError(PolyvPlayErrorReason.VID_ERROR);
                    }
                }
            });
            return;
        }
        mDuration = readDuration(vid);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                prepared();
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /** 开始或继续播放；播放结束后再开始则从头播放 */
    public void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        if (mCompleted) {
            mCompleted = false;
            mPosition = 0;
        }
        mPlaying = true;
        if (mDuration > 0) {
            mHandler.removeCallbacks(mTick);
            mHandler.postDelayed(mTick, TICK_MS);
        }
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
    }

    public void release() {
        stopPlayback();
        mPrepared = false;
        mVideo = null;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnVideoPlayErrorListener = null;
    }

    /** 跳到 position 毫秒处（不超过时长）；跳到结尾即播放完成 */
    public void seekTo(long position) {
        if (!mPrepared) {
            return;
        }
        mPosition = Math.max(0, mDuration > 0 ? Math.min(position, mDuration) : position);
        mCompleted = false;
        if (mDuration > 0 && mPosition >= mDuration) {
            complete();
        }
    }

    public int getCurrentPosition() {
        return (int) mPosition;
    }

    public int getDuration() {
        return mDuration;
    }

    public boolean isCompletedState() {
        return mCompleted;
    }

    /** 这里的播放只会正常播完，不会因出错而结束 */
    public boolean isExceptionCompleted() {
        return false;
    }

    public PolyvVideoVO getVideo() {
        return mVideo;
    }

    public int getBitRate() {
        return mBitRate;
    }

    /**
     * 切换清晰度（0 自动，1..清晰度数）：视频重新就绪并再次报告 onPrepared；无效的清晰度返回 false
     */
    public boolean changeBitRate(int bitRate) {
        if (!mPrepared || bitRate < 0 || bitRate > DF_NUM) {
            return false;
        }
        mBitRate = bitRate;
        stopPlayback();
        mPrepared = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                prepared();
            }
        });
        return true;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /** 禁止录屏、截图时给窗口加 FLAG_SECURE */
    public void disableScreenCAP(Activity activity, boolean disable) {
        if (disable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** 画面比例：这里没有画面，不起作用 */
    public void setAspectRatio(int aspectRatio) {
    }

    /** 跳转方式：这里按毫秒精确跳转，不起作用 */
    public void setSeekType(int seekType) {
    }

    /** 续播：不记录播放位置，不起作用 */
    public void setAutoContinue(boolean autoContinue) {
    }

    /** 预加载：不起作用 */
    public void setOpenPreload(boolean openPreload) {
    }

    /** 加载超时：本地没有加载过程，不起作用 */
    public void setLoadTimeoutSecond(boolean open, int second) {
    }

    /** 缓冲超时：本地没有缓冲过程，不起作用 */
    public void setBufferTimeoutSecond(boolean open, int second) {
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        mOnCompletionListener = listener;
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
        mOnVideoPlayErrorListener = listener;
    }

    private void prepared() {
        mPrepared = true;
        mVideo = new PolyvVideoVO(DF_NUM);
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
        if (mAutoPlay) {
            start();
        }
    }

    private void stopPlayback() {
        mPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void complete() {
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
        mCompleted = true;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
    }

    /** 替身服务器为视频 id 提供的视频文件 files/<vid>.mp4 的时长（毫秒），取自文件头的 mvhd 盒；读不到为 0 */
    private static int readDuration(String vid) {
        String server = System.getProperty("safetrain.server");
        if (server == null) {
            return 0;
        }
        try (InputStream in = new URL(server + "files/" + vid + ".mp4").openStream()) {
            // Only the first 64 KiB are searched, so a file whose moov box comes after the media
            // data gives a duration of 0 here, where a player reading the whole file would still
            // find it.
            byte[] head = in.readNBytes(64 * 1024);
            ByteBuffer buf = ByteBuffer.wrap(head);
            for (int i = 0; i + 32 <= head.length; i++) {
                if (head[i] == 'm' && head[i + 1] == 'v' && head[i + 2] == 'h' && head[i + 3] == 'd') {
                    boolean v1 = head[i + 4] == 1;
                    long scale = buf.getInt(i + (v1 ? 24 : 16)) & 0xffffffffL;
                    long length = v1 ? buf.getLong(i + 28) : buf.getInt(i + 20) & 0xffffffffL;
                    return scale > 0 ? (int) (length * 1000 / scale) : 0;
                }
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
        return 0;
    }
}
