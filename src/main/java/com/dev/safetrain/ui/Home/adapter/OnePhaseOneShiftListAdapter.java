/*
 * Lists training sessions in a pull-to-refresh RecyclerView built on the andview
 * BaseRecyclerAdapter, which reads its count from getAdapterItemCount and creates and binds
 * holders through the isItem overloads. Each row shows a bean's name, its duration in minutes, its
 * class hours and its start-to-end range. A tap passes the bound position and bean to the
 * registered OnItemClickListen. Rows build up across setData calls until clear is called.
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
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftBean;

import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftListAdapter extends BaseRecyclerAdapter<OnePhaseOneShiftListAdapter.RecyclerViewHolder> {

    private OnItemClickListen mOnItemClickListen;

    /**
     * Callback for row taps; if no listener has been set, a tap does nothing.
     */
    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftBean bean);
    }


    private List<OnePhaseOneShiftBean> mDataList = new ArrayList<>();
    private Context mContext;

    public OnePhaseOneShiftListAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Passes the backing list to the base adapter's clear helper instead of clearing it here.
     */
    public void clear() {
        clear(mDataList);
    }

    /**
     * Adds to the rows already present; call clear first to replace the list instead of extending
     * it.
     */
    public void setData(List<OnePhaseOneShiftBean> data) {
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
     * Wraps a view that is already inflated, while onCreateViewHolder inflates the item layout
     * itself.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        RecyclerViewHolder holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_ohase_one_shift, parent, false);
        holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, boolean isItem) {
        holder.build(position, mDataList.get(position));
    }


    /**
     * Reports only the beans in mDataList, so it is also the upper bound for positions in
     * onBindViewHolder.
     */
    @Override
    public int getAdapterItemCount() {
        return mDataList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private BoldFontTextView mTitleView;
        private RegularFontTextView mTimeView;
        private RegularFontTextView mTotalView;
        private RegularFontTextView mLearnTimeView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleView = itemView.findViewById(R.id.title);
            mTimeView = itemView.findViewById(R.id.time);
            mTotalView = itemView.findViewById(R.id.total);
            mLearnTimeView = itemView.findViewById(R.id.learn_time);
        }

        public void build(int position, OnePhaseOneShiftBean preJobTrainBean) {
            mTitleView.setText(preJobTrainBean.getName());
            mTotalView.setText("时长 "+preJobTrainBean.getTimeLength() + "分钟");
            mLearnTimeView.setText(preJobTrainBean.getClassHours()+ " 学时 ");
            // Joins start and end with a separator, so a start of 08:00 and an end of 09:00 read
            // as 08:00 至 09:00.
            mTimeView.setText(preJobTrainBean.getStartTime() + " 至 " + preJobTrainBean.getEndTime());

            // Every bind replaces the click listener on a recycled view; the new listener captures
            // the position and bean of this bind.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListen != null) {
                        mOnItemClickListen.toDetail(position, preJobTrainBean);
                    }
                }
            });
        }
    }
}
