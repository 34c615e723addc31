/*
 * Starts skeleton-screen builders. Overloads resolve by declared type: a RecyclerView gets the
 * list builder and any other View the plain builder.
 */
package com.dev.safetrain.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

public class Skeleton {
    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView view) {
        return new RecyclerViewSkeletonScreen.Builder(view);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
