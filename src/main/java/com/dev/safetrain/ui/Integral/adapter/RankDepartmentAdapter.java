/*
 * Lists department ranking rows from RankPersonBean records on top of the refresh-view library's
 * BaseRecyclerAdapter. setData appends records and refreshes, onCreateViewHolder inflates
 * item_department_rank, and onBindViewHolder passes each record to the holder's build. build shows
 * ranks 1 to 3 as numbers on medal backgrounds and any other rank as a plain number, then fills
 * the department name and score. Tapping a row calls the listener registered via
 * setOnItemClickListen with the position and record.
 */
package com.dev.safetrain.ui.Integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Integral.bean.RankPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门排行Adapter
 */
public class RankDepartmentAdapter extends BaseRecyclerAdapter<RankDepartmentAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<RankPersonBean> mDataList = new ArrayList<>();

    public RankDepartmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, which suits loading further pages. To reload from scratch,
     * call clear() first, or earlier rows appear twice.
     */
    public void setData(List<RankPersonBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties mDataList through the base class's clear(List) helper.
     */
    public void clear(){
        clear(mDataList);
    }

    /**
     * Holds the row's views, looked up once, so each bind only updates their contents.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mRankBgView;
        private BoldFontTextView mRankView;
        private RegularFontTextView mDepartmentView;
        private BoldFontTextView mScoreView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRankBgView = itemView.findViewById(R.id.rank_bg);
            mRankView = itemView.findViewById(R.id.rank);
            mDepartmentView = itemView.findViewById(R.id.department);
            mScoreView = itemView.findViewById(R.id.score);

        }

        /**
         * Both rank views get their visibility set on every bind, because a recycled holder may
         * still be in the other state. For example, rowNum 2 shows rank_bg with "2" over rank_2,
         * while rowNum 7 hides rank_bg and shows "7" in the plain rank view.
         */
        public void build(int position, RankPersonBean personBean) {
            if (personBean.getRowNum() == 1) {
                mRankView.setVisibility(View.GONE);
                mRankBgView.setVisibility(View.VISIBLE);
                mRankBgView.setText(personBean.getRowNum() + "");
                mRankBgView.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_1));
            } else if (personBean.getRowNum() == 2) {
                mRankView.setVisibility(View.GONE);
                mRankBgView.setVisibility(View.VISIBLE);
                mRankBgView.setText(personBean.getRowNum() + "");
                mRankBgView.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_2));
            } else if (personBean.getRowNum() == 3) {
                mRankView.setVisibility(View.GONE);
                mRankBgView.setVisibility(View.VISIBLE);
                mRankBgView.setText(personBean.getRowNum() + "");
                mRankBgView.setBackground(mContext.getResources().getDrawable(R.mipmap.rank_3));
            } else {
                mRankView.setVisibility(View.VISIBLE);
                mRankBgView.setVisibility(View.GONE);
                mRankView.setText(personBean.getRowNum() + "");
            }
            mDepartmentView.setText(personBean.getDepartmentName());
            mScoreView.setText(personBean.getScore() + "");
            // The listener gets the position captured at bind time and the record; when none is
            // set, taps are ignored.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, personBean);
                    }
                }
            });
        }

    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department_rank, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int pos, boolean isItem) {
        holder.build(pos, mDataList.get(pos));
    }

    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    private OnItemClickListen mOnItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        mOnItemClickListen = onItemClickListen;
    }

    public interface OnItemClickListen {
        void toDetail(int position, RankPersonBean personBean);
    }
}
