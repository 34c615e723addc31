/*
 * Lists punishment records, held as OneManOneCardAwardBean and drawn with the same
 * item_one_man_one_card_award layout as the award list, on a plain RecyclerView.Adapter rather
 * than the refresh view's base adapter. setData appends to mDataList and refreshes everything,
 * while clear empties mDataList without notifying, so the rows on screen change at the next
 * notify, such as the one in setData. onBindViewHolder passes the record at each position to the
 * private holder's build, which sets the connector lines, texts and click handler.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardAwardBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardPunishmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; its size sets getItemCount and the last-row test in build.
     */
    private List<OneManOneCardAwardBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;
    public void clear() {
        mDataList.clear();
    }
    public void setData(List<OneManOneCardAwardBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }
    public void setOnItemClickListen(OnItemClickListen listen){
        this.mOnItemClickListen = listen;
    }

    public OneManOneCardPunishmentListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the award row layout, so the holder looks up the same view ids as the award list.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_award, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(v);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Private and non-static: build reads mDataList and mOnItemClickListen of the enclosing
     * adapter.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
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
            // The first row's top line is INVISIBLE, keeping its space; later rows show it.
            if(position==0){
                mTopLineView.setVisibility(View.INVISIBLE);
            }else {
                mTopLineView.setVisibility(View.VISIBLE);
            }
            // For a list of four, only position 3 hides the bottom line with GONE; both branches
            // reset the view because holders are reused across positions.
            if (position == mDataList.size()-1){
                mBottomLineView.setVisibility(View.GONE);
            }else{
                mBottomLineView.setVisibility(View.VISIBLE);
            }
            mTitleView.setText(oneManOneCardAwardBean.getPrizePunishUnit());
            // Unlike the award list, the full time string follows a fixed label, without trimming
            // to the date part.
            mTimeView.setText("惩罚时间："+oneManOneCardAwardBean.getRptime());
            mContentView.setText(oneManOneCardAwardBean.getProcessing());
            mLevelView.setText("惩罚级别："+oneManOneCardAwardBean.getRplevel());
            // A new listener per bind keeps the captured position and record current; clicks are
            // ignored while no listener is set.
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
