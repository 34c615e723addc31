/*
 * Glide BitmapTransformation that redraws the incoming bitmap through a BitmapShader as a rounded
 * rectangle of the same size, in a pooled ARGB_8888 bitmap. The radius is fixed in pixels at
 * construction; equals, hashCode and the disk cache key all use only that radius.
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

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds all four corners of the bitmap it gets; the radius is given
 * in dp. Chain it after CenterCrop to crop first.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.zalvivan.safetrain.component.ImageLoader.GlideRoundTransform";
    /**
     * CHARSET comes from Glide's Key interface and encodes the id for the disk key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        // dp is scaled by the screen density, e.g. 8dp at density 3 gives 24px.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, and the output keeps the input's size, which is why
        // MyImageLoader runs CenterCrop before this transform.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Alpha is enabled so the area outside the rounded corners stays transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written after the id as its 4 big-endian float bytes.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
