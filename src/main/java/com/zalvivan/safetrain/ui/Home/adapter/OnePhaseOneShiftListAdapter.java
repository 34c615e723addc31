/*
 * Binds training shifts into rows showing the shift's name, its duration in minutes, its class
 * hours, and a start-to-end time range. The caller appends items with setData, which refreshes the
 * list, and can empty it with clear. The base adapter creates holders and binds them by position.
 * Tapping a row reports its position and shift through toDetail on the registered
 * OnItemClickListen, if one is set.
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
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftBean;

import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftListAdapter extends BaseRecyclerAdapter<OnePhaseOneShiftListAdapter.RecyclerViewHolder> {
    private Context mContext;
    private List<OnePhaseOneShiftBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, OnePhaseOneShiftBean onePhaseOneShiftBean);
    }

    public OnePhaseOneShiftListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Hands the backing list to the base adapter's clear helper; setData never clears, so a
     * replacement set needs this call first or both sets show.
     */
    public void clear() {
        clear(mDataList);
    }

    public void setData(List<OnePhaseOneShiftBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    /**
     * Gives the base adapter a holder around a view it has already inflated, with no layout
     * inflation here.
     */
    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int i, boolean b) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_ohase_one_shift, parent, false);
        return new RecyclerViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position, boolean b) {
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
        private RegularFontTextView mTotalView;
        private RegularFontTextView mLearnTimeView;

        RecyclerViewHolder(View convertView) {
            super(convertView);

            mItemView= convertView;
            mTitleView= convertView.findViewById(R.id.title);
            mTimeView= convertView.findViewById(R.id.time);
            mTotalView= convertView.findViewById(R.id.total);
            mLearnTimeView= convertView.findViewById(R.id.learn_time);
        }

        /**
         * Bean values are joined to their label text as they are, so a null getter result shows as
         * "null"; start and end times are joined by "至" into one range.
         */
        public void build(int position, final OnePhaseOneShiftBean preJobTrainBean) {
            mTitleView.setText(preJobTrainBean.getName());
            mTotalView.setText("时长 "+preJobTrainBean.getTimeLength()+"分钟");
            mLearnTimeView.setText(preJobTrainBean.getClassHours()+" 学时 ");
            mTimeView.setText(preJobTrainBean.getStartTime()+" 至 "+preJobTrainBean.getEndTime());
            // The listener is set again on each bind because holders are recycled, so a click
            // reports the position and shift of the latest bind.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, preJobTrainBean);
                    }
                }
            });
        }
    }
}
