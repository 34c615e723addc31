// Stand-in for the XRefreshView library's BaseRecyclerAdapter (com.andview.refreshview, not served by any
// registry): maps RecyclerView.Adapter onto getAdapterItemCount / onCreateViewHolder(.., isItem) /
// onBindViewHolder(.., isItem) and adds the custom load-more view as a last row while the footer is enabled.
package com.andview.refreshview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Reports one extra last row for the load-more view only while that view is set, the footer is
 * enabled and getAdapterItemCount() is above zero. That row gets type TYPE_FOOTER, is built from
 * the same view and is never bound. Every other position goes to the subclass's type, create and
 * bind methods with isItem true.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_FOOTER = -404;

    private View mCustomLoadMoreView;
    private boolean mFooterEnabled = true;

    public BaseRecyclerAdapter() {
    }

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    /**
     * 设置上拉加载的底部View，作为列表最后一行显示
     */
    public void setCustomLoadMoreView(View footerView) {
        mCustomLoadMoreView = footerView;
        notifyDataSetChanged();
    }

    /**
     * 由XRefreshView调用：上拉加载关闭或已全部加载时不再显示底部View
     */
    public void insideEnableFooter(boolean enable) {
        if (mFooterEnabled != enable) {
            mFooterEnabled = enable;
            notifyDataSetChanged();
        }
    }

    private boolean isFooterShowing() {
        return mCustomLoadMoreView != null && mFooterEnabled && getAdapterItemCount() > 0;
    }

    private boolean isFooter(int position) {
        return isFooterShowing() && position == getAdapterItemCount();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            ViewGroup oldParent = (ViewGroup) mCustomLoadMoreView.getParent();
            if (oldParent != null) {
                oldParent.removeView(mCustomLoadMoreView);
            }
            if (mCustomLoadMoreView.getLayoutParams() == null) {
                mCustomLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return getViewHolder(mCustomLoadMoreView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isFooter(position)) {
            onBindViewHolder(holder, position, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : getAdapterItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (isFooterShowing() ? 1 : 0);
    }

    /**
     * 清空数据并刷新列表
     */
    public <T> void clear(List<T> list) {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }
}
