/*
 * Binds a list of OneManOneCardAwardBean records into rows inflated from
 * item_one_man_one_card_award, as a BaseRecyclerAdapter for the andview refresh view. Callers feed
 * records through setData, which appends to mDataList and refreshes the whole list, so a reload
 * needs clear first or the earlier rows stay. onCreateViewHolder and getViewHolder wrap a row view
 * in the inner RecyclerViewHolder, and onBindViewHolder hands the record at a position to its
 * build method. The holder reads the adapter's own list, date helper and listener, so each row
 * follows the state of the adapter that created it.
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
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardAwardBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardAwardListAdapter extends BaseRecyclerAdapter<OneManOneCardAwardListAdapter.RecyclerViewHolder>{
    /**
     * Backing list owned by the adapter; its size drives getAdapterItemCount, getDataSize and the
     * last-row check in build.
     */
    private List<OneManOneCardAwardBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    /**
     * Hands mDataList to the base class clear overload rather than emptying it directly here.
     */
    public void clear() {
        clear(mDataList);
    }
    public void setData(List<OneManOneCardAwardBean> list) {
        // Appends, so pages can be added one after another; the full notify rebinds every row,
        // which also restores the bottom line of the row that was last before the append.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }
    public void setOnItemClickListen(OnItemClickListen listen){
        this.mOnItemClickListen = listen;
    }
    public OneManOneCardAwardListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public RecyclerViewHolder getViewHolder(final View view) {
        return new RecyclerViewHolder(view);
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType, final boolean isItem) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_award, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(v);
        return recyclerViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position, boolean isItem) {
        OneManOneCardAwardBean oneManOneCardAwardBean = mDataList.get(position);
        viewHolder.build(position,oneManOneCardAwardBean);
    }
    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }
    /**
     * Keeps only the text before the first space, so a "yyyy-MM-dd HH:mm:ss" value gives
     * "yyyy-MM-dd" and a value without a space comes back whole; time must be non-null.
     */
    private String SplitTime(String time){
        String[] dateAndTine = time.split(" ");
        return dateAndTine[0];
    }
    /**
     * Non-static so build can read mDataList, SplitTime and mOnItemClickListen of the owning
     * adapter.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView,mTopLineView,mBottomLineView;
        private RegularFontTextView mTimeView, mContentView,mLevelView;
        private BoldFontTextView mTitleView;

        RecyclerViewHolder(final View cell) {
            super(cell);
            mItemView = cell;
            mTopLineView = cell.findViewById(R.id.top_line);
            mBottomLineView = cell.findViewById(R.id.bottom_line);
            mTimeView = itemView.findViewById(R.id.time);
            mContentView = itemView.findViewById(R.id.content);
            mTitleView = itemView.findViewById(R.id.title);
            mLevelView = itemView.findViewById(R.id.level);
        }

        public void build(final int position ,final OneManOneCardAwardBean oneManOneCardAwardBean) {
            // The first row hides its top connector line but keeps its space (INVISIBLE), so every
            // row keeps the same height; other rows show it.
            if(position==0){
                mTopLineView.setVisibility(View.INVISIBLE);
            }else {
                mTopLineView.setVisibility(View.VISIBLE);
            }
            // With three records only position 2 hides the bottom line, and GONE drops its space;
            // both branches set the visibility because holders are recycled and may carry the
            // state of another row.
            if (position == mDataList.size()-1){
                mBottomLineView.setVisibility(View.GONE);
            }else{
                mBottomLineView.setVisibility(View.VISIBLE);
            }
            mTitleView.setText(oneManOneCardAwardBean.getPrizePunishUnit());
            mTimeView.setText(SplitTime(oneManOneCardAwardBean.getRptime()));
            mContentView.setText(oneManOneCardAwardBean.getProcessing());
            mLevelView.setText("奖惩级别："+oneManOneCardAwardBean.getRplevel());
            // A fresh listener is set on each bind so the captured position and record match the
            // current row; clicks are dropped while no listener is set.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen!=null){
                        mOnItemClickListen.toDetail(position,oneManOneCardAwardBean);
                    }
                }
            });
        }
    }
    public interface OnItemClickListen{
        void toDetail(int position,OneManOneCardAwardBean oneManOneCardAwardBean);
    }
}
