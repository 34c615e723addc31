/*
 * Shows OneManOneCardWorkBean records as a timeline of rows from item_one_man_one_card_work, each
 * with a unit, a position and a date range, in a BaseRecyclerAdapter for the andview refresh view.
 * setData appends to mDataList and refreshes the whole list, so a reload needs clear first. The
 * inner holder uses the list size to set the connector lines and SplitTime to cut the start and
 * end values down to their date parts. It reports taps to the listener with the position and
 * record.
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
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardWorkBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardWorkListAdapter extends BaseRecyclerAdapter<OneManOneCardWorkListAdapter.RecyclerViewHolder>{
    /**
     * Backing list; its size drives the item count and the last-row test in build.
     */
    private List<OneManOneCardWorkBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    public void clear() {
        // Passes mDataList to the base class clear overload.
        clear(mDataList);
    }
    public void setData(List<OneManOneCardWorkBean> list) {
        // Appends, so pages can be added one after another; the full notify also rebinds the row
        // that was last before the append, so its bottom line returns.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }
    public void setOnItemClickListen(OnItemClickListen listen){
        this.mOnItemClickListen = listen;
    }
    public OneManOneCardWorkListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public RecyclerViewHolder getViewHolder(final View view) {
        return new RecyclerViewHolder(view);
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType, final boolean isItem) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_work, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(v);
        return recyclerViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position, boolean isItem) {
        OneManOneCardWorkBean oneManOneCardAwardBean = mDataList.get(position);
        viewHolder.build(position,oneManOneCardAwardBean);
    }
    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }
    /**
     * Returns the text before the first space, so a "yyyy-MM-dd HH:mm:ss" value gives "yyyy-MM-dd"
     * and a value without a space comes back whole; time must be non-null.
     */
    private String SplitTime(String time){
        String[] dateAndTine = time.split(" ");
        return dateAndTine[0];
    }
    /**
     * Non-static so build reaches mDataList, SplitTime and mOnItemClickListen of the adapter.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView,mTopLineView,mBottomLineView;
        private RegularFontTextView mTimeView, mContentView,mPositionNameView;
        private BoldFontTextView mTitleView;

        RecyclerViewHolder(final View cell) {
            super(cell);
            mItemView = cell;
            mTopLineView = cell.findViewById(R.id.top_line);
            mBottomLineView = cell.findViewById(R.id.bottom_line);
            mTimeView = itemView.findViewById(R.id.time);
            mContentView = itemView.findViewById(R.id.content);
            mTitleView = itemView.findViewById(R.id.title);
            mPositionNameView = itemView.findViewById(R.id.position_name);
        }

        public void build(final int position ,final OneManOneCardWorkBean oneManOneCardAwardBean) {
            // INVISIBLE keeps the top line's space on the first row, so the row height stays the
            // same; later rows show the line.
            if(position==0){
                mTopLineView.setVisibility(View.INVISIBLE);
            }else {
                mTopLineView.setVisibility(View.VISIBLE);
            }
            // With five records only position 4 hides the bottom line; the else branch is needed
            // because a recycled holder may have hidden it for an earlier last row.
            if (position == mDataList.size()-1){
                mBottomLineView.setVisibility(View.GONE);
            }else{
                mBottomLineView.setVisibility(View.VISIBLE);
            }
            mTitleView.setText(oneManOneCardAwardBean.getOriginalUnit());
            mPositionNameView.setText(oneManOneCardAwardBean.getPosition());
            // Both ends are trimmed to their date parts and joined with a fixed separator, so
            // getStartTime and getEndTime must both be non-null.
            mTimeView.setText(SplitTime(oneManOneCardAwardBean.getStartTime()) + " 至 " + SplitTime(oneManOneCardAwardBean.getEndTime()));
            // A new listener per bind keeps the captured position and record current; taps are
            // dropped while no listener is set.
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
        void toDetail(int position, OneManOneCardWorkBean oneManOneCardAwardBean);
    }
}
