/*
 * Shows award and punishment records as a vertical timeline. Each row has connector lines above
 * and below, a unit title, a date, a level and a description. setData appends records and clear
 * empties them through the base class. When a row is bound, its position and the current list size
 * decide which lines show, so the first and last rows close off the timeline. Taps go to the
 * optional listener with the position and record.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OneManOneCardAwardBean;

import java.util.ArrayList;
import java.util.List;

public class OneManOneCardAwardListAdapter extends BaseRecyclerAdapter<OneManOneCardAwardListAdapter.RecyclerViewHolder> {
    /**
     * Row order is timeline order; build reads this list's size to find the last row.
     */
    private List<OneManOneCardAwardBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListen mOnItemClickListen;

    public OneManOneCardAwardListAdapter(Context context) {
        this.mContext = context;
    }

    public void clear() {
        clear(mDataList);
    }

    /**
     * Appends, then redraws every row so the previous last row shows its bottom line again.
     */
    public void setData(List<OneManOneCardAwardBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }


    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * Gives the base class a holder built around a given view.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_man_one_card_award, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }


    /**
     * Holds the row views, including the two timeline connector lines.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mContentView;
        private RegularFontTextView mLevelView;
        private View mTopLineView;
        private View mBottomLineView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTopLineView = itemView.findViewById(R.id.top_line);
            mBottomLineView = itemView.findViewById(R.id.bottom_line);
            mTimeView = itemView.findViewById(R.id.time);
            mContentView = itemView.findViewById(R.id.content);
            mTitleView = itemView.findViewById(R.id.title);
            mLevelView = itemView.findViewById(R.id.level);
        }

        public void build(int position, OneManOneCardAwardBean info) {
            // The top line is made INVISIBLE so the first row keeps its spacing; with 3 records,
            // row 0 has no top line, row 2 has no bottom line and row 1 has both.
            if (position == 0) {
                mTopLineView.setVisibility(View.INVISIBLE);
            } else {
                mTopLineView.setVisibility(View.VISIBLE);
            }
            // GONE removes the space the last row's line would take; a single record hides both
            // lines.
            if (position == mDataList.size() - 1) {
                mBottomLineView.setVisibility(View.GONE);
            } else {
                mBottomLineView.setVisibility(View.VISIBLE);
            }
            mTitleView.setText(info.getPrizePunishUnit());
            // Only the date part of the record time is shown, behind a fixed label.
            mTimeView.setText("奖惩日期：" + SplitTime(info.getRptime()));
            mContentView.setText(info.getProcessing());
            mLevelView.setText("奖惩级别：" + info.getRplevel());
            // The handler is bound with this row's position and record.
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

    // Keeps only the date part of a "date time" string
    private String SplitTime(String time) {
        // A string with no space comes back unchanged, e.g. "a" gives "a" and "a b" gives "a"; a
        // null time throws.
        return time.split(" ")[0];
    }

    public interface OnItemClickListen {
        void toDetail(int position, OneManOneCardAwardBean info);
    }
}
