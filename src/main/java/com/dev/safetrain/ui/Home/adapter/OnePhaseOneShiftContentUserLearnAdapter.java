/*
 * Shows a user's learning sessions as a table in a RecyclerView, with a start time, an end time
 * and a length on each row. setData puts an empty bean in front of the data so that row 0 becomes
 * a header. The view holder uses only the position to choose between the tinted header with fixed
 * labels and a white row filled from the bean. The header rule and the data therefore share one
 * index space, so clear must run before setData to keep exactly one header at index 0.
 */
package com.dev.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftUserLearnDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftContentUserLearnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row; after setData, index 0 is the synthetic header, getItemCount
     * includes it and real sessions start at index 1.
     */
    private List<OnePhaseOneShiftUserLearnDetailBean> mDataList = new ArrayList<>();
    private Context mContext;

    public OnePhaseOneShiftContentUserLearnAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Empties the list without notifying the RecyclerView; the screen only redraws when the next
     * setData calls notifyDataSetChanged.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Appends instead of replacing, so clear must be called first; otherwise the new empty bean
     * lands after the previous rows and is drawn as an ordinary white row, not a header.
     */
    public void setData(List<OnePhaseOneShiftUserLearnDetailBean> data) {
        // Empty bean at position 0 serves as the header row
        OnePhaseOneShiftUserLearnDetailBean bean = new OnePhaseOneShiftUserLearnDetailBean();
        mDataList.add(bean);
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        // The header and the data rows share this one layout; only build tells them apart, so a
        // new view type is not needed for the header.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_content_user_learn, parent, false);
        holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder) holder).build(position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private LinearLayout mLayoutView;
        private RegularFontTextView mStartTimeView;
        private RegularFontTextView mEndTimeView;
        private RegularFontTextView mTimeLengthView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mLayoutView = itemView.findViewById(R.id.user_layout);
            mStartTimeView = itemView.findViewById(R.id.start_time);
            mEndTimeView = itemView.findViewById(R.id.end_time);
            mTimeLengthView = itemView.findViewById(R.id.timeLength);
        }

        /**
         * Each branch sets the background, all three text colours and all three texts, because
         * holders are recycled: a holder that drew the header and is then reused for a data row
         * must lose the tinted background and orange text.
         */
        public void build(int position, OnePhaseOneShiftUserLearnDetailBean bean) {
            if (position == 0) {
                mLayoutView.setBackgroundResource(R.color.color_fde2c2);
                mStartTimeView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mEndTimeView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mTimeLengthView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mStartTimeView.setText("开始时间");
                mEndTimeView.setText("结束时间");
                mTimeLengthView.setText("学习时长");
            } else {
                mLayoutView.setBackgroundResource(R.color.white);
                mStartTimeView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mEndTimeView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mTimeLengthView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStartTimeView.setText(bean.getStartTime());
                mEndTimeView.setText(bean.getEndTime());
                // The length is shown with a seconds suffix, so a time length of 90 appears as
                // 90秒.
                mTimeLengthView.setText(bean.getTimeLength() + "秒");
            }
        }
    }
}
