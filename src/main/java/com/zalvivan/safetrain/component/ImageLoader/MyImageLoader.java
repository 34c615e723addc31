package com.zalvivan.safetrain.component.ImageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Image loader for the banner: creates each slide's ImageView and loads its image (a URL or
 * other Glide model) with Glide, center-cropped and, when a corner size is set, rounded.
 */
public class MyImageLoader {
    private int mCornerTransformDp;

    /**
     * 圆角大小（dp），0 为直角
     */
    public void setCornerTransformDp(int cornerTransformDp) {
        this.mCornerTransformDp = cornerTransformDp;
    }

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        if (mCornerTransformDp > 0) {
            Glide.with(context).load(path)
                    .transform(new CenterCrop(), new GlideRoundTransform(context, mCornerTransformDp))
                    .into(imageView);
        } else {
            Glide.with(context).load(path).centerCrop().into(imageView);
        }
    }
}
