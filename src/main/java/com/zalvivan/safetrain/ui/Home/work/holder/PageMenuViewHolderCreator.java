/*
 * Pairs a layout id with a factory that builds an AbstractHolder for an item view.
 */
package com.zalvivan.safetrain.ui.Home.work.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
