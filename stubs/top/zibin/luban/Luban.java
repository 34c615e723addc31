// Stand-in for the Luban image compression library (top.zibin.luban, not served by any registry):
// launch() compresses the image on a worker thread: files up to ignoreBy KB are returned as they are, others are
// decoded with BitmapFactory (inSampleSize so the longer side is at most 1280 px) and written as JPEG into
// the app's cache dir ("luban_disk_cache"). onStart, onSuccess(File) and onError run on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private File file;
        private int ignoreBy = 100;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder load(String path) {
            this.file = new File(path);
            return this;
        }

        /** 不压缩的阈值，单位KB */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            if (listener != null) {
                listener.onStart();
            }
            new Thread(() -> {
                try {
                    File result = compress();
                    mainHandler.post(() -> {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    mainHandler.post(() -> {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    });
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            if (file == null || !file.isFile()) {
                throw new IOException("no such image: " + file);
            }
            if (file.length() <= ignoreBy * 1024L) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // Unlike Luban, which computes its own sample size from the image's proportions, this
            // stub halves by powers of two until the longer side is at most 1280 px: for 4000 px
            // it tries 1, 2 and 4, and stops at 4 since 4000 / 4 = 1000.
            while (longSide / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + file);
            }
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(target)) {
                // Always writes JPEG at quality 60; this stub has no option to keep transparency
                // as PNG, unlike Luban.
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
