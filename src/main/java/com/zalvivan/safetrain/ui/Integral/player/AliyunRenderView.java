/*
 * Drives a clock-based playback model for VideoPlayerActivity. setDataSource resets the state and
 * labels the view, prepare reads the duration and marks the view ready, and start, pause, seekTo
 * and stop then move a millisecond position on a main-thread Handler. With auto play on, prepare
 * posts start to that Handler, so a later setDataSource, stop or release, each of which clears its
 * queue, also cancels the pending start. start fires the rendering-start listener once per
 * preparation, each tick and each seek reports the position, and reaching a known duration fires
 * completion.
 */
package com.zalvivan.safetrain.ui.Integral.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 阿里云播放器的播放视图。这里不解码画面：视图只显示一块黑底占位和视频文件名，
 * 播放进度按时钟推进。时长取自视频源的元数据或 MP4 文件头（都读不到时为 0，此时进度不走）；
 * 播放中每 500 ms 报告一次当前位置（InfoCode.CurrentPosition，毫秒），到达时长即报告播放完成。
 */
public class AliyunRenderView extends FrameLayout {

    /** 渲染用的 surface 类型 */
    public enum SurfaceType {
        SURFACE_VIEW
    }

    /**
     * Interval between position reports and the base step of each tick, in milliseconds.
     */
    private static final long TICK_MS = 500;

    /**
     * Bound to the main looper, so ticks and the posted auto start run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mPlaceholder;

    private SurfaceType mSurfaceType = SurfaceType.SURFACE_VIEW;
    private IPlayer.ScaleMode mScaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private CacheConfig mCacheConfig;
    private UrlSource mSource;
    private boolean mAutoPlay;
    /**
     * Scales the step, not the interval: at 1.5 each 500 ms tick adds 750 ms.
     */
    private float mSpeed = 1.0f;

    private long mDuration;     //时长，毫秒
    private long mPosition;     //当前位置，毫秒
    /**
     * start and seekTo do nothing until prepare sets this; stop and setDataSource clear it.
     */
    private boolean mPrepared;
    /**
     * Limits onRenderingStart to the first start after each prepare, stop or source change.
     */
    private boolean mRendered;  //已报告首帧
    private boolean mPlaying;

