/*
 * Builds the viewer entirely in code instead of from a layout resource. InitUI reads the extras
 * into fields, then createContentView stacks a full-screen ViewPager under a translucent top bar
 * and a bottom caption bar inside one FrameLayout. BindView attaches the pager adapter and opens
 * the start page. setListener wires the back arrow and keeps the "n/total" counter in step with
 * page changes. mPhotoList is filled once and read by both the adapter and the counter.
 */
package com.zalvivan.safetrain.component.view.photo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.constant.KeyConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo viewer. Extras: photo_list (the photo URLs or paths, a Serializable list),
 * photo_index (the photo shown first), and the optional title and desc2 (a caption such as
 * "认证图片"). Swipe to change photo; tap a photo or the back arrow to close.
 */
public class ShowBigPhotoActivity extends BaseActivity {
    /**
     * Only appended to in InitUI; the adapter's getCount and updateIndex both read its size, so it
     * must not change while the pager is shown.
     */
    private final List<String> mPhotoList = new ArrayList<>();
    private int mPhotoIndex;
    private String mTitle;
    private String mDesc;

    private ViewPager mViewPager;
    private TextView mBackView;
    private TextView mIndexView;

    @Override
    public int setLayout() {
        // 界面在 InitUI 中用代码创建
        return 0;
    }

    @Override
    public void SystemStatus() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    @Override
    public void InitUI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Serializable list = extras.getSerializable(KeyConstant.PHOTO_LIST);
            if (list instanceof List) {
                // Each non-null element is turned into text with toString, so a list of non-String
                // items still yields paths. Null entries are dropped, which moves later photos
                // down one position, and photo_index then counts against the filtered list.
                for (Object photo : (List<?>) list) {
                    if (photo != null) {
                        mPhotoList.add(photo.toString());
                    }
                }
            }
            mPhotoIndex = extras.getInt(KeyConstant.PHOTO_INDEX, 0);
            mTitle = extras.getString(KeyConstant.TITLE);
            mDesc = extras.getString(KeyConstant.DESC2);
        }
        // An out-of-range start index falls back to the first photo; for example photo_index 5
        // with 3 photos gives 0. With an empty list the index is also 0, the pager shows no page
        // and the counter is hidden.
        if (mPhotoIndex < 0 || mPhotoIndex >= mPhotoList.size()) {
            mPhotoIndex = 0;
        }
        // The view tree must exist before BindView and setListener run, because they use
        // mViewPager, mBackView and mIndexView, which are created here.
        setContentView(createContentView());
    }

    private View createContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        mViewPager = new ViewPager(this);
        root.addView(mViewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 顶部：返回、标题
        LinearLayout topBar = new LinearLayout(this);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        // ARGB colour with alpha 0x66, so the black bar is partly see-through and the photo shows
        // beneath it.
        topBar.setBackgroundColor(Color.parseColor("#66000000"));
        mBackView = new TextView(this);
        mBackView.setText("‹");
        mBackView.setTextColor(Color.WHITE);
        mBackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mBackView.setGravity(Gravity.CENTER);
        mBackView.setPadding(dp(16), 0, dp(16), 0);
        TextView titleView = new TextView(this);
        titleView.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        topBar.addView(mBackView, new LinearLayout.LayoutParams(dp(56), ViewGroup.LayoutParams.MATCH_PARENT));
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // An empty view as wide as the 56 dp back arrow balances the row, so the weighted title is
        // centred on the screen and not only in the space to the right of the arrow.
        topBar.addView(new View(this), new LinearLayout.LayoutParams(dp(56), ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP);
        // Offsets the bar from the top by the height getStatusBarHeight returns, so it sits below
        // that strip.
        topParams.topMargin = getStatusBarHeight(this);
        root.addView(topBar, topParams);

        // 底部：说明文字与页码（如 2/5）
        LinearLayout bottomBar = new LinearLayout(this);
        bottomBar.setOrientation(LinearLayout.VERTICAL);
        bottomBar.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomBar.setPadding(dp(16), dp(12), dp(16), dp(24));
        // The caption line is added only when desc2 is non-empty; the counter is always added, but
        // updateIndex may hide it.
        if (!TextUtils.isEmpty(mDesc)) {
            TextView descView = new TextView(this);
            descView.setText(mDesc);
            descView.setTextColor(Color.WHITE);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            bottomBar.addView(descView);
        }
        mIndexView = new TextView(this);
        mIndexView.setTextColor(Color.WHITE);
        mIndexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bottomBar.addView(mIndexView);
        root.addView(bottomBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void BindView() {
        mViewPager.setAdapter(new PhotoPagerAdapter());
        // false skips the scroll animation, so the viewer opens directly on photo_index;
        // updateIndex is called directly so the counter is also correct for that first page.
        mViewPager.setCurrentItem(mPhotoIndex, false);
        updateIndex(mPhotoIndex);
    }

    @Override
    public void setListener() {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBack();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
    }

    private void updateIndex(int position) {
        if (mPhotoList.size() > 1) {
            // position is zero-based, so the third of five photos reads "3/5".
            mIndexView.setText((position + 1) + "/" + mPhotoList.size());
            mIndexView.setVisibility(View.VISIBLE);
        } else {
            mIndexView.setVisibility(View.GONE);
        }
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Converts dp to pixels and truncates to int; for example 48 dp at density 2.75 gives 132 px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Each page is a bare ImageView, and that view is also returned as the page key. This is why
     * isViewFromObject compares by identity and destroyItem casts the key back to a View to remove
     * it.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView is made for every instantiateItem call, and a tap on it closes the
            // viewer. Pages that the ViewPager discards are removed in destroyItem, so views are
            // not reused.
            ImageView imageView = new ImageView(ShowBigPhotoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBack();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide loads the string as given, URL or path. fitCenter scales the image to fit
            // without cropping, which matches the FIT_CENTER scale type set above.
            Glide.with(ShowBigPhotoActivity.this).load(mPhotoList.get(position)).fitCenter().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
