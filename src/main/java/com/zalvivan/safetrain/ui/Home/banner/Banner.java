/*
 * A FrameLayout carousel that shows images in a full-size ViewPager, with a row of dot ImageViews
 * drawn over its bottom edge. Callers configure it through chained setters and then call start(),
 * which builds a new adapter over mImages, rebuilds the dots and schedules mTask on a main-thread
 * Handler. The page-change listener highlights the matching dot for both swipes and automatic
 * advances. mTask re-posts itself to keep advancing, and both start() and detaching from the
 * window cancel it.
 */
package com.zalvivan.safetrain.ui.Home.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ImageLoader.MyImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示图片，底部圆点指示当前页，可自动轮播，点击回调图片位置
 */
public class Banner extends FrameLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    /**
     * Bound to the main looper so mTask runs on the UI thread, where the ViewPager may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The adapter reads this list directly, and each element is handed as-is to the image loader's
     * displayImage.
     */
    private final List<Object> mImages = new ArrayList<>();
    private MyImageLoader mImageLoader = new MyImageLoader();
    private OnBannerListener mListener;
    /**
     * Milliseconds, as passed to postDelayed, so 2000 is two seconds between pages.
     */
    private int mDelayTime = 2000;
    private boolean mIsAutoPlay = true;
    /**
     * Drawable resources set as dot backgrounds by updateIndicator on its next call.
     */
    private int mSelectedResId = R.drawable.banner_select_radius;
    private int mUnselectedResId = R.drawable.banner_unselect_radius;

    /**
     * Advances one page and wraps: with 3 images, page 2 becomes (2 + 1) % 3 = 0. It re-posts
     * itself only while there are at least two images and auto-play is on, so clearing either
     * stops the loop at the next run.
     */
    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1 && mIsAutoPlay) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size());
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 8dp converted to pixels, e.g. 16 px at density 2.0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mIndicatorLayout.setPadding(padding, padding, padding, padding);
        // Added after the pager, so the FrameLayout draws the dot row on top of the images.
        addView(mIndicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        // 6 selects centered dots.
        setIndicatorGravity(6);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public Banner setImageLoader(MyImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /**
     * Creates the transformer by reflection, so it needs an accessible no-argument constructor. On
     * failure the stack trace is printed, the previous transformer stays, and the chain still
     * returns this.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /**
     * Read by start() and by mTask; switching it off while running makes the pending run do
     * nothing and not re-post.
     */
    public Banner isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        return this;
    }

    /**
     * 指示器位置：5 靠左，6 居中，7 靠右
     */
    public Banner setIndicatorGravity(int type) {
        // Any value other than 5 or 7 falls back to centered.
        mIndicatorLayout.setGravity(type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public Banner setIndicatorSelectedResId(int resId) {
        mSelectedResId = resId;
        return this;
    }

    public Banner setIndicatorUnselectedResId(int resId) {
        mUnselectedResId = resId;
        return this;
    }

    /**
     * Null clears the list. The new images only reach the pages and dots when start() runs.
     */
    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 按当前图片重建页面与指示器，从第一页开始，需要时开始自动轮播
     */
    public Banner start() {
        // Removing the pending run first keeps repeated start() calls from stacking several loops,
        // which would advance pages faster than mDelayTime.
        mHandler.removeCallbacks(mTask);
        // A fresh adapter makes the pager recreate every page from the current images.
        mViewPager.setAdapter(new BannerPagerAdapter());
        mIndicatorLayout.removeAllViews();
        // 6dp dots with half a dot of margin on each side, so neighbouring dots are one dot width
        // apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // The size check means no dots at all for zero or one image; updateIndicator then has
        // nothing to mark.
        for (int i = 0; i < mImages.size() && mImages.size() > 1; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mIndicatorLayout.addView(dot, params);
        }
        // False jumps to the first page without a scroll animation.
        mViewPager.setCurrentItem(0, false);
        // Marks the first dot directly instead of relying on the page listener reporting a
        // selection.
        updateIndicator(0);
        if (mIsAutoPlay && mImages.size() > 1) {
            mHandler.postDelayed(mTask, mDelayTime);
        }
        return this;
    }

    /**
     * Dot i matches page i; a position with no dot leaves every dot unselected.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            mIndicatorLayout.getChildAt(i).setBackgroundResource(i == position ? mSelectedResId : mUnselectedResId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops auto-play once the view leaves the window; reattaching does not restart it, only
        // start() does.
        mHandler.removeCallbacks(mTask);
    }

    /**
     * Builds one ImageView per image on demand and removes it on destroy. The view itself is the
     * key object, which is why isViewFromObject compares identity.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
            // The lambda captures this page's position, so a click reports the image's index in
            // mImages. mListener is read at click time, so a listener set after start() still
            // receives clicks.
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
