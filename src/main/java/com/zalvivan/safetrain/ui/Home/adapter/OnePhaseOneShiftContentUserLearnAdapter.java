/*
 * Shows one user's study sessions as a table whose first row is a heading. setData puts an empty
 * bean in front of the given sessions, and build treats position 0 as that heading. It draws
 * column titles on a tinted background there instead of reading bean fields. Later rows show a
 * session's start time, end time and length in seconds.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftUserLearnDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftContentUserLearnAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<OnePhaseOneShiftUserLearnDetailBean> mDataList = new ArrayList<>();

    public OnePhaseOneShiftContentUserLearnAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Empties the list, the heading entry included.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * Each call adds one empty entry ahead of the given items, so getDataSize and getItemCount
     * count the heading row too; e.g. three sessions give a size of 4.
     */
    public void setData(List<OnePhaseOneShiftUserLearnDetailBean> dataList) {
        OnePhaseOneShiftUserLearnDetailBean user = new OnePhaseOneShiftUserLearnDetailBean();
        mDataList.add(user);
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_content_user_learn, parent, false);
        return new RecyclerViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerViewHolder)holder).build(position, mDataList.get(position));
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

        RecyclerViewHolder(View convertView) {
            super(convertView);
            mItemView= convertView;
            mLayoutView= convertView.findViewById(R.id.user_layout);
            mStartTimeView=convertView.findViewById(R.id.start_time);
            mEndTimeView=convertView.findViewById(R.id.end_time);
            mTimeLengthView=convertView.findViewById(R.id.timeLength);
        }

        public void build(int position, final OnePhaseOneShiftUserLearnDetailBean bean) {
            // Both branches set background, colours and text because holders are recycled: one
            // that once drew the heading must be reset to white and the body colour before it
            // shows a session.
            if (position==0){
                mLayoutView.setBackgroundResource(R.color.color_fde2c2);
                mStartTimeView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mEndTimeView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                mTimeLengthView.setTextColor(mContext.getResources().getColor(R.color.color_f78b2b));
                // The heading labels read start time, end time and study duration; the empty bean
                // at position 0 is not read.
                mStartTimeView.setText("开始时间");
                mEndTimeView.setText("结束时间");
                mTimeLengthView.setText("学习时长");
            }else {
                mLayoutView.setBackgroundResource(R.color.white);
                mStartTimeView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mEndTimeView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mTimeLengthView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mStartTimeView.setText(bean.getStartTime());
                mEndTimeView.setText(bean.getEndTime());
                // The time length gets the seconds suffix exactly as the bean returns it, with no
                // unit conversion.
                mTimeLengthView.setText(bean.getTimeLength()+"秒");
            }

        }
    }
}
