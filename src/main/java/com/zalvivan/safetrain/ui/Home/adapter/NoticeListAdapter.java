/*
 * Feeds notice titles and publish dates into a list built on the refresh library's
 * BaseRecyclerAdapter. That base class asks for holders and counts through its own callbacks:
 * getViewHolder, the three-argument create and bind methods, and getAdapterItemCount. Pages are
 * added with setData, which appends, and getDataSize exposes how many notices are loaded. Tapping
 * a row hands its position and notice to the listener.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.NoticeBean;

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
     * Delegates to the inherited clear(List), passing this adapter's own list.
     */
    public void clear(){
        clear(mDataList);
    }
    /**
     * Appends, so successive loads accumulate; a null list makes addAll throw.
     */
    public void setData(List<NoticeBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the same number as getAdapterItemCount.
     */
    public int getDataSize(){
        return mDataList.size();
    }

    public interface OnItemClickListen {
        void toDetail(int position, NoticeBean noticeBean);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * Wraps an already built view without inflating item_notice.
     */
    @Override
    public NoticeListAdapter.RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public NoticeListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);//这里布局
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        // position indexes mDataList directly, so it must be below getAdapterItemCount.
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mTimeView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mTimeView = itemView.findViewById(R.id.time);
        }

        /**
         * Title and date are shown exactly as the bean supplies them; no formatting is applied.
         */
        public void build(int position, NoticeBean noticeBean) {
            mTitleView.setText(noticeBean.getTitle());
            mTimeView.setText(noticeBean.getPublishDate());
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, noticeBean);
                    }
                }
            });
        }
    }

}
