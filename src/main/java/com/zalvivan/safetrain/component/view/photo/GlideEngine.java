/*
 * Wraps Glide behind one lazily created instance. Each loader starts a fresh request from
 * Glide.with(context), so the load follows that context. asBitmap or asGif picks the decoded form
 * before the uri goes into the target ImageView. Only getCacheBitmap hands a result back to the
 * caller instead of filling a view.
 */
package com.zalvivan.safetrain.component.view.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Image engine handed to the photo album (EasyPhotos.createAlbum): loads album thumbnails and
 * photos with Glide. One shared instance.
 */
public class GlideEngine {
    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        // The check is repeated under the class lock because another thread may have created the
        // instance while this one waited.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片到 ImageView
     */
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 加载 gif 的第一帧（静图）
     */
    public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        Glide.with(context).asBitmap().load(gifUri).into(imageView);
    }

    /**
     * 加载动图 gif
     */
    public void loadGif(Context context, Uri gifUri, ImageView imageView) {
        Glide.with(context).asGif().load(gifUri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 同步取得指定大小的图片（不可在主线程调用）
     */
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        // submit(width, height) asks for a bitmap of that size and get() blocks until it is ready;
        // a failed load surfaces as the exception thrown by get().
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }
}
