// Stand-in for the Skeleton library (com.ethanhua.skeleton, not served by any registry):
// show() puts the inflated `load` layout in the view's place in its parent, hide() puts the view back.
// Shimmer settings are kept but no animation is drawn.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen {

    private final View mActualView;
    private final int mSkeletonResID;
    private View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mSkeletonResID = builder.mSkeletonLayoutResID;
    }

    public void show() {
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        if (parent == null || mSkeletonView != null) {
            return;
        }
        // The layout is inflated on its own; the library, with shimmer on (its default), wraps it
        // in a ShimmerLayout and starts the animation before putting it in the view's place.
        mSkeletonView = LayoutInflater.from(mActualView.getContext()).inflate(mSkeletonResID, parent, false);
        int index = parent.indexOfChild(mActualView);
        parent.removeViewAt(index);
        parent.addView(mSkeletonView, index, mActualView.getLayoutParams());
    }

    public void hide() {
        if (mSkeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(mSkeletonView);
            parent.removeViewAt(index);
            parent.addView(mActualView, index, mActualView.getLayoutParams());
        }
        mSkeletonView = null;
    }

    public static class Builder {
        private final View mView;
        private int mSkeletonLayoutResID;
        private boolean mShimmer = true;
        private int mShimmerColor;
        private int mShimmerDuration = 1000;
        private int mShimmerAngle = 20;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(int skeletonLayoutResID) {
            mSkeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder angle(int shimmerAngle) {
            mShimmerAngle = shimmerAngle;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            mShimmerDuration = shimmerDuration;
            return this;
        }

        public Builder color(int shimmerColor) {
            mShimmerColor = shimmerColor;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
