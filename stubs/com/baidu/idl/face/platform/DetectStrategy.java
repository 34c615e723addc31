// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served by any registry): the detection
// the SDK runs over preview frames. A frame that decodes as an image counts as a face; its quality is the
// balance of its brightness (1 = mid grey, 0 = black or white). After FaceConfig.getCacheImageNum() such
// frames it reports OK with the images (the stand-in does not crop: both maps hold the whole frames). A
// frame without an image reports DetectRemindCodeNoFaceDetected, and once FaceConfig.getTimeDetectModule()
// ms (uptime) have passed since the first frame without completing, DetectRemindCodeTimeout. After OK or
// the timeout it ignores frames until reset(). There is no audio here: the sound switch is only kept.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Base64;

import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;
import java.util.Locale;

class DetectStrategy implements IDetectStrategy {

    private final FaceConfig mConfig;
    private final IDetectStrategyCallback mCallback;
    private final HashMap<String, ImageInfo> mCropMap = new HashMap<>();
    private final HashMap<String, ImageInfo> mSrcMap = new HashMap<>();
    private long mStartTime = -1;
    private boolean mFinished;
    private boolean mSoundEnable;

    DetectStrategy(FaceConfig config, IDetectStrategyCallback callback) {
        mConfig = config;
        mCallback = callback;
        mSoundEnable = config.isSound();
    }

    @Override
    public void detectStrategy(byte[] imageData) {
        if (mFinished) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mStartTime < 0) {
            mStartTime = now;
        }
        Bitmap bitmap = imageData == null ? null : BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (bitmap == null) {
            if (now - mStartTime >= mConfig.getTimeDetectModule()) {
                mFinished = true;
                report(FaceStatusNewEnum.DetectRemindCodeTimeout, "检测超时", null, null);
            } else {
                report(FaceStatusNewEnum.DetectRemindCodeNoFaceDetected, "请将脸移入取景框", null, null);
            }
            return;
        }
        String key = String.format(Locale.US, "bestImage_%d_%.2f", mSrcMap.size(), quality(bitmap));
        String base64 = Base64.encodeToString(imageData, Base64.NO_WRAP);
        mSrcMap.put(key, new ImageInfo(base64));
        mCropMap.put(key, new ImageInfo(base64));
        if (mSrcMap.size() >= Math.max(1, mConfig.getCacheImageNum())) {
            mFinished = true;
            report(FaceStatusNewEnum.OK, "验证成功", new HashMap<>(mCropMap), new HashMap<>(mSrcMap));
        }
    }

    private void report(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> crop,
                        HashMap<String, ImageInfo> src) {
        if (mCallback != null) {
            mCallback.onDetectCompletion(status, message, crop, src);
        }
    }

    /** 亮度均衡度：按 16x16 网格取样的平均亮度，越接近中灰越高 */
    private static float quality(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= 0 || h <= 0) {
            return 0f;
        }
        double sum = 0;
        int n = 0;
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                int c = bitmap.getPixel(Math.min(w - 1, i * w / 16), Math.min(h - 1, j * h / 16));
                sum += (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255.0;
                n++;
            }
        }
        return (float) (1.0 - Math.abs(sum / n - 0.5) * 2.0);
    }

    @Override
    public void reset() {
        mCropMap.clear();
        mSrcMap.clear();
        mStartTime = -1;
        mFinished = false;
    }

    @Override
    public void setDetectStrategySoundEnable(boolean flag) {
        mSoundEnable = flag;
    }
}
