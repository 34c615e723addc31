/*
 * Glide BitmapTransformation that first center-crops the image to the requested size. It then
 * paints the image through a BitmapShader as a rounded rectangle into a pooled ARGB_8888 bitmap,
 * and squares off the corners chosen by setExceptCorner. equals, hashCode and updateDiskCacheKey
 * all depend on the radius and the four corner flags, so Glide keeps separate memory and disk
 * cache entries for each combination.
 */
package com.zalvivan.safetrain.component.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Glide transformation that center-crops to the target size and rounds the corners with a
 * radius in pixels. setExceptCorner names the corners to keep square.
 */
public class CornerTransform extends BitmapTransformation {
    /**
     * Prefix of the cache key; the radius is appended to it in idBytes.
     */
    private static final String ID = "com.zalvivan.safetrain.component.ImageLoader.CornerTransform";

    private final float radius;
    private final byte[] idBytes;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * @param radius 圆角半径（px）
     */
    public CornerTransform(Context context, float radius) throws UnsupportedEncodingException {
        this.radius = radius;
        // getBytes with a charset name is why the constructor declares
        // UnsupportedEncodingException. Only the id and the radius are fixed here; the corner
        // flags are added in updateDiskCacheKey.
        this.idBytes = (ID + radius).getBytes("UTF-8");
    }

    /**
     * true 表示该角不做圆角
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the output exactly outWidth × outHeight, so the corners are rounded
        // on the visible image rather than on the source.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // The result bitmap comes from Glide's pool and is given alpha, so the rounded-off corners
        // stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不要圆角的角用直角方块盖住
        if (exceptLeftTop) {
            // The cover square uses the same shader paint, so it is filled with that corner's
            // image pixels rather than a flat color; each square is radius × radius px.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from the result before the result is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return other.radius == radius
                && other.exceptLeftTop == exceptLeftTop
                && other.exceptRightTop == exceptRightTop
                && other.exceptLeftBottom == exceptLeftBottom
                && other.exceptRightBottom == exceptRightBottom;
    }

    @Override
    public int hashCode() {
        // The corner flags form a bit mask: left-top 1, right-top 2, left-bottom 4, right-bottom
        // 8. E.g. squaring left-top and right-bottom gives 9.
        int corners = (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0)
                | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0);
        return (ID.hashCode() * 31 + Float.floatToIntBits(radius)) * 31 + corners;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // The same mask is written as one byte after the id bytes, so the disk key differs for
        // each set of corners.
        messageDigest.update(new byte[]{(byte) ((exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0)
                | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0))});
    }
}
