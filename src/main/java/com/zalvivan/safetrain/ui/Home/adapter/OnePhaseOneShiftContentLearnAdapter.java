/*
 * Binds a list of users into rows showing name, mobile number, optional department, and study
 * progress as a bar plus a percentage capped at 100. setData either replaces or extends the held
 * list depending on its flag, then refreshes, and the base adapter binds rows by position. Only
 * the detail control in each row reports clicks, passing its position and user to toDetail.
 */
package com.zalvivan.safetrain.ui.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.bean.UserListBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OnePhaseOneShiftContentLearnAdapter extends BaseRecyclerAdapter<OnePhaseOneShiftContentLearnAdapter.RecyclerViewHolder> {
    private Context mContext;
    private List<UserListBean> mDataList = new ArrayList<>();
    private OnItemClickListen mOnItemClickListen;

    public interface OnItemClickListen {
        void toDetail(int position, UserListBean userListBean);
    }

    public OnePhaseOneShiftContentLearnAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With isClear true the list goes to the base adapter's clear helper before the new items are
     * appended; with false the items are added after the existing ones.
     */
    public void setData(List<UserListBean> dataList, boolean isClear) {
        if(isClear){
            clear(mDataList);
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerViewHolder getViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int i, boolean b) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_phase_one_shift_content_learn, parent, false);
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
        private RegularFontTextView mNameView;
        private RegularFontTextView mMobileNumberView;
        private ProgressBar mPercentView;
        private RegularFontTextView mTvPercentView;
        private RegularFontTextView mDepartmentView;
        private RegularFontTextView mDetailView;

        RecyclerViewHolder(View convertView) {
            super(convertView);
            mItemView= convertView;
            mNameView= convertView.findViewById(R.id.name);
            mPercentView = convertView.findViewById(R.id.percent);
            mTvPercentView = convertView.findViewById(R.id.tv_percent);
            mDepartmentView=convertView.findViewById(R.id.department);
            mDetailView=convertView.findViewById(R.id.detail);
            mMobileNumberView=convertView.findViewById(R.id.mobileNumber);
        }

        public void build(int position, final UserListBean userListBean) {
            mNameView.setText(userListBean.getUserName());
            mMobileNumberView.setText(userListBean.getMobileNumber());
            // The maximum is the time length multiplied by 60 and the progress is the real time
            // length, so both sit on the same scale; e.g. timeLength 30 gives a maximum of 1800.
            mPercentView.setMax(userListBean.getTimeLength()*60);
            mPercentView.setProgress(userListBean.getRealTimeLength());

            // Same ratio as the bar, as a percentage, with a timeLength of 0 dividing by 1 instead
            // of 0. E.g. realTimeLength 900 with timeLength 30 gives 900/1800*100, shown as
            // "50.0%". A value of 2000 gives 111.1, shown as "100.0%" by the cap.
            DecimalFormat df = new DecimalFormat("0.0");
            float percent= Float.parseFloat(userListBean.getRealTimeLength()+"") /
                    Float.parseFloat((userListBean.getTimeLength()==0 ? 1 : userListBean.getTimeLength()*60)+"") * 100;
            mTvPercentView.setText((percent > 100.0f ? "100.0" : df.format(percent))+ "%");
            // The department view collapses with GONE when DataUtils.isEmpty reports no name and
            // is made visible otherwise, because a recycled holder may carry the previous row's
            // state.
            if(DataUtils.isEmpty(userListBean.getDepartmentName()))
                mDepartmentView.setVisibility(View.GONE);
            else {
                mDepartmentView.setVisibility(View.VISIBLE);
                mDepartmentView.setText(userListBean.getDepartmentName());
            }
            // Only the detail control is clickable, and its handler uses the position and user
            // captured at this bind.
            mDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListen != null){
                        mOnItemClickListen.toDetail(position, userListBean);
                    }
                }
            });
        }
    }
}
