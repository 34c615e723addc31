/*
 * Base RecyclerView holder whose constructor calls initView once with the item view, while
 * subclasses fill it for each item through bindView.
 */
package com.zalvivan.safetrain.ui.Home.work.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void  bindView(RecyclerView.ViewHolder holder, T data, int index);

}
