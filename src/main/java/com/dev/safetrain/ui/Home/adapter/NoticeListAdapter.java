/*
 * Lists notices in a BaseRecyclerAdapter from the refreshview library, where each row shows a
 * title and publish date. Callers add pages with setData, empty the list with clear and check how
 * many are loaded with getDataSize. Both row-creation overrides build the same holder type, and
 * binding fills it from the entry at that position. Taps go to the optional listener with the
 * row's position and notice.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends BaseRecyclerAdapter<NoticeListAdapter.RecyclerViewHolder> {
    private List<NoticeBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public NoticeListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Hands the list to the base class's clear so it can empty it.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends, so successive pages build up until clear is called.
     */
    public void setData(List<NoticeBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Counts loaded notices only, for callers deciding on paging.
     */
    public int getDataSize() {
        return mDataList.size();
    }


    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * Wraps a view the base class supplies in this adapter's holder type.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The shared item_project_train layout is used for each notice row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_train, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        // Only notice entries are counted here.
        return mDataList.size();
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private LinearLayout mCodeView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mTimeView = itemView.findViewById(R.id.time);
            mCodeView = itemView.findViewById(R.id.check_code);
        }

        public void build(int position, NoticeBean info) {
            // The layout's check-code area is hidden on every bind, so recycled rows never show
            // it.
            mCodeView.setVisibility(View.GONE);
            mTitleView.setText(info.getTitle());
            mTimeView.setText(info.getPublishDate());
            // The click handler keeps the position and notice it was bound with.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, info);
                    }
                }
            });
        }

    }

    public interface OnItemClickListen {
        void toDetail(int position, NoticeBean info);
    }
}
