/*
 * Writes a bitmap into the app cache directory under a timestamp name and returns the file path,
 * or null on an I/O failure.
 */
package com.zalvivan.safetrain.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 把图片存成应用缓存目录下的新文件（文件名为当前毫秒数加 suffix，如 ".jpg"），返回其路径；
     * 写入失败返回 null。
     */
    public static String saveFile(Context context, String suffix, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + suffix);
        // Only the suffix ".png" (any case) selects PNG; any other suffix, including none, is
        // written as JPEG.
        Bitmap.CompressFormat format = ".png".equalsIgnoreCase(suffix)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum; PNG is lossless and ignores it.
            bitmap.compress(format, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