    private IPlayer.OnInfoListener mOnInfoListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnRenderingStartListener mOnRenderingStartListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            // Example: with duration 1200 ms at speed 1 the ticks give 500, 1000, then 1200 after
            // clamping, and that last tick completes playback.
            mPosition = Math.min(mDuration, mPosition + (long) (TICK_MS * mSpeed));
            reportPosition();
            // Reaching the duration ends the chain; otherwise the runnable posts itself again.
            if (mPosition >= mDuration) {
                complete();
            } else {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The black background and the centered gray label fill the whole view in place of video
        // frames.
        setBackgroundColor(Color.BLACK);
        mPlaceholder = new TextView(context);
        mPlaceholder.setTextColor(Color.GRAY);
        mPlaceholder.setGravity(Gravity.CENTER);
        addView(mPlaceholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSurfaceType(SurfaceType surfaceType) {
        mSurfaceType = surfaceType;
    }

    public void setScaleModel(IPlayer.ScaleMode scaleMode) {
        mScaleMode = scaleMode;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        mCacheConfig = cacheConfig;
    }

    /**
     * true 时 prepare 完成后自动开始播放
     */
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /**
     * 换源：停止当前播放，位置回到 0，需再 prepare
     */
    public void setDataSource(UrlSource source) {
        // Stops first, so no tick or posted start from the old source runs after the switch.
        stopPlayback();
        mSource = source;
        mPrepared = false;
        mRendered = false;
        mPosition = 0;
        mDuration = 0;
        String uri = source == null ? null : source.getUri();
        // The label is the last path segment of the URI, so a/b/intro.mp4 shows intro.mp4; a null
        // or empty URI clears the label.
        mPlaceholder.setText(uri == null || uri.isEmpty() ? "" : Uri.parse(uri).getLastPathSegment());
    }

    /**
     * 读取视频源的时长并就绪；自动播放时随后开始播放。没有视频源时什么也不做。
     */
    public void prepare() {
        // A null source or a null or empty URI leaves all state untouched, including mPrepared.
        if (mSource == null || mSource.getUri() == null || mSource.getUri().isEmpty()) {
            return;
        }
        stopPlayback();
        // The duration is read synchronously on the calling thread, which may mean file or network
        // reads.
        mDuration = readDuration(mSource.getUri());
        mPosition = 0;
        mRendered = false;
        mPrepared = true;
        if (mAutoPlay) {
            // Posting instead of calling start lets the caller finish its setup first:
            // VideoPlayerActivity sets its resume position right after prepare returns, and its
            // rendering-start callback then seeks there.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            });
        }
    }

    /**
     * 开始或继续播放；首次开始时报告首帧渲染
     */
    public void start() {
        // A second start while playing does not add another tick chain, and a start before prepare
        // is ignored.
        if (!mPrepared || mPlaying) {
            return;
        }
        mPlaying = true;
        if (!mRendered) {
            mRendered = true;
            if (mOnRenderingStartListener != null) {
                mOnRenderingStartListener.onRenderingStart();
            }
        }
        // 时长未知时不推进进度
        if (mDuration > 0) {
            // Removing first guarantees that only one tick is pending.
            mHandler.removeCallbacks(mTick);
            mHandler.postDelayed(mTick, TICK_MS);
        }
    }

    public void pause() {
        // The position is kept, so a later start continues from it.
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * 停止：位置回到 0，需重新 prepare
     */
    public void stop() {
        stopPlayback();
        mPrepared = false;
        mRendered = false;
        mPosition = 0;
    }

    /**
     * After release the listeners are gone and mSource is null, so prepare returns at once until a
     * new source is set.
     */
    public void release() {
        stop();
        mSource = null;
        mOnInfoListener = null;
        mOnCompletionListener = null;
        mOnRenderingStartListener = null;
    }

    /**
     * 跳到 position 毫秒处（限在 0 到时长之间）；跳到结尾即播放完成
     */
    public void seekTo(long position, IPlayer.SeekMode seekMode) {
        if (!mPrepared) {
            return;
        }
        // Example: with a 60000 ms duration, 90000 becomes 60000 and completes playback, and -5
        // becomes 0; with an unknown duration of 0, only negative values are clamped.
        mPosition = Math.max(0, mDuration > 0 ? Math.min(position, mDuration) : position);
        reportPosition();
        // Completion needs a known duration, so with duration 0 a seek never completes playback.
        if (mDuration > 0 && mPosition >= mDuration) {
            complete();
        }
    }

    /**
     * 时长，毫秒；未知为 0
     */
    public long getDuration() {
        return mDuration;
    }

    /**
     * 倍速，如 1.5f
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        mOnRenderingStartListener = listener;
    }

    private void stopPlayback() {
        mPlaying = false;
        // Clears every message on this Handler, the tick and the posted start alike.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void complete() {
        // Stops before notifying, so the listener sees mPlaying false; the position stays at the
        // duration and mPrepared stays true.
        stopPlayback();
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
    }

    private void reportPosition() {
        if (mOnInfoListener != null) {
            // Each report builds a new InfoBean with the CurrentPosition code and the position in
            // milliseconds as its extra value.
            InfoBean infoBean = new InfoBean();
            infoBean.setCode(InfoCode.CurrentPosition);
            infoBean.setExtraValue(mPosition);
            mOnInfoListener.onInfo(infoBean);
        }
    }

    /**
     * 从视频的元数据读时长（毫秒），读不到为 0
     */
    private static long readDuration(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network URIs use the overload that takes a header map; any other string is treated
            // as a file path.
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key falls back to the MP4 header read, and so does a value that
            // fails to parse, through the catch below.
            return duration == null ? headerDuration(uri) : Long.parseLong(duration.trim());
        } catch (RuntimeException e) {
            // setDataSource failures arrive here as runtime exceptions and take the same fallback.
            return headerDuration(uri);
        } finally {
            // release is wrapped so that an exception during release cannot replace the value
            // being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 元数据读不到时，从 MP4 文件头的 mvhd 盒读时长（毫秒），读不到为 0
     */
    private static long headerDuration(String uri) {
        try (InputStream in = uri.startsWith("http://") || uri.startsWith("https://")
                ? new URL(uri).openStream() : new FileInputStream(uri)) {
            // Only the first 64 KiB are scanned, so a file whose mvhd box lies further in gives 0.
            byte[] head = new byte[64 * 1024];
            int n = 0;
            // Keeps reading until the buffer is full or read returns -1 or 0, because one read may
            // return fewer bytes than asked.
            for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) {
                n += r;
            }
            // ByteBuffer is big-endian by default, which matches MP4's byte order.
            ByteBuffer buf = ByteBuffer.wrap(head, 0, n);
            for (int i = 0; i + 32 <= n; i++) {
                // In an mvhd box the type is followed by a version byte and three flag bytes;
                // version 1 stores 64-bit times, so timescale and duration move from offsets 16
                // and 20 after the type to 24 and 28.
                if (head[i] == 'm' && head[i + 1] == 'v' && head[i + 2] == 'h' && head[i + 3] == 'd') {
                    boolean v1 = head[i + 4] == 1;
                    // Masking reads the 32-bit fields as unsigned values.
                    long scale = buf.getInt(i + (v1 ? 24 : 16)) & 0xffffffffL;
                    long length = v1 ? buf.getLong(i + 28) : buf.getInt(i + 20) & 0xffffffffL;
                    // Milliseconds are length × 1000 / timescale: a timescale of 600 and a length
                    // of 36000 give 60000 ms. A zero timescale gives 0 instead of a division by
                    // zero.
                    return scale > 0 ? length * 1000 / scale : 0;
                }
            }
        } catch (IOException | RuntimeException e) {
            // Failures to open or read, and any runtime error while parsing, give 0.
            return 0;
        }
        return 0;
    }
}
