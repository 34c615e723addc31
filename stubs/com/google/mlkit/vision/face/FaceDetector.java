// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served by any registry): no face
// model here. process() reads the image's brightness (a bitmap image, or the Y plane of a camera image) and
// takes the box around the pixels that stand out from the image border (brightness differing by more than
// 40 of 255) as the one face, when that box covers at least 1% of the image; otherwise no face. The task
// is already complete when returned; a closed detector fails it.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {

    private static final int THRESHOLD = 40;

    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("detector closed"));
        }
        List<Face> faces = new ArrayList<>();
        int[][] luma = luma(image);
        if (luma != null) {
            Rect box = foreground(luma);
            int area = luma.length * luma[0].length;
            if (box != null && box.width() * box.height() * 100 >= area) {
                faces.add(new Face(box));
            }
        }
        return Tasks.forResult(faces);
    }

    public void close() {
        closed = true;
    }

    /** 亮度矩阵 [y][x]，读不到像素时为 null */
    private static int[][] luma(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int[][] l = new int[bitmap.getHeight()][bitmap.getWidth()];
            for (int y = 0; y < l.length; y++) {
                for (int x = 0; x < l[0].length; x++) {
                    int c = bitmap.getPixel(x, y);
                    l[y][x] = (int) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c));
                }
            }
            return l;
        }
        Image media = image.getMediaImage();
        if (media != null && media.getPlanes() != null && media.getPlanes().length > 0
                && media.getWidth() > 0 && media.getHeight() > 0) {
            Image.Plane plane = media.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int[][] l = new int[media.getHeight()][media.getWidth()];
            for (int y = 0; y < l.length; y++) {
                for (int x = 0; x < l[0].length; x++) {
                    int index = y * plane.getRowStride() + x * plane.getPixelStride();
                    l[y][x] = index < buffer.limit() ? buffer.get(index) & 0xff : 0;
                }
            }
            return l;
        }
        return null;
    }

    /** 与边框平均亮度相差超过阈值的像素的外接矩形 */
    private static Rect foreground(int[][] l) {
        int h = l.length;
        int w = l[0].length;
        long sum = 0;
        int n = 0;
        for (int x = 0; x < w; x++) {
            sum += l[0][x] + l[h - 1][x];
            n += 2;
        }
        for (int y = 0; y < h; y++) {
            sum += l[y][0] + l[y][w - 1];
            n += 2;
        }
        int border = (int) (sum / n);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs(l[y][x] - border) > THRESHOLD) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return right < 0 ? null : new Rect(left, top, right + 1, bottom + 1);
    }
}
